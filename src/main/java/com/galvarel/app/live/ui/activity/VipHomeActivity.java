/*
 * Nobility home screen: a header shows the user's nobility state, and there is one tab and
 * VipDataFragment per VipData entry from the config. initData passes the optional launch parameter
 * to VipHomeVM and loads the config. The config observer builds the tabs, and both observers
 * refresh the header, push the user's info into the fragments and pick the current tab. Leaving
 * always returns RESULT_OK to the launching fragment.
 */
package com.galvarel.app.live.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.galvarel.app.base.baselib.data.live.UserVipInfo;
import com.galvarel.app.base.baselib.data.live.data.entity.VipData;
import com.galvarel.app.base.baselib.data.live.data.entity.VipHomeParam;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseFragmentStateAdapter;
import com.galvarel.app.base.common.base.SystemBarActivity;
import com.galvarel.app.base.skin.SkinManager;
import com.galvarel.app.live.R;
import com.galvarel.app.live.ui.fragment.VipDataFragment;
import com.galvarel.app.live.vm.VipHomeVM;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.ApiResult;
import unnamed.ClickTracker;
import unnamed.DateUtils;
import unnamed.DensityUtils;
import unnamed.StatusBarUtils2;

/**
 * @desc: 贵族首页
 */
public class VipHomeActivity extends SystemBarActivity {

