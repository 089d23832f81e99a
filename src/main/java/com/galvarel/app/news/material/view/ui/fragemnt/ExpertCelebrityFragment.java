/*
 * Shows a ranked list of expert users for one ranking type, chosen by the "tabIndex" argument,
 * with tabs that switch the date range, pull-to-refresh, load-more paging and follow buttons on
 * each row. The view model does the fetching. Its refreshData, loadMoreData and rankRuleData
 * streams are observed in bindEvent, and their results fill the adapter, toggle load-more and set
 * the empty placeholder. loadData sets the query parameters, clears the list and requests a
 * refresh plus the rank rule. Follow actions go through the view model. On success they post a
 * follow-change event, which the observer here also uses to keep every row for that user in step.
 */
package com.galvarel.app.news.material.view.ui.fragemnt;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.base.common.data.bean.FollowState;
import com.galvarel.app.base.skin.SkinManager;
import com.galvarel.app.news.R;
import com.galvarel.app.news.material.model.entity.MaterialRankRule;
import com.galvarel.app.news.material.model.entity.ProphecyListBean;
import com.galvarel.app.news.material.model.vm.ExpertCelebrityVM;
import com.galvarel.app.news.material.view.ui.adapter.ExpertCelebrityAdapter;
import com.galvarel.app.news.material.view.widget.MaterialTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.AttentionResult;
import unnamed.ClickTracker;
import unnamed.MatchNavigator;
import unnamed.RankRuleDialog;
import unnamed.RefreshLayout;
import unnamed.RefreshListener;
import unnamed.LoadMoreListener;
import unnamed.ResourceUtils;
import unnamed.ApiCallback;
import unnamed.ApiResult;
import unnamed.ToastUtils;
import unnamed.UserManager;

public class ExpertCelebrityFragment extends BaseRefreshFragment {
    /**
     * Sent as the ranking type through setParams, and replaced in getIntentData from tabIndex
     * before any load.
     */
    private String rankType = "RESPONSE";
    /**
     * Date range sent with each load: "WEEK" by default, switched to "TEN" only by the tab with
     * position 66.
     */
    private String dateRange = "WEEK";
    private PlaceholderView placeholder;
    private SmartRefreshLayout smRefresh;
    private RecyclerView rvMaterialList;
    private ExpertCelebrityAdapter adapter = new ExpertCelebrityAdapter(new ArrayList<>());
    /**
     * Defaults to 1 when no argument is given. It selects both the ranking type and the adapter's
     * item layout.
     */
    private int tabIndex = 1;
    private MaterialTabLayout mtlTab;
    private ExpertCelebrityVM mPresenter;

