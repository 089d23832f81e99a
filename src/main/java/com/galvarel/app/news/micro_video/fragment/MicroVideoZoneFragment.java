/*
 * Hosts a tabbed pager of MicroVideoReleaseFragment pages for one user, one page per list type.
 * When the shown user's id matches the logged-in id there are three tabs (TYPE_ZUO_PING,
 * TYPE_XI_HUAN and TYPE_SHOU_CANG); otherwise there are only the first two. Titles start with a
 * count of zero, and each count event a page posts on the shared LiveEventBus key rewrites the
 * matching title. getIntentData reads the user, initView builds the titles, pages and tab strip,
 * and bindEvent listens for counts.
 */
package com.galvarel.app.news.micro_video.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.base.common.base.CommonFragmentStateAdapter;
import com.galvarel.app.news.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.Arrays;
import java.util.List;

import unnamed.CommunityZoneCountEvent;
import unnamed.PersonalInfo;
import unnamed.UserManager;

public class MicroVideoZoneFragment extends BaseRefreshFragment {

    /**
     * Type codes passed to each page and carried back in count events. The code also picks the
     * title index: 1 maps to 0, 2 to 1 and 3 to 2.
     */
    public static final int TYPE_ZUO_PING = 1;
    public static final int TYPE_XI_HUAN = 2;
    public static final int TYPE_SHOU_CANG = 3;

    /**
     * Base tab labels, with a count in parentheses appended. For example, a TYPE_XI_HUAN event
     * with count 5 sets index 1 to TAB_NAME__XI_HUAN followed by "(5)".
     */
    public static final String TAB_NAME_ZUO_PING = "\u4f5c\u54c1";
    public static final String TAB_NAME__XI_HUAN = "\u559c\u6b22";
    public static final String TAB_NAME__SHOU_CANG = "\u6536\u85cf";

    private SlidingTabLayout xTabLayout;
    private ViewPager viewPager;
    /**
     * Fixed-size list from add, so entries are replaced with set but never added or removed.
     */
    private List<String> titles;
    private PersonalInfo personalInfo;

    public static MicroVideoZoneFragment newInstance(PersonalInfo personalInfo) {
        MicroVideoZoneFragment fragment = new MicroVideoZoneFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("personalInfo", personalInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void bindEvent() {
        LiveEventBus.get("KEY_EVENT_MICRO_VIDEO_ZONE_COUNT_", CommunityZoneCountEvent.class)
                .observe(this, new Observer<CommunityZoneCountEvent>() {
            @Override
            public void onChanged(CommunityZoneCountEvent event) {
                // Exceptions are caught and printed so a bad event does not crash the pager.
                try {
                    if (event != null){

                        if (event.getType() == TYPE_ZUO_PING){
                            titles.set(0, TAB_NAME_ZUO_PING + "(" + event.getCount() + ")");
                        }else if (event.getType() == TYPE_XI_HUAN){
                            titles.set(1, TAB_NAME__XI_HUAN + "(" + event.getCount() + ")");
                        }else if (event.getType() == TYPE_SHOU_CANG){
                            titles.set(2, TAB_NAME__SHOU_CANG + "(" + event.getCount() + ")");
                        }
                    }
                    // The tab strip is given the whole title list again, even for a null event or
                    // an unknown type.
                    xTabLayout.setTitles(titles);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Falls back to an empty bundle and a new PersonalInfo, so personalInfo is non-null after
        // this runs.
        Bundle bundle = getArguments();
        if (bundle == null){
            bundle = new Bundle();
        }
        personalInfo = (PersonalInfo) bundle.getSerializable("personalInfo");
        if (personalInfo == null){
            personalInfo = new PersonalInfo();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_micro_video_zone_layout;
    }

    @Override
    protected void initData() {

    }

    protected List<String> getTabTitles(){
        // Only a matching user id gives the third title; a null user and any other user both get
        // two.
        if (personalInfo == null){
            return add(
                    TAB_NAME_ZUO_PING + "(0)",
                    TAB_NAME__XI_HUAN + "(0)"
            );
        }else if (isSelf()){
            return add(
                    TAB_NAME_ZUO_PING + "(0)",
                    TAB_NAME__XI_HUAN + "(0)",
                    TAB_NAME__SHOU_CANG + "(0)"
            );
        }
        return add(
                TAB_NAME_ZUO_PING + "(0)",
                TAB_NAME__XI_HUAN + "(0)"
        );
    }

    private List<Fragment> getTabFragments(){
        // Must match getTabTitles in count and order. initTabView builds the pager only when the
        // sizes match, and it pairs page i with title i.
        if (isSelf()) {
            return add(
                    MicroVideoReleaseFragment.newInstance(personalInfo, TYPE_ZUO_PING),
                    MicroVideoReleaseFragment.newInstance(personalInfo, TYPE_XI_HUAN),
                    MicroVideoReleaseFragment.newInstance(personalInfo, TYPE_SHOU_CANG)
            );
        }else{
            return add(
                    MicroVideoReleaseFragment.newInstance(personalInfo, TYPE_ZUO_PING),
                    MicroVideoReleaseFragment.newInstance(personalInfo, TYPE_XI_HUAN)
            );
        }
    }

    @Override
    protected void initView() {
        xTabLayout = findView(R.id.xTab);
        viewPager = findView(R.id.viewPager);
        xTabLayout.setSnapOnTabClick(true);
        initTabView();
    }



    @Override
    protected void processClick(View view) {

    }

    private void initTabView(){
        titles = getTabTitles();
        List<Fragment> fragmentList = getTabFragments();
        // If either list is empty or the sizes differ, no adapter is set and the pager stays
        // blank.
        if (isNotEmpty(titles) && isNotEmpty(fragmentList) && titles.size() == fragmentList.size()){
            CommonFragmentStateAdapter mStateAdapter = new CommonFragmentStateAdapter(
                    getChildFragmentManager(),
                    fragmentList,
                    titles
            );
            viewPager.setAdapter(mStateAdapter);
            // The offscreen limit equals the page count, 3 for the user's own space, so every page
            // is kept alive and posts its count without being visited.
            viewPager.setOffscreenPageLimit(fragmentList.size());
            viewPager.setCurrentItem(0);
            viewPager.setOffscreenPageLimit(mStateAdapter.getCount());
            xTabLayout.setViewPager(viewPager, titles);
            xTabLayout.setGradientIndicatorDrawable(R.drawable.common_indicator_gradient_1);
        }
    }

    private boolean isNotEmpty(List<?> list){
        return (list != null && !list.isEmpty());
    }

    private boolean isSelf(){
        if (personalInfo != null){
            String userId = personalInfo.getId();
            // String.valueOf turns the logged-in id into text so it can be compared with the
            // PersonalInfo id.
            return String.valueOf(UserManager.getUserId()).equals(userId);
        }
        return false;
    }

    /**
     * Arrays.asList wraps the varargs array, so the list is fixed in size and backed by that
     * array.
     */
    private <T> List<T> add(T ...args){
        return Arrays.asList(args);
    }

}
