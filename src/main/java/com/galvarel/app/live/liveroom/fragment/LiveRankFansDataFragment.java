/*
 * Shows a fans ranking page: the top three entries fill three fixed slots and the rest fill a
 * RecyclerView list. initData asks AnchorRankFansVM for the list of the chosen loadType, and the
 * rankList observer in bindEvent splits the result between mRankTopList and mRankBottomList. If
 * the result has no data or fails, all three slots get a placeholder entry instead. Follow-state
 * events coming from elsewhere update the matching entry in either list and redraw only that slot
 * or row. Tapping a slot or row opens that user's homepage, and tapping its attention button
 * either follows the user or opens their live room.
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
import com.galvarel.app.live.liveroom.vm.AnchorRankFansVM;
import com.galvarel.app.live.ui.adapter.FansBaseRankAdapter;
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
import unnamed.LoginLauncher;
import unnamed.DateFormatUtils;
import unnamed.UserManager;
import unnamed.NumberFormatUtils2;

public class LiveRankFansDataFragment extends BaseRefreshFragment {

    /**
     * Views for the first-place slot; the 02 and 03 groups below hold the same views for second
     * and third place.
     */
    private TextView tvUserName01;
    private TextView tvExNumber01;
    private ImageView ivHeader01;
    private AnchorRankAttentionView attentionView01;

    private TextView tvUserName02;
    private TextView tvExNumber02;
    private ImageView ivHeader02;
    private AnchorRankAttentionView attentionView02;

    private TextView tvUserName03;
    private TextView tvExNumber03;
    private ImageView ivHeader03;
    private AnchorRankAttentionView attentionView03;

    private FansBaseRankAdapter rankAdapter;
    private PlaceholderView placeholder;
    private SmartRefreshLayout smartLayout;
    private LinearLayout llRefreshTime;
    private TextView tvRefresh;

    private AnchorRankFansVM mPresenter;

    /**
     * Holds the first three entries of the latest successful result and drives the three fixed
     * slots and their click handlers. Cleared when the result is empty or fails.
     */
    private List<AnchorRankBean> mRankTopList = new ArrayList<>();
    /**
     * Holds every entry after the third and is what the adapter is filled with, so an index here
     * is used as the adapter position.
     */
    private List<AnchorRankBean> mRankBottomList = new ArrayList<>();

    //2. 每周榜单 3. 每月榜单（显示刷新倒计时）
    private int loadType;

    /**
     * Returns the time left from start_time (epoch milliseconds) until the month end that
     * DateFormatUtils computes, formatted by formatDuration. If any step throws, the preset
     * default text is returned instead.
     */
    public static String getMonth(long start_time) {
        String result = "0天0小时";
        try {
            Date currentDate = new Date();
            currentDate.setTime(start_time);
            long last_time = DateFormatUtils.getMonthEnd(currentDate).getTime();
            // The millisecond gap is divided by 1000 because formatDuration receives seconds. For
            // example, a 90,000,000 ms gap becomes 90,000 seconds.
            result = DateFormatUtils.formatDuration((last_time - start_time) / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same as getMonth, but measures up to the week end from DateFormatUtils.getWeekEnd.
     */
    public static String getWeek(long start_time) {
        String result = "0天0小时";
        try {
            Date currentDate = new Date();
            currentDate.setTime(start_time);
            long last_time = DateFormatUtils.getWeekEnd(currentDate).getTime();
            result = DateFormatUtils.formatDuration((last_time - start_time) / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Stores loadType in the arguments under "loadType" so that getIntentData can read it back
     * after the fragment is recreated.
     */
    public static LiveRankFansDataFragment newInstance(int loadType) {
        Bundle args = new Bundle();
        args.putInt("loadType", loadType);
        LiveRankFansDataFragment fragment = new LiveRankFansDataFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        if (getArguments() != null) {
            // Defaults to 0 when the key is absent, and 0 hides the refresh countdown row in
            // initData.
            loadType = getArguments().getInt("loadType", 0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_fragment_live_rank_fans_data;
    }

    @Override
    protected void initView() {
        smartLayout = findView(R.id.smartRefreshLayout);
        initRefreshView();
        placeholder = findView(R.id.placeholder);
        llRefreshTime = findViewById(R.id.llRefreshTime);
        tvRefresh = findViewById(R.id.tvRefreshTime);

        tvUserName01 = findViewById(R.id.tv_rank_name_01);
        tvExNumber01 = findViewById(R.id.tv_rank_ex_01);
        ivHeader01 = findViewById(R.id.iv_rank_header_01);
        attentionView01 = findViewById(R.id.follow_attention_01);

        tvUserName02 = findViewById(R.id.tv_rank_name_02);
        tvExNumber02 = findViewById(R.id.tv_rank_ex_02);
        ivHeader02 = findViewById(R.id.iv_rank_header_02);
        attentionView02 = findViewById(R.id.follow_attention_02);

        tvUserName03 = findViewById(R.id.tv_rank_name_03);
        tvExNumber03 = findViewById(R.id.tv_rank_ex_03);
        ivHeader03 = findViewById(R.id.iv_rank_header_03);
        attentionView03 = findViewById(R.id.follow_attention_03);

        // The adapter starts empty and is filled only by the rankList observer.
        RecyclerView recyclerRank = findView(R.id.recycler_anchor_rank);
        rankAdapter = new FansBaseRankAdapter(new ArrayList<>());
        recyclerRank.setAdapter(rankAdapter);
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(AnchorRankFansVM.class);
    }

    @Override
    protected void initData() {
        // The loading state set here is cleared by hidePageLoading in the rankList observer when
        // the result arrives.
        showPageLoading();
        mPresenter.getFansRank(loadType);

        // INVISIBLE rather than GONE keeps the row's space in the layout for type 0.
        llRefreshTime.setVisibility(loadType == 0 ? View.INVISIBLE : View.VISIBLE);
        String text = "";
        // Only types 2 and 3 get a countdown, to the end of the week and the month, taken from the
        // chat room session's current time. Any other nonzero type leaves the row visible with
        // empty text.
        switch (loadType) {
            case 2:
                text = "距榜单刷新还有" + getWeek(ChatRoomSession.getCurrentTime()) + "！";
                break;
            case 3:
                text = "距榜单刷新还有" + getMonth(ChatRoomSession.getCurrentTime()) + "！";
                break;
        }
        tvRefresh.setText(text);
    }

    @Override
    protected void bindEvent() {
        // Each fixed slot opens the homepage of the user at the matching index of mRankTopList,
        // and does nothing while the list is empty.
        findViewById(R.id.ll_live_fans_top_1_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mRankTopList.isEmpty()) {
                    if (mRankTopList.get(0) != null) {
                        goPersonalActivity(mRankTopList.get(0));
                    }
                }
            }
        });

        findViewById(R.id.ll_live_fans_top_2_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mRankTopList.isEmpty()) {
                    if (mRankTopList.get(1) != null) {
                        goPersonalActivity(mRankTopList.get(1));
                    }
                }
            }
        });

        findViewById(R.id.ll_live_fans_top_3_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mRankTopList.isEmpty()) {
                    if (mRankTopList.get(2) != null) {
                        goPersonalActivity(mRankTopList.get(2));
                    }
                }
            }
        });

        // Uses the adapter position directly as the index into mRankBottomList, since that list is
        // what the adapter was given.
        rankAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mRankBottomList != null) {
                    if (mRankBottomList.get(position) != null) {
                        goPersonalActivity(mRankBottomList.get(position));
                    }
                }
            }
        });

        // Only a tap on the row's attention_rank child starts follow handling, which goes through
        // followAction just like the fixed slots.
        rankAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (R.id.attention_rank == view.getId()) {
                    if (!mRankBottomList.isEmpty()) {
                        followAction(mRankBottomList.get(position));
                    }
                }
            }
        });
        // Tied to this fragment's lifecycle. A follow change made anywhere, including the follow
        // started by followAction, comes back here and updates the matching entry.
        FollowState.registerFollowChangeEvent(this, new Observer<FollowState>() {
            @Override
            public void onChanged(FollowState followState) {
                if (followState != null) {
                    refreshDAta(followState);
                }
            }
        });

        // Retrying repeats the whole initial load, including the loading state and a recalculated
        // countdown.
        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });

        // Handles both the first load and pull-to-refresh. It ends the refresh animation, clears
        // loading, and empties the list before filling it again.
        mPresenter.rankList.observe(this, mt -> {
            smartLayout.finishRefresh();
            hidePageLoading();
            // Clearing first means that on empty or error results the list stays empty while the
            // slots show placeholders.
            rankAdapter.setNewData(null);
            if (mt.isSuccess()) {
                if (mt.getData() != null) {
                    List<AnchorRankBean> data = mt.getData();
                    mRankTopList.clear();
                    // Entries 0 to 2 go to the fixed slots and entries 3 to the end go to the
                    // list. For example, 10 entries give 3 slots and 7 rows.
                    mRankTopList.addAll(data.subList(0, 3));
                    mRankBottomList.clear();
                    mRankBottomList.addAll(data.subList(3, data.size()));
                    setRank01Data(mRankTopList.get(0));
                    setRank02Data(mRankTopList.get(1));
                    setRank03Data(mRankTopList.get(2));
                    rankAdapter.setNewData(mRankBottomList);
                } else {
                    initEmptyData();
                }
            } else {
                initErrorData();
            }
        });

        // Each attention button skips taps that ClickUtils reports as too fast for that view id.
        // It passes null when the top list is empty, and followAction ignores null for a logged-in
        // user.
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
        // Pull-to-refresh only requests data again, and the rankList observer ends the refresh
        // state.
        smartLayout.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.getFansRank(loadType);
            }
        });
    }

    /**
     * Throttled by ClickGuard. A null bean still navigates, with an empty userId, and type is
     * always 1 for this route.
     */
    private void goPersonalActivity(AnchorRankBean bean) {
        if (!ClickGuard.canClick()) {
            return;
        }

        String userId = "";
        if (bean != null) {
            userId = bean.getUserId();
        }
        ARouter.getInstance()
                .build("/USER/PersonalHomepageActivity")
                .withString("userId", userId)
                .withInt("type", 1)
                .navigation();
    }

    private void initEmptyData() {
        // The "-100" anchor id is the marker setRank01Data to setRank03Data check to hide the
        // attention button and the score for an empty slot.
        AnchorRankBean bean = new AnchorRankBean("虚位以待", "-100");
        mRankTopList.clear();
        mRankBottomList.clear();

        setRank01Data(bean);
        setRank02Data(bean);
        setRank03Data(bean);

        showPageEmpty("暂无数据");
    }

    /**
     * Same as initEmptyData except it shows the error page, whose retry listener calls initData
     * again.
     */
    private void initErrorData() {
        AnchorRankBean bean = new AnchorRankBean("虚位以待", "-100");
        mRankTopList.clear();
        mRankBottomList.clear();

        setRank01Data(bean);
        setRank02Data(bean);
        setRank03Data(bean);
        showPageError("网络出了小差，连接失败~");
    }

    /**
     * A logged-out user is sent to login. Otherwise null beans and the user's own entry are
     * ignored. A live entry (isShow "1") opens its live room, an entry that is not followed
     * triggers a follow request, and an entry already followed does nothing.
     */
    protected void followAction(AnchorRankBean bean) {
        if (UserManager.isLogin()) {
            if (bean == null) {
                return;
            }
            if (mPresenter.isSelf(bean.getUserId())) {
                return;
            }
            if (bean.getIsShow().equals("1")) {
                LiveParams params = new LiveParams();
                params.setAnchorId(bean.getAnchorId());
                LiveNavigator.openLiveRoom(getActivity(), params);
            } else {
                // 关注
                if (bean.getFansType().equals("1")) { //已关注
                } else {
                    //未关注
                    mPresenter.follow(bean.getUserId());
                }
            }
        } else {
            LoginLauncher.startLogin(getActivity());
        }
    }

    /**
     * Searches mRankTopList first, and on a match sets fansType to "1" or "0" and redraws that
     * slot. Only if no top entry matches does it search mRankBottomList and refresh that row.
     */
    private void refreshDAta(FollowState followState) {
        boolean showLiveFlag = false;
        for (int i = 0; i < mRankTopList.size(); i++) {
            if (mRankTopList.get(i).getUserId().equals(followState.getUserId())) {
                mRankTopList.get(i).setFansType(followState.isFollow() ? "1" : "0");
                if (i == 0) {
                    setRank01Data(mRankTopList.get(i));
                } else if (i == 1) {
                    setRank02Data(mRankTopList.get(i));
                } else if (i == 2) {
                    setRank03Data(mRankTopList.get(i));
                }
                showLiveFlag = true;
                break;
            }
        }
        if (!showLiveFlag) {
            for (int i = 0; i < mRankBottomList.size(); i++) {
                if (mRankBottomList.get(i).getUserId().equals(followState.getUserId())) {
                    mRankBottomList.get(i).setFansType(followState.isFollow() ? "1" : "0");
                    // Refreshes just row i when the adapter holds at least i+1 items, and
                    // otherwise falls back to a full refresh.
                    if (rankAdapter.getData().size() > i) {
                        rankAdapter.notifyItemChanged(i);
                    } else {
                        rankAdapter.notifyDataSetChanged();
                    }
                    return;
                }
            }
        }
    }

    // 设置排行榜第一名数据
    private void setRank01Data(AnchorRankBean bean) {
        // emptyShow is true for a real entry, meaning its anchor id is not "-100". It controls
        // whether the attention button and the score show, and which margins are used.
        if (bean == null){
            return;
        }
        tvUserName01.setText(bean.getNickname());

        String userNumber = "";
        boolean emptyShow = !bean.getAnchorId().equals("-100");
        attentionView01.setVisibility(emptyShow ? View.VISIBLE : View.INVISIBLE);
        // The price is passed through formatPrice and then formatUnit before the prefix is added.
        // A placeholder entry gets empty text.
        userNumber = NumberFormatUtils2.formatPrice(bean.getPrice());
        tvExNumber01.setText(emptyShow ? "壕气 " + NumberFormatUtils2.formatUnit(userNumber) : "");
        setLayoutParams(tvUserName01, emptyShow);
        setAttentionParams(attentionView01, emptyShow);

        ImageLoader2.loadImage(mContext, bean.getHeadImageUrl(), ivHeader01, R.drawable.ic_user_default);

        // Attention state 0 means the user is live, 1 means already followed, and 2 means not
        // followed. The live state wins over the follow state.
        if (bean.getIsShow().equals("1")) {
            attentionView01.setAttentionIsTop(0);
        } else {
            if (bean.getFansType().equals("1")) {//已关注
                attentionView01.setAttentionIsTop(1);
            } else {
                attentionView01.setAttentionIsTop(2);
            }
        }
    }

    // 设置排行第二名数据
    private void setRank02Data(AnchorRankBean bean) {
        // Same steps as setRank01Data, applied to the second-place views.
        if (bean == null){
            return;
        }
        tvUserName02.setText(bean.getNickname());

        String userNumber = "";
        boolean emptyShow = !bean.getAnchorId().equals("-100");
        attentionView02.setVisibility(emptyShow ? View.VISIBLE : View.INVISIBLE);
        userNumber = NumberFormatUtils2.formatPrice(bean.getPrice());
        tvExNumber02.setText(emptyShow ? "壕气 " + NumberFormatUtils2.formatUnit(userNumber) : "");
        setLayoutParams(tvUserName02, emptyShow);
        setAttentionParams(attentionView02, emptyShow);

        ImageLoader2.loadImage(mContext, bean.getHeadImageUrl(), ivHeader02, R.drawable.ic_user_default);

        if (bean.getIsShow().equals("1")) {
            attentionView02.setAttentionIsTop(0);
        } else {
            if (bean.getFansType().equals("1")) {//已关注
                attentionView02.setAttentionIsTop(1);
            } else {
                attentionView02.setAttentionIsTop(2);
            }
        }
    }

    // 设置排行榜第三名数据
    private void setRank03Data(AnchorRankBean bean) {
        // Same steps as setRank01Data, applied to the third-place views.
        if (bean == null){
            return;
        }
        tvUserName03.setText(bean.getNickname());

        String userNumber = "";
        boolean emptyShow = !bean.getAnchorId().equals("-100");
        attentionView03.setVisibility(emptyShow ? View.VISIBLE : View.INVISIBLE);
        userNumber = NumberFormatUtils2.formatPrice(bean.getPrice());
        tvExNumber03.setText(emptyShow ? "壕气 " + NumberFormatUtils2.formatUnit(userNumber) : "");
        setLayoutParams(tvUserName03, emptyShow);
        setAttentionParams(attentionView03, emptyShow);

        ImageLoader2.loadImage(mContext, bean.getHeadImageUrl(), ivHeader03, R.drawable.ic_user_default);

        if (bean.getIsShow().equals("1")) {
            attentionView03.setAttentionIsTop(0);
        } else {
            if (bean.getFansType().equals("1")) {//已关注
                attentionView03.setAttentionIsTop(1);
            } else {
                attentionView03.setAttentionIsTop(2);
            }
        }
    }

    /**
     * Uses 9dp top and 10dp bottom margins around a real entry's attention view, and 3dp and 5dp
     * for a placeholder. The cast requires the view's parent to be a LinearLayout.
     */
    private void setAttentionParams(View view, boolean hasData) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.setMargins(0, DensityUtils.dp2px(hasData ? 9.0F : 3.0F), 0, DensityUtils.dp2px(hasData ? 10.0F : 5.0F));
        view.setLayoutParams(layoutParams);
    }

    /**
     * Pushes the name down with an 11dp top margin for a placeholder, compared with 2dp for a real
     * entry, since the score line is empty then.
     */
    private void setLayoutParams(TextView name, boolean hasData) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) name.getLayoutParams();
        layoutParams.setMargins(0, DensityUtils.dp2px(hasData ? 2.0F : 11.0F), 0, 0);
        name.setLayoutParams(layoutParams);
    }

    /**
     * Passes the base class the placeholder used by showPageEmpty and showPageError.
     */
    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return smartLayout;
    }

    /**
     * Left empty; clicks are wired through the listeners in bindEvent.
     */
    @Override
    protected void processClick(View v) {

    }
}
