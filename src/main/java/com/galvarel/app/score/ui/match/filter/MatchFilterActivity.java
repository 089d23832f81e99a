/*
 * Hosts a tabbed match-filter screen whose bottom bar mirrors the selection counts of the page on
 * show. The static launchers pack filter type, status, date and an optional filter id or tip into
 * the intent, and initView reads them back, builds one fragment per enabled tab and binds them to
 * the pager and tab strip. Count events from the bus are matched to the current page by fragment
 * hash and filter id before the count label and buttons are updated. Bottom-bar clicks go to the
 * current page, and confirm saves its filters and closes the screen.
 */
package com.galvarel.app.score.ui.match.filter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.widget.XViewPager;
import com.gyf.immersionbar.ImmersionBar;
import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;
import com.galvarel.app.base.common.base.BaseFragmentStateAdapter;
import com.galvarel.app.base.common.base.SystemBarActivity;
import com.galvarel.app.base.skin.SkinManager;
import com.galvarel.app.score.R;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.ArrayList;

import unnamed.AnchorSwitchUtils;
import unnamed.ClickTracker;
import unnamed.ColorResolver;
import unnamed.DateUtil;
import unnamed.FilterTypeUtil;
import unnamed.MatchFilterCountEvent;
import unnamed.SportTypeChecker;
import unnamed.StatusBarUtils2;

/**
 * 比赛筛选
 */
public class MatchFilterActivity extends SystemBarActivity implements ViewPager.OnPageChangeListener {

    private ImageView backIv;

    private TextView bottombarAllSlt;

    private TextView bottombarAllUnslt;

    private TextView bottombarMatchCount;

    private TextView bottombarOkBtn;

    private SlidingTabLayout infoTabLayout;

    private View statusbar;

    private XViewPager viewPager;

    // 当前位置值
    private int currentPosition = 0;

    /**
     * Pages in tab order, filled once in initView; a pager position indexes this list directly, so
     * currentPosition is always read against it.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Holds the value after FilterTypeUtil.toFilterType, defaulting to 1 when the intent lacks it;
     * it decides which tabs initView builds and is turned back with fromFilterType when confirm is
     * tracked.
     */
    private int filterType = 1;

    private int status = 0;

    /**
     * Stays 0 when the launcher passed no filter id; it is only handed to MatchFilterFragment
     * pages.
     */
    private int specifyFilterId = 0;

    private String date = DateUtil.getCurrentDate();

    /**
     * Recomputed on each accepted count event; true when nothing is unselected, including the
     * 0-of-0 case.
     */
    private boolean isFull = true;

    private String toastTip = "";

