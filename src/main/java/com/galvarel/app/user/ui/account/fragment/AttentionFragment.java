/*
 * Hosts a tab strip over a ViewPager that shows four follow lists for the user id passed in
 * through the arguments. Instance stores the id under "userId" and getIntentData reads it back.
 * initData builds four titles and four child fragments in the same order, gives the fragments to a
 * state adapter on the child fragment manager, and binds the tab strip to the pager with those
 * titles.
 */
package com.galvarel.app.user.ui.account.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.galvarel.app.base.common.base.BaseFragment;
import com.galvarel.app.base.common.base.CommonFragmentStateAdapter;
import com.galvarel.app.user.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickTracker;
import unnamed.ResourceUtils;

public class AttentionFragment extends BaseFragment {
    private ViewPager vpAttentionList;
    private SlidingTabLayout tabAttentionList;
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private String uid;

    /**
     * The id goes into the arguments Bundle, so it is still there when the system recreates the
     * fragment; getIntentData reads the same "userId" key.
     */
    public static Fragment Instance(String uid) {
        AttentionFragment fragment = new AttentionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void getIntentData() {
        if (getArguments() != null) {
            uid = getArguments().getString("userId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_fragment_attention_layout;
    }

    @Override
    protected void initData() {
        // Titles and fragments are paired by index: tab 0 gets the first title and the list
        // created with type 2. A new tab needs an entry at the same position in both lists.
        titles.add(ResourceUtils.getString(R.string.user_anchor));
        titles.add(ResourceUtils.getString(R.string.user_expert));
        titles.add(ResourceUtils.getString(R.string.user_author));
        titles.add(ResourceUtils.getString(R.string.user_user));


        fragments.add(AttentionListFragment.Instance(2, uid));
        fragments.add(AttentionExpertFragment.Instance(3, uid));
        fragments.add(AttentionNoneFragment.Instance(4, uid));
        fragments.add(AttentionNoneFragment.Instance(1, uid));
        // The child fragment manager is used because the pages are nested inside this fragment.
        CommonFragmentStateAdapter pagerAdapter = new CommonFragmentStateAdapter(getChildFragmentManager(), fragments);
        vpAttentionList.setAdapter(pagerAdapter);

        // Both views must already have been set by initView, or this call and setAdapter above hit
        // null fields.
        tabAttentionList.setViewPager(vpAttentionList, titles);

        ClickTracker.tracker.trackTabs(tabAttentionList);
    }

    @Override
    public void initVM() {

    }

    @Override
    protected void initView() {
        tabAttentionList = findViewById(R.id.x_tab_layout_attention_list);
        vpAttentionList = findViewById(R.id.vp_attention_list);
    }
}
