/*
 * Shows a full-screen, bottom-anchored dialog that lists cast receivers and lets the user pick one
 * to play a video on. On open it copies the controller's known devices into deviceList, which the
 * adapter shares. If that copy is empty, it either starts a search (on Wi-Fi) or shows the
 * not-found state. Three status methods (searching, not found, connecting) and hideStatusView
 * switch a status bar over the list and start or stop the spinning icons. isSearching gates
 * refresh taps and isConnecting gates device taps. setVideoUrl should be called before a device is
 * tapped, because its two values go straight into the connect call.
 */
package com.galvarel.app.base.cast.engine;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.common.base.BaseDialogFragment;
import com.galvarel.app.baselib.R;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.NetworkUtils2;
import unnamed.ToastUtils;

/**
 * <pre>
 *     desc   : DeviceListDialog
 * </pre>
 *
 */
public class LeboDeviceListDialog extends BaseDialogFragment {

  /**
   * Root of the device-list panel. It and mainHelp are shown one at a time by showDeviceList and
   * showDeviceLHelp.
   */
  private ConstraintLayout mainList;
  private LinearLayout mainHelp;

  private ImageView helpIv;
  private ImageView ivHelpBack;
  private ImageView refreshIv;
  private RecyclerView containerRcv;
  private TextView statusTv;
  private LinearLayout statusContainerLl;

  private LeboCastDeviceRcvAdapter rcvAdapter;
  /**
   * The same instance is handed to the adapter, so it is refilled in place (clear then addAll)
   * rather than replaced, and the adapter sees every change.
   */
  private List<LelinkServiceInfo> deviceList = new ArrayList<>();

  /**
   * Set by startDlnaService and cleared by showNotFoundView and hideStatusView. The refresh button
   * ignores taps while it is true.
   */
  private boolean isSearching;
  private String videoUrl;
  private String tagId;

  private Handler handler = new Handler();
  private ImageView statusLoadingIv;

  /**
   * Set by showConnectingView. Item taps are ignored while it is true.
   */
  private boolean isConnecting = false;

  @Override
  protected int getLayoutId() {
    return R.layout.main_dialog_cast_device;
  }

  @Override
  protected void initData() {

    setBottom(true);
    setFullScreen(true);

    initRecyclerView();

    // initRecyclerView must run before this so that rcvAdapter exists when the connected row is
    // selected below.
    deviceList.clear();
    deviceList.addAll(CastController.getInstance().getDeviceList());

    if (!deviceList.isEmpty()) {
      hideStatusView();
      LelinkServiceInfo connectedDevice = CastController.getInstance().getConnectedDevice();
      if (connectedDevice != null) {
        // deviceList was just copied from this same list, so the index also fits deviceList.
        // indexOf returns -1 when the connected device is not in it.
        int selectPos = CastController.getInstance().getDeviceList().indexOf(connectedDevice);
        rcvAdapter.setSelectPos(selectPos);
        // 2: connected
        rcvAdapter.setConnectionType(2);
      }
    } else {
      // With no known devices, a search is started only on Wi-Fi. Otherwise the user is told to
      // join the same Wi-Fi and the not-found state is shown, which leaves isSearching false so
      // refresh still works.
      if (!NetworkUtils2.isWifiConnected(getHostActivity())) {
        ToastUtils.showResToast(R.string.main_connect_the_same_wifi);
        showNotFoundView();
      } else {
        startDlnaService();
        showSearchingView();
      }
    }

    // Paired with the removal in onDestroyView, so the listener is only registered while the view
    // exists.
    CastController.getInstance().addOnConnectListener(onConnectListener);
    updateRcv();
  }

