/*
 * Shows a user's profile space as a tab strip over a ViewPager of list fragments, with five tabs
 * when the profile belongs to the logged-in user and three otherwise. initVM unpacks the
 * PersonalInfo passed through newInstance, and initView builds parallel title and fragment lists
 * from it and wires them into the adapter and the SlidingTabLayout. Each child gets its tab index
 * and this fragment's hashCode, and posts counts back on the event channel named with that hash.
 * bindEvent observes that channel to rewrite the matching tab title. Visibility hints given to
 * this fragment are passed on to the page on screen.
 */
package com.galvarel.app.news.information.ui.personal.view.info;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.galvarel.app.base.common.base.BaseFragment;
import com.galvarel.app.base.common.base.CommonFragmentStateAdapter;
import com.galvarel.app.news.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.Arrays;
import java.util.List;

import unnamed.CommunityZoneCountEvent;
import unnamed.PersonalInfo;
import unnamed.ResourceUtils;
import unnamed.StringTruncator;
import unnamed.UserManager;

public class InfoZoneFragment extends BaseFragment {

    /**
     * Never null after initVM, which falls back to an empty PersonalInfo.
     */
    private PersonalInfo personalInfo;
    private SlidingTabLayout xTabLayout;
    private ViewPager viewPager;
    private CommonFragmentStateAdapter fragmentAdapter;
    /**
     * Tab titles in page order. The list from add is fixed-size, so bindEvent may replace entries
     * with set but can never add or remove them.
     */
    private List<String> titles;

    /**
     * Wraps the arguments with Arrays.asList, giving a fixed-size list backed by the varargs
     * array.
     */
    private <T> List<T> add(T... array) {
        return Arrays.asList(array);
    }

    /**
     * True only when userId is non-empty, a user is logged in (a login id of 0 counts as none),
     * and the login id written in decimal equals userId exactly. For example, login id 42 matches
     * "42" but not "042" or " 42".
     */
    private boolean isSelf(final String userId) {
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        final long currentLoginUserId = UserManager.getUserId();
        if (currentLoginUserId == 0) {
            return false;
        }
        return String.valueOf(currentLoginUserId).equals(userId);
    }

