/*
 * Shows a paged list of spending records for one month, fetched through SpendVM. initData sets the
 * current year and month, and loadData passes them to the view model and triggers a refresh. Two
 * LiveData observers apply the results: refreshData replaces the list and chooses between list,
 * empty and error pages, while loadMoreData appends pages. The type argument given to newInstance
 * decides whether the month selector is shown, and picking a month in timeSelect calls setDate,
 * which reloads the list for that month.
 */
package com.galvarel.app.user.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.user.R;
import com.galvarel.app.user.adapter.SpendListAdapter;
import com.galvarel.app.user.ui.presenter.SpendVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.ApiResult;
import unnamed.DateSelectDialog;
import unnamed.SpendData;
import unnamed.ViewClickListener;

public class SpendFragment extends BaseRefreshFragment {

    private SmartRefreshLayout smartSpend;
    private PlaceholderView placeholder;

    /**
     * Read from the arguments in getIntentData; the value 1 shows the month selector and any other
     * value hides it.
     */
    private int type = 0;
    private SpendVM mPresenter;

    private List<SpendData.SpendRecord> dataList = new ArrayList<>();
    /**
     * Year and 1-based month sent to the view model. Both are 0 until initData runs, and
     * timeSelect treats 0 as not set.
     */
    private int currentYear = 0;
    private int currentMonth = 0;
    private SpendListAdapter adapter;
    private TextView tvSelectDate;

