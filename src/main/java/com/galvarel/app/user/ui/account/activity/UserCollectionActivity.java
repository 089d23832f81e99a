/*
 * Shows a user's saved or browsed content as tabs over a ViewPager. getIntentData reads type and
 * userId, each defaulting to 1. initView uses type to build titles and fragments, attaches them to
 * the pager and tab strip, and sets the title bar text. bindEvent then hooks the title bar's left
 * button to finish. bar is set in initView, so getCommonTitleBar and bindEvent depend on that
 * having run.
 */
package com.galvarel.app.user.ui.account.activity;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galvarel.app.base.common.base.BaseFragmentStateAdapter;
import com.galvarel.app.base.common.base.SystemBarActivity;
import com.galvarel.app.base.common.widget.CommonTitleBar;
import com.galvarel.app.user.R;
import com.galvarel.app.user.ui.account.fragment.UserCollectionFrament;

import java.util.ArrayList;

import unnamed.ClickTracker;

@Route(path = "/USER/UserCollectionList")
public class UserCollectionActivity extends SystemBarActivity {
    private SlidingTabLayout tabLayout;
    private ViewPager vp_collection;

    /**
     * Passed unchanged to every page fragment.
     */
    long userId;
    /**
     * A value of 1 selects the three-tab saved layout, and any other value selects the two-tab
     * browsing layout.
     */
    int type;
    CommonTitleBar bar;
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.activity_user_collection;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 1);
        userId =  intent.getLongExtra("userId", 1);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        tabLayout = (SlidingTabLayout) findViewById(R.id.tab_layout_collection);
        vp_collection = (ViewPager) findViewById(R.id.vp_collection);

         bar = (CommonTitleBar) findView(R.id.commonTitleBar);
        // Type 1 gives three tabs with fragment kinds 1, 2 and 3, and other types give two tabs
        // with kinds 4 and 5. Titles and fragments are added in pairs, so index i of each list is
        // the same tab.
        if (this.type == 1) {
            titles.add("头条");
            fragments.add(UserCollectionFrament.newInstance(1, this.userId));
            titles.add("贴子");
            fragments.add(UserCollectionFrament.newInstance(2, this.userId));
            titles.add("微视频");
            fragments.add(UserCollectionFrament.newInstance(3, this.userId));
            bar.setCenterTitle("我的收藏");
        } else {
            titles.add("头条");
            fragments.add(UserCollectionFrament.newInstance(4, this.userId));
            titles.add("贴子");
            fragments.add(UserCollectionFrament.newInstance(5, this.userId));
            bar.setCenterTitle("我的浏览");
        }
        BaseFragmentStateAdapter adapter = new BaseFragmentStateAdapter(getSupportFragmentManager(), fragments);
        vp_collection.setOffscreenPageLimit(0);
        vp_collection.setAdapter(adapter);

        // The tab strip labels tabs by pager position, so titles and fragments must stay the same
        // length and order.
        tabLayout.setViewPager(vp_collection, titles);
        // Always opens on the first tab, whatever the type.
        tabLayout.setCurrentTab(0);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                ClickTracker.INSTANCE.track();

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        SlidingTabLayout tabLayout = (SlidingTabLayout) findView(R.id.tab_layout_collection);
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected CommonTitleBar getCommonTitleBar() {
        return bar;
    }

    @Override
    protected void bindEvent() {
        // bar must already be set by initView, because calling getLeftImageButton on a null bar
        // would throw.
        bar.getLeftImageButton().setOnClickListener(v->finish());
    }

}
