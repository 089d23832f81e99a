/*
 * Shows an anchor's zone as three swipeable tabs (newest posts, live previews, replays) in a
 * ViewPager paired with a SlidingTabLayout. getIntentData reads the arguments from newInstance
 * into personalInfo and anchorId. initView then builds the tab titles and child fragments and
 * binds them only when their counts match. bindEvent subscribes to two LiveEventBus keys; when the
 * profile is the logged-in user's own, each event bumps a count on personalInfo and rebinds the
 * tab strip. Visibility hints received by this fragment are forwarded to the current child page.
 */
package com.galvarel.app.news.information.ui.personal.view.anchor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.SlidingTabLayout;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.base.common.base.CommonFragmentStateAdapter;
import com.galvarel.app.news.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.Arrays;
import java.util.List;

import unnamed.CommunityPost2;
import unnamed.UserManager;
import unnamed.PersonalInfo;
import unnamed.AnchorDynamicParams;

/**
 * 主播专区
 */
public class AnchorZoneFragment extends BaseRefreshFragment {
    /**
     * Bound to viewPager in initTabView and rebound with a fresh title array by both event
     * observers.
     */
    private SlidingTabLayout xTabLayout;
    private ViewPager viewPager;
    /**
     * Stays null unless initTabView finds equal, non-empty title and fragment lists; the observers
     * and setUserVisibleHint then do nothing.
     */
    private CommonFragmentStateAdapter fragmentAdapter;
    /**
     * Fixed-size list from add; the observers replace it with a new list rather than editing it.
     */
    private List<String> titles;
    private PersonalInfo personalInfo;
    /**
     * May be null; it is copied into all three child params objects.
     */
    private String anchorId;

