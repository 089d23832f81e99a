/*
 * Shows a user's community zone as four tabs (posts, replies, favorites, history), each labelled
 * with a count in parentheses. Arguments supply personalInfo, which yields the initial counts for
 * the titles and a numeric user id for each child's params. bindEvent listens on a key that ends
 * with this fragment's hashCode, the same value given to every child as parentKey, and rewrites
 * the count in the title at the event's index. Visibility hints are forwarded to the current child
 * page.
 */
package com.galvarel.app.news.information.ui.personal.view.community;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.SlidingTabLayout;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.base.common.base.CommonFragmentStateAdapter;
import com.galvarel.app.base.information.data.CommunityZoneParams;
import com.galvarel.app.news.R;
import com.galvarel.app.news.information.ui.community.view.CommunityNewActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.Arrays;
import java.util.List;

import unnamed.ToastUtils;
import unnamed.ResourceUtils;
import unnamed.StringTruncator;
import unnamed.CommunityZoneCountEvent;
import unnamed.HttpCallback;
import unnamed.UserManager;
import unnamed.PersonalInfo;
import unnamed.GameHttpApi;

/**
 * 用戶社區專區
 */
public class CommunityZoneFragment extends BaseRefreshFragment {
    private SlidingTabLayout xTabLayout;
    private ViewPager viewPager;
    private CommonFragmentStateAdapter fragmentAdapter;
    /**
     * Fixed-size list from Arrays.asList; the count observer edits it in place with set, which
     * such a list supports.
     */
    private List<String> titles;
    private PersonalInfo personalInfo;

    public static CommunityZoneFragment newInstance(PersonalInfo personalInfo) {
        CommunityZoneFragment fragment = new CommunityZoneFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("personalInfo", personalInfo);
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
        if (bundle == null) {
            bundle = new Bundle();
        }
        personalInfo = (PersonalInfo) bundle.getSerializable("personalInfo");
        // Leaves personalInfo non-null, so getTabTitles can read its counts with no check.
        if (personalInfo == null) {
            personalInfo = new PersonalInfo();
        }
    }

    @Override
    protected void initView() {
        xTabLayout = (SlidingTabLayout) findView(R.id.xTab);
        viewPager = (ViewPager) findView(R.id.viewPager);
        xTabLayout.setSnapOnTabClick(true);
        initTabView();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {
        // The hashCode suffix makes the key distinct per container instance and equal to the
        // parentKey given to its tabs.
        LiveEventBus.get("KEY_EVENT_COMMUNITY_ZONE_COUNT__" + hashCode(), CommunityZoneCountEvent.class).observe(this, new androidx.lifecycle.Observer<CommunityZoneCountEvent>() {
            @Override
            public void onChanged(CommunityZoneCountEvent event) {
                try {
                    if (event != null) {
                        // getIndex is a tab position; an index outside 0 to 3, or titles still
                        // null, throws and is caught below.
                        String oldStr = titles.get(event.getIndex());
                        String newStr = null;
                        // StringTruncator.truncate gets the position of the first "(" and the new
                        // count in parentheses is appended to its result.
                        if (oldStr.contains("(")) {
                            int index = oldStr.indexOf("(");
                            String truncateStr = StringTruncator.truncate(oldStr, index);
                            newStr = truncateStr + "(" + event.getCount() + ")";
                        } else {
                            // A title with no "(" just gets the count appended, e.g. "收藏" with
                            // count 2 becomes "收藏(2)".
                            newStr = oldStr + "(" + event.getCount() + ")";
                        }

                        titles.set(event.getIndex(), newStr);
                    }
                    // Runs even for a null event, pushing the current titles to the tab strip.
                    xTabLayout.setTitles(titles);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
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
            // Only positions 0 to count-1 reach getItem; with four tabs that is 0 to 3.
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
        // Each title embeds its count, e.g. a post count of 12 gives "发帖(12)".
        return add(
                "发帖" + "(" + personalInfo.getPostCount() + ")",
                "回帖" + "(" + personalInfo.getReplyCount() + ")",
                "收藏" + "(" + personalInfo.getCollectionCount() + ")",
                "足迹" + "(" + personalInfo.getHistoryCount() + ")"
        );
    }

    private <T> List<T> add(T... items) {
        return Arrays.asList(items);
    }

    private void initTabView() {
        titles = getTabTitles();
        List<Fragment> tabFragments = getTabFragments();
        // 標題和fragment數量相等 才能初始化
        if (isNotEmpty(titles) && isNotEmpty(tabFragments) && (titles.size() == tabFragments.size())) {
            fragmentAdapter = new CommonFragmentStateAdapter(getChildFragmentManager(), tabFragments);
            viewPager.setAdapter(fragmentAdapter);
            // For four tabs this is 4, enough to keep every page alive.
            viewPager.setOffscreenPageLimit(tabFragments.size());
            viewPager.setCurrentItem(0);
            // 多缓存tab分之
            viewPager.setOffscreenPageLimit(fragmentAdapter.getCount());
            xTabLayout.setViewPager(viewPager, titles);
            xTabLayout.setGradientIndicatorDrawable(R.drawable.common_indicator_gradient_1);
        }
    }

    private List<Fragment> getTabFragments() {
        // Order must match the titles, with tabIndex 0 to 3 by position; the user id is sent as a
        // string, so a missing or bad id becomes "-1".
        return add(
                PersonalPostReleaseFragment.newInstance(new CommunityZoneParams().setUserId("" + getUserId()).setTabIndex(0).setParentKey(hashCode())),
                PersonalPostReplyFragment.newInstance(new CommunityZoneParams().setUserId("" + getUserId()).setTabIndex(1).setParentKey(hashCode())),
                PersonalPostCollectionFragment.newInstance(new CommunityZoneParams().setUserId("" + getUserId()).setTabIndex(2).setParentKey(hashCode())),
                PersonalPostHistoryFragment.newInstance(new CommunityZoneParams().setUserId("" + getUserId()).setTabIndex(3).setParentKey(hashCode()))
        );
    }

    /***
     * 判断是否是当前登陆的用户
     */
    private boolean isSelf() {
        if (personalInfo != null) {
            String id = personalInfo.getId();
            // UserManager.getUserId() is compared as a string, e.g. 42 becomes "42"; a null
            // profile id gives false.
            String myId = String.valueOf(UserManager.getUserId());
            return myId.equals(id);
        }
        return false;
    }

    /***
     * 登陆
     */
    private void toLogin() {
        (ARouter.getInstance().build("/USER/LoginRegisterActivity")).navigation(getActivity(), 3000);
    }

    private boolean isNotEmpty(List<?> data) {
        return data != null && !data.isEmpty();
    }

    /***
     * 判断用户是否被冻结
     */
    private void judgeUserState() {
        GameHttpApi gameHttpApi = new GameHttpApi();
        gameHttpApi.getUserState(new HttpCallback<Boolean>(getActivity()) {
            @Override
            public void onSuccess(Boolean data) {
                // false opens CommunityNewActivity; true shows the freeze message instead.
                if (!data) {
                    CommunityNewActivity.start(CommunityZoneFragment.this.getContext());
                } else {
                    ToastUtils.show(ResourceUtils.getString(R.string.info_user_freeze));
                }
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    /**
     * Returns -1 when personalInfo or its id is missing, or when the id is not a valid int, e.g.
     * "abc" or a value past int range.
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