    /**
     * Receives count events for all pages and refreshes the bottom bar only for the page now
     * shown.
     */
    private Observer<MatchFilterCountEvent> matchCountObserver = new Observer<MatchFilterCountEvent>() {
        @Override
        public void onChanged(MatchFilterCountEvent event) {

            Fragment currFragment = fragments.get(currentPosition);

            // Every page is kept alive by the pager, so an event carrying another fragment's hash
            // or a different filter id is dropped here.
            if (null == currFragment
                    || currFragment.hashCode() != event.getFragmentHash()
                    || getFitlerId() != event.getFilterId()) {
                return;
            }

            // Runs before the colour branch below, which then overwrites the text colours set
            // here, so the per-case colours win.
            checkStatus(event.getSelectedCount(), event.getSelectedCount() + event.getUnselectedCount());

            SpannableStringBuilder builder = new SpannableStringBuilder();

            String alreaySlt_start = "已选";
            builder.append(alreaySlt_start);

            String selectedCount = String.valueOf(event.getSelectedCount());
            builder.append(selectedCount);
            // The span starts after the two-character prefix and ends at the current length, so
            // only the digits are tinted: with 3 selected and 7 unselected the text reads 已选3/10场
            // and the span covers index 2 to 3.
            builder.setSpan(
                    new ForegroundColorSpan(ColorResolver.getColor(mContext, R.color.skin_9ba7bd_66ffffff)),
                    alreaySlt_start.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            String total = "/" + String.valueOf(event.getSelectedCount() + event.getUnselectedCount()) + "场";
            builder.append(total);

            // With 3 selected and 0 unselected this is 3 == 3, so true; with 3 and 7 it is 3 ==
            // 10, so false.
            isFull = event.getSelectedCount() == event.getSelectedCount() + event.getUnselectedCount();
            Logan.e4("已选 = " + event.getSelectedCount() + ">>>>>isFull=" + isFull);


            bottombarMatchCount.setText(builder);
            // Four cases: an empty page greys both buttons; all selected greys only select-all;
            // none selected greys only the invert button; a mixed selection colours both.
            if (event.getSelectedCount() == 0 && event.getUnselectedCount() == 0) {
                bottombarAllSlt.setTextColor(ColorResolver.getColor(getContext(), R.color.skin_8c98b4_3f5075));
                bottombarAllUnslt.setTextColor(ColorResolver.getColor(getContext(), R.color.skin_8c98b4_3f5075));
            } else if (event.getUnselectedCount() == 0) {
                bottombarAllUnslt.setTextColor(ColorResolver.getColor(getContext(), R.color.skin_67B6FF_A4D3FF));
                bottombarAllSlt.setTextColor(ColorResolver.getColor(getContext(), R.color.skin_8c98b4_3f5075));
            } else if (event.getSelectedCount() == 0) {
                bottombarAllUnslt.setTextColor(ColorResolver.getColor(getContext(), R.color.skin_8c98b4_3f5075));
                bottombarAllSlt.setTextColor(ColorResolver.getColor(getContext(), R.color.skin_67B6FF_A4D3FF));
            } else {
                bottombarAllUnslt.setTextColor(ColorResolver.getColor(getContext(), R.color.skin_67B6FF_A4D3FF));
                bottombarAllSlt.setTextColor(ColorResolver.getColor(getContext(), R.color.skin_67B6FF_A4D3FF));
            }
        }
    };

    /**
     * The confirm button needs at least one selected match, and both selection buttons need at
     * least one match; a total of 0 or less also switches them to the grey colour.
     */
    private void checkStatus(int selected, int total) {
        bottombarOkBtn.setEnabled(selected > 0);

        bottombarAllSlt.setEnabled(total > 0);
        bottombarAllSlt.setTextColor(ColorResolver.getColor(getContext(), total <= 0 ? R.color.skin_8c98b4_3f5075 : R.color.skin_67B6FF_A4D3FF));
        bottombarAllUnslt.setEnabled(total > 0);
        bottombarAllUnslt.setTextColor(ColorResolver.getColor(getContext(), total <= 0 ? R.color.skin_8c98b4_3f5075 : R.color.skin_67B6FF_A4D3FF));
    }


    /**
     * Casts the current page, so every entry in fragments must be a BaseMatchFilterFragment or
     * this throws.
     */
    private int getFitlerId() {
        BaseMatchFilterFragment filterFragment = (BaseMatchFilterFragment) fragments.get(currentPosition);
        return filterFragment.getFitlerId();
    }



    /**
     * An empty or null date is replaced by today's date, and any other date is trimmed, in this
     * launcher and the two below.
     */
    public static void startToMatchFilter(Activity activity, int filterType, int status, String date) {
        Intent intent = new Intent(activity, MatchFilterActivity.class);
        intent.putExtra("filterType", FilterTypeUtil.toFilterType(filterType));
        intent.putExtra("status", status);
        intent.putExtra("date", TextUtils.isEmpty(date) ? DateUtil.getCurrentDate() : date.trim());
        activity.startActivity(intent);
    }


    /**
     * Same as the launcher above, plus a filter id that initView reads with a default of 0.
     */
    public static void startToMatchFilter(Activity activity, int filterType, int status, String date, int filterId) {
        Intent intent = new Intent(activity, MatchFilterActivity.class);
        intent.putExtra("filterType", FilterTypeUtil.toFilterType(filterType));
        intent.putExtra("status", status);
        intent.putExtra("date", TextUtils.isEmpty(date) ? DateUtil.getCurrentDate() : date.trim());
        intent.putExtra("filterId", filterId);
        activity.startActivity(intent);
    }

    /**
     * Adds a trimmed tip stored under KEY_TOAST_TIP, which initView reads into toastTip.
     */
    public static void startToMatchFilter(Activity activity, int filterType, int status, String date, String toastTip) {
        Intent intent = new Intent(activity, MatchFilterActivity.class);
        intent.putExtra("filterType", FilterTypeUtil.toFilterType(filterType));
        intent.putExtra("status", status);
        intent.putExtra("date", TextUtils.isEmpty(date) ? DateUtil.getCurrentDate() : date.trim());
        intent.putExtra("KEY_TOAST_TIP", toastTip.trim());
        activity.startActivity(intent);
    }


    @Override
    protected void bindEvent() {
        bottombarAllSlt.setOnClickListener(this);
        bottombarAllUnslt.setOnClickListener(this);
        bottombarOkBtn.setOnClickListener(this);
        // Page changes reach onPageSelected, which moves currentPosition.
        viewPager.addOnPageChangeListener(this);
        backIv.setOnClickListener(v -> finish());
        ClickTracker.INSTANCE.track(bottombarOkBtn);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_matchfilter;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar immersionBar;
        // Night mode uses a fixed colour with light status icons; day mode uses dark icons on
        // getStatusBarColor.
        if (SkinManager.getInstance().isNightMode()) {
            immersionBar = ImmersionBar.with(this).statusBarDarkFont(false).statusBarColor(R.color.color_181920);
        } else {
            immersionBar = ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(getStatusBarColor());
        }
        immersionBar.navigationBarColor(getNavigationBarColor()).init();

    }

    @Override
    protected void initView() {
        Intent intent = getIntent();

        // Missing extras fall back to filterType 1, status 0 and filter id 0.
        if (intent != null) {
            date = intent.getStringExtra("date");
            filterType = intent.getIntExtra("filterType", 1);
            status = intent.getIntExtra("status", 0);
            specifyFilterId = intent.getIntExtra("filterId", 0);
            toastTip = intent.getStringExtra("KEY_TOAST_TIP");
        }

        statusbar = findViewById(R.id.statusbar);
        // Sizes the spacer view to the system status bar height so content starts below it.
        ViewGroup.LayoutParams layoutParams = statusbar.getLayoutParams();
        layoutParams.height = StatusBarUtils2.getStatusBarHeight(this);
        statusbar.setVisibility(View.VISIBLE);

        bottombarAllSlt = findViewById(R.id.bottombar_allSlt);
        bottombarAllUnslt = findViewById(R.id.bottombar_allUnslt);
        bottombarMatchCount = findViewById(R.id.bottombar_matchCount);
        bottombarOkBtn = findViewById(R.id.bottombar_okBtn);
        infoTabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        backIv = (ImageView) findView(R.id.titlebar_back);

        // Keeps confirm and both selection buttons disabled until the first count event arrives.
        checkStatus(0, 0);


        ArrayList<String> tabList = new ArrayList<>();

        // Type 1 shows an event tab and two odds tabs only when their switches are on, plus an
        // unconditional country tab; type 2 shows one gated tab; types 3 and 5 always show one
        // tab; any other type leaves both lists empty.
        if (1 == filterType) {
            if (AnchorSwitchUtils.isEventFilterEnabled()) {
                tabList.add("赛事");
                fragments.add(MatchFilterFragment.getInstance(filterType, specifyFilterId, status, date));
            }

            if (AnchorSwitchUtils.isOddsFilterEnabled()) {
                tabList.add("让球");
                fragments.add(MatchOddsRqFilterFragment.getInstance(filterType, status, date,false));
                tabList.add(StringChartEncrypt.da_xiao);
                fragments.add(MatchOddsDxFilterFragment.getInstance(filterType, status, date,false));
            }


            tabList.add("国家/地区");
            fragments.add(MatchFilterCountryFragment.getInstance(filterType, status, date,false));
        } else if (2 == filterType) {
            if (SportTypeChecker.isMatchFilterEnabled()) {
                tabList.add("赛事筛选");

                fragments.add(MatchFilterFragment.getInstance(filterType, specifyFilterId, status, date));
            }
        } else if (5 == filterType || 3 == filterType) {
            tabList.add("赛事筛选");

            fragments.add(MatchFilterFragment.getInstance(filterType, specifyFilterId, status, date));
        }


        BaseFragmentStateAdapter sectionsPagerAdapter = new BaseFragmentStateAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(sectionsPagerAdapter);
        // 预加载全部页面
        viewPager.setOffscreenPageLimit(fragments.size());
        // Titles are passed in the same order as fragments, so tab index and page index match.
        infoTabLayout.setViewPager(viewPager, tabList);

    }


    @Override
    protected void onAfterCreate(@Nullable Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);

        // Bound to this activity's lifecycle, so the observer is detached when the activity is
        // destroyed.
        LiveEventBus.get("KEY_MATCH_FILTER", MatchFilterCountEvent.class)
                .observe(this, matchCountObserver);
    }

