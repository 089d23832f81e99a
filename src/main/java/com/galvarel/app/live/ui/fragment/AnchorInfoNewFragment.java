/*
 * Shows an anchor's profile header (avatar, nickname, level, signature, announcement, follow
 * button) above a two-tab pager of child pages for live replays and live previews, with
 * pull-to-refresh. initVM reads anchorId and userId from the arguments into fields and the view
 * model, and initView builds the child pages from those fields. initData and onRefreshData call
 * loadLiveDetail, and its result reaches showDetailInfo through the observer set up in bindEvent.
 * Refresh and load-more coordination with the child pages goes over LiveEventBus keys ending in
 * this fragment's hashCode, which is also put into each child's params. Follow state lives in
 * layoutFollow's selected flag and is kept in step with FollowState change events.
 */
package com.galvarel.app.live.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.SlidingTabLayout;
import com.galvarel.app.base.baselib.data.live.data.entity.LiveDetailEntity;
import com.galvarel.app.base.baselib.data.live.data.entity.LiveDetailEntityV4;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseFragmentAdapter;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.base.common.data.bean.FollowState;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.live.R;
import com.galvarel.app.live.vm.AnchorInfoNewVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Arrays;
import java.util.List;

import unnamed.AnchorDynamicParams;
import unnamed.ClickGuard;
import unnamed.ClickTracker;
import unnamed.ImageLoader2;
import unnamed.NumberUtils;
import unnamed.UserManager;
import unnamed.ClickUtils;

/**
 * 主播个人信息页面
 */
public class AnchorInfoNewFragment extends BaseRefreshFragment {


    /**
     * Returned by getSmartRefreshLayout; finishRefresh is called on it when a child reports
     * refresh end or when a refresh is skipped.
     */
    private SmartRefreshLayout smartRefreshLayout;

    /**
     * Loads the live detail and sends follow/unfollow requests; bindEvent observes its LiveData
     * for the results.
     */
    private AnchorInfoNewVM mPresenter;
    private ImageView ivAvatar;
    private TextView tvNickName, tvFansCount, tvAbout, tvSign;
    private ViewGroup layoutFollow, layoutTabParent;
    /**
     * Both ids are filled in initVM from the arguments and default to an empty string; userId is
     * sent with follow requests and matched against FollowState events.
     */
    private String anchorId;
    private String userId;
    /**
     * Only assigned in showDetailInfo from the latest detail response.
     */
    private String headImageUrl;
    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private BaseFragmentAdapter fragmentAdapter;
    private ImageView ivLevel;

    /*子页面（0/1/2）正在加载更多时为 true，此时下拉刷新直接结束*/
    private boolean isLoadingMore0, isLoadingMore1, isLoadingMore2;

    public AnchorInfoNewFragment() {
    }

