/*
 * Builds a user's material zone as swipeable tabs from the PersonalInfo passed in the fragment
 * arguments. There is a publish tab only when userType is 1, a subscribe tab always, and a
 * MaterialConsumeFragment tab only when the profile id equals the logged-in user's id. Titles and
 * fragments come from two parallel methods that must apply the same conditions in the same order.
 * initView pairs them by index and sets up the pager only when their sizes match, and it relies on
 * personalInfo already being set by initVM.
 */
package com.galvarel.app.news.material.view.ui.fragemnt;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.galvarel.app.base.common.base.BaseFragment;
import com.galvarel.app.base.common.base.CommonFragmentStateAdapter;
import com.galvarel.app.news.R;
import com.galvarel.app.news.material.view.ui.home.MaterialConsumeFragment;
import com.galvarel.app.news.material.view.ui.home.MaterialSubscribeFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.MaterialParams;
import unnamed.PersonalInfo;
import unnamed.UserManager;

/**
 * 资料库
 */
public class MaterialZoneFragment extends BaseFragment {
    private SlidingTabLayout xTabLayout;
    private ViewPager viewPager;
    private PersonalInfo personalInfo;

    /**
     * Returns false when the id is empty or no user is logged in (user id 0); otherwise it
     * compares the id as a decimal string. Example: with logged-in id 123, "123" gives true and
     * "0123" gives false.
     */
    private boolean isSelf(String userId) {
        if (TextUtils.isEmpty(userId)) return false;
        long selfUserId = UserManager.getUserId();
        if (selfUserId == 0) return false;
        return String.valueOf(selfUserId).equals(userId);
    }

    public static MaterialZoneFragment newInstance(PersonalInfo personalInfo) {
        MaterialZoneFragment materialZoneFragment = new MaterialZoneFragment();
        Bundle bundle = new Bundle();
        // putSerializable requires PersonalInfo to be Serializable; initVM reads it back under the
        // same key.
        bundle.putSerializable("personalInfo", personalInfo);
        materialZoneFragment.setArguments(bundle);
        return materialZoneFragment;
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_material_user_space_layout;
    }

    protected List<Fragment> getTabFragments() {
        MaterialParams materialParams = new MaterialParams();
        // The same MaterialParams instance is passed to both the subscribe tab and the consume
        // tab.
        materialParams.setUserId(personalInfo.getId());
        List<Fragment> fragments = new ArrayList<>();
        // The tab order is publish, subscribe, consume; getTabTitles must keep this order so each
        // title lands on its page.
        if (1 == personalInfo.getUserType()) {
            fragments.add(MaterialPublishFragment.newInstance(personalInfo));
        }
        fragments.add(MaterialSubscribeFragment.newInstance(materialParams));
        if (isSelf(personalInfo.getId())) {
            fragments.add(MaterialConsumeFragment.newInstance(materialParams));
        }
        return fragments;
    }

    protected List<String> getTabTitles() {
        List<String> titles = new ArrayList<>();
        if (1 == personalInfo.getUserType()) {
            titles.add(getString(R.string.mtl_publish));
        }
        titles.add(getString(R.string.mtl_subscribe));
        if (isSelf(personalInfo.getId())) {
            titles.add(getString(R.string.mtl_buy));
        }
        return titles;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initVM() {
        // Missing arguments fall back to an empty bundle and then to an empty PersonalInfo, so
        // personalInfo is non-null after this method.
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        personalInfo = (PersonalInfo) bundle.getSerializable("personalInfo");
        if (personalInfo == null) {
            personalInfo = new PersonalInfo();
        }
    }

    @Override
    protected void initView() {
        xTabLayout = findView(R.id.xTab);
        viewPager = findView(R.id.viewPager);
        if (personalInfo == null) {
            showPageEmpty(getString(R.string.info_place_holder_no_data));
            return;
        }
        List<String> titles = getTabTitles();
        List<Fragment> fragments = getTabFragments();
        // If titles and fragments differ in count or either is empty, no adapter is set and the
        // pager stays blank.
        if (isNotEmpty(titles) && isNotEmpty(fragments) && titles.size() == fragments.size()) {
            xTabLayout.setSnapOnTabClick(true);
            CommonFragmentStateAdapter adapter = new CommonFragmentStateAdapter(getChildFragmentManager(), fragments, titles);
            viewPager.setAdapter(adapter);
            viewPager.setOffscreenPageLimit(fragments.size() - 1);
            viewPager.setCurrentItem(0);
            // The page count is applied last, so every tab page is kept in memory once it has been
            // created.
            viewPager.setOffscreenPageLimit(adapter.getCount());
            // The titles are passed explicitly so the tab labels come from the same list used for
            // the adapter.
            xTabLayout.setViewPager(viewPager, titles);
            xTabLayout.setGradientIndicatorDrawable(R.drawable.common_indicator_gradient_1);
        }
    }

    protected boolean isNotEmpty(List<?> list) {
        return list != null && !list.isEmpty();
    }

    @Override
    protected void processClick(View view) {
    }
}
