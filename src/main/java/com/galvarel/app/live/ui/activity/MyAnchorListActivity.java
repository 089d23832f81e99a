/*
 * Shows the user's reservations in a tab strip bound to a ViewPager, with a second tab of followed
 * anchors when showType is 2. initView sizes the status spacer, colours it by dark mode, builds
 * index-matched titles and fragments lists and binds them through a state adapter. Leaving by the
 * back arrow or by system back sets RESULT_OK, so a fragment that opened the page with
 * goMyAnchorListActivity receives that result in onActivityResult.
 */
package com.galvarel.app.live.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.galvarel.app.base.common.base.BaseFragmentStateAdapter;
import com.galvarel.app.base.common.base.BaseRefreshActivity;
import com.galvarel.app.base.skin.SkinManager;
import com.galvarel.app.live.R;
import com.galvarel.app.live.ui.fragment.MyAttentionRcvFragment;
import com.galvarel.app.live.ui.fragment.MyReservationRcvFragment;

import java.util.ArrayList;

import unnamed.ClickTracker;
import unnamed.StatusBarUtils2;

/**
 * 我的预约与关注
 */
@Route(path = "/LIVE/MyAnchorListActivity")
public class MyAnchorListActivity extends BaseRefreshActivity {

    // 为2时显示"我的预约"和"我关注的主播"两个标签，否则只显示"我的预约"
    private int showType = 2;

    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.main_activity_my_anchor_list;
    }

    @Override
    protected void initView() {

        View statusView = findView(R.id.statusView);
        int statusHeight = StatusBarUtils2.getStatusHeight(this);
        ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
        layoutParams.height = statusHeight;
        statusView.setLayoutParams(layoutParams);
        // The status spacer's height equals the status bar height, and its colour follows the
        // skin's dark mode.
        statusView.setBackgroundResource(SkinManager.getInstance().isDarkMode() ? R.color.color_181920 : R.color.color_FFFFFF);

        findViewById(R.id.ivBack).setOnClickListener(v -> backAction());

        SlidingTabLayout tabLayout = (SlidingTabLayout) findViewById(R.id.tabLayout);
        ViewPager viewpager = (ViewPager) findViewById(R.id.viewpager);

        this.titles.add("我的预约");
        this.fragments.add(MyReservationRcvFragment.newInstance());

        // With showType 2 the lists hold two entries. Any other value leaves a single tab, and the
        // strip then gets setTextBold(0).
        if (showType == 2) {
            this.titles.add("我关注的主播");
            this.fragments.add(MyAttentionRcvFragment.newInstance());
        } else {
            tabLayout.setTextBold(0);
        }

        FragmentManager fm = getSupportFragmentManager();
        BaseFragmentStateAdapter adapter = new BaseFragmentStateAdapter(fm, fragments);

        viewpager.setAdapter(adapter);
        tabLayout.setViewPager(viewpager, this.titles);
        tabLayout.setCurrentTab(0);

        // Hands the tab strip to ClickTracker after its tabs are built.
        ClickTracker.INSTANCE.track(tabLayout);
    }

    private void backAction() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void getIntentData() {
        super.getIntentData();

        if (getIntent() != null) {
            // A missing extra keeps the default of 2, so both tabs show. goMyAnchorListActivity
            // puts no such extra, so pages it opens show both tabs.
            showType = getIntent().getIntExtra("showType", 2);
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * 仅支持从 Fragment 打开，结果在 onActivityResult 中返回
     * @param requestCode 请求码
     */
    public static void goMyAnchorListActivity(LifecycleOwner lifecycleOwner, int requestCode) {
        // A null owner, or an owner that is not a Fragment, starts nothing. A Fragment owner
        // launches the page for a result with the given request code.
        if (lifecycleOwner == null) {
            return;
        }

        if (lifecycleOwner instanceof Fragment) {
            Fragment fragment = (Fragment) lifecycleOwner;
            fragment.startActivityForResult(new Intent(fragment.getActivity(), MyAnchorListActivity.class), requestCode);
        }
    }

    @Override
    public void onBackPressed() {
        // Sets RESULT_OK before the default back handling, so system back reports the same result
        // as the back arrow.
        backAction();
        super.onBackPressed();
    }
}
