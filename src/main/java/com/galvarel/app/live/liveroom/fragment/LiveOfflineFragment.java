/*
 * Runs the offline screen of a live room: while the room is not live, it covers the video area and
 * shows either recommended anchors or a default view. initData fetches the anchor's next scheduled
 * match and applies the current live state; live-status events from LiveEventBus update that state
 * afterwards. When a next match is known and the viewer has not dismissed it, a banner slides in
 * and out and repeats every fifteen minutes through a handler runnable. The loop runs until the
 * room goes live, the viewer dismisses it or the view is destroyed, and a dismissal is stored per
 * anchor and match so it persists.
 */
package com.galvarel.app.live.liveroom.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.baselib.data.live.data.entity.LiveDetailEntityV4;
import com.galvarel.app.base.baselib.data.live.data.entity.NextNoticeMatch;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.base.common.base.LifecycleHandler;
import com.galvarel.app.base.launcher.entity.LiveParams;
import com.galvarel.app.base.launcher.entity.LiveRoomParams;
import com.galvarel.app.live.R;
import com.galvarel.app.live.liveroom.activity.BaseLiveActivity;
import com.galvarel.app.live.ui.adapter.LiveRecommendAnchorAdapter;
import com.galvarel.app.live.vm.LiveOfflineVM;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.BundleUtils;
import unnamed.DateUtil;
import unnamed.ImageLoader2;
import unnamed.LiveNavigator;
import unnamed.LiveProvider;
import unnamed.NumberUtils;
import com.galdanex.sports1.base.ScreenUtils;
import unnamed.SpUtil;
import unnamed.StringTruncator;

public class LiveOfflineFragment extends BaseRefreshFragment {

    private ViewGroup layoutOffline;

    private ViewGroup layoutNexLiveParent;

    private RecyclerView recyclerView;

    private LiveRecommendAnchorAdapter adapter;

    private LiveOfflineVM mPresenter;

    private LiveRoomParams params;

    private ViewGroup layoutDefaultOffline;

    private ViewGroup layoutRecommendOffline;

    //下一场直播视图开始

    private FrameLayout layoutNextLive;

    private TextView tvNextLiveSwitch;

    private TextView tvOfflineTip;

    private ViewGroup layoutNextLiveTip;

    /**
     * Handler that drives nexMatchRunnable; its callbacks are removed on dismissal, on each new
     * next-match result and in onDestroyView.
     */
    private Handler mHandler = new LifecycleHandler(this);

    /**
     * Id of the next match, set from the next-notice result; it forms part of the key for the
     * per-match dismissal flag.
     */
    private String matchId;


