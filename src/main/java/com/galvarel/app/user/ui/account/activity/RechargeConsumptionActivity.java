/*
 * Two-tab page that shows recharge and consumption records. goActivity passes the indexType and
 * chargeBack extras, and getIntentData reads them. initView sizes the status-bar spacer, finds the
 * views and shows the recharge icon only for logged-in users. initData builds the tab titles and
 * fragments as parallel lists, attaches them to the pager and selects tab indexType. bindEvent
 * wires the back icon and the recharge icon, whose behaviour depends on chargeBack.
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
import com.galvarel.app.user.R;
import com.galvarel.app.user.widget.RechargeFragment;
import com.galvarel.app.user.widget.SpendFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickTracker;
import unnamed.LoginState;
import unnamed.LiveRoomNavigator;
import unnamed.StatusBarUtils2;

/**
 * Opening the page through this route path without extras uses the defaults: tab 0 and chargeBack
 * false.
 */
@Route(path = "/USER/RechargeConsumptionActivity")
public class RechargeConsumptionActivity extends SystemBarActivity {

    private ImageView ivBack,ivRecharge;
    private NoScrollViewPager vpAttention;
    private SlidingTabLayout tabAttention;
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Index of the tab selected at start, in initData's order: 0 is recharge and 1 is consumption.
     */
    private int indexType;
    /**
     * When true, the recharge icon closes this page instead of opening the recharge screen.
     */
    private boolean chargeBack;

    public static void goActivity(Context context, boolean chargeBack, int indexType) {
        Intent intent = new Intent();
        intent.setClass(context, RechargeConsumptionActivity.class);
        intent.putExtra("indexType", indexType);
        intent.putExtra("chargeBack", chargeBack);
        context.startActivity(intent);
    }


    @Override
    protected void bindEvent() {

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!chargeBack) {
                    LiveRoomNavigator.openRecharge(RechargeConsumptionActivity.this);
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Missing extras fall back to tab 0 and chargeBack false.
        if (getIntent() != null) {
            indexType = getIntent().getIntExtra("indexType", 0);
            chargeBack = getIntent().getBooleanExtra("chargeBack", false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_recharge_consumption_layout;
    }


    @Override
    protected void initData() {
        // titles and fragments must stay the same length and order, because tab i labels fragment
        // i.
        titles.add("充值");
        titles.add("消费");
        fragments.add(new RechargeFragment());
        fragments.add(SpendFragment.newInstance(1));

        CommonFragmentStateAdapter adpater = new CommonFragmentStateAdapter(getSupportFragmentManager(), fragments);
        vpAttention.setAdapter(adpater);

        tabAttention.setViewPager(vpAttention, titles);
        // For example, indexType 1 opens the page on the consumption tab.
        tabAttention.setCurrentTab(indexType);
        tabAttention.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Each tab switch reports a click and rechecks login, so the recharge icon follows
                // any login change made while the page was open.
                ClickTracker.instance.report();
                ivRecharge.setVisibility(LoginState.instance.isLogin() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void initView() {

        // The spacer view takes the status bar's height, which keeps the header below the status
        // bar.
        View statusView = findView(R.id.statusView);
        int statusBarHeight = StatusBarUtils2.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        statusView.setLayoutParams(layoutParams);

        ivBack = (ImageView) findViewById(R.id.iv_attention_back);
        ivRecharge = (ImageView) findViewById(R.id.iv_recharge);
        tabAttention = (SlidingTabLayout) findViewById(R.id.x_tab_layout_attention);
        vpAttention = (NoScrollViewPager) findViewById(R.id.vp_attention);

        // Sets the initial visibility; onTabSelect recomputes it on every tab switch.
        ivRecharge.setVisibility(LoginState.instance.isLogin() ? View.VISIBLE : View.GONE);

    }

    @Override
    protected void processClick(View view) {

    }
}
