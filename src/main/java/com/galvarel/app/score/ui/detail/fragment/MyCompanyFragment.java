/*
 * Edits the user's list of selected companies. It loads the list through CompanyVM, shows it in a
 * RecyclerView that can be reordered by long-press drag, and keeps a count header current. As a
 * CompanyListController, it lets its host push add and remove calls into it, and isInit (set in
 * initData) makes those calls no-ops until the first load is requested. The myBookData and
 * saveCompanyData observers drive the UI and can post a refresh event for the index list on
 * LiveEventBus. Pressing back while companyVM.hasChange reports edits opens a confirm dialog that
 * either saves or discards.
 */
package com.galvarel.app.score.ui.detail.fragment;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.api.entity.CusDataBean;
import com.galvarel.app.base.baselib.api.entity.RefreshIndexListEvent;
import com.galvarel.app.base.baselib.widget.drag.ItemDragHelperCallback;
import com.galvarel.app.base.baselib.widget.drag.OnDragAdapterListener;
import com.galvarel.app.base.baselib.widget.placeholder.HomePlaceholderView;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.detail.activity.CompanyActivity;
import com.galvarel.app.score.ui.detail.adapter.MyCompanyAdapter;
import com.galvarel.app.score.ui.detail.vm.CompanyVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResult;
import unnamed.CompanyListController;
import unnamed.ConfirmDialog2;
import unnamed.DefaultListController;
import unnamed.MainThreadCallback;
import unnamed.ResourceUtils;
import unnamed.SpUtil;
import unnamed.SpanUtils;

public class MyCompanyFragment extends BaseRefreshFragment implements CompanyListController {

  /**
   * 是否已提示过长按拖拽的Key
   */
  private static String KEY = "company_switch_index";

  private TextView tvCount;
  private TextView tvReset;
  private MyCompanyAdapter adapter;
  private RecyclerView recyclerView;
  private SmartRefreshLayout smartRefreshLayout;
  private HomePlaceholderView placeHolder;
  private CompanyVM companyVM;

  private ItemTouchHelper itemTouchHelper;
  private boolean isInit;
  private ConfirmDialog2 choiceDialog;

  /**
   * Returns the host's controller when the host is a CompanyActivity. Otherwise it creates a new
   * DefaultListController on every call, so nothing is kept between calls.
   */
  private CompanyListController getController() {
    if (getActivity() != null && getActivity() instanceof CompanyActivity) {
      return ((CompanyActivity) getActivity()).getListController();
    }
    return new DefaultListController();
  }

  public static MyCompanyFragment newInstance() {
    return new MyCompanyFragment();
  }

  /**
   * Rebuilds the header from the adapter's current size, counting null data as 0. With 3 items the
   * text is the "selected" prefix, a colored "3", then the StringChartEncrypt suffix.
   */
  private void onDataChange() {
    int count = 0;
    List<CusDataBean> data = adapter.getData();
    if (data != null) {
      count = data.size();
    }
    SpannableStringBuilder builder = new SpannableStringBuilder();
    builder
        .append(ResourceUtils.getString(R.string.score_had_selected))
        .append(SpanUtils.getColorText("" + count, 0xffE3AC72))
        .append(StringChartEncrypt.score_30_company);
    tvCount.setText(builder);
  }

  /**
   * The bean is cloned by companyVM and delivered later on the main thread. The callback checks
   * the adapter and that the activity is not finishing, since it may arrive after the screen
   * closes, then stamps addTime with the current millis.
   */
  @Override
  public void add(CusDataBean cusDataBean) {
    if (!isInit) {
      return;
    }
    if (cusDataBean != null) {
      companyVM.cloneObject(cusDataBean, new MainThreadCallback<CusDataBean>() {
        @Override
        public void onMainThread(@NonNull CusDataBean cusDataBean) {
          if ((cusDataBean != null) && (adapter != null) && (getActivity() != null) && (
              !getActivity().isFinishing())) {
            cusDataBean.setAddTime(System.currentTimeMillis());
            adapter.addData(cusDataBean);
            onDataChange();
          }
        }
      });
    }
  }

