/*
 * Shows a user's attention and fans lists as two tabs over a NoScrollViewPager. Callers start it
 * through goActivity, which puts clickType, indexType and userId into the intent, and
 * getIntentData reads them back. initView finds the views and sizes the status-bar spacer.
 * initData then builds the titles and fragments, attaches them, and picks the starting tab.
 * initData uses the views found in initView, so initView has to run first.
 */
package com.galvarel.app.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galvarel.app.base.common.base.CommonFragmentStateAdapter;
import com.galvarel.app.base.common.base.SystemBarActivity;
import com.galvarel.app.base.common.widget.viewpager.NoScrollViewPager;
import com.galvarel.app.user.R;
import com.galvarel.app.user.ui.account.fragment.AttentionFragment;
import com.galvarel.app.user.ui.account.fragment.FansFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickTracker;
import unnamed.ResourceUtils;
import unnamed.StatusBarUtils2;
import unnamed.UserManager;

@Route(path = "/USER/UserAttentionActivity")
public class UserAttentionActivity extends SystemBarActivity {

    private ImageView ivBack;


    private SlidingTabLayout tabAttention;
    private NoScrollViewPager vpAttention;

    private int clickType = 1;//1关注，2粉丝
    private int indexType;

    /**
     * These extra keys must match the ones read in getIntentData, and indexType is passed on only
     * to FansFragment.
     */
    public static void goActivity(Context targetActivity,int clickType,int indexType, String userId) {
        Intent intent = new Intent();
        intent.setClass(targetActivity, UserAttentionActivity.class);
        intent.putExtra("clickType", clickType);
        intent.putExtra("indexType", indexType);
        intent.putExtra("userId", userId);
        targetActivity.startActivity(intent);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        if (getIntent() != null) {
            // Defaults of 1 and 0 apply when an extra is missing. userId has no default, and
            // initData calls equals on it, so callers must supply it.
            clickType = getIntent().getIntExtra("clickType", 1);
            indexType = getIntent().getIntExtra("indexType", 0);
            userId = getIntent().getStringExtra("userId");
        }
    }

    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    private String userId;

    @Override
    public int getLayoutId() {
        return R.layout.user_attention_layout;
    }

    @Override
    protected void initData() {
        // Titles use the "my" strings when userId equals the signed-in id as text, for example
        // "42" against a getUserId() of 42, and the "his" and "him" strings otherwise.
        titles.add(ResourceUtils.getString(userId.equals(String.valueOf(UserManager.getUserId())) ? R.string.user_my_attention :R.string.user_his_attention));
        titles.add(ResourceUtils.getString(userId.equals(String.valueOf(UserManager.getUserId())) ?  R.string.user_my_fans : R.string.user_him_fans));
        // Fragment order matches title order, with attention at index 0 and fans at index 1.
        fragments.add(AttentionFragment.Instance(userId));
        fragments.add(FansFragment.newInstance(userId, clickType, indexType));
        CommonFragmentStateAdapter adapter = new CommonFragmentStateAdapter(getSupportFragmentManager(), fragments);
        vpAttention.setAdapter(adapter);
        tabAttention.setViewPager(vpAttention, titles);
        // A clickType of 1 opens the attention tab, and any other value, such as 2, opens fans.
        tabAttention.setCurrentTab(clickType == 1?0:1);
        tabAttention.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                ClickTracker.INSTANCE.track();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }


    @Override
    protected void initView() {
        View statusView = findView(R.id.statusView);
        // Sets the spacer view's height to the status bar height so the content below it starts
        // beneath the bar.
        int statusHeight = StatusBarUtils2.getStatusBarHeight(this);
        ViewGroup.LayoutParams params = statusView.getLayoutParams();
        params.height = statusHeight;
        statusView.setLayoutParams(params);
        ivBack = (ImageView) findViewById(R.id.iv_attention_back);
        tabAttention = (SlidingTabLayout) findViewById(R.id.x_tab_layout_attention);
        vpAttention = (NoScrollViewPager) findViewById(R.id.vp_attention);
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void bindEvent() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
