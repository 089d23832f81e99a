/*
 * Shows two tabbed match lists, sport types "1" and "2", and gates a publish action on a material
 * status fetched through the view model. initVM reads the launch params and creates the view
 * model, initView builds both fragments and the pager, and bindEvent wires the clicks and
 * observers. The status starts at -2 and is overwritten by each result posted on materialUserData.
 * The publish button refetches the status when it is -1 or -2, turns on selection in both
 * fragments when it is 1, and otherwise opens the auth screen. isAutoPublish lets a status of 1
 * that arrives later replay the publish click.
 */
package com.galvarel.app.news.material.view.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.common.base.CommonFragmentStateAdapter;
import com.galvarel.app.base.common.base.SystemBarActivity;
import com.galvarel.app.base.common.widget.CommonTitleBar;
import com.galvarel.app.base.common.widget.ScoreInfoTabLayout;
import com.galvarel.app.news.R;
import com.galvarel.app.news.material.model.entity.MaterialMatchSelectParams;
import com.galvarel.app.news.material.model.vm.MaterialMatchSelectVM;
import com.galvarel.app.news.material.view.ui.fragemnt.MaterialBaseSelectFragment;
import com.galvarel.app.news.material.view.ui.fragemnt.MaterialFootBallSelectFragment;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResult;
import unnamed.ClickTracker;
import unnamed.ColorResolver;
import unnamed.MatchEventHelper;
import unnamed.MatchNavigator;
import unnamed.MaterialParams;
import unnamed.PublishTipDialog;
import unnamed.SpUtil;
import unnamed.UserManager;
import unnamed.ViewClickListener;

public class MaterialMatchSelectActivity extends SystemBarActivity {

    /**
     * Prefix for a per-user preference key; the current user id is appended so the tip is tracked
     * separately for each account.
     */
    private static final String KEY_MATERIAL_PUBLISH_TIP = "KEY_MATERIAL_PUBLISH_TIP";

    private MaterialFootBallSelectFragment footBallSelectFragment;
    private MaterialFootBallSelectFragment basketBallSelectFragment;
    /**
     * -2 means no status has been received yet, and initData, onResume and the publish click each
     * test for it; 1 unlocks selection.
     */
    private int materialStatus = -2;
    private ScoreInfoTabLayout xTabLayout;
    private ViewPager viewPager;
    private LinearLayout layout_sort_by;
    private ImageView shEdit;
    /**
     * Set to true only by a publish click while the status is 1, never reset in this class, and
     * exposed through enableSelect().
     */
    private boolean enableSelect;
    private MaterialMatchSelectVM mPresenter;
    private CommonTitleBar titleBar;
    /**
     * Taken from the launch params, and also set to true after a publish click that does not
     * return early, so a later status of 1 triggers performClick.
     */
    private boolean isAutoPublish = false;

    /**
     * Maps the tab index to a fragment: index 1 gives the second fragment, and any other index, 0
     * included, gives the first.
     */
    private MaterialBaseSelectFragment getCurrentFragment() {
        if (xTabLayout.getCurrentTab() == 1) {
            return basketBallSelectFragment;
        }
        return footBallSelectFragment;
    }

