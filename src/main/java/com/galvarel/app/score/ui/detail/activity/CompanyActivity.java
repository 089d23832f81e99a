/*
 * Shows a two-page screen: the first page is a MyCompanyFragment and the second a
 * CompanyListFragment, in a ViewPager driven by a SlidingTabLayout. The base class calls initVM
 * before initView, so customizationVM exists when initView hands it the status bar spacer.
 * initView then builds the pages. Back presses go first to the first page's controller, and the
 * activity closes only if that controller does not consume them. Both controller getters return a
 * DefaultListController while their fragment field is still null, so callers never receive null.
 */
package com.galvarel.app.score.ui.detail.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.galvarel.app.base.common.base.BaseRefreshActivity;
import com.galvarel.app.base.common.base.CommonFragmentStateAdapter;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.detail.fragment.CompanyListFragment;
import com.galvarel.app.score.ui.detail.fragment.MyCompanyFragment;
import com.galvarel.app.score.ui.detail.vm.CustomizationVM;

import java.util.ArrayList;
import java.util.List;

import unnamed.CompanyListController;
import unnamed.DefaultListController;
import unnamed.LaunchTracker;
import unnamed.ResourceUtils;
import unnamed.ViewClickListener;

/**
 * 公司列表与定制界面
 *
 */
public class CompanyActivity extends BaseRefreshActivity {

    private CustomizationVM customizationVM;
    private MyCompanyFragment customizationFragment;
    private CompanyListFragment companyListFragment;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Paired by index with titles, since the tab strip gives titles[i] to page i. Both lists must
     * be appended in the same order.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private ArrayList<String> titles = new ArrayList<>();

    /**
     * 启动公司界面
     *
     * @param context 上下文
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CompanyActivity.class);
        context.startActivity(intent);
        // Resets the shared LaunchTracker time to zero straight after the launch intent is sent.
        LaunchTracker.getInstance().setTime(0L);
    }


    /**
     * Runs once, from initView, after viewPager and tabLayout have been found, because it uses
     * both. A second call would append duplicate titles and fragments to the lists.
     */
    private void testInitFragment() {
        titles.add(ResourceUtils.getString(R.string.score_my_custom_made));
        titles.add(ResourceUtils.getString(R.string.score_more_company));

        customizationFragment = MyCompanyFragment.newInstance();
        companyListFragment = CompanyListFragment.newInstance();

        fragments.add(customizationFragment);
        fragments.add(companyListFragment);

        CommonFragmentStateAdapter adapter = new CommonFragmentStateAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Setting the limit to the page count (2) keeps both fragments alive while the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setCurrentItem(0);

        // The titles are bound together with the pager, so the tab count follows the two titles
        // added above.
        tabLayout.setViewPager(viewPager, titles);
        tabLayout.notifyDataSetChanged();
    }


    @Override
    protected void processClick(View view) {

    }

    @Override
    protected void bindEvent() {
        findView(R.id.rl_left_back).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                CompanyActivity.this.onBackPressed();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customization;
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(getStatusBarColor())
                .navigationBarColor(R.color.white)
                .init();
    }

    @Override
    protected boolean initScore() {
        return false;
    }

    @Override
    protected void initVM() {
        super.initVM();
        // Has to run before initView, which calls straight into customizationVM.
        customizationVM = getViewModel(CustomizationVM.class);
    }

    @Override
    protected void initView() {
        // Sizes the status bar spacer through the VM before the pages are built.
        customizationVM.getStatusBarHeight(findView(R.id.status_bar_new_tag), getStatusHeight());
        viewPager = (ViewPager) findView(R.id.vp_cus);
        tabLayout = (SlidingTabLayout) findView(R.id.x_tab_cus);

        testInitFragment();
    }

    public CompanyListController getMyController() {
        CompanyListController controller = customizationFragment;
        // While initView has not yet created the fragment, a fresh DefaultListController is
        // returned in its place.
        return controller == null ? new DefaultListController() : controller;
    }

    public CompanyListController getListController() {
        CompanyListController controller = companyListFragment;
        return controller == null ? new DefaultListController() : controller;
    }

    @Override
    public void onBackPressed() {
        // The "my" page gets the first chance to handle back, for example to close an inner state.
        // The activity closes only when onBackEvent returns false.
        if (!getMyController().onBackEvent()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