  @Override
  protected void bindEvent() {
    placeHolder.setPageErrorRetryListener(v -> {
      showPageLoading();
      companyVM.getMyBook();
    });
    tvReset.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showDialogLoading();
        companyVM.resetBook();
      }
    });
    // This observer handles both the first load and retries. A non-empty list fills the adapter
    // and shows the drag hint toast once, guarded by the KEY flag in SpUtil. An empty list or a
    // failure clears the adapter and shows the empty or error page. Every branch then notifies the
    // controller and refreshes the count.
    companyVM.myBookData.observe(this, new Observer<ApiResult<List<CusDataBean>>>() {
      @Override
      public void onChanged(ApiResult<List<CusDataBean>> apiResult) {
        hideDialogLoading();
        hidePageLoading();
        if (apiResult.isSuccess()) {
          List<CusDataBean> list = apiResult.getData();
          if ((list != null) && !list.isEmpty()) {
            adapter.setNewData(list);
            // 拖拽提示
            if (!SpUtil.getBoolean(KEY)) {
              SpUtil.putBoolean(KEY, true);
              showToast(ResourceUtils.getString(R.string.score_long_press_drag));
            }
          } else {
            showPageEmpty(ResourceUtils.getString(R.string.no_data));
            adapter.setNewData(new ArrayList<>());
          }
          // 附带刷新标识时通知指数列表刷新
          Object extra = apiResult.getExtra();
          // The refresh event is posted only when the extra is a Boolean true; null, false or any
          // other type posts nothing.
          if (extra != null) {
            if (extra instanceof Boolean) {
              boolean isRefresh = (boolean) extra;
              if (isRefresh) {
                LiveEventBus.get("KEY_INDEX_REFRESH_INDEX_LIST",
                    RefreshIndexListEvent.class)
                    .post(new RefreshIndexListEvent());
              }
            }
          }
        } else {
          showPageError(apiResult.getErrorMsg());
          adapter.setNewData(new ArrayList<>());
        }

        getController().onDataRefresh();
        onDataChange();
      }
    });
    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is read by position before the adapter removes it; after removal, that position
        // would point at the next item.
        if ((view != null) && (view.getId() == R.id.iv_remove)) {
          getController().remove((CusDataBean) adapter.getItem(position));
          MyCompanyFragment.this.adapter.remove(position);
          onDataChange();
        }
      }
    });
    // On success the activity finishes and the index list is told to refresh. On failure only the
    // error toast is shown and the screen stays open.
    companyVM.saveCompanyData.observe(this, new Observer<ApiResult<String>>() {
      @Override
      public void onChanged(ApiResult<String> apiResult) {
        hideDialogLoading();
        hidePageLoading();
        if (apiResult.isSuccess()) {
          showToastMsgLong(ResourceUtils.getString(R.string.score_save_success));
          getActivity().finish();

          LiveEventBus.get("KEY_INDEX_REFRESH_INDEX_LIST", RefreshIndexListEvent.class)
              .post(new RefreshIndexListEvent());
        } else {
          showToastMsgLong(apiResult.getErrorMsg());
        }
      }
    });
  }

  /**
   * Returns the adapter's own list, not a copy, or null before initData has run.
   */
  @Override
  public List<CusDataBean> getData() {
    if (isInit && adapter != null) {
      return adapter.getData();
    }
    return null;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_my_cus;
  }

  @Override
  public PlaceholderView getPlaceholderView() {
    return placeHolder;
  }

  @Override
  public SmartRefreshLayout getSmartRefreshLayout() {
    return smartRefreshLayout;
  }

  @Override
  protected void initData() {
    showPageLoading();
    companyVM.getMyBook();
    // isInit is set only after the first load is requested; from then on add, remove, getData and
    // onBackEvent take effect.
    isInit = true;
  }

  @Override
  protected void initVM() {
    super.initVM();
    companyVM = getViewModel(CompanyVM.class);
  }

  @Override
  protected void initView() {
    smartRefreshLayout = findView(R.id.smartRefreshLayout);
    tvCount = findView(R.id.tv_count);
    tvReset = findView(R.id.tv_reset);
    initRefreshView();
    // Both pull-to-refresh and load-more are turned off, so the list only reloads through the
    // retry and reset paths.
    smartRefreshLayout.setEnableLoadMore(false);
    smartRefreshLayout.setEnableRefresh(false);
    recyclerView = findView(R.id.recyclerView);
    placeHolder = findView(R.id.placeholder);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    //实例化ItemDragHelperCallback
    ItemDragHelperCallback itemDragHelperCallback = new ItemDragHelperCallback();
    //创建ItemTouchHelper
    itemTouchHelper = new ItemTouchHelper(itemDragHelperCallback);
    //给RecyclerView添加touch事件
    itemTouchHelper.attachToRecyclerView(recyclerView);

    adapter = new MyCompanyAdapter();
    // A long press starts a drag on that row through itemTouchHelper; a plain press does nothing.
    adapter.setDragAdapterListener(new OnDragAdapterListener() {
      @Override
      public void onLongPress(BaseViewHolder holder, int position) {
        if ((itemTouchHelper != null) && (holder != null)) {
          itemTouchHelper.startDrag(holder);
        }
      }

      @Override
      public void onPress(BaseViewHolder holder, int position) {

      }
    });
    recyclerView.setAdapter(adapter);

  }

  /**
   * Returns true to consume back only when there are unsaved edits; before init or with no change
   * it returns false and leaves back to the caller. The dialog is reused, but its listener is
   * replaced each time. Confirm saves, and the activity closes from the saveCompanyData observer
   * on success or directly if saveCompany throws. Cancel discards and closes.
   */
  @Override
  public boolean onBackEvent() {
    if (!isInit) {
      return false;
    }
    if (companyVM.hasChange(adapter.getData())) {
      if (choiceDialog == null) {
        choiceDialog = new ConfirmDialog2(getActivity(),
            ResourceUtils.getString(R.string.score_design_had_change));
      }
      choiceDialog.setChoiceListener(new ConfirmDialog2.ChoiceListener() {
        @Override
        public void onConfirm() {
          try {
            companyVM.saveCompany(adapter.getData());
            choiceDialog.dismiss();
          } catch (Exception e) {
            if ((getActivity() != null)) {
              getActivity().finish();
            }
          }
        }

        @Override
        public void cancel() {
          try {
            choiceDialog.dismiss();
            MyCompanyFragment.this.getActivity().finish();
          } catch (Exception e) {
          }
        }
      });
      choiceDialog.show();
      return true;
    }
    return false;
  }

  /**
   * The myBookData observer already updates this fragment's own view, so this controller callback
   * has nothing to do here.
   */
  @Override
  public void onDataRefresh() {
    //ignore
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Dismisses any confirm dialog still showing when the fragment is destroyed.
    if (choiceDialog != null) {
      choiceDialog.dismiss();
    }
  }

  @Override
  protected void processClick(View v) {

  }

  @Override
  public void remove(CusDataBean cusDataBean) {
    if (!isInit) {
      return;
    }
    if (cusDataBean != null) {
      // companyVM looks up the row by bookId in the adapter's data. A result of -1 means the book
      // is not listed, and nothing is removed.
      int index = companyVM.getIndexById(cusDataBean.getBookId(), adapter.getData());
      if (index > -1) {
        adapter.remove(index);
        onDataChange();
      }
    }
  }
}
