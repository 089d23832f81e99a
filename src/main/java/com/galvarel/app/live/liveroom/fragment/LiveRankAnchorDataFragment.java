/*
 * Shows an anchor ranking page: the first three entries fill three podium slots, and the remaining
 * entries go into a RecyclerView list. Loading goes through
 * AnchorRankRechargeVM.getAnchorRank(loadType), which is triggered by initData, pull-to-refresh
 * and the placeholder retry button. The rankList observer splits each result into mRankTopList and
 * mRankBottomList, and the click handlers and the follow-change handler then read from those two
 * lists. Follow-state events rewrite fansType on the matching cached entry and redraw only that
 * row or slot. loadType, read from the fragment arguments, also selects which refresh countdown
 * text is shown.
 */
package com.galvarel.app.live.liveroom.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.baselib.data.live.data.anchor.data.AnchorRankBean;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.base.common.data.bean.FollowState;
import com.galvarel.app.base.common.widget.AnchorRankAttentionView;
import com.galvarel.app.base.launcher.entity.LiveParams;
import com.galvarel.app.live.R;
import com.galvarel.app.live.ui.adapter.AnchorBaseRankAdapter;
import com.galvarel.app.live.vm.AnchorRankRechargeVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.ChatRoomSession;
import unnamed.RefreshListener;
import unnamed.DensityUtils;
import unnamed.LiveNavigator;
import unnamed.ImageLoader2;
import unnamed.ClickGuard;
import unnamed.ClickUtils;
import unnamed.RefreshLayout;
import unnamed.DateFormatUtils;
import unnamed.UserManager;
import unnamed.LoginNavigator;
import unnamed.NumberFormatUtils2;

/**
 * bindEvent dereferences rankAdapter, the podium views and mPresenter, so it depends on initView
 * and initVM having run before it.
 */
public class LiveRankAnchorDataFragment extends BaseRefreshFragment {

    private PlaceholderView placeholder;
    private SmartRefreshLayout smartLayout;
    private LinearLayout llRefreshTime;

    private TextView tvExNumber01;
    private TextView tvUserName01;
    private ImageView ivHeader01;
    private TextView tvExNumber02;
    private TextView tvUserName02;
    private TextView tvExNumber03;
    private TextView tvUserName03;
    private TextView tvRefresh;
    private AnchorRankAttentionView attentionView01;
    private AnchorRankAttentionView attentionView02;
    private AnchorRankAttentionView attentionView03;

    private AnchorBaseRankAdapter rankAdapter;

    private ImageView ivHeader02;
    private ImageView ivHeader03;

    private ImageView ivLevel01;
    private ImageView ivLevel02;
    private ImageView ivLevel03;

    private AnchorRankRechargeVM mPresenter;
    /**
     * Ranking variant passed to the view model. Values 2 and 3 also add a week or month countdown,
     * and 0 hides the countdown row.
     */
    private int loadType;

    /**
     * Podium entries for slots 1 to 3, indexed 0 to 2. Both lists are cleared and refilled on
     * every load result, so handlers always see the latest load only.
     */
    private List<AnchorRankBean> mRankTopList = new ArrayList<>();
    private List<AnchorRankBean> mRankBottomList = new ArrayList<>();


    @Override
    protected void getIntentData() {
        super.getIntentData();
        // A missing arguments bundle or a missing key leaves loadType at 0, which is the variant
        // with no countdown row.
        if (getArguments() != null) {
            loadType = getArguments().getInt("loadType", 0);
        }
    }

    /**
     * Use this factory instead of the constructor so that loadType is stored in the arguments and
     * can be read back by getIntentData.
     */
    public static LiveRankAnchorDataFragment newInstance(int loadType) {
        Bundle bundle = new Bundle();
        bundle.putInt("loadType", loadType);
        LiveRankAnchorDataFragment f = new LiveRankAnchorDataFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_rank_data;
    }

