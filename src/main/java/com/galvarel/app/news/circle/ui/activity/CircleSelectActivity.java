/*
 * Shows a pull-to-refresh list of circles loaded through CircleSelectVM and returns the one the
 * user taps to the screen that started it for a result. Requests go out from initData, from the
 * error page's retry and from pull-to-refresh. Every answer lands in the circleList observer set
 * up in bindEvent, which ends the refresh, picks the empty, error or list state and hands the data
 * to CircleSelectAdapter. The chosen circle travels back as the circleId, circleName and
 * circleLogo extras.
 */
package com.galvarel.app.news.circle.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;
import com.galvarel.app.base.common.base.BaseRefreshActivity;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.base.common.widget.CommonTitleBar;
import com.galvarel.app.news.R;
import com.galvarel.app.news.circle.model.presenter.CircleSelectVM;
import com.galvarel.app.news.circle.ui.adapter.CircleSelectAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.CircleBean;
import unnamed.ContentFilterSwitch;

public class CircleSelectActivity extends BaseRefreshActivity {

    private PlaceholderView placeholder;
    private CommonTitleBar commonTitleBar;
    private SmartRefreshLayout smartRefreshLayout;

    private CircleSelectAdapter circleSelectAdapter;
    /**
     * Starts empty and is the adapter's initial data, so no rows show until the first successful
     * load calls setNewData.
     */
    private List<CircleBean> circleSelectList = new ArrayList<>();

    private CircleSelectVM circleSelectVM;

    /**
     * The caller reads the pick in onActivityResult under the same requestCode; closing without a
     * tap sends RESULT_CANCELED and no extras.
     */
    public static void goCircleSelectActivity(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, CircleSelectActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return commonTitleBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_select;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    /**
     * Uses circleSelectAdapter and circleSelectVM, so initView and initVM must have run before
     * this method.
     */
    @Override
    protected void bindEvent() {
        commonTitleBar.setListener((titleBar, action, extra) -> {
            // Only action code 2 is handled; finishing without setResult reports RESULT_CANCELED
            // to the caller.
            if (action == 2) {
                finish();
            }
        });

        circleSelectAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Reads the adapter's current data, which after a load is the filtered list, so the
            // position matches the tapped row.
            CircleBean circleBean = circleSelectAdapter.getData().get(position);
            Intent intent = new Intent();
            intent.putExtra("circleId", circleBean.id);
            intent.putExtra("circleName", circleBean.name);
            intent.putExtra("circleLogo", circleBean.logo);
            setResult(RESULT_OK, intent);
            finish();
        });

        circleSelectVM.circleList.observe(this, new LiveDataObserver<List<CircleBean>>() {
            @Override
            public void onSuccess(List<CircleBean> data) {
                // The refresh is ended on both success and failure, so the pull-to-refresh header
                // never stays open.
                smartRefreshLayout.finishRefresh();
                // Emptiness is checked before filtering, so a list whose entries are all removed
                // below reaches the adapter empty instead of showing the empty page.
                if (data == null || data.isEmpty()) {
                    showPageEmpty(getString(R.string.info_place_holder_no_data));
                } else {
                    hidePageLoading();
                    // The name filter runs only when isFilterEnabled() returns false. It removes
                    // entries in place through the iterator, which avoids
                    // ConcurrentModificationException, and it skips null beans and blank names.
                    if (!ContentFilterSwitch.isFilterEnabled()) {
                        try {
                            Iterator<CircleBean> iterator = data.iterator();
                            while (iterator.hasNext()) {
                                CircleBean bean = iterator.next();
                                if (bean != null && !TextUtils.isEmpty(bean.name)) {
                                    if (bean.name.contains(StringChartEncrypt.getJCai())) {
                                        iterator.remove();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // A failure partway through is only printed; entries removed up to
                            // that point stay removed, and the rest are shown.
                            e.printStackTrace();
                        }
                    }
                    circleSelectAdapter.setNewData(data);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                smartRefreshLayout.finishRefresh();
                // Shows the error page with the server message; its retry button is wired in
                // initReLoadEvent.
                showPageError(message);
            }
        });
    }

    @Override
    protected void initData() {
        // The loading placeholder covers the page until the observer hides it or swaps in the
        // empty or error state.
        showPageLoading();
        circleSelectVM.getCircleSelectList();
    }

    @Override
    protected void initVM() {
        super.initVM();
        circleSelectVM = getViewModel(CircleSelectVM.class);
    }

    @Override
    protected void initView() {
        commonTitleBar = findViewById(R.id.commonTitleBar);
        placeholder = findViewById(R.id.placeholder);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);

        RecyclerView rvCircle = findViewById(R.id.rvCircle);

        initRefreshView();
        enableRefresh(true);
        enableLoadMore(false);
        // Needs placeholder, so it runs after the findViewById calls above.
        initReLoadEvent();
        placeholder.setBackgroundColor(getResources().getColor(R.color.color_f7f7f7));

        circleSelectAdapter = new CircleSelectAdapter(circleSelectList);
        rvCircle.setAdapter(circleSelectAdapter);
    }

    private void initReLoadEvent() {
        // A retry shows the loading state again before requesting; pull-to-refresh relies on its
        // header instead.
        placeholder.setPageErrorRetryListener(v -> {
            showPageLoading();
            circleSelectVM.getCircleSelectList();
        });
    }


    @Override
    protected void onRefreshData() {
        circleSelectVM.getCircleSelectList();
    }

    @Override
    protected void processClick(View view) {
    }
}
