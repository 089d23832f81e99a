/*
 * Loads the signed-in user's profile detail through MyPublishVM and builds one tab for each kind
 * of content that user can publish. initVM has to create the view model before bindEvent
 * subscribes to its userDetailInfo LiveData. initData and the error-retry listener both show the
 * loading page and request the detail by uid. The observer then hides the loading page and shows
 * the tabs, the empty page or the error page. initFragmentByUserIdentity chooses the tabs from the
 * anchor flag, the material flag and the info-zone flag, and puts each item count into its tab
 * title.
 */
package com.galvarel.app.user.ui.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.CommonFragmentStateAdapter;
import com.galvarel.app.base.common.base.SystemBarActivity;
import com.galvarel.app.base.common.widget.CommonTitleBar;
import com.galvarel.app.base.information.data.CommunityZoneParams;
import com.galvarel.app.user.R;
import com.galvarel.app.user.ui.account.activity.vm.MyPublishVM;

import java.util.ArrayList;

import unnamed.AnchorDynamicParams;
import unnamed.ApiResult;
import unnamed.ClickTracker;
import unnamed.PersonalInfo;
import unnamed.UserManager;
import unnamed.ViewClickListener;

/**
 * 我的发布
 * 按用户身份聚合自己的帖子、动态、有料、头条
 */