    @Override
    protected void bindEvent() {
        // The three podium layouts map to indices 0, 1 and 2 of mRankTopList and open that user's
        // homepage.
        findViewById(R.id.ll_live_fans_top_1_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRankTopList.isEmpty()) return;
                if (mRankTopList.get(0) != null) {
                    goPersonalActivity(mRankTopList.get(0));
                }
            }
        });

        findViewById(R.id.ll_live_fans_top_2_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRankTopList.isEmpty()) return;
                if (mRankTopList.get(1) != null) {
                    goPersonalActivity(mRankTopList.get(1));
                }
            }
        });

        findViewById(R.id.ll_live_fans_top_3_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRankTopList.isEmpty()) return;
                if (mRankTopList.get(2) != null) {
                    goPersonalActivity(mRankTopList.get(2));
                }
            }
        });

        // The position is used directly as an index into mRankBottomList, because that list is the
        // one handed to the adapter through setNewData.
        rankAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mRankBottomList.get(position) != null) {
                    goPersonalActivity(mRankBottomList.get(position));
                }
            }
        });

        // Only taps on the row's attention_rank child start a follow action. Other child clicks
        // are ignored.
        rankAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (R.id.attention_rank == view.getId()) {
                    if (mRankBottomList.isEmpty()) return;
                    if (mRankBottomList.get(position) != null) {
                        followAction(mRankBottomList.get(position));
                    }
                }
            }
        });


        // A follow change raised anywhere for this lifecycle owner is routed to refreshDAta, which
        // patches only the cached entry that matches.
        FollowState.registerFollowChangeEvent(this, new Observer<FollowState>() {
            @Override
            public void onChanged(FollowState stateEvent) {
                if (stateEvent == null) return;
                refreshDAta(stateEvent);

            }
        });

        // Retry goes back through initData, so the loading page and the countdown text are shown
        // again.
        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        // The refresh animation and the loading page are both ended first, whatever the outcome,
        // so neither one stays visible after an error.
        mPresenter.rankList
                .observe(this, lists -> {
                    smartLayout.finishRefresh();
                    hidePageLoading();

                    // The list and the cached rows are cleared before branching, so error and
                    // empty results do not leave stale rows from the previous load.
                    rankAdapter.setNewData(null);
                    mRankTopList.clear();
                    mRankBottomList.clear();
                    if (lists.isSuccess()) {
                        if (lists.getData() != null) {
                            List<AnchorRankBean> data = lists.getData();
                            // Entries 0 to 2 go to the podium and entries 3 onward go to the list.
                            // For example, 10 entries give 3 podium rows and 7 list rows.
                            mRankTopList.addAll(data.subList(0, 3));
                            mRankBottomList.addAll(data.subList(3, data.size()));

                            setRank01Data(mRankTopList.get(0));
                            setRank02Data(mRankTopList.get(1));
                            setRank03Data(mRankTopList.get(2));
                            rankAdapter.setNewData(mRankBottomList);

                        } else {
                            // A successful response with null data fills all three slots with
                            // placeholder beans and shows the empty page.
                            initEmptyData();
                        }
                    } else {
                        initErrorData();
                    }
                });


        // isFastClick is keyed by the view id, so each podium button is debounced on its own. An
        // empty list passes null, which followAction ignores only after the login check, so a
        // logged-out user is still sent to login.
        attentionView01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick(v.getId())) {
                    return;
                }
                followAction(mRankTopList.isEmpty() ? null : mRankTopList.get(0));
            }
        });
        attentionView02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick(v.getId())) {
                    return;
                }
                followAction(mRankTopList.isEmpty() ? null : mRankTopList.get(1));
            }
        });
        attentionView03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick(v.getId())) {
                    return;
                }
                followAction(mRankTopList.isEmpty() ? null : mRankTopList.get(2));
            }
        });


        // Pull-to-refresh reloads the same loadType and skips showPageLoading. The observer then
        // ends the refresh animation.
        smartLayout.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.getAnchorRank(loadType);
            }
        });
    }

    /**
     * A null entity still navigates, with an empty userId. ClickGuard can block repeated
     * navigation before the route is built.
     */
    private void goPersonalActivity(AnchorRankBean entity) {
        String userId = "";
        if (entity != null) {
            userId = entity.getUserId();
        }
        if (!ClickGuard.isAllowed()) {
            return;
        }
        ARouter.getInstance().build("/USER/PersonalHomepageActivity")
                .withString("userId", userId)
                .withInt("type", 4)
                .navigation();
    }

    /**
     * Login is checked first, and logged-out users go to the login screen whatever the entry is.
     * The branch order matches the attention state set in setRank01Data: isShow "1" opens that
     * anchor's live room, fansType "1" does nothing, and anything else sends a follow request for
     * the userId.
     */
    protected void followAction(AnchorRankBean data) {
        if (UserManager.isLogin()) {
            if (data == null){
                return;
            }
            // Tapping your own entry does nothing.
            if (mPresenter.isSelf(data.getUserId())){
                return;
            }
            if (data.getIsShow().equals("1")) {
                LiveParams params = new LiveParams();
                params.setAnchorId(data.getAnchorId());
                LiveNavigator.toLiveRoom(getActivity(), params);
            } else if (data.getFansType().equals("1")) {
                return;
            } else {
                mPresenter.follow(data.getUserId());
            }
        } else {
            LoginNavigator.login(getActivity());
        }
    }

    /**
     * The request starts before the countdown text is set, and the result arrives later through
     * the rankList observer.
     */
    @Override
    protected void initData() {
        showPageLoading();
        mPresenter.getAnchorRank(loadType);
        // Any non-zero loadType shows the row. For example, loadType 1 shows the row, but the
        // switch leaves its text empty.
        llRefreshTime.setVisibility(loadType != 0 ? View.VISIBLE : View.INVISIBLE);

        String msg = "";
        // Week and month countdowns are measured from ChatRoomSession.currentTime() instead of the
        // device clock.
        switch (loadType) {
            case 2:
                msg = "距榜单刷新还有" + getWeek(ChatRoomSession.currentTime()) + "！";
                break;

            case 3:
                msg = "距榜单刷新还有" + getMonth(ChatRoomSession.currentTime()) + "！";
                break;
        }
        tvRefresh.setText(msg);
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(AnchorRankRechargeVM.class);
    }

    @Override
    protected void initView() {
        // smartLayout is set before initRefreshView runs, and getSmartRefreshLayout returns this
        // same field.
        smartLayout = findView(R.id.smartRefreshLayout);
        initRefreshView();
        placeholder = findView(R.id.placeholder);
        llRefreshTime = findViewById(R.id.llRefreshTime);
        tvRefresh = findViewById(R.id.tvRefreshTime);
        tvUserName01 = findViewById(R.id.tv_rank_name_01);
        tvExNumber01 = findViewById(R.id.tv_rank_ex_01);
        ivHeader01 = findViewById(R.id.iv_rank_header_01);
        ivLevel01 = findViewById(R.id.iv_rank_level_01);
        attentionView01 = findViewById(R.id.follow_attention_01);

        tvUserName02 = findViewById(R.id.tv_rank_name_02);
        tvExNumber02 = findViewById(R.id.tv_rank_ex_02);
        ivHeader02 = findViewById(R.id.iv_rank_header_02);
        ivLevel02 = findViewById(R.id.iv_rank_level_02);
        attentionView02 = findViewById(R.id.follow_attention_02);


        tvUserName03 = findViewById(R.id.tv_rank_name_03);
        tvExNumber03 = findViewById(R.id.tv_rank_ex_03);
        ivHeader03 = findViewById(R.id.iv_rank_header_03);
        ivLevel03 = findViewById(R.id.iv_rank_level_03);
        attentionView03 = findViewById(R.id.follow_attention_03);

        // The adapter starts with an empty list, so it exists before bindEvent attaches listeners
        // and before the first result arrives.
        RecyclerView recyclerView = findView(R.id.recycler_anchor_rank);
        rankAdapter = new AnchorBaseRankAdapter(new ArrayList<>());
        recyclerView.setAdapter(rankAdapter);
    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * Returns the time left until DateFormatUtils.getWeekEnd of the given instant, passed as whole
     * seconds to formatDuration. For example, an end 90,000,000 ms away gives 90,000 seconds. Any
     * exception leaves the default text.
     */
    public static String getWeek(long dateMillis) {
        String weekStr = "0天0小时";
        try {
            Date now = new Date();
            now.setTime(dateMillis);
            weekStr = DateFormatUtils.formatDuration((DateFormatUtils.getWeekEnd(now).getTime() - dateMillis) / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return weekStr;
    }

    /**
     * Same as getWeek, but measured to the month end given by DateFormatUtils.getMonthEnd.
     */
    public static String getMonth(long dateMillis) {
        String weekStr = "0天0小时";
        try {
            Date now = new Date();
            now.setTime(dateMillis);
            weekStr = DateFormatUtils.formatDuration((DateFormatUtils.getMonthEnd(now).getTime() - dateMillis) / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return weekStr;
    }


    /**
     * Each placeholder bean has anchor id "-100", which setRank01Data to setRank03Data treat as
     * "not an anchor" and so hide the follow button and level icon.
     */
    private void initErrorData() {
        setRank01Data(new AnchorRankBean("虚位以待", "-100"));
        setRank02Data(new AnchorRankBean("虚位以待", "-100"));
        setRank03Data(new AnchorRankBean("虚位以待", "-100"));
        showPageError("网络出了小差，连接失败~");
    }

    private void initEmptyData() {
        setRank01Data(new AnchorRankBean("虚位以待", "-100"));
        setRank02Data(new AnchorRankBean("虚位以待", "-100"));
        setRank03Data(new AnchorRankBean("虚位以待", "-100"));
        showPageEmpty("暂无数据");
    }

    /**
     * Moves the follow button margins with the slot state: 9dp top and 10dp bottom for an anchor,
     * and 3dp and 5dp for a placeholder.
     */
    private void setAttentionParams(View view, boolean isAnchor) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.setMargins(0, DensityUtils.dp(isAnchor ? 9.0f : 3.0f), 0, DensityUtils.dp(isAnchor ? 10.0f : 5.0f));
        view.setLayoutParams(layoutParams);
    }

    /**
     * Top margin of the name is 2dp for an anchor and 11dp for a placeholder, which offsets the
     * hidden popularity text.
     */
    private void setLayoutParams(TextView view, boolean isAnchor) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.setMargins(0, DensityUtils.dp(isAnchor ? 2.0f : 11.0f), 0, 0);
        view.setLayoutParams(layoutParams);
    }

    /**
     * A null item leaves slot 1 showing whatever it held before. All three setRank methods run the
     * same steps for their own views.
     */
    private void setRank01Data(AnchorRankBean item) {
        if (item == null) {
            return;
        }
        tvUserName01.setText(item.getNickname());
        // The anchor id "-100" marks a placeholder bean. Its follow button is made INVISIBLE so it
        // keeps its space, while the level icon is made GONE.
        boolean isAnchor = !item.getAnchorId().equals("-100");

        attentionView01.setVisibility(isAnchor ? View.VISIBLE : View.INVISIBLE);
        ivLevel01.setVisibility(isAnchor ? View.VISIBLE : View.GONE);
        tvExNumber01.setText(isAnchor ? "人气" + NumberFormatUtils2.formatNumber(item.getExperience()) : "");
        setLayoutParams(tvUserName01, isAnchor);
        setAttentionParams(attentionView01, isAnchor);
        ImageLoader2.loadCircleImage(mContext, item.getHeadImageUrl(), ivHeader01, R.drawable.ic_user_default);
        ImageLoader2.loadImage(mContext, item.getLevelLogo(), ivLevel01);
        // The attention state is 0 when isShow is "1", 1 when fansType is "1", and 2 otherwise.
        // This mirrors the branch order in followAction.
        if (item.getIsShow().equals("1")) {
            attentionView01.setAttentionIsTop(0);
        } else
            attentionView01.setAttentionIsTop(item.getFansType().equals("1") ? 1 : 2);
    }

    private void setRank02Data(AnchorRankBean item) {
        if (item == null) {
            return;
        }
        tvUserName02.setText(item.getNickname());
        boolean isAnchor = !item.getAnchorId().equals("-100");

        attentionView02.setVisibility(isAnchor ? View.VISIBLE : View.INVISIBLE);
        ivLevel02.setVisibility(isAnchor ? View.VISIBLE : View.GONE);
        tvExNumber02.setText(isAnchor ? "人气" + NumberFormatUtils2.formatNumber(item.getExperience()) : "");

        setLayoutParams(tvUserName02, isAnchor);
        setAttentionParams(attentionView02, isAnchor);

        ImageLoader2.loadCircleImage(mContext, item.getHeadImageUrl(), ivHeader02, R.drawable.ic_user_default);
        ImageLoader2.loadImage(mContext, item.getLevelLogo(), ivLevel02);
        if (item.getIsShow().equals("1")) {
            attentionView02.setAttentionIsTop(0);
        } else
            attentionView02.setAttentionIsTop(item.getFansType().equals("1") ? 1 : 2);
    }

    private void setRank03Data(AnchorRankBean item) {
        if (item == null) {
            return;
        }
        tvUserName03.setText(item.getNickname());

        boolean isAnchor = !item.getAnchorId().equals("-100");

        attentionView03.setVisibility(isAnchor ? View.VISIBLE : View.INVISIBLE);
        ivLevel03.setVisibility(isAnchor ? View.VISIBLE : View.GONE);
        tvExNumber03.setText(isAnchor ? "人气 " + NumberFormatUtils2.formatNumber(item.getExperience()) : "");
        setLayoutParams(tvUserName03, isAnchor);
        setAttentionParams(attentionView03, isAnchor);

        ImageLoader2.loadCircleImage(mContext, item.getHeadImageUrl(), ivHeader03, R.drawable.ic_user_default);
        ImageLoader2.loadImage(mContext, item.getLevelLogo(), ivLevel03);
        if (item.getIsShow().equals("1")) {
            attentionView03.setAttentionIsTop(0);
        } else
            attentionView03.setAttentionIsTop(item.getFansType().equals("1") ? 1 : 2);
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return smartLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    /**
     * Looks for the user in the podium first. Only when the user is not there does it search the
     * list, and the first match in either list stops the search.
     */
    private void refreshDAta(FollowState stateEvent) {
        boolean isTopData = false;
        for (int index = 0; index < mRankTopList.size(); index++) {
            if (mRankTopList.get(index).getUserId().equals(stateEvent.getUserId())) {
                isTopData = true;
                // Only fansType changes here, so a slot whose isShow is "1" keeps attention state
                // 0 after the redraw.
                mRankTopList.get(index).setFansType(stateEvent.isFollow() ? "1" : "0");
                if (index == 0) {
                    setRank01Data(mRankTopList.get(index));
                } else if (index == 1) {
                    setRank02Data(mRankTopList.get(index));
                } else if (index == 2) {
                    setRank03Data(mRankTopList.get(index));
                }
                break;
            }
        }
        if (!isTopData) {
            for (int index = 0; index < mRankBottomList.size(); index++) {
                if (mRankBottomList.get(index).getUserId().equals(stateEvent.getUserId())) {
                    mRankBottomList.get(index).setFansType(stateEvent.isFollow() ? "1" : "0");
                    // If the adapter holds fewer rows than the index, a single-item update would
                    // point past its data, so the whole list is redrawn instead.
                    if (rankAdapter.getData().size() > index) {
                        rankAdapter.notifyItemChanged(index);
                    } else {
                        rankAdapter.notifyDataSetChanged();
                    }
                    break;
                }
            }
        }
    }
}
