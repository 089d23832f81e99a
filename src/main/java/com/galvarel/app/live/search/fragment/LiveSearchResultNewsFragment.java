/*
 * Lists news items found for a query and opens the tapped item's detail screen. The query goes
 * from newInstance's arguments into the view model in initVM. Each successful non-empty result
 * first passes through setNewsShadowType, then is set on the adapter. setNewsShadowType marks
 * every item with a shadow type based on where it sits in a run of items sharing a group type.
 * Child-view taps are handled the same way as row taps.
 */
package com.galvarel.app.live.search.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.common.base.BaseRcvFragment;
import com.galvarel.app.live.R;
import com.galvarel.app.live.anchor.adapter.AnchorSearchNewsAdapter;
import com.galvarel.app.live.search.vm.LiveSearchResultNewsVM;

import java.util.ArrayList;
import java.util.List;

import unnamed.NetworkUtils2;
import unnamed.InfoItem;
import unnamed.AppContextHolder;

public class LiveSearchResultNewsFragment extends BaseRcvFragment {

    private LiveSearchResultNewsVM mPresenter;
    private AnchorSearchNewsAdapter newsAdapter = new AnchorSearchNewsAdapter(new ArrayList<>());

    public static LiveSearchResultNewsFragment newInstance(String pkStr) {
        Bundle args = new Bundle();
        args.putString("search", pkStr);
        LiveSearchResultNewsFragment fragment = new LiveSearchResultNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // bindEvent relies on initVM having set mPresenter. onDataLoadComplete runs first. A
        // success with items sets the list and returns, and an offline failure shows the error
        // page with its message. Other outcomes clear the list and end on the "暂无相关头条" empty page.
        mPresenter.refreshData.observe(this, (result) -> {
            onDataLoadComplete();
            if (result == null) {
                return;
            }
            if (result.isSuccess()) {
                List<InfoItem> data = result.getData();
                if (data != null && data.size() > 0) {
                    // setNewsShadowType changes the items in place and returns the same list
                    // object.
                    newsAdapter.setNewData(setNewsShadowType(data));
                    return;
                }
                newsAdapter.setNewData(new ArrayList<>());
            } else {
                if (!NetworkUtils2.isNetworkAvailable(AppContextHolder.getContext())) {
                    newsAdapter.setNewData(new ArrayList<>());
                    showPageError(result.getMessage());
                    return;
                }
                newsAdapter.setNewData(new ArrayList<>());
            }
            showPageEmpty("暂无相关头条");
        });
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return newsAdapter;
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(LiveSearchResultNewsVM.class);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mPresenter.setSearch(bundle.getString("search"));
        }
    }

    @Override
    protected void initView() {
        super.initView();

        placeholderView.setEmptyImage(R.drawable.bg_live_search_empty_img);
        enableRefresh(false);
        enableLoadMore(false);
    }

    @Override
    protected void refreshData() {
        mPresenter.refresh();
    }

    @Override
    protected void loadMoreData() {
        mPresenter.loadMore();
    }

    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Child taps reuse the row handler, so any tapped child view opens the same detail screen.
        onItemClick(adapter, view, position);
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            List<InfoItem> data = newsAdapter.getData();
            // Out-of-range positions and null items are ignored; any exception during navigation
            // is caught and printed.
            if (data == null || position >= data.size()) {
                return;
            }
            InfoItem dataBean = data.get(position);
            if (dataBean == null) {
                return;
            }
            Postcard navigation;
            // newsType 0 goes to a text detail route: SDK_INT above 21 uses
            // NewsTextDetailActivity, and 21 and below use the Lollipop route. Any other type uses
            // InformationDetailActivity, and both routes pass the news id and IS_REVIEW "2".
            if (dataBean.getNewsType() == 0) {
                String detailRouter = Build.VERSION.SDK_INT > 21 ?
                        "/INFORMATION/NewsTextDetailActivity" : "/INFORMATION/NewsTextDetailActivityLollipop";
                navigation = ARouter.getInstance()
                        .build(detailRouter)
                        .withString("NEWS_ID", dataBean.getNewsId())
                        .withString("IS_REVIEW", "2");
            } else {
                navigation = ARouter.getInstance()
                        .build("/INFORMATION/InformationDetailActivity")
                        .withString("NEWS_ID", dataBean.getNewsId())
                        .withString("IS_REVIEW", "2");
            }
            navigation.navigation(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refreshSearch(String pkStr) {
        mPresenter.setSearch(pkStr);
        mPresenter.refresh();
    }

    /**
     * Walks the list once, comparing each non-null item's group type with that of the previous
     * non-null item. Null entries are skipped and do not break a run.
     */
    protected List<InfoItem> setNewsShadowType(List<InfoItem> mList) {
        // previous non-null item
        InfoItem preReportBean = null;
        for (int i = 0; i < mList.size(); i++) {
            InfoItem reportBean = mList.get(i);
            if (reportBean != null) {
                if (preReportBean == null) {
                    // The first non-null item starts a run with 1.
                    reportBean.setShadowType(1);
                } else {
                    // A matching type continues the run with 2. A change starts a new run at 1 and
                    // closes the previous item, turning 2 into 3 and a lone 1 into 0.
                    if (reportBean.getGroup().getType() == preReportBean.getGroup().getType()) {
                        reportBean.setShadowType(2);
                    } else {
                        reportBean.setShadowType(1);
                        if (preReportBean.getShadowType() == 2) {
                            preReportBean.setShadowType(3);
                        } else if (preReportBean.getShadowType() == 1) {
                            preReportBean.setShadowType(0);
                        }
                    }
                }

                // The last item closes its own run: 3 when the previous item is still 1 or 2,
                // meaning it shares the type, otherwise 0, which includes a one-item list.
                // Example: types 2,2,2 give 1,2,3; types 2,3 give 0,0.
                if (i == mList.size() - 1) {
                    if (preReportBean != null) {
                        if (preReportBean.getShadowType() == 1 || preReportBean.getShadowType() == 2) {
                            reportBean.setShadowType(3);
                        } else {
                            reportBean.setShadowType(0);
                        }
                    } else {
                        reportBean.setShadowType(0);
                    }
                }
                // Items of group type 1 always end with 0, yet still become the previous item for
                // the next comparison, so a following type-1 item gets 2 before being reset.
                if (reportBean.getGroup().getType() == 1) {
                    reportBean.setShadowType(0);
                }
                preReportBean = reportBean;
            }
        }
        return mList;
    }
}
