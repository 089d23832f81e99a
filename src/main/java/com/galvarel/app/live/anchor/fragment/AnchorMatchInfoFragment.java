/*
 * Shows a date-ordered list of matches for one match type, grouped under sticky date headers, and
 * keeps it positioned around today's matches. Loads go through MatchInfoVM.load, and one observer
 * on matchData reads the result code to decide whether to replace the list, prepend older dates or
 * swap in recent days. Pull-to-refresh asks for the day before the first loaded date. A scroll
 * listener shows or hides a back-to-today button, and tapping it or resuming the fragment calls
 * scrollTOToday. Row taps open a live room, a match detail page, a recording or an anchor dialog,
 * and booking changes are shared with other screens through LiveEventBus keys.
 */
package com.galvarel.app.live.anchor.fragment;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.baselib.data.live.data.anchor.entity.AnchorInfo2;
import com.galvarel.app.base.baselib.data.live.data.anchor.entity.MatchInfo;
import com.galvarel.app.base.baselib.widget.placeholder.HomePlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.base.common.smartrefresh.CustomLoadMoreHeader;
import com.galvarel.app.base.common.widget.sticky.PowerfulStickyDecoration;
import com.galvarel.app.base.launcher.entity.LiveParams;
import com.galvarel.app.live.R;
import com.galvarel.app.live.anchor.adapter.AnchorMatchInfoAdapter;
import com.galvarel.app.live.anchor.vm.MatchInfoVM;
import com.galvarel.app.live.ui.activity.LiveVideoNewActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

import unnamed.AnchorListDialog;
import unnamed.ApiResult;
import unnamed.AppointmentLoginDialog;
import unnamed.DateFormatUtils;
import unnamed.HttpCallback;
import unnamed.LiveNavigator;
import unnamed.LiveRecordParams;
import unnamed.LiveRoomNavigator;
import unnamed.LogoutEvent;
import unnamed.NumberUtils;
import unnamed.RefreshHeader;
import unnamed.RefreshLayout;
import unnamed.RefreshListener;
import unnamed.RefreshRateEvent;
import unnamed.StickyHeaderCallback;
import unnamed.UpdateTimeHeaderText;
import unnamed.UserManager;

/**
 * 赛程
 */
public class AnchorMatchInfoFragment extends BaseRefreshFragment {

    /**
     * Read from the fragment arguments in initVM and passed to both the view model and the
     * adapter, so initVM must run before initView builds the adapter.
     */
    private int matchType;
    private MatchInfoVM mPresenter;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private HomePlaceholderView placeholderView;
    private AnchorMatchInfoAdapter adapter;
    /**
     * Built in initView; its header cache is cleared on every successful load so headers are
     * rebuilt from the new rows.
     */
    private PowerfulStickyDecoration decoration;
    private GifImageView sh_back_today;
    /**
     * Recomputed by hasTodayData after every result; the scroll listener only toggles the
     * back-to-today button while this is true.
     */
    private boolean hasToday = false;
    private AnchorListDialog dialog;
    private ObjectAnimator objectAnimator;
    private int tempPositon;


    public AnchorMatchInfoFragment() {
    }