  private CastController.OnConnectListener onConnectListener =
      new CastController.OnConnectListener() {};

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    CastController.getInstance().removeOnConnectListener(onConnectListener);
  }

  @Override
  protected void initDialog() {
    super.initDialog();
    // Outside taps and the back key are both blocked, so the dialog closes only through the
    // content-view click handler.
    getDialog().setCanceledOnTouchOutside(false);
    getDialog().setCancelable(false);
  }

  @Override
  protected void initView() {
    mainList = findView(R.id.cl_device_list);
    helpIv = mainList.findViewById(R.id.iv_help);
    refreshIv = mainList.findViewById(R.id.iv_refresh);
    containerRcv = mainList.findViewById(R.id.rcv_device_container);
    statusTv = mainList.findViewById(R.id.tv_search_status);
    statusLoadingIv = mainList.findViewById(R.id.iv_status_loading);
    statusContainerLl = mainList.findViewById(R.id.ll_search_status_container);

    mainHelp = findView(R.id.ll_device_help);
    ivHelpBack = mainHelp.findViewById(R.id.iv_help_back);
  }

  @Override
  protected void setListener() {
    // A tap on the root view acts like back: it leaves the help panel if that is open, and
    // otherwise dismisses the dialog.
    getContentView()
        .setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                if (mainHelp.getVisibility() == View.VISIBLE) {
                  showDeviceList();
                } else {
                  dismiss();
                }
              }
            });
    ivHelpBack.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            showDeviceList();
          }
        });

    helpIv.setOnClickListener(view -> showDeviceLHelp());

    refreshIv.setOnClickListener(
        view -> {
          // A search already running is not restarted, so repeated taps do not start the service
          // and search again.
          if (isSearching) return;
          containerRcv.setVisibility(View.INVISIBLE);
          showSearchingView();
          startDlnaService();
        });
  }

  private void initRecyclerView() {
    rcvAdapter = new LeboCastDeviceRcvAdapter(R.layout.main_item_cast_device, deviceList);
    containerRcv.setAdapter(rcvAdapter);
    containerRcv.setLayoutManager(new LinearLayoutManager(getHostActivity()));
    rcvAdapter.setOnItemClickListener(
        new BaseQuickAdapter.OnItemClickListener() {

          // Timestamp for a 1500 ms debounce. After a tap at 0 ms, a tap at 1000 ms is dropped and
          // one at 1600 ms is accepted.
          private long lastClickTime;

          @Override
          public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            if (deviceList == null
                || position < 0
                || position >= deviceList.size()
                || deviceList.get(position) == null) {
              ToastUtils.showResToast(R.string.main_invalidate_operation);
              return;
            }
            // lastClickTime is only updated for taps that pass this check, so dropped taps do not
            // extend the wait.
            if (System.currentTimeMillis() - lastClickTime < 1500 || isConnecting) return;
            lastClickTime = System.currentTimeMillis();

            LelinkServiceInfo serviceInfo = deviceList.get(position);
            // pos is the index of the device that is already connected. Tapping that same row
            // again does nothing.
            int pos =
                CastManager.getInstance()
                    .getDeviceList()
                    .indexOf(CastController.getInstance().getConnectedDevice());
            if (position == pos) return;
            // The UI switches to connecting (type 1) and the row is marked selected before connect
            // is called, so the list shows the choice right away.
            showConnectingView();
            // 1: connecting
            rcvAdapter.setConnectionType(1);
            rcvAdapter.setSelectPos(position);
            rcvAdapter.notifyDataSetChanged();
            CastController.getInstance().connect(serviceInfo, videoUrl, tagId);
          }
        });
  }

  /**
   * Returns this so it can be chained after construction. Both values are passed unchanged to
   * connect.
   */
  public LeboDeviceListDialog setVideoUrl(String videoUrl, String tagId) {
    this.videoUrl = videoUrl;
    this.tagId = tagId;
    return this;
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
   * Starts the background service and then a device search. isSearching stays true until
   * showNotFoundView or hideStatusView runs.
   */
  private void startDlnaService() {
    isSearching = true;
    Intent intent = new Intent(getContext(), DlnaService.class);
    getContext().startService(intent);
    CastManager.getInstance().startSearch();
  }

  /**
   * Builds a fresh animation on each call: 0 to 359 degrees about the view's centre in 500 ms,
   * repeating forever at constant speed. setFillAfter keeps the final frame.
   */
  private RotateAnimation getClockwiseRotateAnim() {
    RotateAnimation rotateAnimation =
        new RotateAnimation(
            0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    rotateAnimation.setInterpolator(new LinearInterpolator());
    rotateAnimation.setDuration(500);
    rotateAnimation.setRepeatCount(Animation.INFINITE);
    rotateAnimation.setFillAfter(true);
    return rotateAnimation;
  }

  /**
   * Null checks let this run before the views or the adapter exist. It shows the list and redraws
   * every row.
   */
  private void updateRcv() {
    if (containerRcv != null) {
      containerRcv.setVisibility(View.VISIBLE);
    }
    if (rcvAdapter != null) {
      rcvAdapter.notifyDataSetChanged();
    }
  }

  private void showSearchingView() {
    // Returns early if any status view is not bound yet. The same guard appears in the other
    // status methods.
    if (statusContainerLl == null
        || statusLoadingIv == null
        || statusTv == null
        || refreshIv == null
        || containerRcv == null) return;
    statusContainerLl.setVisibility(View.VISIBLE);
    statusLoadingIv.setVisibility(View.VISIBLE);
    statusLoadingIv.startAnimation(getClockwiseRotateAnim());
    statusTv.setText(getString(R.string.main_searching_device));
    containerRcv.setVisibility(View.INVISIBLE);

    refreshIv.startAnimation(getClockwiseRotateAnim());
  }

  private void showNotFoundView() {
    // isSearching is cleared before the view check, so refresh works again even when the views are
    // missing.
    isSearching = false;
    if (statusContainerLl == null
        || statusLoadingIv == null
        || statusTv == null
        || refreshIv == null
        || containerRcv == null) return;
    statusLoadingIv.clearAnimation();
    statusContainerLl.setVisibility(View.VISIBLE);
    statusLoadingIv.setVisibility(View.GONE);
    statusTv.setText(R.string.main_not_found_device);
    refreshIv.clearAnimation();

    containerRcv.setVisibility(View.INVISIBLE);
  }

  private void showConnectingView() {
    if (statusContainerLl == null
        || statusLoadingIv == null
        || statusTv == null
        || refreshIv == null
        || containerRcv == null) {
      return;
    }
    // Set only after the view check passes, so with unbound views device taps are not blocked.
    isConnecting = true;
    statusLoadingIv.clearAnimation();
    statusContainerLl.setVisibility(View.VISIBLE);
    statusLoadingIv.setVisibility(View.GONE);
    statusTv.setText(R.string.main_conneting_device);
    refreshIv.clearAnimation();

    containerRcv.setVisibility(View.INVISIBLE);
  }

  private void hideStatusView() {
    // The list becomes visible and both spinners stop. statusTv is left unchanged because its
    // container is hidden.
    isSearching = false;
    if (statusContainerLl == null
        || statusLoadingIv == null
        || refreshIv == null
        || containerRcv == null) return;

    statusLoadingIv.clearAnimation();
    statusContainerLl.setVisibility(View.GONE);
    refreshIv.clearAnimation();
    containerRcv.setVisibility(View.VISIBLE);
  }
}
