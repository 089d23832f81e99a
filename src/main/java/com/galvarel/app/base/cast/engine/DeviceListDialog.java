/*
 * Lists the DLNA devices held by CastManager in a bottom dialog, lets the user cast the video to
 * one, and tracks each device's connect status. initData builds DeviceItems from CastManager's
 * devices and registers a connect listener that updates a matching item by UDN. The refresh
 * button, clicked automatically when the list starts empty, starts the service and shows a
 * searching state. A 3 s timeout task ends the search, and each search-finished callback schedules
 * a rebuild 1 s later. setVideoUrl supplies the URL and tag used by the connected-state check and
 * by startCast.
 */
package com.galvarel.app.base.cast.engine;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.common.base.BaseDialogFragment;
import com.galvarel.app.baselib.R;
import com.scorenet.sncomponent.loglib.Logan;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.cybergarage.upnp.Device;

import unnamed.DeviceItem;
import unnamed.DisplayUtils2;
import unnamed.NetworkUtils2;
import unnamed.ToastUtils;

/**
 * Description : 投屏设备列表
 */
public class DeviceListDialog extends BaseDialogFragment {

  private ConstraintLayout mainList; // 列表容器
  private LinearLayout mainHelp; // 帮助容器
  private LinearLayout statusContainerLl; // 状态
  private ImageView helpIv; // 帮助图标
  private ImageView refreshIv; // 刷新图标
  private ImageView statusLoadingIv; // 刷新loading
  private ImageView ivHelpBack; // 帮助界面的返回按钮
  private TextView statusTv; // 刷新状态文字
  private RecyclerView containerRcv; // 设备容器
  private CastDeviceRcvAdapter rcvAdapter; // 设备适配器
  private String videoUrl; // 视频播放地址
  private String tagId; // 视频标识符

  /**
   * True from an accepted refresh click until the timeout task runs; while it is set, further
   * refresh clicks are ignored.
   */
  private boolean isSearching;
  /**
   * The adapter is given this same list, so it is always cleared and refilled in place and then
   * followed by notifyDataSetChanged, never replaced.
   */
  private List<DeviceItem> deviceList = new ArrayList<>(); // 设备列表
  private Handler handler = new Handler();

  /**
   * Both tasks hold the dialog weakly, so a pending delayed post keeps no strong reference to it,
   * and each run returns early once the reference is cleared.
   */
  private SearchTimeoutTask searchTimeoutTask = new SearchTimeoutTask(new WeakReference<>(this));
  private DeviceRefreshTask deviceRefreshTask = new DeviceRefreshTask(new WeakReference<>(this));

  private CastManager.ConnectListener onConnectListener = new CastManager.ConnectListener() {
    @Override
    public void onConnectChanged(Device device, int connectStatus) {
      if(device == null || deviceList == null) {
        return;
      }
      // UDNs are compared case-insensitively, and only the first matching item is updated before
      // returning.
      for(DeviceItem item : deviceList) {
        if(item.getDevice() != null && item.getDevice().getUDN().equalsIgnoreCase(device.getUDN())) {
          item.setStatus(connectStatus);
          updateRcv();
          return;
        }
      }
    }
  };

  public DeviceListDialog() {

  }

  @Override
  protected int getLayoutId() {
    return R.layout.main_dialog_cast_device;
  }

  @Override
  protected void initData() {

    setBottom(true);
    setFullScreen(true);

    initRecyclerView();

    deviceList.clear();
    List<Device> rawList = CastManager.getInstance().getDevices();
    Device connectedDevice = CastManager.getInstance().getConnectedDevice();
    for(Device device : rawList) {
      DeviceItem item = new DeviceItem(device);
      // Only the currently connected device can start at status 2, and only when CastManager is
      // connected and its cast uses this dialog's tag. The same device casting another tag is set
      // to 0, and every other device keeps the status a new DeviceItem gets.
      if(connectedDevice != null && device.getUDN().equalsIgnoreCase(connectedDevice.getUDN())) {
        boolean isConnected = CastManager.getInstance().isConnected();
        boolean isSame = CastManager.getInstance().isSameTag(tagId);
        boolean castFlag = isConnected && isSame;
        Logan.i("0xDLNA/Dialog", "isConnected=" + isConnected + "/isSame=" + isSame);
        if(castFlag) {
          item.setStatus(2);
        } else {
          item.setStatus(0);
        }
      }
      deviceList.add(item);
    }
    updateRcv();

    // A non-empty list hides the status area; an empty one shows the not-found message.
    if (!deviceList.isEmpty()) {
      hideStatusView();
    } else {
      showNotFoundView();
    }

    if (!NetworkUtils2.isWifiConnected(getHostActivity())) {
      ToastUtils.showToast(R.string.main_connect_the_same_wifi);
    }

    // Registered here and removed in onDestroyView, so status updates stop once the view is gone.
    CastManager.getInstance().addOnConnectListener(onConnectListener);

  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    CastManager.getInstance().removeOnConnectListener(onConnectListener);
  }

