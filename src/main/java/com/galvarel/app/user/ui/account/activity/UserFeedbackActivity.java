/*
 * Builds a two-tab help screen. initView finds the title bar, the tab strip and the pager and sets
 * the title. initData uses those views, so it must run after initView. It creates the problem page
 * and the report page with their titles, joins the pager to the tabs, and picks the starting tab
 * from the type extra. bindEvent closes the screen when the title bar's left button or left text
 * is tapped.
 */
package com.galvarel.app.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.galvarel.app.base.common.base.CommonFragmentStateAdapter;
import com.galvarel.app.base.common.base.SystemBarActivity;
import com.galvarel.app.base.common.widget.CommonTitleBar;
import com.galvarel.app.user.R;
import com.galvarel.app.user.widget.ProblemFragment;
import com.galvarel.app.user.widget.ReportFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Help and feedback: the common problems (FAQ) and the feedback report pages. The type handed in
 * picks the page that opens (1: common problems, 2: feedback).
 */
public class UserFeedbackActivity extends SystemBarActivity {

    private static final String TYPE = "type";

    private CommonTitleBar commonTitleBar;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * The type is 1 for the common-problems tab and 2 for the feedback tab; other values are
     * clamped in initData.
     */
    public static void toActivity(Activity activity, int type) {
        Intent intent = new Intent(activity, UserFeedbackActivity.class);
        intent.putExtra(TYPE, type);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_feedback;
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        // This is null until initView has run.
        return commonTitleBar;
    }

    @Override
    protected void initView() {
        commonTitleBar = findViewById(R.id.commonTitleBar);
        tabLayout = findViewById(R.id.tab_feedback);
        viewPager = findViewById(R.id.vp_feedback);
        commonTitleBar.setCenterTitle(getString(R.string.user_feedback_title));
    }

    @Override
    protected void initData() {
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        // Titles and fragments are added in pairs, so tab i shows titles[i] over fragments[i];
        // keep both lists in the same order.
        titles.add(getString(R.string.user_feedback_problem));
        fragments.add(new ProblemFragment());
        titles.add(getString(R.string.user_feedback_report));
        fragments.add(new ReportFragment());
        viewPager.setAdapter(new CommonFragmentStateAdapter(getSupportFragmentManager(), fragments, titles));
        tabLayout.setViewPager(viewPager, titles);
        // When the extra is missing, 1 opens the problems tab.
        int type = getIntent().getIntExtra(TYPE, 1);
        // The 1-based type becomes a 0-based tab index clamped to the pages. Example: type 2 gives
        // 1 (feedback), type 0 gives 0, and type 5 gives 1.
        tabLayout.setCurrentTab(Math.max(0, Math.min(fragments.size() - 1, type - 1)));
    }

    @Override
    protected void bindEvent() {
        commonTitleBar.setListener((view, action, data) -> {
            // Every other title-bar action is ignored.
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON || action == CommonTitleBar.ACTION_LEFT_TEXT) {
                finish();
            }
        });
    }

    @Override
    protected void processClick(View v) {
    }
}