    private final Runnable nexMatchRunnable = new Runnable() {
        @Override
        public void run() {
            // Each run reschedules itself only while the banner is allowed and the room is
            // offline; once this check fails, the else branch restores the default views and the
            // loop stops.
            if (enableShowNextLive() && !isLiving()) {
                layoutNextLive.setVisibility(View.VISIBLE);
                layoutRecommendOffline.setVisibility(View.VISIBLE);
                layoutDefaultOffline.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                starAnimation();
                // 900000 ms is 15 minutes, so the banner animates again every quarter hour.
                mHandler.postDelayed(this, 900000);
            } else {
                layoutNextLive.setVisibility(View.GONE);
                layoutRecommendOffline.setVisibility(View.GONE);
                layoutDefaultOffline.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    };

    private boolean enableShowNextLive(){
        // The key joins anchor id and match id, so anchor "42" and match "7" give "42_7"; the flag
        // defaults to true until setNextMatchViewGone stores false for that key.
        return SpUtil.getBoolean(params.getAnchorId() + "_" + matchId, true);
    }

    private List<LiveDetailEntityV4.RecommendAnchorBean> getRecommendLive() {
        // The provider comes from a map on BaseLiveActivity keyed by the room's live UUID and held
        // weakly; with no entry or a cleared reference the result is null.
        WeakReference<LiveProvider> weakReferenceProvider = BaseLiveActivity.providerMap.get(params.getLiveUUID());
        if (weakReferenceProvider != null && weakReferenceProvider.get() != null) {
            return weakReferenceProvider.get().getRecordList();
        }
        return null;
    }

    private void initNextLiveView(NextNoticeMatch nextNoticeMatch){
        TextView tvNextMatch = layoutNextLiveTip.findViewById(R.id.tv_next_match);
        TextView tvNextTime = layoutNextLiveTip.findViewById(R.id.tv_next_time);
        TextView tvSubscribeMatch = layoutNextLiveTip.findViewById(R.id.tv_subscribe_match);
        tvNextMatch.setText("下一场直播 : " + nextNoticeMatch.getTournamentName());
        // The match time is converted to milliseconds and formatted once, and the same text is
        // used in both views below.
        String nextMatchTime = DateUtil.timeConverter.format(NumberUtils.toMillis(nextNoticeMatch.getMatchTime()));
        tvNextTime.setText(nextMatchTime);
        // In the tip line each team name is cut to 7 with StringTruncator, while the banner below
        // shows the full names.
        tvSubscribeMatch.setText(StringTruncator.truncate(nextNoticeMatch.getHostTeamName(), 7) + " vs " + StringTruncator.truncate(nextNoticeMatch.getGuestTeamName(), 7));

        TextView tv_next_match = layoutNextLive.findViewById(R.id.tv_next_match);
        TextView tv_next_time = layoutNextLive.findViewById(R.id.tv_next_time);
        TextView tv_next_match_host = layoutNextLive.findViewById(R.id.tv_next_match_host);
        TextView tv_next_match_guest = layoutNextLive.findViewById(R.id.tv_next_match_guest);
        ImageView iv_next_match_host = layoutNextLive.findViewById(R.id.iv_next_match_host);
        ImageView iv_next_match_guest = layoutNextLive.findViewById(R.id.iv_next_match_guest);
        tv_next_match.setText("下一场直播 丨 " + nextNoticeMatch.getTournamentName());
        tv_next_time.setText(nextMatchTime);
        tv_next_match_host.setText(nextNoticeMatch.getHostTeamName());
        tv_next_match_guest.setText(nextNoticeMatch.getGuestTeamName());

        ImageLoader2.load(mContext, nextNoticeMatch.getHostTeamLogo(), iv_next_match_host);
        ImageLoader2.load(mContext, nextNoticeMatch.getGuestTeamLogo(), iv_next_match_guest);
    }

    public static LiveOfflineFragment newInstance(LiveRoomParams params) {
        LiveOfflineFragment fragment = new LiveOfflineFragment();
        Bundle args = new Bundle();
        args.putSerializable("params", params);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(LiveOfflineVM.class);
        params = BundleUtils.getSerializable(getArguments(), LiveRoomParams.class);
        if (params == null) {
            params = new LiveRoomParams();
        }
    }

    @Override
    protected void initView() {
        layoutOffline = findViewById(R.id.layout_offline);
        ViewGroup.LayoutParams layoutParams = layoutOffline.getLayoutParams();
        // The offline layout is sized to the video height from params so it covers the same area
        // as the player.
        layoutParams.height = params.getVideoHeight();
        layoutOffline.setLayoutParams(layoutParams);
        layoutNexLiveParent = findViewById(R.id.layout_next_live_parent);
        layoutRecommendOffline = findViewById(R.id.layout_recommend_offline);
        layoutDefaultOffline = findViewById(R.id.layout_default_offline);

        layoutNextLive = findView(R.id.frame_next_match);
        tvNextLiveSwitch = findView(R.id.tv_not_hint);
        tvOfflineTip = findView(R.id.tv_anchor_leave);
        layoutNextLiveTip = findView(R.id.rl_next_match_desc);

        recyclerView = findViewById(R.id.recyclerView);
        // Horizontal list of recommended anchors; it starts empty and is filled in
        // onLiveStateChanged.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        List<LiveDetailEntityV4.RecommendAnchorBean> data = new ArrayList<>();
        adapter = new LiveRecommendAnchorAdapter(data);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        mPresenter.getNextNoticeMatch(params.getAnchorId());
        // The current state is applied at once instead of waiting for the first live-status event.
        onLiveStateChanged(isLiving());
    }

    private boolean isLiving(){
        // Same provider lookup as getRecommendLive; a missing provider counts as not living.
        WeakReference<LiveProvider> weakReferenceProvider = BaseLiveActivity.providerMap.get(params.getLiveUUID());
        if (weakReferenceProvider != null && weakReferenceProvider.get() != null) {
            return weakReferenceProvider.get().isLiving();
        }
        return false;
    }

    private void setNextMatchViewGone(){
        // Writing false makes enableShowNextLive return false for this anchor and match from now
        // on.
        SpUtil.putBoolean(params.getAnchorId() + "_" + matchId, false);
    }

    private void starAnimation() {
        int screenWidth = ScreenUtils.getScreenWidth();
        AnimatorSet animatorSet = new AnimatorSet();
        // The banner slides in over 500 ms from one screen width to the left.
        ObjectAnimator inAnimator = ObjectAnimator.ofFloat(layoutNextLive, "translationX", -screenWidth, 0);
        inAnimator.setDuration(500);
        // A 0-to-0 animation that only holds the banner in place for 5000 ms between the slide in
        // and the slide out.
        ObjectAnimator noAnimator = ObjectAnimator.ofFloat(layoutNextLive, "translationX", 0, 0);
        noAnimator.setDuration(5000);
        ObjectAnimator outAnimator = ObjectAnimator.ofFloat(layoutNextLive, "translationX", 0, -screenWidth);
        outAnimator.setDuration(500);

        // The three animations run one after another, 6000 ms in total; afterwards the banner
        // stays shifted off the left edge.
        animatorSet.playSequentially(inAnimator, noAnimator, outAnimator);
        animatorSet.start();
    }

    @Override
    protected boolean disableDispatchEvent() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_offline_layout;
    }

    @Override
    protected void bindEvent() {
        // Live-status events for this room's UUID feed onLiveStateChanged.
        LiveEventBus.get("KEY__LIVE_STATUS__" + params.getLiveUUID(), Boolean.class).observe(this, this::onLiveStateChanged);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            List<LiveDetailEntityV4.RecommendAnchorBean> data = adapter.getData();
            String anchorId = data.get(position).getAnchorId();
            // Clicking a recommended anchor opens that anchor's live room.
            LiveNavigator.openLive(getActivity(), new LiveParams(anchorId));
        });

