/*
 * Shows a letter-grouped country/region list for the match filter, with a side index bar for
 * jumping between letters. initView copies the arguments into the view model and builds the
 * adapter. initData starts the load. The observer in observeEvent parses the response through
 * parserMain and passes the result to showPageContent. Every selection change is applied by the
 * view model to the adapter's data, the list is redrawn, and sendEvent posts the new selected and
 * unselected counts on "KEY_MATCH_FILTER" tagged with this fragment's hashCode. Selections also
 * come in from outside, through the reset bus key and the "MatchEventFilterRxBusEvent" key.
 */
package com.galvarel.app.score.ui.match.filter;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.baselib.data.match.MatchFilterConfig;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.base.score.data.MatchCountryResponse;
import com.galvarel.app.base.score.data.MatchEventFilterLeagueConfig;
import com.galvarel.app.base.score.data.MatchFilterDataTitleListBean;
import com.galvarel.app.score.R;
import com.galvarel.app.score.R;
import com.galvarel.app.score.component.widget.sideBar.SideIndexBar;
import com.galvarel.app.score.ui.match.filter.adapter.MatchFilterCountryAdapter;
import com.galvarel.app.score.ui.match.filter.vm.MatchFilterCountryVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.DateUtil;
import unnamed.FilterTypeUtil;
import unnamed.MatchFilterCountEvent;
import unnamed.ViewUtils;
import unnamed.MatchEventFilterEvent;

/**
 * Description:       赛事过滤列表
 */
public class MatchFilterCountryFragment extends BaseMatchFilterFragment {

    private PlaceholderView placeholder;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;

    private MatchFilterCountryVM matchFilterCountryVM;

    private MatchFilterCountryAdapter adapter;
    private SideIndexBar sideBar;
    private TextView sideBarOverlay;
    private ArrayList<String> mIndexItems = new ArrayList<>();
    private boolean isFirst = false;