    @Override
    public void onPageScrollStateChanged(int p1) {

    }

    @Override
    public void onPageScrolled(int position, float p2, int p3) {

    }

    /**
     * viewpager切换回调
     **/
    @Override
    public void onPageSelected(int position) {
        // Must be set before feedbackCount, because the observer compares the event's fragment
        // hash against fragments.get(currentPosition).
        currentPosition = position;
        BaseMatchFilterFragment filterFragment = (BaseMatchFilterFragment) fragments.get(position);

        filterFragment.feedbackCount();
    }

    @Override
    protected void processClick(View v) {
        int id = v.getId();
        // Select-all calls allSelect on the current page; the other button calls invertSelect.
        if (id == R.id.bottombar_allSlt) {
            BaseMatchFilterFragment filterFragment = (BaseMatchFilterFragment) fragments.get(currentPosition);
            filterFragment.allSelect();
        } else if (id == R.id.bottombar_allUnslt) {
            BaseMatchFilterFragment filterFragment = (BaseMatchFilterFragment) fragments.get(currentPosition);
            filterFragment.invertSelect();
        } else if (id == R.id.bottombar_okBtn) {
            String labelName = "全部";
            // The tracking label is the sub view model's name, or 筛选 when anything is unselected;
            // if the current page is not a MatchFilterFragment the cast throws and the label stays
            // 全部.
            try {
                BaseMatchFilterFragment filterFragment = (BaseMatchFilterFragment) fragments.get(currentPosition);
                labelName = ((MatchFilterFragment) filterFragment).filterSubFragment.matchFilterSubVM.getName();
                // 有未选项则为筛选
                if (((MatchFilterFragment) filterFragment).filterSubFragment.matchFilterSubVM.unSelectedCount() > 0) {
                    labelName = "筛选";
                }
            } catch (Exception e) {

            }

            // Tracking runs before the save, so it is sent even when saveFilters then fails.
            FilterTypeUtil.trackFilterConfirm(FilterTypeUtil.fromFilterType(filterType), status, labelName);

            BaseMatchFilterFragment filterFragment = (BaseMatchFilterFragment) fragments.get(currentPosition);
            // Saves only the current page's filters before the screen closes.
            filterFragment.saveFilters();
            MatchFilterActivity.this.finish();
        }
    }

}
