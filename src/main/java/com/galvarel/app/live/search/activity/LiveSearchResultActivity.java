/*
 * Shows search results for one keyword across tabbed category pages. lunch passes the keyword as
 * the "search" extra through startActivityForResult, and getIntentData stores it. The search field
 * has to be set before initView runs, because initView builds one fragment per tab with that
 * keyword, places them in a state pager and links the pager to an equal-width sliding tab bar. A
 * new keyboard search is pushed to the existing fragments through refreshSearch instead of
 * restarting the screen. Emptying the box or tapping the delete icon closes the screen with no
 * result, while cancel sets RESULT_OK so the entry screen closes as well.
 */
package com.galvarel.app.live.search.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.galvarel.app.base.common.base.BaseFragmentStateAdapter;
import com.galvarel.app.base.common.base.BaseRefreshActivity;
import com.galvarel.app.base.skin.SkinManager;
import com.galvarel.app.live.R;
import com.galvarel.app.live.search.fragment.LiveSearchResultAnchorFragment;
import com.galvarel.app.live.search.fragment.LiveSearchResultComplexFragment;
import com.galvarel.app.live.search.fragment.LiveSearchResultLiveFragment;
import com.galvarel.app.live.search.fragment.LiveSearchResultMatchFragment;
import com.galvarel.app.live.search.fragment.LiveSearchResultNewsFragment;
import com.galvarel.app.live.search.fragment.LiveSearchResultPostFragment;
import com.galvarel.app.live.search.fragment.LiveSearchResultTeamFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickTracker;
import unnamed.DensityUtils;
import unnamed.MaxLengthInputFilter;
import unnamed.StatusBarUtils2;
import unnamed.SimpleTextWatcher;

/**
 * Search result page with one tab per result category.
 */
public class LiveSearchResultActivity extends BaseRefreshActivity {

    /**
     * Tab titles that also act as keys: setSelectTab finds a tab's position by searching titles
     * for one of these strings.
     */
    public static final String TAB_COMPLEX = "综合";
    public static final String TAB_ANCHOR = "主播";
    public static final String TAB_LIVE = "直播";
    public static final String TAB_TEAM = "球队";
    public static final String TAB_MATCH = "赛程";
    public static final String TAB_NEWS = "头条";
    public static final String TAB_POST = "社区";


    /**
     * Parallel lists in which titles.get(i) labels fragments.get(i); the pager and the tab bar
     * both rely on this shared order.
     */
    protected List<String> titles = new ArrayList<>();
    protected List<Fragment> fragments = new ArrayList<>();

    private SlidingTabLayout tabLayout;
    private EditText etInput;
    private ImageView ivDelete;
    private TextView tvCancel;

    private String search;