    /**
     * Stores the type under "tabIndex", which getIntentData reads back when the fragment is set
     * up.
     */
    public static ExpertCelebrityFragment newInstance(int type) {
        ExpertCelebrityFragment fragment = new ExpertCelebrityFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tabIndex", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        // Without arguments tabIndex keeps its default of 1, so rankType becomes "WIN".
        if (getArguments() != null) {
            tabIndex = getArguments().getInt("tabIndex", 1);
        }
        // The mapping is 1 to "WIN", 3 to "STREAK", and any other value, such as 2, to "RESPONSE";
        // placing default between the cases does not change that.
        switch (tabIndex) {
            case 1:
                rankType = "WIN";
                break;
            default:
                rankType = "RESPONSE";
                break;
            case 3:
                rankType = "STREAK";
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.expert_celebrity_list_layout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return smRefresh;
    }

    @Override
    protected void initData() {
        loadData();
    }

    /**
     * Parameters are set before the refresh so the new request uses the current rankType and
     * dateRange. Rows are cleared first so old rows don't show under the loading state.
     */
    private void loadData() {
        showPageLoading();
        mPresenter.setParams(rankType, dateRange);
        clearAdapterData();
        mPresenter.refresh();
        mPresenter.getRankRule("2");
    }

    /**
     * Load-more starts disabled even though initView enables it just before this call. The refresh
     * observer turns it back on only once a refresh returns rows.
     */
    @Override
    protected void initRefreshView() {
        if (getSmartRefreshLayout() != null) {
            getSmartRefreshLayout().setRefreshHeader(getRefreshHeader());
            getSmartRefreshLayout().setRefreshFooter(getRefreshFooter());
            enableLoadMore(false);
            enableAutoLoadMore(true);
            getSmartRefreshLayout().setOnRefreshListener(new RefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    onRefreshData();
                }
            });
            getSmartRefreshLayout().setOnLoadMoreListener(new LoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    onLoadMoreData();
                }
            });
        }
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(ExpertCelebrityVM.class);
    }

    @Override
    protected void initView() {
        // smRefresh must be assigned before initRefreshView runs, because getSmartRefreshLayout
        // returns this field. If it were still null, the null check there would skip installing
        // the header, footer and listeners.
        mtlTab = (MaterialTabLayout) findView(R.id.mtl_Tab);
        smRefresh = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        enableRefresh(true);
        enableLoadMore(true);
        initRefreshView();
        rvMaterialList = (RecyclerView) findView(R.id.recyclerView);
        // The adapter gets tabIndex before it is attached, so its item type matches the ranking
        // type from the start.
        adapter.setItemType(tabIndex);
        rvMaterialList.setAdapter(adapter);
        placeholder = (PlaceholderView) findView(R.id.placeholder);
        // The light grey placeholder background is applied only in day mode; in night mode the
        // layout's own background stays.
        if (!SkinManager.getInstance().isNightMode()) {
            placeholder.setBackgroundColor(getResources().getColor(R.color.color_F3F3F3));
        }
    }

    @Override
    protected void bindEvent() {
        mtlTab.setTabClickListener(new MaterialTabLayout.TabClickListener() {
            @Override
            public void onTabClick(View view, int position) {
                ClickTracker.INSTANCE.onClick();
                // Any tab other than position 66 reloads with "WEEK", so repeated taps re-fetch
                // the same range.
                dateRange = position != 66 ? "WEEK" : "TEN";
                loadData();
            }
        });
        mtlTab.addDialogShowListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new RankRuleDialog(mContext).show(rankRule);
            }
        });

        mPresenter.refreshData.observe(this, new Observer<ApiResult<List<ProphecyListBean.RankingBean>>>() {
            @Override
            public void onChanged(ApiResult<List<ProphecyListBean.RankingBean>> result) {
                // Loading and both spinners are stopped before the null check, so even a null
                // result leaves the layout idle.
                hidePageLoading();
                getSmartRefreshLayout().finishLoadMore();
                getSmartRefreshLayout().finishRefresh();
                if (result == null) {
                    return;
                }
                // On success the old rows are cleared and replaced. Load-more is enabled only if
                // at least one row arrived, and an empty list falls through to the empty
                // placeholder. A failure also empties the list and shows that placeholder.
                if (result.isSuccess()) {
                    if (adapter.getData() != null) {
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                    }
                    adapter.setNewData(result.getData());
                    boolean hasData = adapter.getData() != null && adapter.getData().size() > 0;
                    getSmartRefreshLayout().setEnableLoadMore(hasData);
                    if (hasData) {
                        return;
                    }
                } else {
                    adapter.setNewData(new ArrayList<>());
                    getSmartRefreshLayout().setEnableLoadMore(false);
                }
                showPageEmpty(ResourceUtils.getString(R.string.info_place_holder_no_data));
            }
        });
        mPresenter.loadMoreData.observe(this, new Observer<ApiResult<List<ProphecyListBean.RankingBean>>>() {
            @Override
            public void onChanged(ApiResult<List<ProphecyListBean.RankingBean>> result) {
                hidePageLoading();
                getSmartRefreshLayout().finishLoadMore();
                getSmartRefreshLayout().finishRefresh();
                if (result == null) {
                    return;
                }
                // Success appends the page to the current rows, or sets them if the adapter has no
                // list. Of the failures, only code Integer.MAX_VALUE marks the end of data; any
                // other failure just stops the spinner.
                if (result.isSuccess()) {
                    if (adapter.getData() == null) {
                        adapter.setNewData(result.getData());
                    } else {
                        adapter.getData().addAll(result.getData());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    if (result.getCode() == Integer.MAX_VALUE){
                        getSmartRefreshLayout().finishLoadMoreWithNoMoreData();
                    }

                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            // Kept per listener instance, so the one-second guard covers taps on any row's follow
            // button, not each row separately.
            private long lastClickTime;

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The catch also covers a position outside the current data, for example when the
                // list was cleared between layout and tap.
                try {
                    ProphecyListBean.RankingBean data = (ProphecyListBean.RankingBean) adapter.getData().get(position);
                    if (data == null) {
                        return;
                    }
                    int viewId = view.getId();
                    if (viewId == R.id.iv_expert_icon) {
                        // Tapping the avatar opens the user's home page with the same arguments as
                        // a whole-row tap.
                        MatchNavigator.startUserHome(getActivity(), data.userId + "", 3);
                    } else if (viewId == R.id.flow_expert_attention) {
                        ClickTracker.INSTANCE.onClick();
                        // Logged-out users are sent to login, and the guard timestamp is left
                        // unchanged.
                        if (UserManager.isLogin()) {
                            // ignore repeated taps within one second
                            if (System.currentTimeMillis() - lastClickTime < 1000) {
                                return;
                            }
                            lastClickTime = System.currentTimeMillis();
                            onAttentionClick(data, position);
                        } else {
                            MatchNavigator.startLogin(getActivity());
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProphecyListBean.RankingBean data = (ProphecyListBean.RankingBean) adapter.getData().get(position);
                if (data == null) {
                    return;
                }
                MatchNavigator.startUserHome(getActivity(), data.userId + "", 3);
            }
        });
        // Applies a follow change to every row whose userId matches, as a row may appear more than
        // once. For example, an event for user "42" with follow true flips each "42" row that is
        // still false. A single full refresh runs only if some row actually changed.
        FollowState.registerFollowChangeEvent(this, new Observer<FollowState>() {
            @Override
            public void onChanged(FollowState event) {
                if (event == null) {
                    return;
                }
                if (TextUtils.isEmpty(event.getUserId())) {
                    return;
                }
                if (adapter == null) {
                    return;
                }
                List<ProphecyListBean.RankingBean> currentData = adapter.getData();
                if (currentData == null || currentData.isEmpty()) {
                    return;
                }
                boolean isChange = false;
                for (ProphecyListBean.RankingBean bean : currentData) {
                    if (bean == null) {
                        continue;
                    }
                    if (event.getUserId().equals(bean.getUserId())) {
                        if (bean.isAttention != event.isFollow()) {
                            bean.setAttention(event.isFollow());
                            isChange = true;
                        }
                    }
                }
                if (isChange) {
                    adapter.notifyDataSetChanged();
                }
            }
        });


        mPresenter.rankRuleData.observe(this, new Observer<ApiResult<MaterialRankRule>>() {
            @Override
            public void onChanged(ApiResult<MaterialRankRule> listApiResult) {
                // Failed or null replies are ignored. A successful reply with no data keeps any
                // rule already held, and the description toggle is shown whenever some rule is
                // held.
                if (listApiResult == null || !listApiResult.isSuccess()) {
                    return;
                }
                MaterialRankRule rule = listApiResult.getData();
                if (rule != null) {
                    rankRule = rule;
                }
                mtlTab.setDescVisible(rankRule != null);
            }
        });
    }

    /**
     * Compares against the logged-in user's uid as text. With no user info, myId is empty, so any
     * non-empty userId gives false.
     */
    private boolean isSelf(@NonNull String userId) {
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        final UserInfo userInfo = UserManager.getUserInfo();
        final String myId = userInfo != null && userInfo.getUid() != null ? userInfo.getUid() + "" : "";
        return userId.equals(myId);
    }

    /**
     * A userId that is empty or not an integer, such as "abc", leaves uId at 0. The self-check and
     * the request then use "0".
     */
    private void onAttentionClick(ProphecyListBean.RankingBean data, final int position) {
        int uId = 0;
        if (!TextUtils.isEmpty(data.userId)) {
            try {
                uId = Integer.parseInt(data.userId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (isSelf(uId + "")) {
            ToastUtils.showToast(ResourceUtils.getString(R.string.info_not_attention_yourself));
            return;
        }
        mPresenter.attentionAction(uId, data.isAttention, new ApiCallback<AttentionResult>() {
            @Override
            public void onSuccess(AttentionResult result) {
                if (result != null) {
                    List<ProphecyListBean.RankingBean> list = adapter.getData();
                    // The tapped row is looked up again, since a refresh between the tap and the
                    // reply can move or drop it. Rows with the same userId in new data are updated
                    // by the follow event below.
                    ProphecyListBean.RankingBean bean = data;
                    // The row object captured at tap time gets the new state. Its current position
                    // comes from indexOf, so if a refresh has since replaced the list, no item is
                    // redrawn.
                    bean.isAttention = result.isAttention();
                    int index = list.indexOf(bean);
                    if (index >= 0) {
                        adapter.notifyItemChanged(index);
                    }
                    String msg = result.isAttention() ? ResourceUtils.getString(R.string.info_had_attention_success)
                            : ResourceUtils.getString(R.string.info_had_cancel_attention);
                    ToastUtils.showToast(msg);
                    // The posted event reaches the follow-change observer in bindEvent, which
                    // updates any other rows for the same user.
                    FollowState.postFollowChangeEvent(bean.isAttention, data.userId + "");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // A failure without a message falls back to the no-network text.
                ToastUtils.showToast(TextUtils.isEmpty(msg) ? ResourceUtils.getString(R.string.info_place_holder_no_net) : msg);
            }
        });
    }

    @Override
    protected void processClick(View view) {

    }

    /**
     * Called from the load-more listener set in initRefreshView. The result arrives through
     * loadMoreData.
     */
    @Override
    protected void onLoadMoreData() {
        mPresenter.loadMore();
    }

    /**
     * Unlike loadData, this sends no new parameters, shows no page loading and does not request
     * the rank rule. It re-enables load-more right away, before the refresh result arrives.
     */
    @Override
    protected void onRefreshData() {
        clearAdapterData();
        mPresenter.refresh();
        smRefresh.setEnableLoadMore(true);
    }

    /**
     * Notifies only when rows were actually removed, so clearing an empty list causes no redraw.
     */
    private void clearAdapterData() {
        if (adapter != null && adapter.getData() != null) {
            if (adapter.getData().size() > 0) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Stays null until a successful rank-rule reply carries data. The rule dialog in bindEvent is
     * shown with whatever value it holds at tap time.
     */
    private MaterialRankRule rankRule;
}