public class UserMyPublishActivity extends SystemBarActivity {
    private CommonTitleBar commonTitleBar;
    private SlidingTabLayout xTabLayout;
    private ViewPager viewpager;
    private CommonFragmentStateAdapter adapter;
    /**
     * fragments and titles are parallel lists, always appended together, so index i of one belongs
     * to index i of the other.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();
    private MyPublishVM myPublishVM;

    private PlaceholderView mPlaceView;
    private RelativeLayout rl_tab_container;

    /**
     * The tab bar is visible when the user is an anchor or either flag is non-zero, and the posts
     * tab always comes first. For example, an anchor with materialFlag 1 and infoZoneFlag 0 gets
     * the posts, dynamic and material tabs in that order. A non-anchor whose flags are 2 and 0 has
     * the bar shown but only the posts tab, because tabs are added only when a flag equals exactly
     * 1.
     */
    private void initFragmentByUserIdentity(PersonalInfo personalInfo) {
        if (personalInfo.isAnchor() || personalInfo.getInfoZoneFlag() != 0 || personalInfo.getMaterialFlag() != 0) {
            rl_tab_container.setVisibility(View.VISIBLE);
            // 个人帖子
            titles.add("帖子(" + personalInfo.getPostCount() + ")");
            Fragment postFragment = (Fragment) ARouter.getInstance().build("/INFORMATION/PersonalPostReleaseFragment").navigation();
            Bundle postFragmentBundle = new Bundle();
            // The user id is turned into a string by concatenation. The activity's hashCode is
            // passed along as the parent hash code.
            postFragmentBundle.putSerializable("params", new CommunityZoneParams().setUserId("" + personalInfo.getUserId()).setParentHashCode(hashCode()));
            postFragment.setArguments(postFragmentBundle);
            fragments.add(postFragment);

            if (personalInfo.isAnchor()) {
                //主播动态
                titles.add("动态(" + personalInfo.getDynamicCount() + ")");
                AnchorDynamicParams anchorParams = new AnchorDynamicParams();
                anchorParams.setAnchorId(personalInfo.getAnchorId())
                        .setUserId("" + personalInfo.getUserId())
                        .setType(0)
                        .setParentHashCode(hashCode());
                Fragment anchorFragment = (Fragment) ARouter.getInstance().build("/LIVEzone/AnchorDynamicFragment").withSerializable("params", anchorParams).navigation();
                fragments.add(anchorFragment);
            }
            if (personalInfo.getMaterialFlag() == 1) {
                //发布添加有料类型
                titles.add("有料(" + personalInfo.getMaterialCount() + ")");
                // The material fragment receives a fresh PersonalInfo that carries only the user
                // id, not the full detail loaded here.
                PersonalInfo otherUserInfo = new PersonalInfo();
                otherUserInfo.setUserId(personalInfo.getUserId());
                Fragment materialPublishFragment = (Fragment) ARouter.getInstance().build("/INFORMATION/MaterialPublishFragment")
                        .withSerializable("personalInfo", otherUserInfo)
                        .navigation();
                fragments.add(materialPublishFragment);
            }
            //发布头条
            if (personalInfo.getInfoZoneFlag() == 1) {
                titles.add("头条(" + personalInfo.getInfoZoneCount() + ")");
                Fragment informationFragment = (Fragment) ARouter.getInstance()
                        .build("/INFORMATION/InfoZonePublishFragment")
                        .withString("personal_user_id", "" + personalInfo.getUserId())
                        .withInt("type", -1)
                        .withInt("index", 0)
                        .withInt("parentHashCode", hashCode())
                        .navigation();
                fragments.add(informationFragment);
            }
        } else {
            // For ordinary users the tab bar is hidden and only the posts fragment is shown.
            rl_tab_container.setVisibility(View.GONE);
            // 展示默认的个人帖子
            titles.add("帖子(" + personalInfo.getPostCount() + ")");
            Fragment postFragment = (Fragment) ARouter.getInstance().build("/INFORMATION/PersonalPostReleaseFragment").navigation();
            Bundle postFragmentBundle = new Bundle();
            postFragmentBundle.putSerializable("params", new CommunityZoneParams().setUserId("" + personalInfo.getUserId()).setParentHashCode(hashCode()));
            postFragment.setArguments(postFragmentBundle);
            fragments.add(postFragment);
        }
        // The adapter is built without titles; the titles reach the screen only through the tab
        // layout in the call below.
        adapter = new CommonFragmentStateAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
        // The limit equals the number of tabs (one to four), so every fragment stays alive.
        viewpager.setOffscreenPageLimit(fragments.size());
        xTabLayout.setViewPager(viewpager, titles);
        xTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                ClickTracker.instance.trackTabSelect();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void bindEvent() {
        commonTitleBar.setListener((view, buttonType, action) -> {
            if (buttonType == 2 || buttonType == 1) {
                finish();
            }
        });

        // A result counts as success only when isSuccess() is true and the data is non-null.
        // Success with null data shows the empty page, and any failure shows the error page with
        // empty text.
        myPublishVM.userDetailInfo.observe(this, new Observer<ApiResult<PersonalInfo>>() {
            @Override
            public void onChanged(ApiResult<PersonalInfo> personalInfoApiResult) {
                hidePageLoading();
                if (personalInfoApiResult.isSuccess()) {
                    if (personalInfoApiResult.getData() != null) {
                        PersonalInfo personalInfo = personalInfoApiResult.getData();
                        initFragmentByUserIdentity(personalInfo);
                    } else {
                        showPageEmpty();
                    }
                } else {
                    showPageError("");
                }
            }
        });

        // Retry does nothing when there is no signed-in user, and the loading page is not shown in
        // that case.
        setPageErrorRetryListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                UserInfo userInfo = UserManager.getUserInfo();
                if (userInfo != null) {
                    showPageLoading();
                    myPublishVM.getUserInfoDetail(userInfo.getUid());
                }
            }
        });

    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return commonTitleBar;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_my_publish;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return mPlaceView;
    }

    @Override
    protected void initData() {
        UserInfo userInfo = UserManager.getUserInfo();
        if (userInfo != null) {
            showPageLoading();
            myPublishVM.getUserInfoDetail(userInfo.getUid());
        }
    }

    @Override
    protected void initVM() {
        // bindEvent dereferences myPublishVM, so this has to run before it.
        myPublishVM = getViewModel(MyPublishVM.class);
    }

    @Override
    protected void initView() {
        commonTitleBar = findViewById(R.id.commonTitleBar);
        mPlaceView = findViewById(R.id.placeView);
        rl_tab_container = findViewById(R.id.rl_tab_container);
        xTabLayout = findViewById(R.id.xtablayout_info);
        viewpager = findViewById(R.id.viewpager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void processClick(View v) {

    }
}