        mPresenter.nextNoticeMatchData.observe(this, nextNoticeResult -> {
            if (nextNoticeResult.isSuccess() && nextNoticeResult.getData() != null) {
                NextNoticeMatch nextNoticeMatch = nextNoticeResult.getData();
                matchId = nextNoticeMatch.getMatchId();
                initNextLiveView(nextNoticeMatch);
                // A known next match replaces the plain offline tip with the next-match tip.
                layoutNextLiveTip.setVisibility(View.VISIBLE);
                tvOfflineTip.setVisibility(View.GONE);
                // Cancelling first keeps repeated results from starting a second, parallel loop.
                mHandler.removeCallbacks(nexMatchRunnable);
                if (enableShowNextLive() && !isLiving()) {
                    mHandler.post(nexMatchRunnable);
                }
            } else {
                tvOfflineTip.setVisibility(View.VISIBLE);
                layoutNextLiveTip.setVisibility(View.GONE);
            }
        });

        // observeSticky delivers the latest tab name even if it was posted before this
        // subscription. Only the tab matching this label shows the banner area; other tabs hide it
        // with INVISIBLE, which keeps its space in the layout.
        LiveEventBus.get("KEY_LIVE_TAB_CHANGE_EVENT" + params.getLiveUUID(), String.class).observeSticky(this, tabName -> {
            if ("聊天".equals(tabName)){
                layoutNexLiveParent.setVisibility(View.VISIBLE);
            }else {
                layoutNexLiveParent.setVisibility(View.INVISIBLE);
            }
        });
        tvNextLiveSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal hides the banner now, remembers the choice for this anchor and match,
                // and stops the repeat loop.
                layoutNextLive.setVisibility(View.GONE);
                setNextMatchViewGone();
                mHandler.removeCallbacks(nexMatchRunnable);
            }
        });
    }


    private void onLiveStateChanged(boolean isLiving) {
        if (!isLiving) {
            layoutOffline.setVisibility(View.VISIBLE);
            // Recommendations are shown only when the provider returns a non-empty list; null or
            // empty falls back to the default offline view.
            List<LiveDetailEntityV4.RecommendAnchorBean> recommendLiveAnchors = getRecommendLive();
            if (recommendLiveAnchors != null && !recommendLiveAnchors.isEmpty()) {
                adapter.setNewData(recommendLiveAnchors);
                layoutRecommendOffline.setVisibility(View.VISIBLE);
                layoutDefaultOffline.setVisibility(View.GONE);
            } else {
                layoutRecommendOffline.setVisibility(View.GONE);
                layoutDefaultOffline.setVisibility(View.VISIBLE);
            }
        } else {
            // While the room is live, the whole offline layout is taken out of the layout with
            // GONE.
            layoutOffline.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the pending run stops it from touching views after they are destroyed.
        if (mHandler != null && nexMatchRunnable != null) {
            mHandler.removeCallbacks(nexMatchRunnable);
        }
    }
}