    /**
     * The "matchType" key written here is the same key initVM reads back, so the two must stay in
     * step.
     */
    public static AnchorMatchInfoFragment newInstance(int matchType) {
        AnchorMatchInfoFragment fragment = new AnchorMatchInfoFragment();
        Bundle args = new Bundle();
        args.putInt("matchType", matchType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_match_layout;
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected RefreshHeader getRefreshHeader() {
        return new CustomLoadMoreHeader(getContext()).setEnableLastTime(false).setTimeFormat(new UpdateTimeHeaderText("更新于 %s"));
    }

    @Override
    public HomePlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        showPageLoading();
        // Passes the current time plus one day as the request date, with both flags false; the
        // result arrives through the matchData observer in bindEvent.
        mPresenter.load(getDefaultDate(),false, false);
    }

    @Override
    protected void bindEvent() {

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Holds the adapter index of the first visible row from the previous scroll callback,
            // not a date; -1 means no callback has run yet, so the first call only records a
            // baseline.
            private int lastOneDate = -1;
            //计算列表底部是否显示今日
            private boolean lastIsToday = false;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                try {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    //找到列表第一个item的位置
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    if (lastOneDate == -1) {
                        lastOneDate = firstVisibleItemPosition;
                    } else {
                        //如果这次滚动，第一个位置的索引和上次不同，显示回到今日按钮
                        if (firstVisibleItemPosition != lastOneDate) {
                            //如果列表中有今日比赛再有操作，否则不显示回到今日
                            if (hasToday) {
                                // Both indices come from the layout manager and are looked up in
                                // the adapter data, so after data shrinks an index can fall
                                // outside the list; the surrounding catch swallows that case.
                                String matchDate1 = adapter.getData().get(firstVisibleItemPosition).getMatchDate();
                                String matchDate2 = adapter.getData().get(lastOneDate).getMatchDate();
                                long time1 = DateFormatUtils.parseDate(matchDate1, "yyyy-MM-dd");
                                long time2 = DateFormatUtils.parseDate(matchDate2, "yyyy-MM-dd");
                                // Acts only when the top row moves into a different day, and a
                                // zero parse result is skipped. Example: the top row goes from a
                                // row dated tomorrow to one dated today, so time1 is today and the
                                // button is shown; moving to yesterday also shows it and sets
                                // lastIsToday.
                                if (time1 != 0 && time1 != time2) {
                                    lastIsToday = false;
                                    //判断是否是今日
                                    if (DateFormatUtils.isToday(time1)) {
                                        sh_back_today.setVisibility(View.VISIBLE);
                                    } else if (DateFormatUtils.isBeforeToday(time1)) {
                                        lastIsToday = true;
                                        sh_back_today.setVisibility(View.VISIBLE);
                                    } else {
                                        sh_back_today.setVisibility(View.GONE);
                                    }
                                }
                                // Once the top row is before today, the bottom row decides: if it
                                // is also before today the button stays visible, but once a row
                                // for today or later reaches the bottom of the screen the button
                                // is hidden, since today's matches can already be seen.
                                if (lastIsToday) {
                                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                                    String matchDate = adapter.getData().get(lastVisibleItemPosition).getMatchDate();
                                    long time = DateFormatUtils.parseDate(matchDate, "yyyy-MM-dd");
                                    if (DateFormatUtils.isBeforeToday(time)) {
                                        sh_back_today.setVisibility(View.VISIBLE);
                                    } else {
                                        sh_back_today.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }
                    // Updated on every callback, even when hasToday is false, so the next
                    // comparison is always against the previous callback's first row.
                    lastOneDate = firstVisibleItemPosition;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        sh_back_today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollTOToday();
            }
        });

        refreshLayout.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                try {
                    // With rows present, the request date is one day before the first row's date
                    // and the first flag is true; the observer handles this reply in its
                    // Integer.MAX_VALUE branch and prepends the rows.
                    if (hasData()) {
                        MatchInfo info = adapter.getData().get(0);
                        mPresenter.load(
                                getPreviewDate(info.getMatchDate()),
                                true, false
                        );
                    } else {
                        //获取默认日期进行请求
                        mPresenter.load(
                                getDefaultDate(),
                                false, false
                        );

                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });

        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry button reloads from the default date, the same request made by
                // initData.
                mPresenter.load(getDefaultDate(), false, false);
            }
        });

        mPresenter.matchData.observe(this, new Observer<ApiResult<List<MatchInfo>>>() {
            @Override
            public void onChanged(ApiResult<List<MatchInfo>> apiResult) {
                try {
                    hidePageLoading();
                    // Loading and refresh indicators are cleared before the null check, so a null
                    // result still ends the spinner.
                    refreshLayout.finishRefresh();

                    if (apiResult == null) {
                        return;
                    }

                    if (apiResult.isSuccess()) {
                        //成功时清除分隔头缓存
                        if (decoration != null) {
                            decoration.clearCache();
                        }
                        //向前加载更多，插入到列表头部
                        if (apiResult.getCode() == Integer.MAX_VALUE) {
                            // A success code of Integer.MAX_VALUE is handled as a page of earlier
                            // dates. Inserting from the last new row down to the first at index 0
                            // keeps their order: new [A,B,C] on old [D,E] gives [A,B,C,D,E].
                            if (adapter.getData() == null) {
                                adapter.setNewData(apiResult.getData());
                            } else {
                                List<MatchInfo> matchInfoList = adapter.getData();
                                List<MatchInfo> data = apiResult.getData();
                                try {
                                    for (int i = data.size() - 1; i >= 0; i--) {
                                        matchInfoList.add(0, data.get(i));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                adapter.notifyDataSetChanged();
                                // After the prepend the old first row sits at index data.size(),
                                // e.g. 3 above, so scrolling there keeps the rows the user was
                                // reading on screen.
                                scrollTOPostion(data.size());
                            }
                        } else if (apiResult.getCode() == Integer.MAX_VALUE - 2) {
                            //刷新时
                            List<MatchInfo> matchInfoList = adapter.getData();
                            if (matchInfoList != null || !matchInfoList.isEmpty()) {
                                // A success code of Integer.MAX_VALUE - 2 replaces the recent
                                // days: every row dated yesterday, today or tomorrow (now minus or
                                // plus 86400000 ms, formatted yyyy-MM-dd) is removed in place
                                // through the iterator, and the new rows are appended at the end
                                // of the list.
                                String today = DateFormatUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd");
                                String tomorrow = DateFormatUtils.formatDate(System.currentTimeMillis() + 86400000L, "yyyy-MM-dd");
                                String yesterday = DateFormatUtils.formatDate(System.currentTimeMillis() - 86400000L, "yyyy-MM-dd");

                                Iterator<MatchInfo> iterator = matchInfoList.iterator();
                                while (iterator.hasNext()) {
                                    MatchInfo next = iterator.next();
                                    if (next != null) {
                                        String dateS = next.getMatchDate();
                                        if (today.equals(dateS) || tomorrow.equals(dateS) || yesterday.equals(dateS)) {
                                            iterator.remove();
                                        }
                                    }
                                }
                                matchInfoList.addAll(apiResult.getData());
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter.setNewData(apiResult.getData());
                            }
                        } else {
                            // Any other success code is a full load: the old rows are cleared, the
                            // new list is set, and the view is then scrolled to today.
                            if (adapter.getData() != null) {
                                adapter.getData().clear();
                            }
                            adapter.setNewData(apiResult.getData());
                            //成功的时候设置默认位置
                            scrollTOToday();
                        }
                    } else if (apiResult.getCode() == Integer.MIN_VALUE) {
                        // Integer.MIN_VALUE shows the empty page with the server message,
                        // Integer.MAX_VALUE - 1 only shows an "all loaded" toast, and
                        // Integer.MAX_VALUE - 3 is ignored without any page change.
                        showPageEmpty(apiResult.getMessage());
                    } else if (apiResult.getCode() == Integer.MAX_VALUE - 1) {
                        showToastMsgShort("已加载全部");
                    } else if (apiResult.getCode() != Integer.MAX_VALUE - 3) {
                        // Every other failure code shows the error page, whose retry button
                        // reloads the default date.
                        showPageError(apiResult.getMessage());
                    }

                    // Runs after every non-null result, success or not, so the back-to-today
                    // button is hidden whenever the current rows hold no match dated today.
                    hasTodayData();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Stored here, but no other method in this class reads it.
                    tempPositon = position;
                    MatchInfo item = (MatchInfo) adapter.getData().get(position);
                    // Status "2" with at least one anchor opens the live room of the anchor chosen
                    // by mPresenter.getHotAnchorId; status "2" without anchors and every other
                    // status open the match detail page for the match's room id.
                    if ("2".equals(item.getStatus())) {
                        //比赛进行中且有主播时进入热门主播直播间
                        if (item.getAnchors()!=null&&!item.getAnchors().isEmpty()) {
                            // The anchor list is handed to the view model, which picks one anchor
                            // id from it.
                            List<AnchorInfo2> anchors = item.getAnchors();
                            String hotAnchorId = mPresenter.getHotAnchorId(anchors);
                            LiveNavigator.startLiveRoom(getActivity(), new LiveParams(hotAnchorId));
                        }else {
                            LiveRoomNavigator.startMatchDetail(getActivity(), NumberUtils.toRoomId(item.getMatchId()), matchType, "直播");
                        }
                    } else {
                        LiveRoomNavigator.startMatchDetail(getActivity(), NumberUtils.toRoomId(item.getMatchId()), matchType, "直播");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_appointment) {
                try {
                    MatchInfo item = (MatchInfo) adapter.getData().get(position);
                    // The button only books when the match has status "1", the user has not booked
                    // it and its label reads "预约"; any other state behaves like a tap on the whole
                    // row by calling the item click listener directly.
                    if ("1".equals(item.getStatus())) {
                        if (!item.isUserIsAppointment() && "预约".equals(((TextView) view).getText().toString())) {
                            appointmentAction(view, item);
                        } else {
                            if (adapter.getOnItemClickListener() == null) {
                                return;
                            }
                            adapter.getOnItemClickListener().onItemClick(adapter, view, position);
                        }
                    } else {
                        if (adapter.getOnItemClickListener() == null) {
                            return;
                        }
                        adapter.getOnItemClickListener().onItemClick(adapter, view, position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (view.getId() == R.id.layout_anchor1) {
                try {
                    // When the dialog exists and the match has anchors, the dialog lists them;
                    // otherwise a toast says the match has ended for status "3" or that no anchor
                    // is live.
                    MatchInfo item = (MatchInfo) adapter.getData().get(position);
                    if (dialog != null && item != null && item.getAnchors() != null && item.getAnchors().size() > 0) {
                        dialog.show(item);
                    } else {
                        showToastMsgShort("3".equals(item.getStatus()) ? "该比赛已结束" : "暂无主播开播");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //刷新预约状态
        LiveEventBus.get("KEY_ANCHOR_REFRESH_APPOINTMENT_STATE", Intent.class).observe(this, new Observer<Intent>() {
            @Override
            public void onChanged(Intent intent) {
                try {
                    // Both this screen and others post to this key; postAppointment here posts
                    // after flipping the flag on the same row object, so for that row the states
                    // already match and no rebind happens.
                    boolean state = intent.getBooleanExtra("key_appointment_match_state", false);
                    String matchId = intent.getStringExtra("key_appointment_match_id");
                    // An empty match id stops processing, because no row could match it.
                    if (TextUtils.isEmpty(matchId)) {
                        return;
                    }
                    List<MatchInfo> matchInfoList = adapter.getData();

                    for (int i = 0; i < matchInfoList.size(); i++) {
                        MatchInfo anchorInfo = matchInfoList.get(i);
                        if (anchorInfo.getMatchId().equals(matchId)) {
                            // Only rows whose flag actually differs are rebound, with
                            // notifyItemChanged for just that index instead of rebinding the whole
                            // list.
                            if (anchorInfo.isUserIsAppointment() != state) {
                                anchorInfo.setUserIsAppointment(state);
                                //刷新预约状态
                                adapter.notifyItemChanged(i);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //定时刷新列表
        LiveEventBus.get("KEY_TimeToRefreshScoreData", RefreshRateEvent.class).observe(this, rate -> {

            // On each timer event the whole list is rebound, but only while it has rows.
            if (adapter != null && !adapter.getData().isEmpty()) {
                adapter.notifyDataSetChanged();
            }
        });

        //登录更新数据
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, userInfo -> {
            // A login, a logout and an appointment change from the anchor side each reload the
            // list from the default date, so the booking state of every row is fetched again.
            mPresenter.load(getDefaultDate(), false, false);
        });

        //退出登录更新数据
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, logoutEvent -> {
            mPresenter.load(getDefaultDate(), false, false);
        });

        //主播预约后，更新预约列表
        LiveEventBus.get("KEY_LIVE_ANCHOR_APPOINT_MENT_CHANGED", Integer.class).observe(this, appointmentType -> {
            mPresenter.load(getDefaultDate(), false, false);
        });
    }

    /**
     * 订阅处理
     *
     * @param view
     * @param item
     */
    private void appointmentAction(View view, MatchInfo item) {
        // A logged-in user books directly; otherwise a dialog offers to log in, and its login
        // action closes the dialog and opens the login screen.
        if (isLogin()) {
            postAppointment(view, item);
        } else {
            AppointmentLoginDialog loginDialog = new AppointmentLoginDialog(getActivity());
            loginDialog.setListener(new AppointmentLoginDialog.LoginDialogListener() {
                @Override
                public void onLogin() {
                    loginDialog.dismiss();
                    toLogin();
                }

                @Override
                public void cancel() {
                    loginDialog.dismiss();
                }
            });
            loginDialog.show();
        }
    }

    private boolean isLogin() {
        // Login is judged only by whether UserManager holds user info.
        return UserManager.getUserInfo() != null;
    }

    private void scrollTOPostion(int size) {
        if (recyclerView == null) {
            return;
        }
        // Waits 500 ms so the prepended rows are laid out before scrolling.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    List<MatchInfo> matchInfoList = adapter.getData();
                    // Skips the scroll when size is zero or not below the row count, e.g. 3 new
                    // rows in a 3-row list, since that index would not exist.
                    if (size > 0 && size < matchInfoList.size()) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        // The 80 dp offset leaves room above the target row, for example for its
                        // sticky date header.
                        layoutManager.scrollToPositionWithOffset(size, (int) getResources().getDimension(R.dimen.dp_80));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 500);
    }

    /**
     * 滚动动画
     */
    private void startAnimator(View view) {
        if (objectAnimator == null) {
            objectAnimator = ObjectAnimator.ofFloat(view,
                    "rotation", 0f, 360);
            objectAnimator.setDuration(500);
            objectAnimator.setInterpolator(new LinearInterpolator());
            objectAnimator.setRepeatCount(1);
        }
        objectAnimator.setTarget(view);
        objectAnimator.start();
    }

    private void stopAnimator() {
        if (objectAnimator != null) objectAnimator.cancel();
    }


    /**
     * 默认需要加载今日的数据
     *
     * @return
     */
    private long getDefaultDate() {
        // Returns the current time plus 86400000 ms, one day ahead; every full load and reload
        // uses this value.
        return System.currentTimeMillis() + 86400000L;
    }

    private long getPreviewDate(String matchDate) {
        // Example: a first row dated 2 May gives 1 May's millis, as converted by
        // mPresenter.dateToMillis, so refresh asks for the day before the oldest loaded date.
        return mPresenter.dateToMillis(matchDate) - 86400000L;
    }

    /**
     * 跳转登录
     */
    private void toLogin() {
        //跳转登录
        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getActivity(), 3000);
    }

    private boolean hasData() {
        // Treats both a null and an empty adapter list as no data, which sends refresh to the
        // default date.
        return adapter.getData() != null && !adapter.getData().isEmpty();
    }

    private void hasTodayData() {
        hasToday = false;
        try {
            List<MatchInfo> matchInfoList = adapter.getData();
            if (matchInfoList != null && matchInfoList.size() > 0) {
                String today = DateFormatUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd");
                // Scans every row; any row whose date string equals today's yyyy-MM-dd sets the
                // flag.
                for (int i = matchInfoList.size() - 1; i > -1; i--) {
                    MatchInfo info = matchInfoList.get(i);
                    if (info != null) {
                        if (!TextUtils.isEmpty(today) && today.equals(info.getMatchDate())) {
                            hasToday = true;
                        }
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The button is only hidden here, never shown; showing it is left to the scroll listener.
        if (!hasToday) {
            sh_back_today.setVisibility(View.GONE);
        }
    }

    /**
     * 默认滚动显示今天
     */
    private void scrollTOToday() {
        if (recyclerView == null) {
            return;
        }

        // Waits 500 ms so newly set data is laid out before the layout manager is asked to scroll.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    List<MatchInfo> matchInfoList = adapter.getData();
                    // 获得当前是否有下一场要开始的比赛
                    // 按照isFirstToday决定偏移量
                    ScrollPosition scrollPosition = getPositon(matchInfoList);
                    if (scrollPosition.position != -1) {
                        int offset;
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        // A target that is today's first row uses a 5 dp offset; a later row of
                        // today, or the fallback index 0, uses 30 dp.
                        if (scrollPosition.isFirstToday) {
                            offset = (int) getResources().getDimension(R.dimen.dp_5);
                        } else {
                            offset = (int) getResources().getDimension(R.dimen.dp_30);
                        }
                        //将列表滑动到今天有开播的主播
                        layoutManager.scrollToPositionWithOffset(scrollPosition.position, offset);
                        //延迟消失标签
                        sh_back_today.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The back-to-today button is hidden 300 ms after the scroll,
                                // after the listener may have shown it while the list moved.
                                sh_back_today.setVisibility(View.GONE);
                            }
                        }, 300);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 500);

    }

    /**
     * Result of getPositon: the row index to scroll to, -1 for no scroll, and whether that row is
     * the first row dated today.
     */
    public class ScrollPosition {
        int position;
        boolean isFirstToday;
    }

    /**
     * Walks the rows in order and returns at the first row dated today that is either live (status
     * "2") or open to book (status "1", not yet booked, enableAppointment true). Example: rows 0
     * yesterday, 1 today status "3", 2 today status "1" bookable gives position 2 with
     * isFirstToday false.
     */
    private ScrollPosition getPositon(List<MatchInfo> matchInfoList) {
        ScrollPosition sp = new ScrollPosition();
        if (matchInfoList == null || matchInfoList.isEmpty()) {
            // -1 is set only for an empty or null list, and scrollTOToday then does nothing.
            sp.position = -1;
            return sp;
        }
        // If formatting fails this is an empty string, and the isEmpty check below then keeps
        // every row from matching.
        String today = millisToDate(System.currentTimeMillis() + "", "yyyy-MM-dd");

        int sfirstPosition = -1;
        for (int i = 0; i < matchInfoList.size(); i++) {
            MatchInfo info = matchInfoList.get(i);
            if (info != null) {
                if (!TextUtils.isEmpty(today) && today.equals(info.getMatchDate())) {
                    if (sfirstPosition == -1)
                        sfirstPosition = i;

                    //判断第一个是是否直播中比赛，如果有则从直播中开始
                    if ("2".equals(info.getStatus())) {
                        sp.position = i;
                        sp.isFirstToday = sfirstPosition == i;
                        return sp;
                    } else if ("1".equals(info.getStatus())) {
                        if (!info.isUserIsAppointment() && info.enableAppointment()) {
                            sp.position = i;
                            sp.isFirstToday = sfirstPosition == i;
                            return sp;
                        }
                    }

                    // A row of today marked last with nothing live or bookable before it sends the
                    // scroll back to today's first row, counted as first.
                    if (info.isLast()) {
                        sp.position = sfirstPosition;
                        sp.isFirstToday = true;
                        return sp;
                    }
                }
            }
        }

        // Reached when no row of today matched, or there are no rows for today; position then
        // keeps its int default of 0, so scrollTOToday scrolls to the top row with the 30 dp
        // offset.
        return sp;
    }


    private void onVisibility(boolean isVisibility) {
        if (isVisibility) {
            // Only true triggers a scroll, so each resume scrolls to today again and onPause's
            // false call changes nothing.
            scrollTOToday();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        onVisibility(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        onVisibility(true);
    }

    @Override
    protected void processClick(View view) {

    }

    /**
     * 切换皮肤
     */
    private void settingSkin() {
        sh_back_today.setImageResource(R.drawable.floating_but_jt);
    }


    @SuppressLint("SimpleDateFormat")
    private String millisToDate(String time, String pattern) {

        try {
            // The time arrives as a string and is parsed back to a long; a non-number throws, is
            // caught and gives an empty string.
            long lcc_time = Long.valueOf(time).longValue();
            Date date = new Date(lcc_time);
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            return format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    protected void initView() {
        refreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        sh_back_today = (GifImageView) findView(R.id.sh_back_today);
        placeholderView = (HomePlaceholderView) findView(R.id.placeholder);

        // The adapter starts with an empty list, so hasData and adapter.getData() have a list to
        // read before the first load finishes.
        adapter = new AnchorMatchInfoAdapter(new ArrayList<>(), matchType);
        recyclerView.setAdapter(adapter);

        initRefreshView();
        // Load-more at the bottom is turned off; older days come only from pull-to-refresh at the
        // top.
        refreshLayout.setEnableLoadMore(false);
        //按比赛日期分组的吸顶头
        decoration = PowerfulStickyDecoration.Builder.init(new StickyHeaderCallback() {
            @Override
            public View createHeaderView(int position) {
                // The inflated layout's root is cast to TextView and given the row's match date; a
                // failed lookup leaves the header without that text.
                View view = getLayoutInflater().inflate(R.layout.item_time_title, null, false);
                //以下设置时间
                try {
                    MatchInfo matchInfo = adapter.getData().get(position);
                    String matchDate = matchInfo.getMatchDate();
                    ((TextView) view).setText(matchDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return view;
            }

            @Override
            public String getHeaderText(int position) {
                String date = "";
                try {
                    // Returns an empty string when the row lookup fails, so a bad position yields
                    // an empty header text instead of an exception.
                    date = adapter.getData().get(position).getMatchDate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return date;
            }

        }).setGroupHeight(DensityUtil.dip2px(getContext(), 30))
                .setCacheEnable(false).build();

        // A LinearLayoutManager is needed because the scroll listener and both scroll helpers cast
        // the layout manager to this type.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(decoration);

        dialog = new AnchorListDialog(getActivity(), new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // The dialog is closed before the chosen anchor is read. For a match with
                    // status "3" a recording is opened, with its play URL left empty if the record
                    // address is missing; otherwise the anchor's live room opens.
                    AnchorInfo2 info = (AnchorInfo2) adapter.getData().get(position);
                    if (info != null && !TextUtils.isEmpty(info.getAnchorId())) {
                        if ("3".equals(dialog.getMatchInfo().getStatus())) {
                            String mPlayUrl = "";
                            try {
                                mPlayUrl = info.getRecordAddr().getCanPlayUrl();
                            } catch (Exception e) {
                            }

                            LiveRecordParams params = new LiveRecordParams();
                            params.setAnchorId(info.getAnchorId());
                            params.setUserId(info.getUserId());
                            params.setPlayUrl(mPlayUrl);
                            params.setTitle(info.getTitle());
                            params.setRecordImg(info.getRecordImg());
                            params.setRoomRecordId(info.getRoomRecordId());
                            params.setLeagueId(info.getLeagueId());
                            LiveVideoNewActivity.startActivity(getActivity(), params);
                        } else {
                            LiveNavigator.startLiveRoom(getActivity(), new LiveParams(info.getAnchorId()));
                        }
                    } else {
                        // An anchor without an id cannot be opened, so only a toast is shown.
                        showToastMsgShort("网络异常，请稍后再试");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        settingSkin();
    }

    @Override
    public void initVM() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments matchType stays 0, and that value is still handed to the view
            // model.
            matchType = arguments.getInt("matchType");
        }
        mPresenter = getViewModel(MatchInfoVM.class);
        mPresenter.setMatchType(matchType);
    }

    /**
     * 预约或取消预约
     *
     * @param view 预约按钮
     * @param info 比赛
     */
    private void postAppointment(View view, MatchInfo info) {
        // The button is disabled until the callback runs, so repeat taps cannot send a second
        // request for the same match.
        view.setEnabled(false);
        // The state is captured before the request, so the toast, the flip on success and the
        // failure text all use the pre-request value.
        boolean isAppointed = info.isUserIsAppointment();
        mPresenter.postAppointment(isAppointed, info.getMatchId(), new HttpCallback<String>(this) {
            @Override
            public void onSuccess(String t) {
                view.setEnabled(true);
                showToastMsgShort(isAppointed ? "取消成功" : "预约成功");
                // Flips the row's flag and redraws the tapped button in place, then broadcasts id,
                // new state and sport type to every listener of the refresh key.
                info.setUserIsAppointment(!isAppointed);
                adapter.setAppointmentView((TextView) view, info);
                //推送同步
                Intent intent = new Intent();
                intent.putExtra("key_appointment_match_id", info.getMatchId());
                intent.putExtra("key_appointment_match_state", info.isUserIsAppointment());
                intent.putExtra("key_appointment_match_sport_type", info.getSportType());
                LiveEventBus.get("KEY_ANCHOR_REFRESH_APPOINTMENT_STATE", Intent.class).post(intent);
            }

            @Override
            public void onFailed(int errCode, String msg) {
                view.setEnabled(true);
                // A non-empty server message wins; otherwise the text depends on whether this was
                // a cancel or a booking.
                showToastMsgShort(TextUtils.isEmpty(msg) ? (isAppointed) ? "取消失败" : "预约失败" : msg);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the anchor dialog when the fragment is destroyed, since it was created with the
        // host activity.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
