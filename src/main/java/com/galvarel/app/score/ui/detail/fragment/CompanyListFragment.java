/*
 * Shows a list of companies loaded through CompanyVM and lets the user tick or untick each row
 * with its edit icon, with at most 30 ticked at once. Each toggle is passed on to the controller
 * that getController resolves from the host activity. The fragment also implements
 * CompanyListController itself, so remove can clear a row's tick from outside. bindEvent
 * dereferences placeHolder, companyVM and adapter, so initView and initVM must have run before it.
 * Every load, whether first, retried or refreshed, is reported back through the companyData
 * observer.
 */
package com.galvarel.app.score.ui.detail.fragment;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.baselib.api.entity.CusDataBean;
import com.galvarel.app.base.baselib.widget.placeholder.HomePlaceholderView;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.detail.activity.CompanyActivity;
import com.galvarel.app.score.ui.detail.adapter.CompanyAdapter;
import com.galvarel.app.score.ui.detail.vm.CompanyVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResult;
import unnamed.CompanyListController;
import unnamed.DefaultListController;
import unnamed.ResourceUtils;
import unnamed.SpanUtils;

public class CompanyListFragment extends BaseRefreshFragment implements CompanyListController {
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private HomePlaceholderView placeHolder;
    private TextView tvTip;


    /**
     * Set only in initData, after the first load is requested; onDataRefresh and remove do nothing
     * until then.
     */
    private boolean isInit;

    private CompanyVM companyVM;

    private CompanyAdapter adapter;

    private List<CusDataBean> dataList = new ArrayList<>();

    /**
     * The controller is resolved again on every call. A CompanyActivity host supplies its own
     * controller, and any other host gets a newly created DefaultListController each time.
     */
    private CompanyListController getController() {
        if (getActivity() != null && getActivity() instanceof CompanyActivity) {
            return ((CompanyActivity) getActivity()).getMyController();
        }
        return new DefaultListController();
    }


    public static CompanyListFragment newInstance() {
        return new CompanyListFragment();
    }

    @Override
    protected void bindEvent() {
        // Retry shows the loading page and reloads; the observer below hides it again when the
        // result arrives.
        placeHolder.setPageErrorRetryListener(v -> {
            showPageLoading();
            companyVM.getCompany();
        });

        // Both loading indicators are hidden before the outcome is checked, so a failed or empty
        // result never leaves a spinner up. On null or empty data, the empty page is shown and the
        // adapter keeps whatever rows it already had.
        companyVM.companyData.observe(this, new Observer<ApiResult<List<CusDataBean>>>() {
            @Override
            public void onChanged(ApiResult<List<CusDataBean>> listApiResult) {
                hideDialogLoading();
                hidePageLoading();
                if (listApiResult.isSuccess()) {
                    List<CusDataBean> data = listApiResult.getData();
                    if (data == null || data.isEmpty()) {
                        showPageEmpty(ResourceUtils.getString(R.string.no_data));
                        return;
                    }
                    //本地校验
                    companyVM.compare(getController().getData(), data);
                    adapter.setNewData(data);
                } else {
                    showPageError(listApiResult.getMessage());
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the edit icon count. A ticked row whose isBan is true cannot be
                // unticked. An unticked row can be ticked only while fewer than 30 rows are
                // ticked: with 29 ticked the tap succeeds, and with 30 ticked the toast is shown
                // and nothing changes.
                if (view != null && view.getId() == R.id.iv_edit) {
                    CusDataBean cusDataBean = (CusDataBean) adapter.getItem(position);
                    if (cusDataBean != null) {
                        if (cusDataBean.isSelected()) {
                            if (cusDataBean.isBan()) return;
                        } else {
                            int count = companyVM.getSelectedCount(adapter.getData());
                            if (count >= 30) {
                                showToast(ResourceUtils.getString(R.string.score_ding_zhi_company));
                                return;
                            }
                        }


                        //添加添加公司
                        cusDataBean.setSelected(!cusDataBean.isSelected());

                        adapter.notifyItemChanged(position);
                        if (cusDataBean.isSelected()) {
                            getController().add(cusDataBean);
                        } else {
                            getController().remove(cusDataBean);
                        }
                    }
                }
            }
        });
    }


    @Override
    protected void initData() {
        // The loading page stays up until the companyData observer receives the result.
        showPageLoading();
        companyVM.getCompany();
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
        tvTip = findView(R.id.tv_tip);
        // Both pull gestures are off, so data is reloaded only through onDataRefresh or the retry
        // button.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(false);
        recyclerView = findView(R.id.recyclerView);
        placeHolder = findView(R.id.placeholder);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CompanyAdapter(dataList);
        recyclerView.setAdapter(adapter);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The tip is built from five pieces in order, and the two symbol strings are coloured with
        // the same colour value.
        tvTip.setText(builder.append(ResourceUtils.getString(R.string.score_band))
                .append(SpanUtils.colorText(ResourceUtils.getString(R.string.score_symbol_of_main), 0xffe3ac72))
                .append(StringChartEncrypt.score_zhu_liu_company)
                .append(SpanUtils.colorText(ResourceUtils.getString(R.string.score_symbol_of_suo), 0xffe3ac72)).append(ResourceUtils.getString(R.string.score_jiao_yi_suo)));
    }

    @Override
    protected void processClick(View v) {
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
    protected int getLayoutId() {
        return R.layout.fragment_cus;
    }

    @Override
    public boolean onBackEvent() {
        return false;
    }

    @Override
    public void onDataRefresh() {
        // Ignored before the first load has been requested, so an early refresh cannot start a
        // second request.
        if (!isInit) return;
        showPageLoading();
        companyVM.getCompany();
    }


    @Override
    public List<CusDataBean> getData() {
        return null;
    }

    @Override
    public void add(CusDataBean item) {

    }

    @Override
    public void remove(CusDataBean item) {
        // Finds the row by book id in the adapter's current data, where -1 means absent and is
        // ignored. Only the tick is cleared and that row is redrawn; the controller is not called
        // back.
        if (!isInit) return;
        if (item != null) {
            int index = companyVM.getIndexById(item.getBookId(), adapter.getData());
            if (index > -1) {
                CusDataBean temp = adapter.getItem(index);
                if (temp != null) {
                    temp.setSelected(false);
                    adapter.notifyItemChanged(index);
                }
            }
        }
    }
}
