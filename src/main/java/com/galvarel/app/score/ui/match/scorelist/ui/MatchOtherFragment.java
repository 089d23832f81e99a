/*
 * Hosts a pager of sport index pages: a tennis page and a baseball page, each added only if
 * SportSwitch enables that sport. It also shows a floating icon (ivTab) and a tab strip that swap
 * visibility. Showing the strip hides the icon and schedules animationRun on lifecycleHandler.
 * After delayMilli, animationRun hides the strip and brings the icon back. Picking a sport in the
 * strip or tapping the switch icon updates currentSportType, posts 1 (tennis) or 2 (baseball) on
 * "KEY_MATCH_BASE_TENNIS", moves the pager and changes the icon image. lifecycleHandler is only
 * created in initView, so every callback that uses it relies on initView having run first.
 */
package com.galvarel.app.score.ui.match.scorelist.ui;

import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.galvarel.app.base.baselib.data.MatchEnum;
import com.galvarel.app.base.baselib.data.match.MatchFilterConfig;
import com.galvarel.app.base.common.base.BaseFragment;
import com.galvarel.app.base.common.base.CommonFragmentStateAdapter;
import com.galvarel.app.base.common.base.LifecycleHandler;
import com.galvarel.app.base.common.widget.viewpager.NoScrollViewPager;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.home.ui.HotSearchActivity;
import com.galvarel.app.score.ui.match.scorelist.ui.baseball.BaseballIndexFragment;
import com.galvarel.app.score.ui.match.scorelist.ui.tennis.TennisIndexFragment;
import com.galvarel.app.score.ui.match.widget.MatchTennisBaseBallTab;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickTracker;
import unnamed.FloatTabAnimator;
import unnamed.SpUtil;
import unnamed.ListUtils;
import unnamed.SportSwitch;
import unnamed.FilterTypeUtil;
import unnamed.ViewUtils;
import unnamed.ViewClickListener;

public class MatchOtherFragment extends BaseFragment {

    private NoScrollViewPager viewPager;
    private ImageView ivTab;
    protected MatchTennisBaseBallTab tennisBaseBallTab;

    /**
     * 5 * 1000 ms gives a 5-second wait before the strip hides and the icon returns.
     */
    private int delayMilli = 5 * 1000;
    /**
     * Tennis is added before baseball, so baseball is always the last page when it is enabled; the
     * pager adapter is built over this same list.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private ImageView ivSwitchIcon;
    // 5 = tennis, 3 = baseball
    private int currentSportType = 5;

    public static MatchOtherFragment newInstance() {
        return new MatchOtherFragment();
    }

    @Override
    protected void bindEvent() {
        tennisBaseBallTab.setOnMatchTabSelectedListener((desc, type) -> {
            // The search entry only opens HotSearchActivity; it leaves the timer, the selection
            // and the saved filter untouched.
            if (type == MatchEnum.SEARCH.code) {
                startActivity(new Intent(getActivity(), HotSearchActivity.class));
                return;
            }
            // Restarting the timer keeps the strip visible for a full delayMilli after the latest
            // selection.
            lifecycleHandler.removeCallbacks(animationRun);
            lifecycleHandler.postDelayed(animationRun, delayMilli);
            // A type that is neither tennis nor baseball leaves sportType at 5, so the all-matches
            // filter below is then saved for tennis.
            int sportType = 5;
            if (type == MatchEnum.TENNIS_BALL.code) {
                sportType = 5;
                currentSportType = sportType;
                LiveEventBus.get("KEY_MATCH_BASE_TENNIS", Integer.class).post(1);
                if (fragments.get(0) != null) {
                    viewPager.setCurrentItem(0, false);
                    setTennisBall();
                }
                SpUtil.putInt("KEY_MAIN_TBA_SELECTED_WB", 1);
            } else if (type == MatchEnum.BASE_BALL.code) {
                sportType = 3;
                currentSportType = sportType;
                LiveEventBus.get("KEY_MATCH_BASE_TENNIS", Integer.class).post(2);
                if (SportSwitch.isBaseballEnabled()) {
                    // Because baseball is added last in initData, fragments.size() - 1 is its
                    // page. For example, with both sports enabled this is page 1.
                    viewPager.setCurrentItem(fragments.size() - 1, false);
                    setBaseBall();
                }
                SpUtil.putInt("KEY_MAIN_TBA_SELECTED_WB", 2);
            }
            // Each selection overwrites the saved filter for the chosen sport under status 1 with
            // a config whose isAll is true.
            MatchFilterConfig matchFilterConfig = new MatchFilterConfig();
            matchFilterConfig.isAll = true;
            FilterTypeUtil.saveConfig(sportType, 1, matchFilterConfig);
            // This runs after setCurrentItem, so the recorded text belongs to the newly shown
            // page.
            FilterTypeUtil.recordTab(getContext(), getTabText());
        });
        ivTab.setOnClickListener(v -> showTennisBaseTypeTab());
        // This observer is tied to this fragment's lifecycle. A true value opens the strip; false
        // hides both views.
        LiveEventBus.get("SCORE_HOT_TENNIS_FLAG", Boolean.class).observe(this, isHotMatch -> {
            if (isHotMatch) {
                showTennisBaseTypeTab();
            } else {
                // Cancelling the pending run keeps both the icon and the strip hidden rather than
                // letting the icon reappear after the delay.
                lifecycleHandler.removeCallbacks(animationRun);
                ViewUtils.INSTANCE.hide(ivTab);
                ViewUtils.INSTANCE.hide(tennisBaseBallTab);
            }
        });
        // The flag value is ignored; any post opens the strip.
        LiveEventBus.get("KEY_BAR_ANIMATION_START", Boolean.class).observe(this, flag -> {
            showTennisBaseTypeTab();
        });
        // The switch icon toggles between 3 and 5. Unlike a strip selection, it does not restart
        // the hide timer, write the stored selection or save a filter config.
        ivSwitchIcon.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                if (currentSportType == 3) {
                    currentSportType = 5;
                    LiveEventBus.get("KEY_MATCH_BASE_TENNIS", Integer.class).post(1);
                    if (fragments.get(0) != null) {
                        viewPager.setCurrentItem(0, false);
                        setTennisBall();
                    }
                } else if (currentSportType == 5) {
                    currentSportType = 3;
                    LiveEventBus.get("KEY_MATCH_BASE_TENNIS", Integer.class).post(2);
                    if (SportSwitch.isBaseballEnabled()) {
                        viewPager.setCurrentItem(fragments.size() - 1, false);
                        setBaseBall();
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.match_other_fragment_layout;
    }

    /**
     * Returns the current page's own tab text when that page is a BaseIndexFragment. In every
     * other case, including no page at the current position, it returns an empty string.
     */
    public String getTabText() {
        int position = viewPager.getCurrentItem();
        Fragment fragment = ListUtils.get(fragments, position);
        if (fragment == null) return "";
        if (fragment instanceof BaseIndexFragment) {
            return ((BaseIndexFragment) fragment).getTabText();
        }
        return "";
    }


