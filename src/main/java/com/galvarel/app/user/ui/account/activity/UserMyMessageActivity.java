/*
 * Shows the current user's messages in three tabs: likes, comments or replies, and system
 * messages. The first two tabs are MyMessageFragment instances created with kind 0 and kind 1 and
 * the signed-in user's id as a string; the third is MySystemMessageFragment. initData binds the
 * fragments and titles to the ViewPager and the sliding tab layout, opens the first tab, and
 * reports each tab selection to ClickTracker. Title-bar button types 1 and 2 close the screen.
 */
package com.galvarel.app.user.ui.account.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galvarel.app.base.common.base.CommonFragmentStateAdapter;
import com.galvarel.app.base.common.base.SystemBarActivity;
import com.galvarel.app.base.common.widget.CommonTitleBar;
import com.galvarel.app.user.R;
import com.galvarel.app.user.ui.account.fragment.MyMessageFragment;
import com.galvarel.app.user.ui.account.fragment.MySystemMessageFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickTracker;
import unnamed.UserManager;

public class UserMyMessageActivity extends SystemBarActivity {

    private CommonTitleBar commonTitleBar;
    private SlidingTabLayout xTabLayout;
    private ViewPager viewpager;

    @Override
    protected void bindEvent() {
        commonTitleBar.setListener((view, buttonType, action) -> {
            if (buttonType == 2 || buttonType == 1) {
                finish();
            }
        });
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return commonTitleBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_my_message;
    }

    @Override
    protected void initData() {
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        titles.add("赞我的");
        titles.add("评论/回复");
        titles.add("系统");
        // The first argument to newInstance picks which kind of message the tab lists. Its
        // position in this list has to line up with the matching entry in titles.
        fragments.add(MyMessageFragment.newInstance(0, String.valueOf(UserManager.getUserId())));
        fragments.add(MyMessageFragment.newInstance(1, String.valueOf(UserManager.getUserId())));
        fragments.add(new MySystemMessageFragment());
        CommonFragmentStateAdapter adapter = new CommonFragmentStateAdapter(getSupportFragmentManager(), fragments, titles);
        viewpager.setAdapter(adapter);
        // With three fragments the limit is 3, so every tab's fragment stays alive while the user
        // switches between them.
        viewpager.setOffscreenPageLimit(fragments.size());
        xTabLayout.setViewPager(viewpager, titles);
        xTabLayout.setCurrentTab(0);
        // Only a change of tab is reported to ClickTracker; reselecting the current tab does
        // nothing.
        xTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                ClickTracker.instance.trackTabSelect();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void initView() {
        commonTitleBar = findViewById(R.id.commonTitleBar);
        xTabLayout = findViewById(R.id.xtablayout_info);
        viewpager = findViewById(R.id.viewpager);
        intTabAndFragment();
    }

    private void intTabAndFragment() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void processClick(View v) {

    }
}
