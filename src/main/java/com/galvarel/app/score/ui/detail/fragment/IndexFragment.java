/*
 * Hosts the odds pages for one match as tabs in a ViewPager, one IndexSubFragment per index type.
 * A single IndexVM request returns a map keyed by type code, and the indexData observer hands each
 * entry to its page. The match parameters come from a serializable argument. Team names and the
 * live flag come from an optional MatchItemBean, or from string and boolean arguments when the
 * bean is absent. Reloads come from pull-to-refresh, the error retry, a 30-second rate event, an
 * index-refresh event, login, and the full/half toggle. All of them go through loadData, and
 * isHalf is passed both to the request and to every page update.
 */
package com.galvarel.app.score.ui.detail.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.galvarel.app.base.baselib.api.entity.RefreshIndexListEvent;
import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.base.score.data.IndexParams;
import com.galvarel.app.base.score.data.MatchIndex;
import com.galvarel.app.base.score.data.MatchItemBean;
import com.galvarel.app.score.R;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.detail.adapter.IndexPagerAdapter;
import com.galvarel.app.score.ui.detail.vm.IndexVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ApiResult;
import unnamed.ChannelCodec;
import unnamed.ClickTracker;
import unnamed.RefreshRateEvent;

public class IndexFragment extends BaseRefreshFragment {

    private SlidingTabLayout tabLayout;
    private PlaceholderView placeholderView;
    private SmartRefreshLayout smartRefreshLayout;
    private ViewPager viewPager;

    private IndexParams params;
    private IndexVM indexVM;
    private MatchItemBean mMatchItemBean;
    private String argHostName = "";
    private String argGuestName = "";
    private boolean argMatchLiving = false;
    /**
     * False means full match, true means half time; the radio group sets it, and loadData and each
     * page update read it.
     */
    private boolean isHalf = false;

    private IndexSubFragment yaPanFragment;//让球
    private IndexSubFragment europeanIndexFragment;
    private IndexSubFragment daXiaoQiuFragment;
    /**
     * Created only when the match type is 1; for any other type this stays null, and the observer
     * guards its update with the same check.
     */
    private IndexSubFragment jiaoQiuFragment;//角球指数