    @Override
    protected void initData() {
        if (SportSwitch.isTennisEnabled()) {
            fragments.add(TennisIndexFragment.newInstance());
        }
        if (SportSwitch.isBaseballEnabled()) {
            fragments.add(BaseballIndexFragment.newInstance());
        }
        // This condition is true exactly when tennis is enabled, so tennis wins whenever it is on.
        // Example: tennis off and baseball on posts 2 and shows the baseball icon.
        if ((SportSwitch.isTennisEnabled() && SportSwitch.isBaseballEnabled())
                || SportSwitch.isTennisEnabled()) {
            LiveEventBus
                    .get("KEY_MATCH_BASE_TENNIS", Integer.class)
                    .post(1);
            setTennisBall();
        } else if (SportSwitch.isBaseballEnabled()) {
            LiveEventBus
                    .get("KEY_MATCH_BASE_TENNIS", Integer.class)
                    .post(2);
            setBaseBall();
        }
        // With neither sport enabled there are no pages, so the floating icon is removed from
        // layout.
        if (fragments.size() == 0) {
            ivTab.setVisibility(View.GONE);
        }
        // The child fragment manager keeps the sport pages nested under this fragment.
        CommonFragmentStateAdapter adapter = new CommonFragmentStateAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void initView() {
        viewPager = findViewById(R.id.viewpager_other);
        ivTab = findViewById(R.id.iv_match_other_type);
        tennisBaseBallTab = findView(R.id.tennisBaseMatchTypeTab);
        ivSwitchIcon = findView(R.id.ivSwitchIcon);
        // The handler must exist before any listener or observer calls showTennisBaseTypeTab or
        // posts animationRun.
        lifecycleHandler = new LifecycleHandler(this);
        // Resets the stored selection to 1 (tennis) whenever the view is set up.
        SpUtil.putInt("KEY_MAIN_TBA_SELECTED_WB", 1);
    }


    @Override
    public boolean enableLazyData() {
        return true;
    }


    /**
     * Shared by the strip listener, showTennisBaseTypeTab and animationRun's scheduling; onDestroy
     * clears it.
     */
    protected LifecycleHandler lifecycleHandler;

    /**
     * Hides the icon and shows the strip, then schedules animationRun after delayMilli.
     */
    private void showTennisBaseTypeTab() {
        setSuspendVisibility(false);
        // currentSportType is passed so the strip opens on the sport currently shown.
        FloatTabAnimator.show(tennisBaseBallTab, 400L, currentSportType);
        lifecycleHandler.removeCallbacks(animationRun);
        lifecycleHandler.postDelayed(animationRun, delayMilli);
    }

    /**
     * Passing true shows the icon with a slide-in; false hides it with a slide-out. The early
     * returns skip work and animation when the icon is already in the target state.
     */
    private void setSuspendVisibility(boolean hide) {
        if (hide) {
            if (ivTab.getVisibility() == View.VISIBLE) return;
            ivTab.setAnimation(AnimationUtils.makeInAnimation(mContext, false));
            ivTab.setVisibility(View.VISIBLE);
            return;
        }
        if (ivTab.getVisibility() == View.GONE) return;
        ivTab.setVisibility(View.GONE);
        ivTab.setAnimation(AnimationUtils.makeOutAnimation(mContext, true));
    }

    /**
     * Posted by the strip listener and showTennisBaseTypeTab. It is cancelled when the hot flag
     * turns false and when onDestroy runs.
     */
    private final Runnable animationRun = new Runnable() {
        @Override
        public void run() {
            // Hides the strip and brings the icon back.
            FloatTabAnimator.hide(tennisBaseBallTab, 400L);
            setSuspendVisibility(true);
        }
    };

    /**
     * Both setters also mark the icon as selected, so its selected-state drawable shows.
     */
    private void setBaseBall() {
        ivTab.setImageResource(R.drawable.floating_but_bq);
        ivTab.setSelected(true);
    }

    private void setTennisBall() {
        ivTab.setImageResource(R.drawable.floating_but_wq);
        ivTab.setSelected(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears every pending callback so animationRun cannot touch the views after destruction.
        if (lifecycleHandler != null) {
            lifecycleHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ClickTracker.INSTANCE.bind(ivSwitchIcon, tennisBaseBallTab, ivTab);
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