    public static MatchFilterCountryFragment getInstance(int filterType, int status, String date, boolean wordType) {

        MatchFilterCountryFragment fragment = new MatchFilterCountryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("date", date);
        bundle.putInt("filterType", filterType);
        bundle.putInt("status", status);
        bundle.putBoolean("wordType", wordType);
        //固定为国家--没有tabtype
        bundle.putInt("filterId", 0);
        // The key "fitlerName" must stay spelled exactly like this, because initView reads the
        // name back with the same string.
        bundle.putString("fitlerName", "国家/地区");
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns 3 columns by default and 1 for filter types 3 and 5. Since initView always sets
     * filter type 1, the adapter here is built with 3.
     */
    private int getItemColumns(int filterType) {
        int columns = 3;
        if (filterType == 3 || filterType == 5) {
            columns = 1;
        }
        return columns;
    }


    /**
     * Decides in getSideBarVisibility whether the letter index bar is shown, going only by the tab
     * type stored in the view model.
     */
    private boolean isMainFilter() {
        return FilterTypeUtil.isMainTab(matchFilterCountryVM.getTabType());
    }


    @Override
    public void initVM() {
        matchFilterCountryVM = getViewModel(MatchFilterCountryVM.class);
    }

    /**
     * Runs when a reset is posted. The null check covers calls that arrive before initView has
     * built the adapter; the view model re-selects over all adapter rows, the list is redrawn, and
     * the new counts are broadcast.
     */
    private void returnSelected() {
        if (adapter != null) {
            matchFilterCountryVM.reSelected(adapter.getAllData());
            adapter.notifyDataSetChanged();
            sendEvent();
        }
    }

    @Override
    public void allSelect() {
        if (adapter != null) {
            matchFilterCountryVM.allSelected(adapter.getAllData());
            adapter.notifyDataSetChanged();
            sendEvent();
        }
    }

    @Override
    public void restoreSelect() {
    }

    /**
     * The view model has to be filled before the adapter is built, because the adapter constructor
     * takes the tab type and column count from it. The filter type is fixed at 1 whatever the
     * arguments hold, and the tab type comes from "filterId", which getInstance always sets to 0.
     */
    @Override
    protected void initView() {
        Bundle bundle;
        bundle = getArguments();
        if (bundle != null) {
            matchFilterCountryVM.setDate(bundle.getString("date", DateUtil.getTodayDate()));
            matchFilterCountryVM.setFilterType(1);
            matchFilterCountryVM.setStatus(bundle.getInt("status", 0));

            String fitlerName = bundle.getString("fitlerName");
            matchFilterCountryVM.setName(fitlerName);
            matchFilterCountryVM.setTabType(bundle.getInt("filterId", 0));
        }
        smartRefreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        placeholder = (PlaceholderView) findView(R.id.placeholder);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        sideBar = (SideIndexBar) findView(R.id.matchEventFilterSideBar);
        sideBarOverlay = (TextView) findView(R.id.tvMatchFilterSideBarOverlay);
        initRefreshView();

        if (getRecyclerView() != null) {
            getRecyclerView().setVerticalScrollBarEnabled(true);
            getRecyclerView().setHorizontalScrollBarEnabled(false);
            getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
            getRecyclerView().setHasFixedSize(true);
        }

        setSmartLayoutAttrs();

        adapter = new MatchFilterCountryAdapter(mContext, matchFilterCountryVM.getTabType(), getItemColumns(matchFilterCountryVM.getFilterType()), matchFilterCountryVM.getFilterType());
        recyclerView.setAdapter(adapter);
    }

    private void setSmartLayoutAttrs() {
        // Every isEnable hook in this class returns false, so refresh, load-more and bounce all
        // stay off.
        smartRefreshLayout.setEnableAutoLoadMore(isEnableAutoLoadMore());
        smartRefreshLayout.setEnableLoadMore(isEnableLoadMore());
        smartRefreshLayout.setEnableRefresh(isEnableRefresh());
        smartRefreshLayout.setEnableOverScrollBounce(isEnableOverScrollBounce());
        smartRefreshLayout.setEnablePureScrollMode(isEnablePureScrollMode());
        smartRefreshLayout.setEnableOverScrollDrag(isEnableOverScrollDrag());
        smartRefreshLayout.setRefreshHeader(getRefreshHeader());
        smartRefreshLayout.setRefreshFooter(getRefreshFooter());
        // This check comes after the setEnablePureScrollMode call above so that, when over-scroll
        // drag is on, it turns pure scroll mode back on.
        if (isEnableOverScrollDrag()) {
            smartRefreshLayout.setEnablePureScrollMode(true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_event_filter_list_new;
    }

    /**
     * Posts the selected count, the unselected count, the constant type 3, 0 and this fragment's
     * hashCode, so the receiver can tell which fragment sent the counts.
     */
    public void sendEvent() {
        LiveEventBus.get("KEY_MATCH_FILTER", MatchFilterCountEvent.class)
                .post(new MatchFilterCountEvent(matchFilterCountryVM.getSelectedCount(), matchFilterCountryVM.unSelectedCount(), 3, 0, this.hashCode()));
    }

    @Override
    protected void initData() {
        // The loading view is hidden again in showPageContent once a non-empty result arrives.
        showPageLoading();
        matchFilterCountryVM.loadMatchesByMain(true);
    }


    @Override
    protected void bindEvent() {
        super.bindEvent();
        // Tapping a letter scrolls with offset 0, which puts the target position flush with the
        // top of the list.
        sideBar.setOverlayTextView(sideBarOverlay).setOnIndexChangedListener((index, position) -> {
            scrollToPositionWithOffset(position);
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The cast relies on initView having installed a LinearLayoutManager. Passing the
                // first visible position keeps the highlighted letter in step with the scroll.
                int firstPosition = ((LinearLayoutManager) recyclerView.getLayoutManager())
                        .findFirstVisibleItemPosition();

                sideBar.setScrollPosition(firstPosition);

            }
        });

        // MatchFilterFragment posts true on this key whenever a tab is selected, and
        // returnSelected then re-applies the selection here.
        LiveEventBus.get("KEY_MATCH_FILTER_RESET", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isReset) {
                if (isReset) {
                    returnSelected();
                }
            }
        });

    }

    /**
     * Reloading only rebroadcasts the current counts; no data is requested again.
     */
    public void reload() {
        sendEvent();
    }