    /**
     * userId is stored with putSerializable but read back with getString in initVM, which returns
     * it because the stored object is a String.
     */
    public static AnchorInfoNewFragment newInstance(String userId, String anchorId) {
        AnchorInfoNewFragment fragment = new AnchorInfoNewFragment();
        Bundle args = new Bundle();
        args.putString("anchorId", anchorId);
        args.putSerializable("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_achor_info_new_layout;
    }

    @Override
    protected void initView() {
        smartRefreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        viewPager = (ViewPager) findView(R.id.viewPager);

        ivAvatar = (ImageView) findViewById(R.id.iv_header);
        tvNickName = (TextView) findViewById(R.id.tv_nick_name);
        tvFansCount = (TextView) findViewById(R.id.tv_fans_count);
        layoutFollow.setSelected(false);
        tvAbout = (TextView) findViewById(R.id.tv_about);
        tvSign = (TextView) findViewById(R.id.tv_sign);
        ivLevel = (ImageView) findViewById(R.id.iv_level);

        layoutTabParent = (ViewGroup) findViewById(R.id.layout_tab_parent);
        tabLayout = (SlidingTabLayout) findViewById(R.id.tabLayout);
        // Load more is turned off on this layout; the child pages report their own load-more
        // through the LOAD_MORE bus keys instead.
        initRefreshView();
        enableLoadMore(false);
        // getTabFragments copies anchorId and userId into the child params, so initVM must already
        // have filled them or the children get null ids.
        fragmentAdapter = new BaseFragmentAdapter(getChildFragmentManager(), getTabFragments());
        viewPager.setAdapter(fragmentAdapter);
        // The limit equals the page count (2), so both child pages stay alive and can answer
        // refresh broadcasts while off screen.
        viewPager.setOffscreenPageLimit(fragmentAdapter.getCount());
        // Title order must match getTabFragments: index 0 is the replay page, index 1 the preview
        // page.
        tabLayout.setViewPager(
                viewPager,
                add("直播回放", "直播预告")
        );
        viewPager.setCurrentItem(0);

        ClickTracker.INSTANCE.trackTabLayout(tabLayout);

    }

    /**
     * Wraps the varargs array in a fixed-size list via Arrays.asList; adding or removing elements
     * on the result throws UnsupportedOperationException.
     */
    private  <T> List<T> add(T... elements) {
        return Arrays.asList(elements);
    }

    /**
     * Builds the two child pages through ARouter routes; type 0 marks the replay page and type 1
     * the preview page, each receiving its params as a Serializable named "params".
     */
    private List<Fragment> getTabFragments() {
        AnchorDynamicParams recordParams = new AnchorDynamicParams();
        recordParams.setAnchorId(anchorId);
        recordParams.setUserId(userId);
        recordParams.setType(0);
        // The children get this fragment's hashCode so their bus keys match the "____" +
        // hashCode() keys used in onRefreshData and bindEvent.
        recordParams.setHashCode(hashCode());

        AnchorDynamicParams reservationParams = new AnchorDynamicParams();
        reservationParams.setAnchorId(anchorId);
        reservationParams.setUserId(userId);
        reservationParams.setType(1);
        reservationParams.setHashCode(hashCode());

        Fragment recordFragment = (Fragment) ARouter.getInstance().build("/LIVEzone/AnchorRecordFragment")
                .withSerializable("params", recordParams)
                .navigation();
        Fragment reservationFragment = (Fragment) ARouter.getInstance().build("/LIVE/AnchorReservationRcvFragment")
                .withSerializable("params", reservationParams)
                .navigation();

        return add(recordFragment, reservationFragment);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return super.getPlaceholderView();
    }

    @Override
    protected void onLazyLoadBefore() {
        super.onLazyLoadBefore();
        // layoutFollow is first assigned here; showDetailInfo, the click listener in bindEvent and
        // the follow observers all rely on this having run.
        layoutFollow = (ViewGroup) findViewById(R.id.layout_follow);
    }

    @Override
    protected void initData() {
        mPresenter.loadLiveDetail();
    }

    /**
     * True only when userId is non-empty and equals the logged-in id as text, e.g. userId "123"
     * with getUserId() 123 gives "123" and returns true; any exception from UserManager yields
     * false.
     */
    private boolean isSelf() {
        try {
            if (!TextUtils.isEmpty(userId)) {
                if (String.valueOf(UserManager.getUserId()).equals(userId)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * @param state 0 未关注 1 已关注
     */
    private void refreshAttentionState(int state) {
        // Values other than 0 and 1 leave the current selection unchanged.
        if (1 == state) {//0 未关注 1 已关注
            layoutFollow.setSelected(true);
        } else if (0 == state) {
            layoutFollow.setSelected(false);
        }
    }

    /**
     * Fills the header only when anchorDetail is present; with no anchor detail nothing on screen
     * changes.
     */
    private void showDetailInfo(LiveDetailEntityV4 liveDetailEntity) {
        LiveDetailEntityV4.AnchorDetailBean anchorDetailBean = liveDetailEntity.getAnchorDetail();
        if (anchorDetailBean != null) {
            // This local userId shadows the field, so the self check uses the id from the response
            // rather than the one from the arguments.
            String userId = anchorDetailBean.getUserId();
            if (String.valueOf(UserManager.getUserId()).equals(userId)) {//自己查看自己的主页，不显示“关注”
                // INVISIBLE rather than GONE keeps the button's space in the layout.
                layoutFollow.setVisibility(View.INVISIBLE);
            } else {
                layoutFollow.setVisibility(View.VISIBLE);
            }
            headImageUrl = anchorDetailBean.getHeadImageUrl();
            // An empty URL skips loading and leaves whatever image ivAvatar already shows.
            if (!TextUtils.isEmpty(headImageUrl)) {
                ImageLoader2.loadAvatar(getContext(), headImageUrl, ivAvatar, R.mipmap.ic_u_avatar);
            }
            String nickName = anchorDetailBean.getNickname();
            tvNickName.setText(nickName);
            String profile = anchorDetailBean.getProfile();
            tvSign.setText(TextUtils.isEmpty(profile) ? "暂无简介" : profile);
            int fansType = NumberUtils.parseFollowState(anchorDetailBean.getFansType());//0 未关注 1 已关注
            refreshAttentionState(fansType);
            ImageLoader2.loadLevel(getContext(), anchorDetailBean.getLevelImg(), ivLevel);
            // The announcement comes from the top-level entity, not from anchorDetail.
            if (TextUtils.isEmpty(liveDetailEntity.getSystemDesc())) {
                tvAbout.setText("暂无主播公告");
            } else {
                tvAbout.setText(liveDetailEntity.getSystemDesc());
            }
        }
    }

    @Override
    protected void onRefreshData() {
        super.onRefreshData();
        // While any child page is loading more, the refresh is ended at once and no reload or
        // broadcast happens, so the two never overlap.
        if (isLoadingMore0 || isLoadingMore1 || isLoadingMore2) {
            getSmartRefreshLayout().finishRefresh();
            return;
        }
        // Tells the child pages, with value -1, that a refresh started; the spinner only stops
        // when a REFRESH_END message with this hashCode arrives in bindEvent.
        LiveEventBus.get("KEY_ANCHOR_REFRESH_START____" + hashCode(), Integer.class).post(-1);
        mPresenter.loadLiveDetail();
    }

    @Override
    protected void onLoadMoreData() {
        super.onLoadMoreData();
    }

    @Override
    public void initVM() {
        // Missing arguments become an empty Bundle so both ids fall back to "".
        Bundle arguments = getArguments();
        if (null == arguments) {
            arguments = new Bundle();
        }
        userId = arguments.getString("userId", "");
        anchorId = arguments.getString("anchorId", "");
        mPresenter = getViewModel(AnchorInfoNewVM.class);
        mPresenter.setAnchorId(anchorId);
        mPresenter.setAnchorUserId(userId);
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void bindEvent() {
        // Any value on the end key finishes the refresh; the value itself is ignored.
        LiveEventBus.get("KEY_ANCHOR_REFRESH_END____" + hashCode(), Integer.class)
                .observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        getSmartRefreshLayout().finishRefresh();
                    }
                });

        // Index 0, 1 or 2 marks that child as loading more; null and other values are ignored.
        LiveEventBus.get("KEY_ANCHOR_LOAD_MORE_START____" + hashCode(), Integer.class)
                .observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        if (integer == null) {
                            return;
                        }
                        if (integer == 0) {
                            isLoadingMore0 = true;
                        } else if (integer == 1) {
                            isLoadingMore1 = true;
                        } else if (integer == 2) {
                            isLoadingMore2 = true;
                        }
                    }
                });

        // Clears the same flag; a START without a matching END keeps onRefreshData from reloading.
        LiveEventBus.get("KEY_ANCHOR_LOAD_MORE_END____" + hashCode(), Integer.class)
                .observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        if (integer == null) {
                            return;
                        }
                        if (integer == 0) {
                            isLoadingMore0 = false;
                        } else if (integer == 1) {
                            isLoadingMore1 = false;
                        } else if (integer == 2) {
                            isLoadingMore2 = false;
                        }
                    }
                });

        // A null entity shows the empty page and a failed request the error page.
        mPresenter.getLiveDetail().observe(this, new LiveDataObserver<LiveDetailEntityV4>() {
            @Override
            public void onSuccess(LiveDetailEntityV4 liveDetailEntity) {
                if (liveDetailEntity != null) {
                    showDetailInfo(liveDetailEntity);
                } else {
                    showPageEmpty("");
                }
            }

            @Override
            public void onFailed(int code, String message) {
                showPageError("");
            }
        });
        layoutFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps within ClickUtils' interval are dropped before tracking or
                // requests.
                if (ClickUtils.isFastClick(v.getId())) {
                    return;
                }

                // 数据上报
                ClickTracker.INSTANCE.trackClick();

                if (UserManager.isLogin()) {
                    long myId = UserManager.getUserId();
                    // Disabled until the add or delete result arrives; both success and failure
                    // observers re-enable it, preventing a second request in flight.
                    layoutFollow.setEnabled(false);
                    // Selected means already followed, so the tap unfollows; otherwise it follows.
                    if (layoutFollow.isSelected()) {
                        mPresenter.deleteAttention(myId + "", userId);//取消关注
                    } else {
                        mPresenter.addAttention(myId + "", userId);//关注
                    }
                } else {
                    // Not logged in: opens the login screen with request code 3000 instead of
                    // sending a request.
                    ARouter.getInstance()
                            .build("/USER/LoginRegisterActivity")
                            .navigation(getActivity(), 3000);
                }
            }
        });
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick(v.getId())) {
                    return;
                }
                // Opens the homepage with type 4 only when both ClickGuard checks pass.
                if (ClickGuard.canNavigate()) {
                    if (ClickGuard.hasPermission()) {
                        ARouter.getInstance().
                                build("/USER/PersonalHomepageActivity")
                                .withString("userId", userId)
                                .withInt("type", 4)
                                .navigation(getActivity(), 0);
                    }
                }
            }
        });
        mPresenter.getAttentionAdd().observe(this, new LiveDataObserver<LiveDetailEntity>() {
            @Override
            public void onSuccess(LiveDetailEntity liveDetailEntity) {
                // The button is not reselected here; the FollowState observer registered below
                // updates it when an event for this userId arrives.
                FollowState.postFollowChangeEvent(true, userId);
                layoutFollow.setEnabled(true);
            }

            @Override
            public void onFailed(int code, String message) {
                // The server message is shown and the selection stays as it was.
                showToastMsgShort(message);
                layoutFollow.setEnabled(true);
            }
        });
        mPresenter.getAttentionDelete().observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String data) {
                FollowState.postFollowChangeEvent(false, userId);
                layoutFollow.setEnabled(true);
            }

            @Override
            public void onFailed(int code, String message) {
                showToastMsgShort(message);
                layoutFollow.setEnabled(true);
            }
        });
        FollowState.registerFollowChangeEvent(this, new Observer<FollowState>() {
            @Override
            public void onChanged(FollowState state) {
                // Events for other users are ignored, and the selection is only written when it
                // differs from the event.
                if (state != null && state.getUserId().equals(userId)) {
                    if (state.isFollow() != layoutFollow.isSelected()) {
                        layoutFollow.setSelected(state.isFollow());
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }
}