    /**
     * Creating instances through this method puts the type into the arguments that getIntentData
     * reads back.
     */
    public static SpendFragment newInstance(int spendType) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", spendType);
        SpendFragment spendFragment = new SpendFragment();
        spendFragment.setArguments(bundle);
        return spendFragment;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Bundle bundle = getArguments();
        // Expects non-null arguments, which holds for instances made by newInstance.
        type = bundle.getInt("type");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.userspend_fragment_layout;
    }

    @Override
    protected void bindEvent() {
        // Retry clears the list, refreshes with the stored year and month, and turns load more
        // back on after a failed refresh has switched it off.
        placeholder.setPageErrorRetryListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                placeholder.showLoading();
                clearAdapterData();
                mPresenter.refresh();
                smartSpend.setEnableLoadMore(true);
            }
        });

        mPresenter.refreshData.observe(this, new Observer<ApiResult<List<SpendData.SpendRecord>>>() {
            @Override
            public void onChanged(ApiResult<List<SpendData.SpendRecord>> listApiResult) {
                // Both the refresh and the load-more indicators are finished, whichever one
                // started the request. A null result leaves the list unchanged.
                hidePageLoading();
                getSmartRefreshLayout().finishLoadMore();
                getSmartRefreshLayout().finishRefresh();
                if (listApiResult == null) {
                    return;
                }
                if (listApiResult.isSuccess()) {
                    // Success replaces the list. Load more stays enabled only when the result has
                    // rows, and an empty result shows the empty page.
                    adapter.setNewData(listApiResult.getData());
                    boolean hasData = adapter.getData() != null && adapter.getData().size() > 0;
                    getSmartRefreshLayout().setEnableLoadMore(hasData);
                    if (!hasData) {
                        showPageEmpty("暂无数据");
                    }
                } else {
                    adapter.setNewData(new ArrayList<>());
                    getSmartRefreshLayout().setEnableLoadMore(false);
                    // On failure the list is emptied. Code Integer.MIN_VALUE puts the message on
                    // the empty page; any other code puts it on the error page, which has retry.
                    if (listApiResult.getCode() == Integer.MIN_VALUE) {
                        showPageEmpty(listApiResult.getMessage());
                    } else {
                        showPageError(listApiResult.getMessage());
                    }
                }

            }
        });

        mPresenter.loadMoreData.observe(this, new Observer<ApiResult<List<SpendData.SpendRecord>>>() {
            @Override
            public void onChanged(ApiResult<List<SpendData.SpendRecord>> listApiResult) {
                hidePageLoading();
                getSmartRefreshLayout().finishLoadMore();
                getSmartRefreshLayout().finishRefresh();
                if (listApiResult == null) {
                    return;
                }
                if (listApiResult.isSuccess()) {
                    // A successful page is appended to the existing list, or becomes the list when
                    // the adapter holds none.
                    if (adapter.getData() == null) {
                        adapter.setNewData(listApiResult.getData());
                    } else {
                        adapter.getData().addAll(listApiResult.getData());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Only code Integer.MAX_VALUE marks that no more data exists; other failures
                    // just stop the load-more indicator.
                    if (listApiResult.getCode() == Integer.MAX_VALUE) {
                        getSmartRefreshLayout().finishLoadMoreWithNoMoreData();
                    }
                }

            }
        });

        tvSelectDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpendFragment.this.timeSelect();
            }
        });
    }

    /**
     * 时间选择
     */
    private void timeSelect() {
        //获取系统年、月
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);

        //设置最大时间--系统时间
        Date maxDate = calendar.getTime();

        //设置最小时间，当前年份减10年
        Calendar calendarMin = Calendar.getInstance();
        calendarMin.set(Calendar.YEAR, year - 10);
        calendarMin.set(Calendar.MONTH, 0);
        calendarMin.set(Calendar.DAY_OF_MONTH, 1);
        calendarMin.set(Calendar.HOUR_OF_DAY, 0);
        calendarMin.set(Calendar.MINUTE, 0);
        Date minDate = calendarMin.getTime();


        final DateSelectDialog timePicker = new DateSelectDialog(getActivity());
        timePicker.setHorizontalPadding((int) getResources().getDimension(R.dimen.dp_30));
        timePicker.show();
        timePicker.setTitle("选择时间");
        timePicker.setType(1);
        timePicker.setNegativeButton("取消", new DateSelectDialog.Callback() {
            @Override
            public boolean onClick(View view, @NonNull Date date) {
                if (timePicker != null) {
                    timePicker.dismiss();
                }
                return false;
            }
        });
        timePicker.setPositiveButton("确定", new DateSelectDialog.Callback() {
            @Override
            public boolean onClick(View view, @NonNull Date date) {

                if (timePicker != null) {
                    timePicker.dismiss();
                }

                Calendar instance2 = Calendar.getInstance();
                // Calendar months are 0-based, so 1 is added both for the comparison and for the
                // label.
                int beforeMonth = instance2.get(Calendar.MONTH) + 1;
                int beforeYear = instance2.get(Calendar.YEAR);

                instance2.setTime(date);
                int selectYear = instance2.get(Calendar.YEAR);
                int selectMonth = instance2.get(Calendar.MONTH) + 1;

                // The label is 本月 for the current month, just the month number for another month
                // of this year (for example 7月), and the year plus month for any other year.
                if (beforeMonth == selectMonth && beforeYear == selectYear) {
                    tvSelectDate.setText("本月");
                } else {
                    if (beforeYear == selectYear) {
                        tvSelectDate.setText(selectMonth + "月");
                    } else {
                        tvSelectDate.setText(selectYear + "年" + selectMonth + "月");
                    }

                }

                // The chosen year and 1-based month become the new query and the list reloads.
                setDate(selectYear, selectMonth);
                return false;
            }
        });

        timePicker.setDateRange(minDate, maxDate, true);
        //设置工具默认滚动(当前)时间
        calendarMin.set(Calendar.YEAR, currentYear > 0 ? currentYear : year);
        // currentMonth is 1-based while Calendar.MONTH is 0-based, so for example currentMonth 3
        // sets month 2. When nothing is stored yet, the current month is used.
        calendarMin.set(Calendar.MONTH, currentMonth > 0 ? currentMonth - 1 : month);
        calendarMin.set(Calendar.DAY_OF_MONTH, 1);
        calendarMin.set(Calendar.HOUR_OF_DAY, 0);
        calendarMin.set(Calendar.MINUTE, 0);
        timePicker.setSelectedDate(calendarMin.getTime());

        //显示时间选择对话框
        timePicker.show();
    }

    @Override
    protected void initData() {
        Calendar calendar = Calendar.getInstance();
        // Stored 1-based, so for example Calendar.MONTH 0 becomes 1.
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        currentYear = calendar.get(Calendar.YEAR);
        loadData();
    }

    private void loadData() {
        showPageLoading();
        // The parameters are set before refresh so the request uses the new month, and the old
        // rows are cleared so they don't show under it.
        mPresenter.setParams(currentYear, currentMonth);
        clearAdapterData();
        mPresenter.refresh();
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(SpendVM.class);
    }

    @Override
    protected void initView() {
        smartSpend = (SmartRefreshLayout) findViewById(R.id.smart_spend);
        enableRefresh(true);
        enableLoadMore(true);
        initRefreshView();

        RecyclerView rvSpend = (RecyclerView) findViewById(R.id.rv_spend);
        adapter = new SpendListAdapter(dataList);
        rvSpend.setAdapter(adapter);
        placeholder = (PlaceholderView) findViewById(R.id.placeholder);
        tvSelectDate = (TextView) findViewById(R.id.tv_select_date);
        // Relies on type having already been read from the arguments.
        tvSelectDate.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onRefreshData() {
        // Pull-to-refresh clears the list, reloads the stored month and turns load more back on
        // after an empty or failed refresh has switched it off.
        clearAdapterData();
        mPresenter.refresh();
        smartSpend.setEnableLoadMore(true);
    }

    private void clearAdapterData() {
        // The adapter's list is cleared in place and redrawn only when it has rows.
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onLoadMoreData() {
        // Results arrive through the loadMoreData observer in bindEvent.
        mPresenter.loadMore();
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return smartSpend;
    }

    public void setDate(int cur_year, int cur_month) {
        // Stores the picked month and reloads. loadData also shows the loading page.
        currentMonth = cur_month;
        currentYear = cur_year;
        showPageLoading();
        loadData();
    }
}