    @Override
    protected CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_material_match_layout;
    }

    /**
     * Returns the uid as a string, or "" when no user info or uid exists; "" is still passed on to
     * getMaterialState.
     */
    private String currentUserId() {
        UserInfo info = UserManager.getUserInfo();
        if (info != null && info.getUid() != null) {
            return info.getUid() + "";
        }
        return "";
    }

    @Override
    protected void initData() {
        // Skips the fetch once the status is 1; with the initial -2, a logged-in user always
        // triggers a fetch.
        if (UserManager.isLogin() && materialStatus != 1) {
            mPresenter.getMaterialState(currentUserId());
        }
    }

    @Override
    protected void processClick(View view) {
    }

    @Override
    public void initVM() {
        Intent intent = getIntent();
        if (intent != null) {
            // Only a MaterialMatchSelectParams extra under "params", as put by start, is read;
            // anything else leaves isAutoPublish false.
            Serializable serializableExtra = intent.getSerializableExtra("params");
            if (serializableExtra instanceof MaterialMatchSelectParams) {
                isAutoPublish = ((MaterialMatchSelectParams) serializableExtra).isPublish();
            }
        }
        mPresenter = getViewModel(MaterialMatchSelectVM.class);
    }

    @Override
    protected void initView() {
        titleBar = (CommonTitleBar) findView(R.id.titlebar);
        shEdit = findViewById(R.id.iv_publish);
        xTabLayout = findView(R.id.xtablayout_info);
        viewPager = findView(R.id.viewPager_info);
        layout_sort_by = findView(R.id.layout_sort_by);

        List<Fragment> fragmentArrayList = new ArrayList<>();

        MaterialParams param1 = new MaterialParams();
        param1.setType((0));
        param1.setSportType("1");

        MaterialParams param2 = new MaterialParams();
        // Basketball uses the same fragment class, told apart only by type 1 and sport type "2".
        param2.setType((1));
        param2.setSportType("2");

        footBallSelectFragment = MaterialFootBallSelectFragment.newInstance(param1);
        basketBallSelectFragment = MaterialFootBallSelectFragment.newInstance(param2);
        fragmentArrayList.add(footBallSelectFragment);
        fragmentArrayList.add(basketBallSelectFragment);

        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.info_football));
        titles.add(getString(R.string.info_basketball));

        CommonFragmentStateAdapter adapter = new CommonFragmentStateAdapter(getSupportFragmentManager(), fragmentArrayList, titles);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);

        xTabLayout.setViewPager(viewPager);

        // Tells the tab layout that page 0 is selected, so its state matches the pager's starting
        // page.
        xTabLayout.onPageSelected(0);

        xTabLayout.setGradientIndicatorDrawable(ColorResolver.getDrawable(this,R.drawable.indicator_hot_select));
        xTabLayout.setUnSelectIndicatorDrawable(ColorResolver.getDrawable(this,R.drawable.indicator_hot_unselect));

        ClickTracker.INSTANCE.bind(xTabLayout);
    }

    /**
     * Empty; only the select-event observer calls it, passing point.y.
     */
    private void updateFilterButton(int matchEnd) {
    }

    @Override
    protected void bindEvent() {

        titleBar.setListener((view, action, extra) -> {
            // Only action 2 from the title bar closes the screen; all other actions are ignored.
            if (action == 2) {
                finish();
            }
        });

        layout_sort_by.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // The filter click goes to whichever fragment matches the current tab.
                getCurrentFragment().onFilterButtonClick();
            }
        });

        shEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (MatchNavigator.isLogin()) {
                    Logan.i("0xMaterial/publish", "materialStatus=" + materialStatus);
                    // An unknown or failed status refetches and returns early, before
                    // isAutoPublish is set, so a result of 1 replays the click only if
                    // isAutoPublish was already true.
                    if (materialStatus == -1 || materialStatus == -2) {
                        mPresenter.getMaterialState(currentUserId());
                        return;
                    } else if (materialStatus == 1) {

                        // Hides the button and puts both fragments into selection mode at once,
                        // not just the visible one.
                        shEdit.setVisibility(View.GONE);
                        enableSelect = true;

                        footBallSelectFragment.setAdapterEnableSelect();
                        basketBallSelectFragment.setAdapterEnableSelect();

                        String key = KEY_MATERIAL_PUBLISH_TIP + currentUserId();
                        // The tip shows once per user, because the flag is written right after the
                        // first display.
                        if (!SpUtil.getBoolean(key, false)) {
                            showTip();
                            SpUtil.putBoolean(key, true);
                        }
                    } else {
                        // Any status other than -2, -1 or 1 sends the user to the auth screen.
                        MaterialAuthActivity.launch(MaterialMatchSelectActivity.this);
                    }
                } else {
                    MatchNavigator.goLogin(MaterialMatchSelectActivity.this);
                }
                // Example: a logged-out user taps, goLogin runs, and this sets isAutoPublish; the
                // login-success event then refetches, and a status of 1 replays this click.
                isAutoPublish = true;
            }
        });

        ClickTracker.INSTANCE.bind(shEdit);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Marks only the shown fragment as visible; positions other than 0 and 1 change
                // nothing.
                if (position == 0) {
                    footBallSelectFragment.setUserVisibleHint(true);
                    basketBallSelectFragment.setUserVisibleHint(false);
                } else if (position == 1) {
                    footBallSelectFragment.setUserVisibleHint(false);
                    basketBallSelectFragment.setUserVisibleHint(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });

        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class)
                .observe(this, new Observer<UserInfo>() {
                    @Override
                    public void onChanged(UserInfo unused) {
                        mPresenter.getMaterialState(currentUserId());
                    }
                });

        mPresenter.materialUserData.observe(this,
                new Observer<ApiResult<Integer>>() {
                    @Override
                    public void onChanged(ApiResult<Integer> mt) {
                        // Each result replaces the stored status, including when it moves away
                        // from 1.
                        materialStatus = mt.getData();
                        // The replayed click runs the status-1 branch, enabling selection without
                        // a second tap.
                        if (materialStatus == 1 && isAutoPublish) {
                            shEdit.performClick();
                        }
                    }
                });

        MatchEventHelper.bindFinishMatch(this, it -> {
            if (it != null && it.isFinishMatch()) {
                finish();
            }
        });

        // The channel name carries this instance's hashCode, so only events posted for this
        // activity arrive; point.x is a page index, and events for pages other than the current
        // one are ignored.
        LiveEventBus.get("KEY_MATERIAL_MATCH_ON_SELECT__" + hashCode(), Point.class)
                .observe(this, new Observer<Point>() {
                    @Override
                    public void onChanged(Point point) {
                        if (point == null) return;
                        if (point.x == viewPager.getCurrentItem()) {
                            updateFilterButton(point.y);
                        }
                    }
                });
    }

    private void showTip() {
        new PublishTipDialog(this).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on return, for example after the auth screen with a status of 0, but not when
        // the status is already 1 or still the initial -2 that initData handles.
        if (materialStatus != 1 && materialStatus != -2) {
            mPresenter.getMaterialState(currentUserId());
        }

    }

    /**
     * 刷新状态
     */
    public void refreshStatus() {
        try {
            // Reuses initData's login and status check; any exception is caught and printed
            // instead of thrown.
            initData();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void start(Activity activity, MaterialMatchSelectParams params) {
        // A null activity does nothing.
        if (activity != null) {
            Intent in = new Intent(activity, MaterialMatchSelectActivity.class);
            in.putExtra("params", params);
            // REORDER_TO_FRONT brings an existing instance in the task forward instead of stacking
            // a new one.
            in.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            activity.startActivity(in);
        }
    }

    /**
     * Reports whether a publish click has put the fragments into selection mode.
     */
    public boolean enableSelect() {
        return enableSelect;
    }
}