    /**
     * titles and fragments are filled in the same loop, so index i in one matches index i in the
     * other and the tab order.
     */
    private RelativeLayout rlBack;
    private TextView tvVipState, tvVipTime;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private PlaceholderView placeholder;
    private VipHomeVM mPresenter;
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Launches only from a Fragment owner, so the result returns to that fragment with
     * requestCode. A null owner or any non-Fragment owner does nothing.
     */
    public static void lunch(LifecycleOwner owner, int requestCode, VipHomeParam param) {
        if (owner == null) {
            return;
        }
        Intent intent = null;
        if (owner instanceof Fragment) {
            Fragment fragment = (Fragment) owner;
            intent = new Intent(fragment.getActivity(), VipHomeActivity.class);
            intent.putExtra("param", param);
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Both the back button and the system back go through here, so the caller always receives
     * RESULT_OK.
     */
    private void backAction() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_home;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void bindEvent() {
        rlBack.setOnClickListener(v -> backAction());
        placeholder.setPageErrorRetryListener(v -> initData());
        // The config response decides the page state. With no success the error page is shown;
        // with success but no items, or no tabs built, the empty page is shown.
        mPresenter.liveVipConfig.observe(this, response -> {
            hidePageLoading();
            if (response != null && response.isSuccess()) {
                if (response.getData() != null && !response.getData().isEmpty()) {
                    showVipState();
                    for (VipData data : response.getData()) {
                        titles.add(data.getName());
                        fragments.add(VipDataFragment.newInstance(data));
                    }
                    if (!titles.isEmpty() && !fragments.isEmpty()) {
                        BaseFragmentStateAdapter adapter = new BaseFragmentStateAdapter(getSupportFragmentManager(), fragments);
                        viewPager.setAdapter(adapter);
                        // The offscreen limit equals the page count, so every page is kept alive
                        // and each fragment receives the later user-info refreshes.
                        viewPager.setOffscreenPageLimit(fragments.size());
                        // Splits the screen width evenly across the tabs. For example, a width of
                        // 1080 with 4 titles gives tabs 270 wide.
                        float tabWidth = DensityUtils.getScreenWidth(getContext())*1f/titles.size();
                        tabLayout.setTabWidth(tabWidth);
                        tabLayout.setViewPager(viewPager, titles);
                        ClickTracker.tabs.track(tabLayout);
                        //刷新等级信息
                        freshFragmentUserVipInfo();
                        setCurTab();
                    } else {
                        showPageEmpty("");
                    }
                } else {
                    showPageEmpty("");
                }
            } else {
                showPageError("");
            }
        });
        // The user's nobility data can arrive separately from the config. When it does, the
        // header, the fragments and the selected tab are updated again.
        mPresenter.liveUserVipData.observe(this, new Observer<ApiResult<UserVipInfo>>() {
            @Override
            public void onChanged(ApiResult<UserVipInfo> response) {
                if (response != null && response.isSuccess()) {
                    showVipState();
                    //刷新等级信息
                    freshFragmentUserVipInfo();
                    setCurTab();
                }
            }
        });
    }

    @Override
    protected void initView() {
        // Sizes the placeholder view to the status bar height and colours it for night or day
        // mode.
        View statusView = findView(R.id.statusView);
        ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
        int statusBarHeight = StatusBarUtils2.getStatusBarHeight(this);
        layoutParams.height = statusBarHeight;
        statusView.setLayoutParams(layoutParams);
        statusView.setBackgroundResource(SkinManager.getInstance().isNightMode() ? R.color.color_181920 : R.color.color_FFFFFF);
        rlBack = findViewById(R.id.rlBack);
        tvVipState = findView(R.id.tvVipState);
        tvVipTime = findView(R.id.tvVipTime);
        tabLayout = findView(R.id.tabLayout);
        viewPager = findView(R.id.viewPager);
        placeholder = findView(R.id.placeholder);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // The launch parameter is optional; anything that is not a VipHomeParam is ignored.
            Serializable param = intent.getSerializableExtra("param");
            if (param instanceof VipHomeParam) {
                mPresenter.setParam(((VipHomeParam) param));
            }
        }
        showPageLoading();
        mPresenter.loadNobilityConfig();
    }

    @Override
    protected void initVM() {
        super.initVM();
        mPresenter = getViewModel(VipHomeVM.class);
        mPresenter.setOwner(this);
    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * Pushes the view model's user info into every VipDataFragment. It is a no-op while the info
     * or the fragment list is missing, and exceptions are only logged.
     */
    private void freshFragmentUserVipInfo() {
        try {
            UserVipInfo vipInfo = mPresenter.getUserVipInfo();
            if (vipInfo == null || fragments == null || fragments.isEmpty()) {
                return;
            }
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                if (fragment instanceof VipDataFragment) {
                    VipDataFragment vipDataFragment = (VipDataFragment) fragment;
                    vipDataFragment.setUserVipInfo(vipInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the expiry text with the pattern "yyyy-MM-dd HH:mm:ss". Nobility counts as valid only
     * while that moment is strictly later than now.
     */
    private boolean isVipValidity(UserVipInfo userVipInfo) {
        long expireDate = DateUtils.parseMillis("yyyy-MM-dd HH:mm:ss", userVipInfo.getExpireDate());
        return expireDate > System.currentTimeMillis();
    }

    /**
     * The tab is chosen in this order: the launch parameter's tab name, then the user's nobility
     * name, then the last tab. For example, with titles [A, B, C] and a name "D" that is not
     * found, index 2 is selected.
     */
    private void setCurTab() {
        String tabName = "";
        if (mPresenter.getParam() != null) {
            tabName = mPresenter.getParam().getTabName();
        }
        if (TextUtils.isEmpty(tabName)) {
            UserVipInfo userInfo = mPresenter.getUserVipInfo();
            if (userInfo != null) {
                tabName = userInfo.getName();
            }
        }
        if (titles.isEmpty()) {
            return;
        }
        int index = -1;
        if (!TextUtils.isEmpty(tabName)) {
            index = titles.indexOf(tabName);
        }
        if (index == -1) {
            index = titles.size() - 1;
        }
        tabLayout.setCurrentTab(index);
    }

    @Override
    public void onBackPressed() {
        backAction();
        super.onBackPressed();
    }


    /**
     * Shows the promotional text and hides the expiry line unless the user is a nobility member
     * whose expiry lies in the future.
     */
    private void showVipState() {
        UserVipInfo vipInfo = mPresenter.getUserVipInfo();
        if (vipInfo == null || !vipInfo.isVip() || !isVipValidity(vipInfo)) {
            tvVipState.setText("成为贵族，万众瞩目");
            tvVipTime.setVisibility(View.GONE);
            return;
        }
        String stateText = "您的贵族身份为：" + vipInfo.getName();
        tvVipState.setText(stateText);
        String timeStr = vipInfo.getExpireDate();
        // The expiry is shown as yyyy/MM/dd. If parsing or formatting fails, the raw server string
        // is shown instead.
        Date parse = DateUtils.parse(timeStr, "yyyy-MM-dd HH:mm:ss");
        if (parse != null) {
            String tmp = DateUtils.format(parse, "yyyy/MM/dd");
            if (!TextUtils.isEmpty(tmp)) {
                timeStr = tmp;
            }
        }
        tvVipTime.setText("截止日期：" + timeStr);
        tvVipTime.setVisibility(View.VISIBLE);
    }

    /**
     * Asks the view model to reload the user's data. The result arrives through the
     * liveUserVipData observer set up in bindEvent.
     */
    public void refreshUserVipInfo() {
        mPresenter.refreshUserVipInfo();
    }
}
