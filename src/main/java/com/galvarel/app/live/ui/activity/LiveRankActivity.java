/*
 * Shows the live ranking page: a tab strip bound to a ViewPager whose pages are an anchor ranking,
 * a fans ranking and, when RechargeConfig supplies an H5 URL, a third page that loads that URL.
 * initView builds the parallel titles and fragments lists, hands the fragments to a state adapter
 * and binds the tab strip to the pager with the titles, so tab i labels page i. It also moves the
 * title bar below the status bar and starts an endless swinging animation on the light image.
 * bindEvent reads the tabLayout and viewpager fields assigned in initView, and the listeners it
 * registers have empty bodies.
 */
package com.galvarel.app.live.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galvarel.app.base.common.base.BaseFragmentStateAdapter;
import com.galvarel.app.base.common.base.H5WebFragment;
import com.galvarel.app.base.common.base.SystemBarActivity;
import com.galvarel.app.live.R;
import com.galvarel.app.live.liveroom.fragment.LiveRankAnchorFragment;
import com.galvarel.app.live.liveroom.fragment.LiveRankFansFragment;

import java.util.ArrayList;

import unnamed.RechargeConfig;
import unnamed.StatusBarUtils2;

/**
 * 直播排行榜页
 */
public class LiveRankActivity extends SystemBarActivity {

    private SlidingTabLayout tabLayout;
    private ViewPager viewpager;
    /**
     * Tab labels; this list must keep the same length and order as fragments, because setViewPager
     * pairs titles with pages by index.
     */
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private RelativeLayout rlTopBgContainer;

    /**
     * Does nothing for a null activity; otherwise it starts this page with no extras.
     */
    public static void goLiveRankActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, LiveRankActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_rank;
    }

    @Override
    protected void initView() {

        View rlTitle = findView(R.id.rlTitle);
        // Gives the title bar a top margin equal to the status bar height so it sits below the
        // status bar; the cast assumes rlTitle's parent is a RelativeLayout.
        int statusHeight = StatusBarUtils2.getStatusHeight(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlTitle.getLayoutParams();
        layoutParams.topMargin = statusHeight;
        rlTitle.setLayoutParams(layoutParams);

        findViewById(R.id.ivBack).setOnClickListener(v -> finish());

        tabLayout = (SlidingTabLayout) findViewById(R.id.tabLayout);
        viewpager = (ViewPager) findViewById(R.id.viewpager);

        tabLayout.setGradientIndicatorDrawable(R.drawable.bg_indicator_shape_white);

        this.titles.add("人气主播榜");
        this.titles.add("壕气达人榜");

        fragments.add(LiveRankAnchorFragment.newInstance());
        fragments.add(LiveRankFansFragment.newInstance());

        // The third tab is added only when the H5 URL is non-empty, so the lists hold three
        // entries with it and two without it.
        if (!TextUtils.isEmpty(RechargeConfig.getInstance().getH5Url())) {
            this.titles.add("世界杯大V主播榜");
            fragments.add(H5WebFragment.newInstance(RechargeConfig.getInstance().getH5Url()));
        }

        FragmentManager fm = getSupportFragmentManager();

        BaseFragmentStateAdapter adapter = new BaseFragmentStateAdapter(fm, this.fragments);

        viewpager.setAdapter(adapter);
        tabLayout.setViewPager(viewpager, this.titles);
        tabLayout.setCurrentTab(0);

        ImageView ivLight = findView(R.id.ivLight);
        Animation animation = shakeAnimation();
        ivLight.startAnimation(animation);

        rlTopBgContainer = findViewById(R.id.rl_live_rank_top_container);
        rlTopBgContainer.setBackgroundResource(R.drawable.iocn_beijingtu);
    }

    /**
     * 闪光动画
     */
    private static Animation shakeAnimation(){
        // Rotates from 0 towards 20 degrees about the image's horizontal centre and top edge.
        // CycleInterpolator(1) maps time t to sin(2πt), so each 2000 ms cycle swings the angle 0,
        // +20, 0, -20, 0, and INFINITE repeats this without end.
        RotateAnimation animation =
                new RotateAnimation(0,20,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,0);
        animation.setInterpolator(new CycleInterpolator(1.0f));
        animation.setRepeatCount(Animation.INFINITE);
        animation.setDuration(2000);
        return animation;
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void bindEvent() {
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {}
        });

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {}

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }

    @Override
    protected void initData() {

    }

}
