/*
 * Shows one tennis match's statistics: the two sides' names and logos, a row of tabs, and a list
 * of host-versus-guest rows for the selected tab. initView reads the match from the arguments,
 * binds the header and creates the adapter. initData and loadMatchData both read that match, so
 * they depend on initView having run first. The view model's LiveData delivers a list of
 * statistics beans to the observer in bindEvent, which shows or hides tabs by list size and wires
 * tab clicks. Each click, and the first result, rebuilds the rows through setAdperData, and
 * pull-to-refresh repeats the request.
 */
package com.galvarel.app.score.ui.detail.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.baselib.api.entity.TennisMatchStatisticsBean;
import com.galvarel.app.base.baselib.api.entity.TennisMatchStatisticsUD;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.base.common.im.entity.MatchScoreData;
import com.galvarel.app.base.score.data.MatchItemBean;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.detail.adapter.TennisMatchStatisticsAdapter;
import com.galvarel.app.score.ui.detail.vm.TennisMatchStatisticsVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.LinkedList;
import java.util.List;

import unnamed.ApiResult;
import unnamed.ColorResolver;
import unnamed.ImageLoader2;
import unnamed.MatchStatsData;
import unnamed.ResourceUtils;

public class TennisMatchStatisticsFragment extends BaseRefreshFragment {
    /**
     * Built in initVM; bindEvent observes its tenisMatchStatis LiveData, and loadMatchData
     * triggers the request that fills it.
     */
    private TennisMatchStatisticsVM tennisMatchOutsVM;
    /**
     * Created in initView; setAdperData replaces its whole row list each time a tab is selected or
     * new data arrives.
     */
    TennisMatchStatisticsAdapter tennisMatchOutsAdapter;

    RecyclerView rc_statis;
    /**
     * Taken from the arguments in initView, which overwrites any value given earlier through
     * setMatchItemBean.
     */
    MatchItemBean matchItemBean;

    private PlaceholderView placeholderView;
    private SmartRefreshLayout smartRefreshLayout;