    protected void scrollToPositionWithOffset(int position) {
        if (recyclerView != null) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        }
    }

    /**
     * The index list and the adapter are both cleared first, so a second load replaces the old
     * rows instead of adding to them. Each bean adds one index entry, its title, in list order.
     * The counts are sent last, so they reflect the newly added data.
     */
    public void showPageContent(List<MatchFilterDataTitleListBean> data) {
        hidePageLoading();
        mIndexItems.clear();
        adapter.clear();
        for (MatchFilterDataTitleListBean bean : data) {
            mIndexItems.add(bean.getTitle());
        }
        getSideBarVisibility();
        sideBar.setIndexItems(mIndexItems);//设置右边字母表的字母
        sideBar.postInvalidate();
        adapter.addAll(data);
        restoreSelect();

        isFirst = true;
        sendEvent();
    }

    //设置是否展示side控件
    public void getSideBarVisibility() {
        ViewGroup.MarginLayoutParams params = null;
        if (isMainFilter()) {
            sideBar.setVisibility(View.VISIBLE);
            params = (ConstraintLayout.LayoutParams) smartRefreshLayout.getLayoutParams();
            //设置SmartRefreshLayout的边距
            params.setMargins(0, 0, ViewUtils.dp2px(18), 0);
        } else {
            params = (ConstraintLayout.LayoutParams) smartRefreshLayout.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
        }
        // The layout params are set again so that the margin change made above takes effect.
        smartRefreshLayout.setLayoutParams(params); //使设置好的边距生效
    }

    @Override
    protected void processClick(View v) {

    }

    protected boolean isEnableRefresh() {
        return false;
    }

    protected boolean isEnableLoadMore() {
        return false;
    }

    protected boolean isEnableAutoLoadMore() {
        return false;
    }

    protected boolean isEnableOverScrollBounce() {
        return false;
    }

    protected boolean isEnablePureScrollMode() {
        return false;
    }

    protected boolean isEnableOverScrollDrag() {
        return false;
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        matchFilterCountryVM.matchCountryResult.observe(this, new LiveDataObserver<MatchCountryResponse>() {
            @Override
            public void onSuccess(MatchCountryResponse matchCountryResponse) {
                // A null response and a response with null letter data are treated the same way,
                // as empty.
                boolean isEmpty = matchCountryResponse == null || matchCountryResponse.getCountryLetter() == null;
                if (!isEmpty) {
                    List<MatchFilterDataTitleListBean> listBeans = matchFilterCountryVM.parserMain(matchCountryResponse.getCountryLetter());
                    if (!listBeans.isEmpty()) {
                        showPageContent(listBeans);
                    } else {
                        //显示空页面
                        if (getTag() != null && getTag() instanceof Boolean) {
                            if ((boolean) getTag()) {
                                showEmpty();
                            }
                        }
                    }
                } else {
                    if (getTag() != null && getTag() instanceof Boolean) {
                        if ((boolean) getTag()) {
                            showEmpty();
                            sendEvent();
                        }
                    }
                }
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                // A failure follows the same tag rule: the error page and the count broadcast only
                // happen when the tag is Boolean true.
                if (getTag() != null && getTag() instanceof Boolean) {
                    if ((boolean) getTag()) {
                        showError();
                        sendEvent();
                    }
                }

            }
        });
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void invertSelect() {

        if (adapter != null) {
            // Inverting follows the same sequence as the other selection actions: the view model
            // changes the selection, the list is redrawn, and the counts are posted.
            matchFilterCountryVM.unSelected(adapter.getAllData());
            adapter.notifyDataSetChanged();
            sendEvent();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Only events of type 3 whose tab type matches this fragment's tab type are handled. The
        // league id and match count are passed to the view model to toggle that entry, after which
        // the list and the counts are refreshed.
        super.onCreate(savedInstanceState);
        //监听筛选赛事事件
        LiveEventBus.get("MatchEventFilterRxBusEvent", MatchEventFilterEvent.class).observe(this, matchEventFilterEvent -> {
            if (matchEventFilterEvent.getType() == 3) {
                if (matchEventFilterEvent.getTabType() == matchFilterCountryVM.getTabType()) {
                    matchFilterCountryVM.selectedFilter(matchEventFilterEvent.isSelected(), matchEventFilterEvent.getLeagueId(), matchEventFilterEvent.getMatchCount());
                    adapter.notifyDataSetChanged();
                    sendEvent();
                }
            }
        });
    }
    @Override
    public void feedbackCount() {
        sendEvent();
    }

    /**
     * The view model returns null when there is nothing to save, and then nothing is posted.
     * Otherwise the config is wrapped with a type derived from the filter type and posted for the
     * listener on the config key.
     */
    @Override
    public void saveFilters() {
        //保存筛选数据
        MatchFilterConfig filterData = matchFilterCountryVM.saveFilters();
        if (filterData != null) {
            MatchEventFilterLeagueConfig config = new MatchEventFilterLeagueConfig(filterData, FilterTypeUtil.getConfigType(matchFilterCountryVM.getFilterType()));
            LiveEventBus.get("key_MatchEventFilterLeagueConfigOdds", MatchEventFilterLeagueConfig.class)
                    .post(config);
        }
    }

}