    /**
     * The screen is started only when the owner is an Activity, and it is started for a result so
     * that the caller's onActivityResult receives the outcome under requestCode.
     */
    public static void lunch(LifecycleOwner ownerContext, String keyword, int requestCode) {
        if (null == ownerContext) {
            return;
        }
        if (ownerContext instanceof Activity) {
            Activity activity = (Activity) ownerContext;
            Intent intent = new Intent(activity, LiveSearchResultActivity.class);
            intent.putExtra("search", keyword);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        if (intent != null) {
            search = intent.getStringExtra("search");
        }
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_search_result;
    }

    @Override
    protected void initView() {
        // The status-bar spacer is sized and tinted the same way as on the entry screen.
        View statusView = findView(R.id.statusView);
        int statusBarHeight = StatusBarUtils2.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        statusView.setLayoutParams(layoutParams);
        statusView.setBackgroundResource(SkinManager.getInstance().isNightMode() ? R.color.color_181920 : R.color.color_FFFFFF);

        etInput = findView(R.id.etInput);
        ivDelete = findView(R.id.ivDelete);
        tvCancel = findView(R.id.tvCancel);
        tabLayout = findView(R.id.tabLayout);
        ViewPager vpContent = findView(R.id.viewPager);

        // Six title and fragment pairs are added in matching order, and each fragment receives the
        // keyword when it is created.
        titles.add(TAB_COMPLEX);
        fragments.add(LiveSearchResultComplexFragment.newInstance(search));
        titles.add(TAB_ANCHOR);
        fragments.add(LiveSearchResultAnchorFragment.newInstance(search));
        titles.add(TAB_LIVE);
        fragments.add(LiveSearchResultLiveFragment.newInstance(search));
        titles.add(TAB_TEAM);
        fragments.add(LiveSearchResultTeamFragment.newInstance(search));
        titles.add(TAB_NEWS);
        fragments.add(LiveSearchResultNewsFragment.newInstance(search));
        titles.add(TAB_POST);
        fragments.add(LiveSearchResultPostFragment.newInstance(search));

        BaseFragmentStateAdapter pagerAdapter = new BaseFragmentStateAdapter(getSupportFragmentManager(), fragments);
        vpContent.setAdapter(pagerAdapter);
        // With a limit of size minus one (five here), the pager keeps every page alive once it has
        // been created.
        vpContent.setOffscreenPageLimit(fragments.size() - 1);

        // Each tab takes an equal share of the screen width: a width of 1080 split among six
        // titles gives 180 per tab.
        float tabWidth = DensityUtils.getScreenWidth(getContext()) * 1.0f / titles.size();
        tabLayout.setTabWidth(tabWidth);
        tabLayout.setViewPager(vpContent, titles);
        ClickTracker.INSTANCE.bind(tabLayout);

        // Prefills the incoming keyword, puts the cursor at its end and shows the delete icon
        // because the box now holds text.
        if (!TextUtils.isEmpty(search)) {
            etInput.setText(search);
            etInput.setSelection(search.length());
            ivDelete.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {
        // Once the box becomes empty, the screen finishes without a result, so the entry screen
        // clears its input and reloads history.
        etInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                boolean visible = TextUtils.isEmpty(etInput.getText());
                ivDelete.setVisibility(visible ? View.GONE : View.VISIBLE);
                if (visible) {
                    finish();
                }
            }
        });
        etInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // A keyboard search re-queries the existing tabs with the trimmed text rather than
                // opening a new screen.
                refreshSearch(etInput.getText().toString().trim());
                return true;
            }
            return false;
        });
        etInput.setFilters(new InputFilter[]{
                new MaxLengthInputFilter(10)
        });
        ivDelete.setOnClickListener(v -> {
            etInput.setText("");
            finish();
        });
        // Cancel returns RESULT_OK, which makes the entry screen finish too, so the user returns
        // past both screens.
        tvCancel.setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
    }

    public void setSelectTab(String title) {
        int index = 0;
        try {
            // The position comes from titles.indexOf; any exception is printed and the index stays
            // 0.
            index = titles.indexOf(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tabLayout.setCurrentTab(index);
    }

    private void refreshSearch(String key) {
        // Each fragment's concrete type is checked and its refreshSearch is called with the new
        // key. Fragments of any other type are skipped, and any exception is caught and printed.
        try {
            if (fragments == null || fragments.isEmpty()) {
                return;
            }
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                if (fragment instanceof LiveSearchResultComplexFragment) {
                    ((LiveSearchResultComplexFragment) fragment).refreshSearch(key);
                } else if (fragment instanceof LiveSearchResultAnchorFragment) {
                    ((LiveSearchResultAnchorFragment) fragment).refreshSearch(key);
                } else if (fragment instanceof LiveSearchResultLiveFragment) {
                    ((LiveSearchResultLiveFragment) fragment).refreshSearch(key);
                } else if (fragment instanceof LiveSearchResultTeamFragment) {
                    ((LiveSearchResultTeamFragment) fragment).refreshSearch(key);
                } else if (fragment instanceof LiveSearchResultMatchFragment) {
                    ((LiveSearchResultMatchFragment) fragment).refreshSearch(key);
                } else if (fragment instanceof LiveSearchResultNewsFragment) {
                    ((LiveSearchResultNewsFragment) fragment).refreshSearch(key);
                } else if (fragment instanceof LiveSearchResultPostFragment) {
                    ((LiveSearchResultPostFragment) fragment).refreshSearch(key);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
