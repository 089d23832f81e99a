/*
 * Shows four ranking tabs in a ViewPager linked to a SlidingTabLayout. The first tab is a
 * CelebrityFragment, and the other three are ExpertCelebrityFragment instances created with 1, 2
 * and 3. The launcher passes an int "tabIndex" extra; getIntentData reads it and initView uses it
 * to choose the starting tab. processClick handles the header buttons: back, the follow list
 * (which requires login) and search. Every path through onBackPressed posts
 * KEY_REFRESH_SUBSCRIBE_ACTIVITY on LiveEventBus before the screen closes.
 */
package com.galvarel.app.news.material.view.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galvarel.app.base.common.base.BaseFragmentStateAdapter;
import com.galvarel.app.base.common.base.SystemBarActivity;
import com.galvarel.app.news.R;
import com.galvarel.app.news.material.view.ui.fragemnt.CelebrityFragment;
import com.galvarel.app.news.material.view.ui.fragemnt.ExpertCelebrityFragment;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;

import unnamed.ClickTracker;
import unnamed.MatchNavigator;
import unnamed.ResourceUtils;
import unnamed.StatusBarUtils2;

public class MaterialExpertListActivity extends SystemBarActivity {
    /**
     * The index of the first tab to show, with the four tabs numbered 0 to 3. It stays 0 when
     * there is no intent or no extra.
     */
    private int tabIndex;
    private ArrayList<String> titles=new ArrayList<>();
    private ArrayList<Fragment> fragments=new ArrayList<>();
    /**
     * Does nothing for a null activity. The "tabIndex" extra key must match the one read in
     * getIntentData.
     */
    public static void toMaterialExpertListActivity(Activity activity,int tabIndex){
        if (activity==null){
            return;
        }
        Intent intent=new Intent(activity, MaterialExpertListActivity.class);
        intent.putExtra("tabIndex",tabIndex);
        activity.startActivity(intent);
    }
    @Override
    protected void bindEvent() {

    }

    @Override
    protected void getIntentData() {
        Intent intent=getIntent();
        if (intent==null){
            return;
        }
        tabIndex=intent.getIntExtra("tabIndex",0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.material_expert_list_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
    }

    @Override
    public void initVM() {

    }

    @Override
    protected void initView() {
        // The placeholder view is set to the status bar's height so the header below it is not
        // covered by the status bar.
        View statusView= findView(R.id.statusView);
        int statusBarHeight = StatusBarUtils2.getStatusBarHeight(this);
        ViewGroup.LayoutParams lp = statusView.getLayoutParams();
        lp.height = statusBarHeight;
        statusView.setLayoutParams(lp);
        // The activity is registered as the click listener, and these three ids are the ones
        // handled in processClick.
        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.iv_follow).setOnClickListener(this);
        findViewById(R.id.iv_search).setOnClickListener(this);

        SlidingTabLayout tabLayout=findViewById(R.id.tabLayout);
        ViewPager viewPager=findViewById(R.id.viewpager);
        // titles and fragments are matched by index when tabLayout.setViewPager runs, so both
        // lists must keep the same order and length.
        titles.add(ResourceUtils.getString(R.string.info_ming_jia_rank));
        titles.add(ResourceUtils.getString(R.string.info_win_rank));
        titles.add(ResourceUtils.getString(R.string.info_hui_bao_rank));
        titles.add(ResourceUtils.getString(R.string.info_lian_hong_rank));
        fragments.add(CelebrityFragment.newInstance());
        fragments.add(ExpertCelebrityFragment.newInstance(1));
        fragments.add(ExpertCelebrityFragment.newInstance(2));
        fragments.add(ExpertCelebrityFragment.newInstance(3));
        BaseFragmentStateAdapter mAdapter = new BaseFragmentStateAdapter(getSupportFragmentManager(), fragments);
        // With the limit equal to the page count, all four fragments stay loaded while tabs are
        // switched.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(mAdapter);
        tabLayout.setViewPager(viewPager,titles);
        // This runs after setViewPager so that the tab layout already has its tabs when the
        // starting tab is selected.
        tabLayout.setCurrentTab(tabIndex);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
              // Every selection of a different tab fires the same track call, and the position is
              // not passed to it.
              ClickTracker.tracker.track();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }
    @Override
    public void onBackPressed() {
        // The ivBack button also ends up here, so both ways back post the refresh event. The empty
        // string payload carries no data.
        LiveEventBus
                .get("KEY_REFRESH_SUBSCRIBE_ACTIVITY")
                .post("");
        super.onBackPressed();
    }

    @Override
    protected void processClick(View v) {
        int id = v.getId();
        if (R.id.ivBack == id) {
            onBackPressed();
        } else if (R.id.iv_follow == id) {//我关注的
            // Without a login, the follow button opens login and MySubscribeActivity is not
            // opened. The value 103 is passed through unchanged.
            if(MatchNavigator.isLoggedIn()){
                MySubscribeActivity.goMySubscribeActivity(mContext,103);
            }else{
                MatchNavigator.login(this);
            }
        } else if (R.id.iv_search == id) {//搜索
            MaterialSpecialSearchActivity.lunch(this);
        }
    }
}
