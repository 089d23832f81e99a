/*
 * Builds a two-level screen of swipeable pages with a tab strip above them. The page set depends
 * on whether the user has an anchor record: with one, an anchor page comes first and a wallet page
 * follows; without one, only the wallet page is shown. getIntentData has to set userAnchor before
 * initView runs, because initView decides the page set from it. titles and fragments are filled in
 * step, so tab i always matches page i.
 */
package com.galvarel.app.user.ui.account.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galvarel.app.base.baselib.data.UserAnchor;
import com.galvarel.app.base.common.base.BaseFragmentStateAdapter;
import com.galvarel.app.base.common.base.SystemBarActivity;
import com.galvarel.app.base.skin.SkinManager;
import com.galvarel.app.user.R;
import com.galvarel.app.user.ui.account.fragment.AnchorFragment;
import com.galvarel.app.user.ui.account.fragment.WalletFragment;

import java.util.ArrayList;

import unnamed.ClickTracker;
import unnamed.ResourceUtils;
import unnamed.StatusBarUtils2;
import unnamed.UserManager;

public class UserWealthActivity extends SystemBarActivity {
    private ImageView ivBack;
    private SlidingTabLayout tabLayout;
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ViewPager vpWealth;
    /**
     * Null when UserManager has no anchor for the user; it decides whether the anchor tab exists.
     */
    private UserAnchor userAnchor;

    @Override
    protected void bindEvent() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // initView reads this value, so it has to be set before the views are built.
        userAnchor = UserManager.getAnchor();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_user_wealth;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        View statusView = findView(R.id.statusView);
        int statusBarHeight = StatusBarUtils2.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        statusView.setLayoutParams(layoutParams);
        statusView.setBackgroundResource(SkinManager.getInstance().isDark()? R.color.color_181920:R.color.color_FFFFFF);

        ivBack = findViewById(R.id.ivBack);
        tabLayout = findViewById(R.id.wealth_tab_layout);

        vpWealth = findViewById(R.id.vp_wealth);
        // With an anchor there are two tabs: anchor rank, then money rank. Without one there is a
        // single tab, and its indicator is made transparent.
        if (userAnchor != null) {
            titles.add(ResourceUtils.getString(R.string.user_anchor_rank));
            fragments.add(AnchorFragment.newInstance());
        }else{
            tabLayout.setIndicatorColor(Color.TRANSPARENT);
        }
        titles.add(ResourceUtils.getString(R.string.user_money_rank));
        // The flag is true only when there is no anchor, so the wallet page knows it is the only
        // page.
        fragments.add(WalletFragment.newInstance(userAnchor == null));

        BaseFragmentStateAdapter adapter = new BaseFragmentStateAdapter(getSupportFragmentManager(), fragments);
        vpWealth.setOffscreenPageLimit(0);
        vpWealth.setAdapter(adapter);

        // titles and fragments have the same size and order here, which setViewPager needs to pair
        // each title with its page.
        tabLayout.setViewPager(vpWealth, titles);
        tabLayout.setCurrentTab(0);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Only a switch to a different tab is tracked; reselecting the current tab does
                // nothing.
                ClickTracker.INSTANCE.track();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void processClick(View v) {

    }
}