  @Override
  protected void initDialog() {
    super.initDialog();
    // Neither an outside touch nor the back key closes the dialog; closing goes through the
    // content view click.
    getDialog().setCanceledOnTouchOutside(false);
    getDialog().setCancelable(false);
  }

  private void initRecyclerView() {
    rcvAdapter = new CastDeviceRcvAdapter(R.layout.main_item_cast_device, deviceList);
    containerRcv.setAdapter(rcvAdapter);
    containerRcv.setLayoutManager(new LinearLayoutManager(getHostActivity()));

    rcvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      private long lastClickTime;
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Stale or empty positions show an invalid-operation toast instead of casting.
        if (deviceList == null || position < 0 || position >= deviceList.size() || deviceList.get(position) == null || deviceList.get(position).getDevice() == null) {
          ToastUtils.showToast(R.string.main_invalidate_operation);
          return;
        }

        // Taps within 1500 ms of the last accepted one are dropped, so a second tap 800 ms later
        // does nothing. The timestamp is stored before the connecting check, so a tap refused
        // below still starts a new window.
        if(System.currentTimeMillis() - lastClickTime < 1500) {
          return;
        }

        lastClickTime = System.currentTimeMillis();

        DeviceItem item = deviceList.get(position);
        boolean isConnecting = false;
        // While any item is connecting (status 1), no new cast starts.
        for(DeviceItem dev : deviceList) {
          if(dev != null && dev.getStatus() == 1) {
            isConnecting = true;
          }
        }
        if(isConnecting) {
          return;
        }

        // Resetting every item to 0 leaves the clicked item as the only one marked connecting; the
        // connect listener later sets its real status.
        for(DeviceItem dev : deviceList) {
          if(dev != null) {
            dev.setStatus(0);
          }
        }

        item.setStatus(1);
        updateRcv();

        CastManager.getInstance().startCast(item.getDevice(), videoUrl, tagId);

      }
    });

  }

  @Override
  protected void initView() {

    mainList = (ConstraintLayout) findView(R.id.cl_device_list);
    helpIv = mainList.findViewById(R.id.iv_help);
    refreshIv = mainList.findViewById(R.id.iv_refresh);
    containerRcv = mainList.findViewById(R.id.rcv_device_container);
    statusTv = mainList.findViewById(R.id.tv_search_status);
    statusLoadingIv = mainList.findViewById(R.id.iv_status_loading);
    statusContainerLl = mainList.findViewById(R.id.ll_search_status_container);

    mainHelp = (LinearLayout) findView(R.id.ll_device_help);
    ivHelpBack = mainHelp.findViewById(R.id.iv_help_back);

    showBackground(false);

    View bgView = findView(R.id.view_bg);
    // The background view fills its parent (-1 is MATCH_PARENT) with a top margin two pixels less
    // than the status bar height.
    ViewGroup.MarginLayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
    params.setMargins(0, DisplayUtils2.getStatusBarHeight() - 2, 0, 0);
    bgView.setLayoutParams(params);


  }

  @Override
  protected void setListener() {

    // A tap on the content view goes back from help to the list when help is showing and otherwise
    // dismisses the dialog.
    getContentView().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if(mainHelp.getVisibility() == View.VISIBLE) {
          showDeviceList();
        } else {
          dismiss();
        }
      }
    });

    ivHelpBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showDeviceList();
      }
    });

    helpIv.setOnClickListener(v -> showDeviceLHelp());

    refreshIv.setOnClickListener(v -> {

      if (isSearching) {
        return;
      }

      isSearching = true;
      // The list is hidden during a search; updateRcv shows it again when items change or are
      // rebuilt.
      containerRcv.setVisibility(View.INVISIBLE);

      showSearchingView();
      refreshIv.startAnimation(getClockwiseRotateAnim());
      startDlnaService();
      // After 3000 ms the timeout task clears isSearching and shows either the list or the
      // not-found message.
      handler.postDelayed(searchTimeoutTask, 3000);

    });

    CastManager.getInstance().setOnSearchListener(new CastManager.SearchListener() {
      @Override
      public void onSearchFinished() {
        if (getContext() == null || deviceList == null || refreshIv == null) {
          return;
        }
        // The rebuild runs 1000 ms after the callback; the guard skips it when the dialog has no
        // context or its views are not set up.
        handler.postDelayed(deviceRefreshTask, 1000);
      }
    });

    // This runs after the refresh listener is set, so performClick goes through the same path as a
    // user tap on refresh.
    if (deviceList == null || deviceList.isEmpty()) {
      //进入页面，触发一次设备的刷新
      refreshIv.performClick();
    }

  }

  /**
   * Same rotation as the adapter's, except that it turns from 0 to 359 degrees.
   */
  private RotateAnimation getClockwiseRotateAnim() {
    RotateAnimation rotateAnimation = new RotateAnimation(0, 359,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    rotateAnimation.setInterpolator(new LinearInterpolator());
    rotateAnimation.setDuration(500);
    rotateAnimation.setRepeatCount(-1);
    rotateAnimation.setFillAfter(true);
    return rotateAnimation;
  }

  private void startDlnaService() {
    CastManager.getInstance().startService(getHostActivity());
  }

  /**
   * The null guards let these view helpers be called safely before initView has assigned the
   * views.
   */
  private void showSearchingView() {
    if (statusContainerLl == null
            || statusLoadingIv == null
            || statusTv == null
            || refreshIv == null
            || containerRcv == null
    ) {
      return;
    }
    statusContainerLl.setVisibility(View.VISIBLE);
    statusLoadingIv.setVisibility(View.VISIBLE);
    statusLoadingIv.startAnimation(getClockwiseRotateAnim());
    statusTv.setText(getString(R.string.main_searching_device));
    containerRcv.setVisibility(View.INVISIBLE);
    refreshIv.startAnimation(getClockwiseRotateAnim());
  }

  private void hideStatusView() {
    if (statusContainerLl == null
            || statusLoadingIv == null
            || refreshIv == null
            || containerRcv == null
    ) {
      return;
    }
    statusLoadingIv.clearAnimation();
    statusContainerLl.setVisibility(View.GONE);
    refreshIv.clearAnimation();
    containerRcv.setVisibility(View.VISIBLE);
  }

  private void showNotFoundView() {
    if (statusContainerLl == null
            || statusLoadingIv == null
            || statusTv == null
            || refreshIv == null
            || containerRcv == null
    ) {
      return;
    }
    statusLoadingIv.clearAnimation();
    statusContainerLl.setVisibility(View.VISIBLE);
    statusLoadingIv.setVisibility(View.GONE);
    statusTv.setText(R.string.main_not_found_device);
    refreshIv.clearAnimation();
    containerRcv.setVisibility(View.INVISIBLE);
  }

  /**
   * Makes the list visible whenever items change, even while a searching or not-found message is
   * showing.
   */
  private void updateRcv() {
    if(containerRcv != null) {
      containerRcv.setVisibility(View.VISIBLE);
    }
    if(rcvAdapter != null) {
      rcvAdapter.notifyDataSetChanged();
    }
  }

  private void showDeviceLHelp() {
    mainList.setVisibility(View.GONE);
    mainHelp.setVisibility(View.VISIBLE);
  }

  private void showDeviceList() {
    mainHelp.setVisibility(View.GONE);
    mainList.setVisibility(View.VISIBLE);
  }

  /**
   * Returns this so calls can be chained; the tag must be set before initData, which compares it
   * with CastManager's tag.
   */
  public DeviceListDialog setVideoUrl(String videoUrl, String tagId) {
    this.videoUrl = videoUrl;
    this.tagId = tagId;
    return this;
  }


  private static class SearchTimeoutTask implements Runnable {

    private WeakReference<DeviceListDialog> dialogRef;

    public SearchTimeoutTask(WeakReference<DeviceListDialog> dialogRef) {
      this.dialogRef = dialogRef;
    }

    @Override
    public void run() {
      if (dialogRef.get() == null) {
        return;
      }

      // isSearching is cleared before the context check, so the flag is reset even when the dialog
      // is no longer attached.
      dialogRef.get().isSearching = false;
      if (dialogRef.get().getContext() == null) {
        return;
      }
      if (dialogRef.get().deviceList == null || dialogRef.get().deviceList.isEmpty()) {
        dialogRef.get().showNotFoundView();
      } else {
        dialogRef.get().hideStatusView();
      }
    }

  }

  private static class DeviceRefreshTask implements Runnable {

    private WeakReference<DeviceListDialog> dialogRef;

    public DeviceRefreshTask(WeakReference<DeviceListDialog> dialogRef) {
      this.dialogRef = dialogRef;
    }

    @Override
    public void run() {

      if (dialogRef.get() == null) {
        return;
      }

      // Stops the refresh spin whether or not any devices were found.
      dialogRef.get().refreshIv.clearAnimation();

      // Rebuilds the list from new DeviceItems, carrying over the status of devices already listed.
      List<DeviceItem> oldItems = new ArrayList<>(dialogRef.get().deviceList);
      // The copy has to be taken before clear, because clearing empties the same list the old
      // statuses are read from. A device at status 1 before the rebuild keeps 1, a device no
      // longer reported drops out, and a newly found one gets the default status.
      dialogRef.get().deviceList.clear();
      List<Device> list = CastManager.getInstance().getDevices();
      for(Device d : list) {
        DeviceItem item = new DeviceItem(d);
        for(DeviceItem old : oldItems) {
          if(old != null && old.getDevice() != null && old.getDevice().getUDN().equalsIgnoreCase(d.getUDN())) {
            item.setStatus(old.getStatus());
            break;
          }
        }
        dialogRef.get().deviceList.add(item);
      }
      dialogRef.get().updateRcv();

      // An empty rebuild leaves the status area unchanged; the timeout task decides between the
      // searching and not-found views.
      if (!dialogRef.get().deviceList.isEmpty()) {
        dialogRef.get().hideStatusView();
      }

    }
  }

}