    public static InfoZoneFragment newInstance(PersonalInfo userInfo) {
        InfoZoneFragment instance = new InfoZoneFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("personalInfo", userInfo);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected void bindEvent() {
        // The channel name ends in this instance's hashCode, the same value passed as
        // parentHashCode to every child in getTabFragments, so only this fragment's own children
        // reach this observer.
        LiveEventBus.get("KEY_EVENT_INFO_ZONE_COUNT_" + hashCode(), CommunityZoneCountEvent.class)
                .observe(
                        this,
                        new Observer<CommunityZoneCountEvent>() {
                            @Override
                            public void onChanged(final CommunityZoneCountEvent event) {
                                try {
                                    if (event != null) {
                                        // event.getIndex is the tab position the child was given
                                        // at creation, which matches its title's position here. An
                                        // index outside the list throws and is caught below.
                                        final String title = titles.get(event.getIndex());
                                        String newTitle;
                                        // Titles are built as "label(count)". So the position of
                                        // the first "(" is passed to StringTruncator.truncate and
                                        // a fresh "(count)" is appended. A title without "(" just
                                        // gets the count added.
                                        if (title.contains("(")) {
                                            newTitle =
                                                    StringTruncator.truncate(
                                                            title, title.indexOf("("));
                                            newTitle += "(" + event.getCount() + ")";
                                        } else {
                                            newTitle = title + "(" + event.getCount() + ")";
                                        }
                                        titles.set(event.getIndex(), newTitle);
                                    }
                                    // Redraws the tab text from the updated list; this also runs
                                    // for a null event.
                                    xTabLayout.notifyDataSetChanged();
                                } catch (Exception e) {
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
    protected int getLayoutId() {
        return R.layout.fragment_user_space_layout;
    }

    @Override
    protected void initData() {}

    @Override
    protected void initVM() {
        // Missing arguments are treated like an empty bundle, so the lookup below just yields
        // null.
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
        xTabLayout = (SlidingTabLayout) findView(R.id.xTab);
        viewPager = (ViewPager) findView(R.id.viewPager);
        xTabLayout.setSnapOnTabClick(true);
        if (personalInfo == null) {
            showPageEmpty(ResourceUtils.getString(R.string.info_place_holder_no_data));
            return;
        }

        // Titles and fragments come from separate calls that branch on the same isSelf test. Both
        // therefore have five entries for the logged-in user's own profile and three for anyone
        // else.
        titles = getTabTitles();
        final List<Fragment> tabFragments = getTabFragments();

        // The adapter pairs titles and pages by position, so empty or mismatched lists leave the
        // pager without an adapter.
        if (!isNotEmpty(titles)
                || !isNotEmpty(tabFragments)
                || titles.size() != tabFragments.size()) {
            return;
        }

        xTabLayout.setGradientIndicatorDrawable(R.drawable.common_indicator_gradient_1);
        fragmentAdapter =
                new CommonFragmentStateAdapter(getChildFragmentManager(), tabFragments, titles);
        viewPager.setAdapter(fragmentAdapter);
        // Keeps every page alive rather than recreating pages that go off screen.
        viewPager.setOffscreenPageLimit(tabFragments.size());
        viewPager.setCurrentItem(0);
        viewPager.setOffscreenPageLimit(fragmentAdapter.getCount());
        xTabLayout.setViewPager(viewPager, titles);
    }

    protected List<String> getTabTitles() {

        // Each title embeds a count from PersonalInfo. Children later replace it with the total
        // their own load reports.
        if (isSelf(personalInfo.getId())) {
            return add(
                    "发表(" + personalInfo.getPublishCount() + ")",
                    "评论(" + personalInfo.getCommentCount() + ")",
                    "视频(" + personalInfo.getVideoCount() + ")",
                    "收藏(" + personalInfo.getCollectionCount() + ")",
                    "足迹(" + personalInfo.getFootprintCount() + ")");
        } else {
            return add(
                    "发表(" + personalInfo.getPublishCount() + ")",
                    "评论(" + personalInfo.getCommentCount() + ")",
                    "视频(" + personalInfo.getVideoCount() + ")");
        }
    }

    protected List<Fragment> getTabFragments() {

        if (isSelf(personalInfo.getId())) {
            // The third argument of each child is its tab position, 0 to 4, and must equal its
            // title's index, since the child reports counts back with it. The last argument is
            // this fragment's hashCode, which names the shared event channel.
            return add(
                    // 发表
                    InfoZonePublishFragment.newInstance(
                            personalInfo.getId(), -1, 0, hashCode()),
                    // 评论
                    InfoZoneCommentFragment.newInstance(
                            personalInfo.getId(),
                            personalInfo.getNickname(),
                            personalInfo.getAvatarUrl(),
                            1,
                            hashCode()),
                    // 视频
                    InfoZonePublishFragment.newInstance(
                            personalInfo.getId(), InfoZonePublishFragment.KEY_TYPE_VIDEO, 2, hashCode()),
                    // 收藏
                    InfoZoneCollectionFragment.newInstance(
                            personalInfo.getId(), false, 3, hashCode()),
                    // 足迹
                    InfoZoneFootprintFragment.newInstance(personalInfo.getId(), 4, hashCode()));
        } else {
            return add(
                    // 发表
                    InfoZonePublishFragment.newInstance(
                            personalInfo.getId(), -1, 0, hashCode()),
                    // 评论
                    InfoZoneCommentFragment.newInstance(
                            personalInfo.getId(),
                            personalInfo.getNickname(),
                            personalInfo.getAvatarUrl(),
                            1,
                            hashCode()),
                    // 视频
                    InfoZonePublishFragment.newInstance(
                            personalInfo.getId(), InfoZonePublishFragment.KEY_TYPE_VIDEO, 2, hashCode()));
        }
    }

    /**
     * Null and empty lists both count as empty.
     */
    protected boolean isNotEmpty(List<?> list) {
        if (list == null) {
            return false;
        }
        return !list.isEmpty();
    }

    @Override
    protected void processClick(View v) {}

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Forwards the hint only to the page on screen, and only once the adapter exists and the
        // current item lies between 0 and count minus 1. Other pages keep whatever hint they had.
        if (fragmentAdapter != null && viewPager != null) {
            final int currentItem = viewPager.getCurrentItem();
            if (fragmentAdapter.getCount() > currentItem && currentItem > -1) {
                final Fragment fragment = fragmentAdapter.getItem(currentItem);
                if (fragment != null) {
                    fragment.setUserVisibleHint(isVisibleToUser);
                }
            }
        }
    }
}
