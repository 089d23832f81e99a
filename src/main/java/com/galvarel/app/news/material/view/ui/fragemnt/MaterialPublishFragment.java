/*
 * Shows one user's analysis page: a header with win, return and streak rates and ranks, a pager of
 * four charts, and one child list page. initData asks the view model for analysis data and recent
 * results. bindEvent observes the resulting LiveData and turns a SpaceAnalysisBean into one line
 * chart and three bar-item lists, handed to bannerView in a fixed order that the page-title switch
 * mirrors. currentIndex holds the chart page on screen and is passed back on every redraw. The
 * child list is driven over LiveEventBus keys suffixed with this instance's hashCode or the list
 * params' anchor id, so bindEvent needs initView, and through it getFragments, to have run first.
 */
package com.galvarel.app.news.material.view.ui.fragemnt;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;
import com.galvarel.app.base.common.base.BaseFragmentStateAdapter;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.base.common.widget.Selector;
import com.galvarel.app.base.material.widget.MaterialGraphView;
import com.galvarel.app.news.R;
import com.galvarel.app.news.material.model.entity.SpaceAnalysisBean;
import com.galvarel.app.news.material.model.vm.MaterialAnaVM;
import com.galvarel.app.news.material.view.ui.home.MaterialPublishListFragment;
import com.galvarel.app.news.material.view.widget.MaterialZoneFilterView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ApiResult;
import unnamed.BarItem;
import unnamed.ChannelCodec;
import unnamed.ClickTracker;
import unnamed.DateUtils;
import unnamed.FilterDialog;
import unnamed.LineChartData;
import unnamed.MaterialParams;
import unnamed.NumberUtils;
import unnamed.PersonalInfo;
import unnamed.StringTruncator;

@Route(path = "/INFORMATION/MaterialPublishFragment")
public class MaterialPublishFragment extends BaseRefreshFragment {
    protected ViewPager viewPager;
    private TextView tvResult;
    private TextView tvNumResult;
    private TextView tvName;

    /**
     * User whose data is shown, read from the arguments in initVM; it is never null afterwards,
     * because a missing argument is replaced with an empty PersonalInfo.
     */
    private PersonalInfo personalInfo;

    private MaterialAnaVM mPresenter;

    private Selector selector;
    private ViewGroup layoutWin;
    private ViewGroup layoutReturn;
    private ViewGroup layoutRed;
    private SmartRefreshLayout smartRefreshLayout;

    private Selector matchSelector;
    private FilterDialog filterDialog;

    private ViewGroup btFilter;
    private MaterialZoneFilterView filterView;

    private MaterialGraphView<Object> bannerView;

    /**
     * Index of the chart page shown in bannerView, updated in onPageSelected and passed to
     * showData and refresh so a redraw keeps the page that is already visible.
     */
    private int currentIndex;

    /**
     * The child list's params. The list posts its refresh end under their anchor id.
     */
    private MaterialParams listParams;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_tab_layout2;
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(MaterialAnaVM.class);