    /**
     * The keys "personalInfo" and "anchorId" must match the ones read back in getIntentData.
     */
    public static AnchorZoneFragment newInstance(PersonalInfo personalInfo, String anchorId) {
        AnchorZoneFragment fragment = new AnchorZoneFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("personalInfo", personalInfo);
        bundle.putString("anchorId", anchorId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_community_layout;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Bundle bundle = getArguments();
        // Without arguments an empty Bundle is used, so both reads return null and the defaults
        // below apply.
        if (bundle == null) {
            bundle = new Bundle();
        }
        personalInfo = (PersonalInfo) bundle.getSerializable("personalInfo");
        anchorId = bundle.getString("anchorId");
        // Leaves personalInfo non-null, which getTabFragments relies on when it calls
        // personalInfo.getId() with no check.
        if (personalInfo == null) {
            personalInfo = new PersonalInfo();
        }
    }

    @Override
    protected void initView() {
        xTabLayout = (SlidingTabLayout) findView(R.id.xTab);
        viewPager = (ViewPager) findView(R.id.viewPager);
        initTabView();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindEvent() {
        // 当前页是自己的时候 会用到
        eventIfIsMySelfRefreshDynamicCount();
        // Both observers refresh counts only when the shown profile is the current user's.
        eventIfIsMySelfRefreshReplayCount();
    }

    @Override
    protected void processClick(View v) {
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (fragmentAdapter != null && viewPager != null) {
            int currentPos = viewPager.getCurrentItem();
            // Guards the adapter lookup, so only positions 0 to count-1 are used; with three tabs
            // that is 0, 1 or 2.
            if (fragmentAdapter.getCount() > currentPos && currentPos > -1) {
                Fragment fragment = fragmentAdapter.getItem(currentPos);
                // 将可见状态传递下去
                if (fragment != null) {
                    fragment.setUserVisibleHint(isVisibleToUser);
                }
            }
        }
    }

    /***
     * 返回标题
     */
    protected List<String> getTabTitles() {
        // The first title reads as "my" or "anchor" newest info depending on isSelf; the other two
        // titles are fixed strings.
        List<String> result;
        if (personalInfo == null) {
            result = add(
                    getString(isSelf() ? R.string.info_my_newest_info : R.string.info_anchor_newest_info),
                    getString(R.string.info_live_fore_show),
                    getString(R.string.info_play_live_again)
            );
        } else {
            result = add(
                    getString(isSelf() ? R.string.info_my_newest_info : R.string.info_anchor_newest_info),
                    getString(R.string.info_live_fore_show),
                    getString(R.string.info_play_live_again)
            );
        }

        return result;
    }

    /***
     * 返回标题
     */
    private List<String> getRefreshTabTitles() {
        int count;
        if (personalInfo == null) {
            return add(
                    getString(isSelf() ? R.string.info_my_newest_info : R.string.info_anchor_newest_info),
                    getString(R.string.info_live_fore_show),
                    getString(R.string.info_play_live_again)
            );
        }
        // Adds one to the stored post count per event, e.g. 5 becomes 6; the three returned titles
        // are the same strings getTabTitles builds.
        count = personalInfo.getPostCount() + 1;
        personalInfo.setPostCount(count);
        return add(
                getString(isSelf() ? R.string.info_my_newest_info : R.string.info_anchor_newest_info),
                getString(R.string.info_live_fore_show),
                getString(R.string.info_play_live_again)
        );
    }


    /***
     * 返回标题
     */
    private List<String> getRefreshTabTitlesReturnTieNum() {
        int count;
        if (personalInfo == null) {
            return add(
                    getString(isSelf() ? R.string.info_my_newest_info: R.string.info_anchor_newest_info),
                    getString(R.string.info_live_fore_show),
                    getString(R.string.info_play_live_again)
            );
        }
        // Same as getRefreshTabTitles but adds one to the reply count instead, e.g. 2 becomes 3.
        count = personalInfo.getReplyCount() + 1;
        personalInfo.setReplyCount(count);
        return add(
                getString(isSelf() ? R.string.info_my_newest_info: R.string.info_anchor_newest_info),
                getString(R.string.info_live_fore_show),
                getString(R.string.info_play_live_again)
        );
    }

    /**
     * Arrays.asList gives a fixed-size list backed by the varargs array: set works, but add and
     * remove throw UnsupportedOperationException.
     */
    private <T> List<T> add(T... items) {
        return Arrays.asList(items);
    }

    private void initTabView() {
        titles = getTabTitles();
        List<Fragment> tabFragments = getTabFragments();
        // 標題和fragment數量相等 才能初始化
        if (isNotEmpty(titles) && isNotEmpty(tabFragments) && (titles.size() == tabFragments.size())) {
            // The adapter uses child fragments, so the pages belong to this fragment rather than
            // to the activity.
            fragmentAdapter = new CommonFragmentStateAdapter(getChildFragmentManager(), tabFragments);
            viewPager.setAdapter(fragmentAdapter);
            // A limit of size minus one (2 for three tabs) keeps every page alive from any
            // position.
            viewPager.setOffscreenPageLimit(tabFragments.size() - 1);
            viewPager.setCurrentItem(0);
            xTabLayout.setSnapOnTabClick(true);
            xTabLayout.setViewPager(viewPager, titles);
            xTabLayout.setGradientIndicatorDrawable(R.drawable.common_indicator_gradient_1);
        }
    }

    /**
     * 更新主播动态count数量
     */
    private void eventIfIsMySelfRefreshDynamicCount() {
        // Observing with this fragment as lifecycle owner ties the subscription to its lifecycle.
        LiveEventBus.get("key_author_replay_tie", CommunityPost2.class).observe(this, new androidx.lifecycle.Observer<CommunityPost2>() {
            @Override
            public void onChanged(CommunityPost2 post) {
                if (post == null) return;
                if (!isSelf()) return;
                // The event is ignored if the tabs were never set up.
                if (fragmentAdapter == null) return;
                titles = getRefreshTabTitles();
                if (xTabLayout != null && viewPager != null) {
                    // toArray(new String[0]) creates an array sized to the list.
                    xTabLayout.setViewPager(viewPager, titles.toArray(new String[0]));
                }
                fragmentAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 帖子点赞和 评论成功的数量变化
     */
    private void eventIfIsMySelfRefreshReplayCount() {
        // Works like the dynamic-count observer but listens on a different key and bumps the reply
        // count.
        LiveEventBus.get("KEY_TOPIC_LIKE_PUBLIC_COMMENT", CommunityPost2.class).observe(this, new androidx.lifecycle.Observer<CommunityPost2>() {
            @Override
            public void onChanged(CommunityPost2 post) {
                if (post == null) return;
                if (!isSelf()) return;
                if (fragmentAdapter == null) return;
                titles = getRefreshTabTitlesReturnTieNum();
                if (xTabLayout != null && viewPager != null) {
                    xTabLayout.setViewPager(viewPager, titles.toArray(new String[0]));
                }
                fragmentAdapter.notifyDataSetChanged();
            }
        });
    }

    private List<Fragment> getTabFragments() {
        List<Fragment> fragments;
        // The fragment's hashCode is passed as parentKey so each child carries a key identifying
        // this container instance.
        AnchorDynamicParams params1 = (AnchorDynamicParams) new AnchorDynamicParams().setAnchorId(anchorId).setUserId(personalInfo.getId()).setTabIndex(0).setParentKey(hashCode());
        // The middle tab sets type "zone" and is created through an ARouter route path;
        // navigation() returns an Object, hence the cast.
        AnchorDynamicParams params2 = (AnchorDynamicParams) new AnchorDynamicParams().setAnchorId(anchorId).setType("zone").setUserId(personalInfo.getId()).setTabIndex(1).setParentKey(hashCode());
        AnchorDynamicParams params3 = (AnchorDynamicParams) new AnchorDynamicParams().setAnchorId(anchorId).setUserId(personalInfo.getId()).setTabIndex(2).setParentKey(hashCode());

        // Order must match the titles: index 0 newest info, 1 live preview, 2 replay, matching
        // each params' tabIndex.
        fragments = add(
                AnchorDynamicFragment.newInstance(params1),
                ((Fragment) ARouter.getInstance().build("/LIVE/AnchorReservationRcvFragment").withSerializable("params", params2).navigation()),
                AnchorRecordFragment.newInstance(params3)
        );
        return fragments;
    }

    /***
     * 判断是否是当前登陆的用户
     */
    private boolean isSelf() {
        if (personalInfo != null) {
            String id = personalInfo.getId();
            // UserManager.getUserId() is turned into a string to compare with the profile id, e.g.
            // 42 becomes "42"; a null profile id gives false.
            String myId = String.valueOf(UserManager.getUserId());
            return myId.equals(id);
        }
        return false;
    }

    private boolean isNotEmpty(List<?> data) {
        return data != null && !data.isEmpty();
    }

    /**
     * Returns -1 for a missing, empty or non-numeric id, e.g. "abc" or "99999999999" (beyond int
     * range) both give -1, while "123" gives 123.
     */
    private int getUserId() {
        if (personalInfo == null) {
            return -1;
        }

        if (TextUtils.isEmpty(personalInfo.getId())) {
            return -1;
        }

        try {
            return Integer.valueOf(personalInfo.getId());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