    /**
     * The match is kept in the arguments, so a fragment that the system builds again (after a
     * rotation, say) still has it. initView and initData both read it.
     */
    public static TennisMatchStatisticsFragment newInstance(MatchItemBean matchItemBean) {
        TennisMatchStatisticsFragment fragment = new TennisMatchStatisticsFragment();
        Bundle args = new Bundle();
        args.putSerializable("matchItem", matchItemBean);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Ends both the full-page loading state and the pull-to-refresh spinner in one call.
     */
    private void hideLoading() {
        hidePageLoading();
        stopRefresh();
    }

    /**
     * True when there is no score object or both sides have zero, so a 0–0 score counts as invalid
     * just like a missing one.
     */
    private boolean isInvalidSores(MatchScoreData data) {
        MatchScoreData.Score score = data.getScore();
        if (score == null) {
            return true;
        }
        return score.getHostScore() == 0 && score.getGuestScore() == 0;
    }

    /**
     * True only when all eight counters are zero; a single non-zero count, such as one host ace,
     * makes the stats valid.
     */
    private boolean isInvalidStat(MatchStatsData stats) {
        int hostAceCount = stats.getHostAceCount();
        int guestAceCount = stats.getGuestAceCount();
        int hostDoubleFaults = stats.getHostDoubleFaults();
        int guestDoubleFaults = stats.getGuestDoubleFaults();
        int hostFirstServeCount = stats.getHostFirstServeCount();
        int guestFirstServeCount = stats.getGuestFirstServeCount();
        int hostBreakCount = stats.getHostBreakCount();
        int guestBreakCount = stats.getGuestBreakCount();
        return hostAceCount == 0 && guestAceCount == 0 && hostDoubleFaults == 0 && guestDoubleFaults == 0
                && hostFirstServeCount == 0 && guestFirstServeCount == 0 && hostBreakCount == 0 && guestBreakCount == 0;
    }

    @Override
    protected void initVM() {
        super.initVM();
        // The view model gets the application, this fragment and the activity's fragment manager,
        // so getActivity() must be non-null at this point.
        tennisMatchOutsVM = new TennisMatchStatisticsVM(getActivity().getApplication(), this, getActivity().getSupportFragmentManager());
    }

    @Override
    protected void initData() {
        // Status code 0 shows the not-started message and sends no request; any other code loads
        // the statistics.
        if (matchItemBean.getMatchStatusCode() == 0) {
            showPageEmpty(ResourceUtils.getString(R.string.score_not_start_match));
        }
        else {
            loadMatchData();
        }
    }

    private void loadMatchData() {
        // Nothing is returned here; the result arrives later through the LiveData observed in
        // bindEvent.
        tennisMatchOutsVM.getTenisMatchStatis(matchItemBean.getMatchId());
    }

    @Override
    protected void bindEvent() {
        tennisMatchOutsVM.tenisMatchStatis.observe(this, new Observer<ApiResult<List<TennisMatchStatisticsBean>>>() {
            @Override
            public void onChanged(ApiResult<List<TennisMatchStatisticsBean>> listApiResult) {
                final List<TennisMatchStatisticsBean> list = listApiResult.getData();
                int size = list.size();
                
                // An empty list shows the no-data placeholder and returns early, leaving the tabs
                // and rows from any earlier result untouched.
                if (size == 0) {
                   showPageEmpty("暂无数据");
                   return;
                }
                hidePage();
                final LinearLayout titleBar = (LinearLayout) findView(R.id.ll_titleBar);
                // Each tab's tag holds its list index as text. A tag that does not parse as an
                // integer would throw here.
                for (int i = 0; i < titleBar.getChildCount(); i++) {
                    // Tabs whose tag index has no statistics set are hidden
                    int tag = Integer.parseInt(titleBar.getChildAt(i).getTag().toString());
                    // With 3 entries, tags 0, 1 and 2 stay visible and tag 3 is hidden. A later,
                    // larger result makes hidden tabs visible again.
                    if (tag > size - 1) {
                        titleBar.getChildAt(i).setVisibility(View.GONE);
                    }
                    else {
                        titleBar.getChildAt(i).setVisibility(View.VISIBLE);
                    }
                    // Listeners are set again on every emission, so each click reads the list from
                    // the most recent result.
                    titleBar.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Every tab is first reset to the unselected background and text
                            // style, then the clicked one is highlighted. Each tab must be a
                            // LinearLayout whose first child is a TextView.
                            for (int j = 0; j < titleBar.getChildCount(); j++) {
                                TextView childAt = (TextView) (((LinearLayout) titleBar.getChildAt(j)).getChildAt(0));
                                ((LinearLayout) childAt.getParent()).setBackgroundResource(R.color.skin_f8faff_transparent);
                                ColorResolver.applyTextStyle(childAt, R.style.skin_text_9BA7BD_66ffffff, R.color.skin_959db0_66ffffff);
                            }

                            TextView childAt = (TextView) (((LinearLayout) view).getChildAt(0));
                            ((LinearLayout) childAt.getParent()).setBackgroundResource(R.color.skin_ffffff_1effffff);
                            childAt.setTextColor(ResourceUtils.getColor(R.color.color_theme_text_color));

                            // The clicked tab's tag picks which list entry fills the rows.
                            setAdperData(list, Integer.parseInt(view.getTag().toString()));

                        }
                    });
                }
                // Index 1 is the tab shown first, not 0. A one-entry list falls back to index 0,
                // the only visible tab.
                setAdperData(list, Math.min(1, size - 1));
            }
        });
    }

    /**
     * Builds sixteen rows, each holding a label, the host and guest values, and a suffix for each
     * side; the rate rows add "%". An index past the end of the list leaves the row list empty,
     * which clears the list on screen.
     */
    void setAdperData(List<TennisMatchStatisticsBean> list, int index) {
        List<TennisMatchStatisticsUD> data = new LinkedList<>();
        if (list.size() > index) {
            TennisMatchStatisticsBean bean = list.get(index);
            
            data.add(new TennisMatchStatisticsUD("ACE- 直接得分", bean.getHostservedirectscore(), bean.getGuestservedirectscore(), "", ""));
            data.add(new TennisMatchStatisticsUD("双发失误", bean.getHostdoublehairmistake(), bean.getGuestdoublehairmistake(), "", ""));
            data.add(new TennisMatchStatisticsUD("总得分", bean.getHosttotalscore(), bean.getGuesttotalscore(), "", ""));
            
            data.add(new TennisMatchStatisticsUD("一发总球", bean.getHostfirstcountserve(), bean.getGuestfirstcountserve(), "", ""));
            data.add(new TennisMatchStatisticsUD("一发成功", bean.getHostfirstcountservesuccess(), bean.getGuestfirstcountservesuccess(), "", ""));
            data.add(new TennisMatchStatisticsUD("一发成功率", bean.getHostfirstcountserverate(), bean.getGuestfirstcountserverate(), "%", "%"));

            data.add(new TennisMatchStatisticsUD("二发总数", bean.getHosttwocountserve(), bean.getGuesttwocountserve(), "", ""));
            data.add(new TennisMatchStatisticsUD("二发成功", bean.getHosttwoservesuccess(), bean.getGuesttwoservesuccess(), "", ""));
            data.add(new TennisMatchStatisticsUD("二发成功率", bean.getHosttwocountserverate(), bean.getGuesttwocountserverate(), "%", "%"));

            data.add(new TennisMatchStatisticsUD("破发总数", bean.getHostbreakcount(), bean.getGuestbreakcount(), "", ""));
            data.add(new TennisMatchStatisticsUD("破发成功", bean.getHostbreakscore(), bean.getGuestbreakscore(), "", ""));
            data.add(new TennisMatchStatisticsUD("破发成功率", bean.getHostbreaksuccessrate(), bean.getGuestbreaksuccessrate(), "%", "%"));
            
            data.add(new TennisMatchStatisticsUD("一发得分", bean.getHostfirstserve(), bean.getGuestfirstserve(), "", ""));
            data.add(new TennisMatchStatisticsUD("一发得分率", bean.getHostfirstserverate(), bean.getGuestfirstserverate(), "%", "%"));

            data.add(new TennisMatchStatisticsUD("二发得分", bean.getHosttwoserve(), bean.getGuesttwoserve(), "", ""));
            data.add(new TennisMatchStatisticsUD("二发得分率", bean.getHosttwoserverate(), bean.getGuesttwoserverate(), "%", "%"));

        }
        // Runs even when no bean was found, so an out-of-range index shows an empty list rather
        // than stale rows.
        tennisMatchOutsAdapter.setNewData(data);
    }
    
    /**
     * Any value set here is replaced when initView reads the arguments.
     */
    public void setMatchItemBean(MatchItemBean bean) {
        matchItemBean = bean;
    }

    @Override
    protected void initView() {
        // The key matches the one written in newInstance. A missing argument leaves matchItemBean
        // null, and the calls below would then fail.
        matchItemBean = (MatchItemBean) getArguments().getSerializable("matchItem");
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        smartRefreshLayout = (SmartRefreshLayout) findView(R.id.smart_refresh_layout);
        rc_statis = (RecyclerView) findView(R.id.rc_statis);
        LinearLayoutManager layout = new LinearLayoutManager(getContext());
        // Statistic rows stack one under another.
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        rc_statis.setLayoutManager(layout);
        tennisMatchOutsAdapter = new TennisMatchStatisticsAdapter();
        rc_statis.setAdapter(tennisMatchOutsAdapter);
        // An empty host name leaves the layout's own logo and name in place rather than hiding
        // them.
        if (!TextUtils.isEmpty(matchItemBean.getHostTeamName())) {
            ImageLoader2.loadImage(getContext(), matchItemBean.getHostTeamLogo(), (ImageView) findView(R.id.v_hostTeamLogo));
            ((TextView) findView(R.id.tv_host_name)).setText(matchItemBean.getHostTeamName());
        }

        // If there is no second host name, the row two levels above its logo is hidden, which
        // takes the name with it.
        if (!TextUtils.isEmpty(matchItemBean.getHostTeamName2())) {
            ImageLoader2.loadImage(getContext(), matchItemBean.getHostTeamLogo2(), (ImageView) findView(R.id.v_hostTeamLogo2));
            ((TextView) findView(R.id.tv_host_name2)).setText(matchItemBean.getHostTeamName2());
        }
        else {
            ((LinearLayout) findView(R.id.v_hostTeamLogo2).getParent().getParent()).setVisibility(View.GONE);
        }

        // Same as the host: an empty guest name leaves the layout's defaults showing.
        if (!TextUtils.isEmpty(matchItemBean.getGuestTeamName())) {
            ImageLoader2.loadImage(getContext(), matchItemBean.getGuestTeamLogo(), (ImageView) findView(R.id.v_guestTeamLogo));
            ((TextView) findView(R.id.tv_guest_name)).setText(matchItemBean.getGuestTeamName());
        }

        // If there is no second guest name, the row is hidden by going two levels up from the name
        // view, not the logo.
        if (!TextUtils.isEmpty(matchItemBean.getGuestTeamName2())) {
            ImageLoader2.loadImage(getContext(), matchItemBean.getGuestTeamLogo2(), (ImageView) findView(R.id.v_guestTeamLogo2));
            ((TextView) findView(R.id.tv_guest_name2)).setText(matchItemBean.getGuestTeamName2());

        }
        else {
            ((LinearLayout)findView(R.id.tv_guest_name2).getParent().getParent()).setVisibility(View.GONE);
        }
        
    }

    @Override
    protected void onRefreshData() {
        // Unlike initData, this does not check the status code, so a refresh on a match that has
        // not started still sends the request.
        loadMatchData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_tennis_statistics;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        // Set in initView; the base class uses it for the loading, empty and content states.
        return placeholderView;
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        // Also set in initView; it returns null if the base class asks before that.
        return smartRefreshLayout;
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

}