        // Missing arguments are treated as an empty bundle, so a fragment created without
        // newInstance still gets a non-null personalInfo below.
        Bundle bundle = getArguments() == null ? new Bundle() : getArguments();
        personalInfo = (PersonalInfo) bundle.getSerializable("personalInfo");
        if (personalInfo == null) {
            personalInfo = new PersonalInfo();
        }
    }

    /**
     * Stores the user under the "personalInfo" key that initVM reads back; passing null leads
     * initVM to fall back to an empty PersonalInfo.
     */
    public static MaterialPublishFragment newInstance(PersonalInfo personalInfo) {
        MaterialPublishFragment fragment = new MaterialPublishFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("personalInfo", personalInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        // Starts both loads; neither returns data here. Results arrive through
        // mPresenter.analysisData and mPresenter.trendData, which bindEvent observes. The analysis
        // request passes the user id through ChannelCodec.encode with "WEEK", while the
        // recent-result request passes the plain id.
        mPresenter.getAnalysisData(ChannelCodec.encode(String.valueOf(personalInfo.getUserId())), "WEEK");
        mPresenter.getRecentResult(String.valueOf(personalInfo.getUserId()));
    }

    @Override
    protected void initView() {
        smartRefreshLayout = findView(R.id.smartRefreshLayout);

        matchSelector = (Selector) findViewById(R.id.layout_match_selector);
        btFilter = (ViewGroup) findViewById(R.id.layout_sort_by);

        // Refresh is set up before the rest of the views so that pull-to-refresh is on and
        // load-more off by the time the page is shown; a pull ends up in onRefreshData.
        initRefreshView();
        enableRefresh(true);// 开启下拉刷新
        enableLoadMore(false);

        viewPager = findView(R.id.viewPager);
        tvResult = findView(R.id.tv_result);
        tvNumResult = findView(R.id.tv_num_result);
        tvName = findView(R.id.tv_name);
        selector = findView(R.id.layout_selector);

        layoutWin = findView(R.id.layout_win);
        layoutReturn = findView(R.id.layout_return);

        filterView = new MaterialZoneFilterView(getActivity());

        filterDialog = new FilterDialog(getActivity(), filterView);
        layoutRed = findView(R.id.layout_red);
        // Only the streak block shows its tv_red_static label; the win and return blocks share the
        // same tv_rate/tv_rank ids but leave it as the layout sets it.
        layoutRed.findViewById(R.id.tv_red_static).setVisibility(View.VISIBLE);

        // The first selector switches the charts between win-rate and return values, and its
        // position goes to bannerView; the second selector is posted to the child list as a tab
        // index.
        selector.setItems(getString(R.string.info_win_rate), getString(R.string.info_in_return));
        selector.setSelectItemNoAction(0);

        matchSelector.setItems(getString(R.string.info_football), getString(R.string.info_basketball));
        matchSelector.setSelectItemNoAction(0);

        ClickTracker.instance.bind(matchSelector);

                bannerView = findViewById(R.id.commonBannerView);
                List<Fragment> fragments = getFragments();
        BaseFragmentStateAdapter adapter = new BaseFragmentStateAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // The offscreen limit equals the page count, so every child page stays alive while the
        // user swipes; with the single list page built in getFragments this is one.
        viewPager.setOffscreenPageLimit(adapter.getCount());
    }

    /**
     * Builds the child pages and, as a side effect, sets listParams, which bindEvent later uses
     * for the refresh-end key; calling this again replaces listParams with the new params.
     */
    protected List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<Fragment>();
                MaterialParams materialParams = new MaterialParams();
                materialParams.setUserId(String.valueOf(personalInfo.getUserId()));
                // The child list gets this fragment's hashCode as its tag. The same value is the
                // suffix of the tab-switch keys posted here, so each fragment instance only
                // switches its own page.
                materialParams.setTag(hashCode());
                listParams = materialParams;
                fragments.add(MaterialPublishListFragment.newInstance(materialParams));

        return fragments;
    }

    @Override
    protected void bindEvent() {
        // Forwards the tapped sport tab index to this instance's own tab-switch key, so only the
        // child list tagged with this hashCode reacts.
        matchSelector.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemSelected(int position) {
                LiveEventBus.get("KEY_MATERIAL_ZONE_MATCH_TAB_SWITCH" + MaterialPublishFragment.this.hashCode(), Integer.class).post(position);
            }
        });

        // On a filter change the dialog is closed, and when the filter says the menu must change,
        // the child list is sent back to tab 0 over the same key that matchSelector uses.
        filterView.setListener(new MaterialZoneFilterView.FilterChangeListener() {
            @Override
            public void onFilterChanged(boolean needChangeMenu) {
                if (filterDialog != null) {
                    filterDialog.dismiss();
                }
                if (needChangeMenu) {
                    LiveEventBus.get("KEY_MATERIAL_ZONE_MATCH_TAB_SWITCH" + MaterialPublishFragment.this.hashCode(), Integer.class).post(0);
                }
            }
        });

        btFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filterDialog != null) {
                    filterDialog.show();
                }
            }
        });

        LiveEventBus.get("KEY_EVENT_MATERIAL_TAB_INDEXKEY_EVENT_MATERIAL_TAB_INDEX_", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
            }
        });

        // The list page posts this under its params' anchor id when its load finishes; this stops
        // the pull-to-refresh indicator.
        LiveEventBus.get("KEY_ANCHOR_REFRESH_END____" + listParams.getAnchorId(), Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                smartRefreshLayout.finishRefresh();
            }
        });

        // Runs on every analysis response. It fills the header, then rebuilds all four charts from
        // the same bean, keeping the selected value type and the current page.
        mPresenter.analysisData.observe(this, new Observer<ApiResult<SpaceAnalysisBean>>() {
            @Override
            public void onChanged(ApiResult<SpaceAnalysisBean> bean) {
                SpaceAnalysisBean result = bean.getData();
                // A response without data is replaced by an empty bean, so the header shows
                // defaults ("0%", "-") and each chart builder falls back to empty or zero bars
                // instead of skipping the update.
                if (result == null) {
                    result = new SpaceAnalysisBean();
                }

                setMatechReuslt(result);
                setMatchRateAndRank(result);
                // The order added here, which is trend line, play bars, match bars, odds bars, is
                // the page order that onPageSelected uses for titles; changing one without the
                // other mislabels pages.
                List<Object> chartBeans = new ArrayList<>();
                chartBeans.add(getLineChatTrends(result));
                chartBeans.add(getPlayBars(result));
                chartBeans.add(getMatchBars(result));
                chartBeans.add(getOddsBars(result));
                bannerView.showData(chartBeans, selector.getCurrentSelected(), currentIndex);
            }
        });

        selector.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemSelected(int position) {
                // Switching between win rate and return redraws the charts for the new value type
                // but stays on currentIndex.
                bannerView.refresh(position, currentIndex);
            }
        });
        tvName.setText(getString(R.string.info_standings_trend));

        bannerView.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentIndex in step with the pager so later showData and refresh calls do
                // not jump back to page 0.
                currentIndex = position;
                // Titles follow the chart order built in the analysisData observer; any index
                // outside 0 to 3 leaves the title empty.
                String name = "";
                if (position == 0) {
                    name = getString(R.string.info_standings_trend);
                } else if (position == 1) {
                    name = StringChartEncrypt.info_play_distribute;
                } else if (position == 2) {
                    name = getString(R.string.info_be_good_at_match);
                } else if (position == 3) {
                    name = StringChartEncrypt.info_odds_feature;
                }

                tvName.setText(name);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mPresenter.trendData.observe(this, new Observer<ApiResult<SpannableStringBuilder>>() {
            @Override
            public void onChanged(ApiResult<SpannableStringBuilder> result) {
                // Null results or null data are ignored, so the previous text stays in place
                // instead of being cleared.
                if (result == null || result.getData() == null) {
                    return;
                }
                tvNumResult.setText(result.getData());
            }
        });
    }

    /**
     * Builds the trend line. With no statistics it makes a seven-day placeholder of zeros;
     * otherwise it uses one point per entry in server order.
     */
    private LineChartData getLineChatTrends(SpaceAnalysisBean result) {
        List<SpaceAnalysisBean.TrendStatistics> trendStatistics = result.getTrendStatistics();

        LineChartData lineChartData = new LineChartData();
        if (trendStatistics == null || trendStatistics.isEmpty()) {
            List<String> date = new ArrayList<>();
            List<String> win = new ArrayList<>();
            List<String> red = new ArrayList<>();
            // Example: for i from 0 to 6, i days of 86400000 ms are subtracted from now, giving
            // today back to six days ago. After the reverse below, the list runs from six days ago
            // to today. Only dates are reversed, which has no effect on the all-zero values.
            long curTime = System.currentTimeMillis();
            for (int i = 0; i < 7; i++) {
                // 获取过去第"1 -7 天"的时间
                long beforeTime = (curTime - i * 86400000L);
                String beforeD = DateUtils.format(beforeTime, "MM-dd");
                date.add(beforeD);
                win.add("0");
                red.add("0");
            }
            Collections.reverse(date);
            lineChartData.setLegend("win");
            lineChartData.setDates(date);
            lineChartData.setWinValues(win);
            lineChartData.setResponseValues(red);
            return lineChartData;
        } else {
            List<String> date = new ArrayList<>();
            List<String> win = new ArrayList<>();
            List<String> red = new ArrayList<>();
            // Dates are taken as sent and are not reformatted or sorted; a rate for which
            // NumberUtils.compare reports below zero is plotted as "0", and any other rate is kept
            // as the original string.
            for (SpaceAnalysisBean.TrendStatistics trendStatistic : trendStatistics) {
                date.add(trendStatistic.getDate());
                String winRate = trendStatistic.getWinRate();
                int compare = NumberUtils.compare(winRate);
                if (compare < 0) {
                    win.add("0");
                } else {
                    win.add(winRate);
                }

                String responseRate = trendStatistic.getResponseRate();
                compare = NumberUtils.compare(responseRate);
                if (compare < 0) {
                    red.add("0");
                } else {
                    red.add(responseRate);
                }
            }
            // Both branches set the same legend and the same three lists, so the chart gets one
            // shape whether or not there is data.
            lineChartData.setLegend("win");
            lineChartData.setDates(date);
            lineChartData.setWinValues(win);
            lineChartData.setResponseValues(red);
            return lineChartData;
        }
    }

    /**
     * Returns the first non-null entry whose play type equals type, so with duplicates the earlier
     * entry wins. It returns null for a null or empty list or when nothing matches, and the caller
     * then leaves that bar empty.
     */
    private SpaceAnalysisBean.PlayStatistics getDataByType(int type, List<SpaceAnalysisBean.PlayStatistics> playStatistics) {
        if (playStatistics == null || playStatistics.isEmpty()) {
            return null;
        }

        for (SpaceAnalysisBean.PlayStatistics statistics : playStatistics) {
            if (null == statistics) {
                continue;
            }
            if (type == statistics.getPlayType()) {
                return statistics;
            }
        }

        return null;
    }

    /**
     * Always returns five bars in the order of names, each one looked up by the play type at the
     * same index. For example, bar 0 uses type 5 and bar 1 uses type 1, whatever order the server
     * sends.
     */
    private List<BarItem> getPlayBars(SpaceAnalysisBean result) {
        List<BarItem> list = new ArrayList<>();

                List<SpaceAnalysisBean.PlayStatistics> statistics = result.getPlayStatistics();

        // A null list becomes empty, so every bar is still built, with no rates, and falls through
        // to the clamping and ratio steps below.
        if (statistics == null) {
            statistics = new ArrayList<>();
        }

            String[] names = {StringChartEncrypt.getJCai(), "让球", StringChartEncrypt.ou_zhi, StringChartEncrypt.da_xiao, StringChartEncrypt.chuan_2_1};
            int[] types = {5, 1, 2, 3, 4};
            float[] floats = new float[5];
            float[] redFloats = new float[5];
            Point[] points = {new Point(Color.parseColor("#4E42E2"),
                    Color.parseColor("#837BEB")),
                    new Point(Color.parseColor("#4E42E2"),
                            Color.parseColor("#837BEB")),
                    new Point(Color.parseColor("#4E42E2"),
                            Color.parseColor("#837BEB")),
                    new Point(Color.parseColor("#4E42E2"),
                            Color.parseColor("#837BEB")),
                    new Point(Color.parseColor("#4E42E2"),
                            Color.parseColor("#837BEB"))
                        };
        float maxValue = 0;
        for (int i = 0; i < names.length; i++) {
            BarItem item = new BarItem();
            item.setName(names[i]);
            item.setShortName(names[i]);
            item.setBackgroundColor(Color.parseColor("#ffffff"));
            item.setGradientColors(points[i]);
            SpaceAnalysisBean.PlayStatistics bean = getDataByType(types[i], statistics);
            if (null != bean) {
                item.setWinRate(bean.getWinRate());
                item.setResponseRate(bean.getResponseRate());
                item.setCount(bean.getCount());
                item.setResponseCount(bean.getCount());
            }

            // Negative parsed rates are clamped to 0 so that neither bar ratio can go below zero.
            float winValueF = NumberUtils.parseFloat(item.getWinRateValue());
            float responseValueF = NumberUtils.parseFloat(item.getResponseRateValue());
            if (winValueF < 0) {
                winValueF = 0;
            }
            floats[i] = winValueF;

            if (responseValueF < 0) {
                responseValueF = 0;
            }
            redFloats[i] = responseValueF;
            // Only return values feed maxValue, because return bars are scaled against the largest
            // return while win bars are scaled against 100.
            maxValue = Math.max(maxValue, responseValueF);
            list.add(item);
        }

        // Ratios need maxValue, which is known only after the first loop, so they are set in a
        // second pass. Example: returns 20, 50, 0, 0, 0 give max 50 and ratios 0.4, 1.0, 0, 0, 0;
        // a win rate of 65 gives 0.65. When all returns are 0, every return ratio is 0 to avoid
        // dividing by zero.
        for (int i = 0; i < list.size(); i++) {
            BarItem item = list.get(i);
            float winBarRatio = floats[i] / 100;
            item.setWinBarRatio(winBarRatio);

            float redBarRadio = maxValue <= 0 ? 0 : redFloats[i] / maxValue;
            item.setResponseBarRatio(redBarRadio);
        }

        return list;
    }

    /**
     * Builds five bars by pairing the win-rate and return-rate lists by position, not by name. Bar
     * i takes its name and win data from the i-th win entry and its short name and return data
     * from the i-th return entry, so the two labels on one bar can differ.
     */
    private List<BarItem> getMatchBars(SpaceAnalysisBean result) {
        List<BarItem> list = new ArrayList<>();

                List<SpaceAnalysisBean.MatchStatistics> matchWinRateStatistics = result.getMatchWinRateStatistics();
                List<SpaceAnalysisBean.MatchStatistics> matchResponseRateStatistics = result.getMatchResponseRateStatistics();


        matchWinRateStatistics = ChannelCodec.toList(matchWinRateStatistics);
        matchResponseRateStatistics = ChannelCodec.toList(matchResponseRateStatistics);


        // Fixed at five slots to match the loop bound; entries past the fifth in either list are
        // never shown.
        float[] floats = new float[5];
        float[] redFloats = new float[5];

        Point[] points = {new Point(Color.parseColor("#4E42E2"),
                Color.parseColor("#837BEB")),
                new Point(Color.parseColor("#FF7D7D"),
                        Color.parseColor("#EC6868")),
                new Point(Color.parseColor("#8F95FF"),
                        Color.parseColor("#6E75E5")),
                new Point(Color.parseColor("#D778FF"),
                        Color.parseColor("#9B59E0")),
                new Point(Color.parseColor("#90BDFF"),
                        Color.parseColor("#54A3FF"))};

        int[] colors = {Color.parseColor("#ffffff"),
                Color.parseColor("#ffffff"),
                Color.parseColor("#ffffff"),
                Color.parseColor("#ffffff"),
                Color.parseColor("#ffffff")};

        float maxValue = 0;
        for (int i = 0; i < 5; i++) {
            BarItem item = new BarItem();

            // getMatchStatistics returns null past the end of a list, so shorter lists leave the
            // remaining bars without data on that side.
            SpaceAnalysisBean.MatchStatistics match = getMatchStatistics(matchWinRateStatistics, i);
            SpaceAnalysisBean.MatchStatistics response = getMatchStatistics(matchResponseRateStatistics, i);
            if (match != null) {
                String name = TextUtils.isEmpty(match.getName()) ? "" : match.getName();

                // Names longer than four characters are shortened with StringTruncator at a limit
                // of 4 and get "..." appended; names of four characters or fewer are kept as they
                // are.
                if (name.length() > 4) {
                    name = StringTruncator.truncate(name, 4) + "...";
                }

                item.setName(name);

                item.setWinRate(match.getWinRate());
                item.setCount(match.getCount());
            }

            if (response != null) {
                String name = TextUtils.isEmpty(response.getName()) ? "" : response.getName();

                if (name.length() > 4) {
                    name = StringTruncator.truncate(name, 4) + "...";
                }

                item.setShortName(name);

                item.setResponseRate(response.getResponseRate());
                item.setResponseCount(response.getCount());
            }

            // A bar without a name on either side shows "-", so an empty slot still has a visible
            // label.
            if (TextUtils.isEmpty(item.getName())) {
                item.setName("-");
            }

            if (TextUtils.isEmpty(item.getShortName())) {
                item.setShortName("-");
            }

            item.setBackgroundColor(colors[i]);
            item.setGradientColors(points[i]);

            // The clamping and two-pass ratio steps below work the same way as in getPlayBars: win
            // is divided by 100, and return is divided by the largest return, or set to 0 when
            // that largest return is 0.
            float winValueF = NumberUtils.parseFloat(item.getWinRateValue());
            float responseValueF = NumberUtils.parseFloat(item.getResponseRateValue());
            if (winValueF < 0) {
                winValueF = 0;
            }
            floats[i] = winValueF;

            if (responseValueF < 0) {
                responseValueF = 0;
            }
            redFloats[i] = responseValueF;
            maxValue = Math.max(maxValue, responseValueF);
            list.add(item);
        }

        for (int i = 0; i < list.size(); i++) {
            BarItem item = list.get(i);
            float winBarRatio = floats[i] / 100;
            item.setWinBarRatio(winBarRatio);

            float redBarRadio = maxValue <= 0 ? 0 : redFloats[i] / maxValue;
            item.setResponseBarRatio(redBarRadio);
        }

        return list;
    }

    /**
     * Index lookup that returns null for a null list, a negative index or an index at or past the
     * size, so callers never get an out-of-bounds exception.
     */
    private SpaceAnalysisBean.MatchStatistics getMatchStatistics(List<SpaceAnalysisBean.MatchStatistics> matchWinRateStatistics, int i) {
        if (matchWinRateStatistics == null || i < 0) {
            return null;
        }
        if (matchWinRateStatistics.size() > i) {
            return matchWinRateStatistics.get(i);
        }
        return null;
    }

    /**
     * Finds the first non-null distribution whose name equals the bucket label exactly. The
     * comparison is case- and character-exact, so a server name that differs in any way leaves
     * that bucket empty.
     */
    private SpaceAnalysisBean.OddsDistributions getOdds(List<SpaceAnalysisBean.OddsDistributions> odds, String name) {
        if (odds == null || odds.isEmpty()) {
            return null;
        }
        for (SpaceAnalysisBean.OddsDistributions distributions : odds) {
            if (null == distributions) {
                continue;
            }

            if (name.equals(distributions.getName())) {
                return distributions;
            }
        }
        return null;
    }

    /**
     * Always returns five odds buckets in the fixed label order below; server entries are matched
     * to buckets only by name, and unmatched entries are not shown.
     */
    private List<BarItem> getOddsBars(SpaceAnalysisBean result) {
        List<BarItem> list = new ArrayList<>();

                List<SpaceAnalysisBean.OddsDistributions> techData = result.getOddsStatistics();
        if (techData == null) {
            techData = new ArrayList<>();
        }


        String[] names = {"≤1.50", "1.51~1.80", "1.81~2.00", "2.01~2.20", "≥2.21"};
        float[] floats = new float[5];
        float[] redFloats = new float[5];
        Point[] points = {new Point(Color.parseColor("#4E42E2"),
                Color.parseColor("#837BEB")),
                new Point(Color.parseColor("#4E42E2"),
                        Color.parseColor("#837BEB")),
                new Point(Color.parseColor("#4E42E2"),
                        Color.parseColor("#837BEB")),
                new Point(Color.parseColor("#4E42E2"),
                        Color.parseColor("#837BEB")),
                new Point(Color.parseColor("#4E42E2"),
                        Color.parseColor("#837BEB"))};

        float maxValue = 0;
        for (int i = 0; i < names.length; i++) {
            BarItem item = new BarItem();
            item.setName(names[i]);
            item.setShortName(names[i]);
            item.setBackgroundColor(Color.parseColor("#ffffff"));
            item.setGradientColors(points[i]);

            SpaceAnalysisBean.OddsDistributions odds = getOdds(techData, names[i]);

            if (odds != null) {
                item.setWinRate(odds.getWinRate());
                item.setResponseRate(odds.getResponseRate());
                item.setCount(odds.getCount());
                item.setResponseCount(odds.getCount());
            }

            // Same scaling as the other bar builders: win rate over 100, return rate over the
            // largest return in these five buckets.
            float winValueF = NumberUtils.parseFloat(item.getWinRateValue());
            float responseValueF = NumberUtils.parseFloat(item.getResponseRateValue());
            if (winValueF < 0) {
                winValueF = 0;
            }
            floats[i] = winValueF;

            if (responseValueF < 0) {
                responseValueF = 0;
            }
            redFloats[i] = responseValueF;
            maxValue = Math.max(maxValue, responseValueF);
            list.add(item);
        }

        for (int i = 0; i < list.size(); i++) {
            BarItem item = list.get(i);
            float winBarRatio = floats[i] / 100;
            item.setWinBarRatio(winBarRatio);

            float redBarRadio = maxValue <= 0 ? 0 : redFloats[i] / maxValue;
            item.setResponseBarRatio(redBarRadio);
        }

        return list;
    }

    /**
     * Passes the win, draw and loss counts to the view model, which formats them, and shows its
     * result in tvResult.
     */
    private void setMatechReuslt(SpaceAnalysisBean result) {
        tvResult.setText(mPresenter.setMatchchReuslt(result.getWinCount(), result.getDrawCount(), result.getLostCount()));
    }


    /**
     * Fills the three header blocks, each with the same tv_rate and tv_rank ids. Rates get a "%"
     * suffix, so "62.5" shows as "62.5%", and an empty rate shows "0%". An empty rank shows "-"
     * between the rank label and the closing bracket string.
     */
    private void setMatchRateAndRank(SpaceAnalysisBean result) {
        String winRate = TextUtils.isEmpty(result.getWinRate()) ? "0%" : result.getWinRate() + "%";
        String winRank = TextUtils.isEmpty(result.getWinRank()) ? "-" : result.getWinRank();

        ((TextView) layoutWin.findViewById(R.id.tv_rate)).setText(winRate);
        ((TextView) layoutWin.findViewById(R.id.tv_rank)).setText(getString(R.string.info_win_rate_rank) + winRank + getString(R.string.info_middle_bracket));

        String responseRate = TextUtils.isEmpty(result.getResponseRate()) ? "0%" : result.getResponseRate() + "%";
        String responseRank = TextUtils.isEmpty(result.getResponseRank()) ? "-" : result.getResponseRank();

        ((TextView) layoutReturn.findViewById(R.id.tv_rate)).setText(responseRate);
        ((TextView) layoutReturn.findViewById(R.id.tv_rank)).setText(getString(R.string.info_in_return_rank) + responseRank + getString(R.string.info_middle_bracket));

        // The streak value gets no "%" suffix and defaults to "0" rather than "0%".
        String redRate = TextUtils.isEmpty(result.getContinuousRed()) ? "0" : result.getContinuousRed();
        String redRank = TextUtils.isEmpty(result.getMaxStreakRank()) ? "-" : result.getMaxStreakRank();

        ((TextView) layoutRed.findViewById(R.id.tv_rate)).setText(redRate);
        ((TextView) layoutRed.findViewById(R.id.tv_rank)).setText(getString(R.string.info_lian_red_rank) + redRank + getString(R.string.info_middle_bracket));
    }

    @Override
    protected void processClick(View v) {
    }

    @Override
    protected void onRefreshData() {
        initData();
        LiveEventBus.get("KEY_MATERIAL_ZONE_MATCH_TAB_SWITCH" + hashCode(), Integer.class).post(0);
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    /**
     * Returns -1 when called before initView has created filterView.
     */
    public int getCurrentFilter() {
        return filterView == null ? -1 : filterView.getCurrentSelect();
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    /**
     * Returns -1 before initView has bound matchSelector; otherwise returns the selected sport
     * tab.
     */
    public int getCurrentTab() {
        return matchSelector == null ? -1 : matchSelector.getCurrentSelected();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // A dialog still on screen is dismissed here, so it does not outlive the fragment that
        // owns its filter view.
        if (null != filterDialog && filterDialog.isShowing()) {
            filterDialog.dismiss();
        }
    }

}