    @Override
    protected void initView() {
        tabLayout = (SlidingTabLayout) findView(R.id.x_tab);
        viewPager = (ViewPager) findView(R.id.viewPager);
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        smartRefreshLayout = (SmartRefreshLayout) findView(R.id.smart_refresh_layout);
        initRefreshView();
        enableLoadMore(false);
        enableRefresh(true);


        List<String> tabTitles = new ArrayList<>();
        // Any match type other than 1 takes the three-title branch and type 1 gets four; the
        // titles must line up with the fragment list built below, which uses the same type-1 test.
        if (params.getMatchType() == 2 || params.getMatchType() == 3 || params.getMatchType() != 1) {
            tabTitles.add(StringChartEncrypt.rang_fen);
            tabTitles.add("胜负");
            tabTitles.add("总分");
        } else {
            tabTitles.add("让球");
            tabTitles.add(StringChartEncrypt.sheng_ping_fu);
            tabTitles.add(StringChartEncrypt.da_xiao);
            tabTitles.add("角球");
        }

        // Index type codes 1, 2, 3 and 9 match the response map keys "001", "002", "003" and "009"
        // read in the indexData observer.
        yaPanFragment = IndexSubFragment.newInstance(createParams(1));
        europeanIndexFragment = IndexSubFragment.newInstance(createParams(2));
        daXiaoQiuFragment = IndexSubFragment.newInstance(createParams(3));

        List<Fragment> viewPagerFragmentList = new ArrayList<>();
        viewPagerFragmentList.add(yaPanFragment);
        viewPagerFragmentList.add(europeanIndexFragment);
        viewPagerFragmentList.add(daXiaoQiuFragment);
        if (params.getMatchType() == 1) {
            jiaoQiuFragment = IndexSubFragment.newInstance(createParams(9));
            viewPagerFragmentList.add(jiaoQiuFragment);
        }

        IndexPagerAdapter indexPagerAdapter = new IndexPagerAdapter(getChildFragmentManager(), viewPagerFragmentList, tabTitles);
        viewPager.setAdapter(indexPagerAdapter);
        // The off-screen limit equals the page count (3 or 4), so every page stays attached while
        // the user switches tabs.
        viewPager.setOffscreenPageLimit(indexPagerAdapter.getCount());

        tabLayout.setViewPager(viewPager, tabTitles);
        viewPager.setCurrentItem(0);

        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry reloads with the full-page loader shown.
                loadData(true);
            }
        });

    }

    private IndexParams createParams(int type) {
        IndexParams IndexParams = new IndexParams();
        IndexParams.setMatchType(params.getMatchType());
        // isHalf is copied at creation, while it is still false; later toggles reach the pages
        // only through the isHalf argument of update.
        IndexParams.setHalf(isHalf);
        // With no match bean, the team names come from the arguments (empty strings if absent).
        // Each sub-page receives its own IndexParams copy.
        IndexParams.setGuestName(mMatchItemBean == null ? argGuestName : mMatchItemBean.getGuestTeamName());
        IndexParams.setHostName(mMatchItemBean == null ? argHostName : mMatchItemBean.getHostTeamName());
        IndexParams.setMatchTime(params.getMatchTime());
        IndexParams.setMatchId(params.getMatchId());
        IndexParams.setIndexType(type);
        return IndexParams;

    }

    /**
     * @param params 必须参数
     * @param mMatchItemBean 选传
     */
    public static IndexFragment newInstance(IndexParams params, MatchItemBean mMatchItemBean) {
        IndexFragment indexFragment = new IndexFragment();

        /**
         *  mMatchItemBean用于子页面的主客队名称及是否进行中
         */
        indexFragment.mMatchItemBean = mMatchItemBean;

        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);//必须参数
        if (mMatchItemBean != null) {
            bundle.putString("hostName", mMatchItemBean.getHostTeamName());
            bundle.putString("guestName", mMatchItemBean.getGuestTeamName());
            bundle.putBoolean("matchLiving", mMatchItemBean.isMatchLiving());
        }
        indexFragment.setArguments(bundle);
        return indexFragment;
    }

    @Override
    protected void initVM() {
        super.initVM();
        indexVM = getViewModel(IndexVM.class);
        Bundle arguments = getArguments();
        if (arguments != null) {
            Serializable args = arguments.getSerializable("params");
            // A missing or non-IndexParams value leaves params null, and the fallback below
            // replaces it.
            if (args != null && args instanceof IndexParams) {
                params = ((IndexParams) args);
            }
            argHostName = arguments.getString("hostName", "");
            argGuestName = arguments.getString("guestName", "");
            argMatchLiving = arguments.getBoolean("matchLiving", false);

        }

        // Makes sure params is never null, because initView, createParams, loadData and the
        // observer all call its getters.
        if (params == null) {
            params = new IndexParams();
        }
    }

    @Override
    protected void initData() {
        loadData(false);
    }

    @Override
    protected void bindEvent() {
        // Each 30-second rate event reloads silently, without the page loader.
        LiveEventBus.get("KEY_REFRESH_RATE_30S", RefreshRateEvent.class).observe(this, new Observer<RefreshRateEvent>() {
            @Override
            public void onChanged(RefreshRateEvent refreshRateEvent) {
                loadData(false);
            }
        });
        //刷新比盘
        LiveEventBus.get("KEY_INDEX_REFRESH_INDEX_LIST", RefreshIndexListEvent.class).observe(this, new Observer<RefreshIndexListEvent>() {
            @Override
            public void onChanged(RefreshIndexListEvent refreshIndexListEvent) {
                if (viewPager != null) {
                    // The reload runs 300 ms later, posted through the view pager, and shows the
                    // page loader; nothing is posted while viewPager is still null.
                    viewPager.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadData(true);
                        }
                    }, 300);
                }
            }
        });
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                // After login, the data reloads with the page loader.
                loadData(true);
            }
        });
        indexVM.indexData.observe(this, new Observer<ApiResult<Map<String, List<MatchIndex>>>>() {
            @Override
            public void onChanged(ApiResult<Map<String, List<MatchIndex>>> result) {
                // Both loaders are hidden and the pull refresh is finished for every response,
                // whether it succeeded or failed.
                hideDialogLoading();
                hidePageLoading();
                smartRefreshLayout.finishRefresh();
                if (result.isSuccess()) {
                    Map<String, List<MatchIndex>> data = result.getData();
                    // Each page receives its decoded map entry by type code, together with the
                    // current isHalf.
                    yaPanFragment.update(ChannelCodec.decode(data.get("001")), isHalf);
                    europeanIndexFragment.update(ChannelCodec.decode(data.get("002")), isHalf);
                    daXiaoQiuFragment.update(ChannelCodec.decode(data.get("003")), isHalf);
                    if (params.getMatchType() == 1) {
                        jiaoQiuFragment.update(ChannelCodec.decode(data.get("009")), isHalf);
                    }
                } else {
                    // A failed response shows the page error with the server message; its retry
                    // listener is set in initView.
                    showPageError(result.getErrorMessage());
                }
            }
        });

        int i = R.id.radio_group;
        ((RadioGroup) findView(i)).setOnCheckedChangeListener((group, checkedId) -> {
            // Any other checked id leaves isHalf as it was but still reloads.
            if (checkedId == R.id.rb_all) {

                isHalf = false;
            } else if (checkedId == R.id.rb_half) {
                isHalf = true;
            }

            loadData(true);
        });

        ClickTracker.INSTANCE.bind(findView(i),tabLayout);
    }

    @Override
    protected void processClick(View v) {
    }

    protected void loadData(boolean loading) {

        // True shows the full-page loader (retry, index-refresh event, login, toggle); the first
        // load, the 30-second event and pull-to-refresh pass false.
        if (loading){
            showPageLoading();
        }

        // A missing match bean falls back to the live state stored in the arguments.
        indexVM.loadData(params.getMatchId(), mMatchItemBean != null ? mMatchItemBean.isMatchLiving() : argMatchLiving, isHalf);

    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index_layout;
    }

    @Override
    protected void onRefreshData() {
        // Pull-to-refresh reloads without the page loader; the indexData observer ends the refresh
        // animation.
        loadData(false);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }
}
