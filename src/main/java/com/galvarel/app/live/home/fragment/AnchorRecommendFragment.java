/*
 * Drives a home page that lists recommended anchors: one RecyclerView whose header holds a nested
 * list of banner, special-zone and hot-match rows, plus a rookie grid, with today's hot anchors as
 * the main items below. BaseAnchorRecommendVM.refresh publishes into mPresenter.recommendData,
 * because initVM hands that LiveData over. The recommendData observer pulls the today-hot group
 * out for the anchor list and gives the remaining items to the header adapter. Event-bus messages
 * trigger reloads, keep appointment state in sync, batch newly announced anchors and resume an
 * appointment after login. Rookie data is polled on a five-minute timer that stops while paused.
 */
package com.galvarel.app.live.home.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.anchor.AnchorInfo;
import com.galvarel.app.base.anchor.RandomAnchorInfo;
import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.baselib.data.live.CommonBannerInfo;
import com.galvarel.app.base.baselib.data.live.data.entity.Anchor;
import com.galvarel.app.base.baselib.data.live.data.entity.AnchorHotMatch;
import com.galvarel.app.base.baselib.data.live.data.entity.AnchorHotMatchGroup;
import com.galvarel.app.base.baselib.data.live.data.entity.AnchorSpecial;
import com.galvarel.app.base.baselib.data.live.data.entity.AnchorTodayHotGroup;
import com.galvarel.app.base.baselib.web.WebActivity;
import com.galvarel.app.base.launcher.entity.LiveParams;
import com.galvarel.app.live.R;
import com.galvarel.app.live.anchor.adapter.AnchorsAdapter;
import com.galvarel.app.live.home.vm.AnchorRecommendVM;
import com.galvarel.app.live.home.vm.BaseAnchorRecommendVM;
import com.galvarel.app.live.ui.activity.LiveVideoNewActivity;
import com.galvarel.app.live.ui.adapter.AnchorHeadAdapter;
import com.galvarel.app.live.ui.fragment.BaseAnchorFragment;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.AppointmentLoginDialog;
import unnamed.ClickTracker;
import unnamed.HttpCallback;
import unnamed.ApiResult;
import unnamed.BannerJumpHelper;
import unnamed.ColorResolver;
import unnamed.DensityUtils4;
import unnamed.IconResolver;
import unnamed.ItemClickListener;
import unnamed.LiveNavigator;
import unnamed.LiveRoomNavigator;
import unnamed.LiveVideoParams;
import unnamed.LoadStateHolder;
import unnamed.LogoutEvent;
import unnamed.MatchItem2;
import unnamed.NumberUtils;
import unnamed.RandomAnchorDialog;
import unnamed.RefreshLayout;
import unnamed.RefreshListener;
import unnamed.RefreshRateEvent;
import unnamed.UserManager;

public class AnchorRecommendFragment extends BaseAnchorFragment {
    /**
     * Supplies recommendData, rookie data, random-anchor info, the appointment request and
     * sortAndFilter for merging new anchors.
     */
    private AnchorRecommendVM mPresenter;
    /**
     * Runs refresh and reload. Because initVM passes it mPresenter.recommendData, its results
     * reach the recommendData observer rather than an observer of its own.
     */
    private BaseAnchorRecommendVM baseAnchorRecommendVM;

    private RecyclerView headRecyclerView;
    private RecyclerView recyclerRookie;
    private View titleLayoutRookie;
    private AnchorHeadAdapter headAdapter;
    /**
     * Anchor id of the first entry in the last today-hot group received, also posted on
     * KEY_MATCH_HOTS_ANCHOR.
     */
    private String hotAnchorId = "";
    /**
     * Set in onPause and cleared in loadOnResume; the rookie observer schedules the next poll only
     * while this is false.
     */
    private boolean isPause = false;

    /**
     * Together with appointView, holds an appointment that is waiting on login. Set only when the
     * user confirms the login dialog, read by the KEY_APPOINTMENT_LOGIN_SUCCESS observer, and
     * cleared after any reply and in onDestroy.
     */
    private AnchorHotMatch appointMatch = null;
    private View appointView = null;
    private ViewGroup titleView;
    /**
     * Backing list that initView passes to anchorAdapter. Code mutates it in place and then
     * notifies the adapter, so replacing it with a new list would leave the adapter showing stale
     * data.
     */
    private List<AnchorInfo> mLiveData;
    private AnchorsAdapter anchorAdapter;
    private AnchorsAdapter rookieAdapter;
    /**
     * Anchors from KEY_IMReceiveAnchorInfoMessageObserver events, buffered until runnable merges
     * them.
     */
    List<AnchorInfo> list = new ArrayList<>();
    /**
     * True while a merge is pending, so further anchors arriving in that window only join the
     * buffer and do not push the timer back.
     */
    private boolean hasAdd;
    /**
     * Merges the buffered anchors into the list in one pass. For example, if three anchor events
     * arrive within 2 s, the first schedules this runnable and one run passes all three to
     * sortAndFilter together with the current entries.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mPresenter != null && anchorAdapter != null) {
                // anchorAdapter was built over mLiveData, so its data is that same list. Copying
                // it first keeps the current entries alive after the clear on the next line.
                List<AnchorInfo> data = new ArrayList<>(anchorAdapter.getData());
                mLiveData.clear();
                mLiveData.addAll(mPresenter.sortAndFilter(data, list));
                list.clear();
                anchorAdapter.notifyDataSetChanged();
                adapterHasContent();
            }
            // Reset even when the presenter or adapter is null, so later events can schedule a
            // merge again.
            hasAdd = false;
        }
    };


    /**
     * Shows the section title only when the anchor list has items, and hides the page loader in
     * that case. When the list is empty the title is hidden and the loading state is left
     * unchanged.
     */
    private void adapterHasContent() {
        if (anchorAdapter == null || titleView == null) {
            return;
        }
        boolean hasData = (anchorAdapter.getData() != null && !anchorAdapter.getData().isEmpty());
        titleView.setVisibility(hasData ? View.VISIBLE : View.GONE);
        if (hasData) {
            hidePageLoading();
        }
    }

    /**
     * A logged-in user gets the request straight away. Otherwise confirming the dialog stores the
     * match and button, then opens login, so the KEY_APPOINTMENT_LOGIN_SUCCESS observer can finish
     * the request later.
     */
    private void appointmentAction(AnchorHotMatch match, View view) {
        if (isLogin()) {
            postAppointment(view, match);
        } else {
            AppointmentLoginDialog loginDialog = new AppointmentLoginDialog(getActivity());
            loginDialog.setListener(new AppointmentLoginDialog.LoginDialogListener() {
                @Override
                public void onConfirm() {
                    loginDialog.dismiss();
                    appointMatch = match;
                    appointView = view;
                    appointmentLogin();
                }

                @Override
                public void cancel() {
                    loginDialog.dismiss();
                }
            });
            loginDialog.show();
        }
    }

    /**
     * Opens the login screen with the "appointment" flag and request code 3000. The stored
     * appointment is resumed by the event-bus observer, not by anything in this method.
     */
    private void appointmentLogin() {
        ARouter.getInstance()
                .build("/USER/LoginRegisterActivity")
                .withBoolean("appointment", true)
                .navigation(getActivity(), 3000);
    }

    /**
     * A user counts as logged in when UserManager holds non-null user info.
     */
    private boolean isLogin() {
        return UserManager.getUserInfo() != null;
    }

    /**
     * Does nothing for a null match. The id and sport type are string fields turned into numbers
     * by NumberUtils.parse.
     */
    private void jumpAnchorSchedule(AnchorHotMatch match) {
        if (match != null) {
            LiveRoomNavigator.openAnchorSchedule(getActivity(), NumberUtils.parse(match.getMatchId()), NumberUtils.parse(match.getSportType()), "直播");
        }
    }

    /**
     * The full-page loader appears only when the caller asks for it and LoadStateHolder reports
     * that nothing has loaded yet. Results come back through the recommendData observer.
     */
    private void loadData(boolean isShowPageLoading) {
        if (isShowPageLoading && !LoadStateHolder.instance().isLoaded()) {
            showPageLoading();
        }
        baseAnchorRecommendVM.refresh();
    }

    public static AnchorRecommendFragment newInstance() {
        return new AnchorRecommendFragment();
    }

    /**
     * Disables the button until the callback runs, which blocks repeat taps. isAppointed is
     * captured before the request and picks the direction: false books and true cancels. For an
     * unbooked match, success flips the model to booked, sets the text to "已预约" with the muted
     * color and background, and broadcasts the new state.
     */
    private void postAppointment(View view, AnchorHotMatch match) {
        view.setEnabled(false);
        boolean isAppointed = match.isUserIsAppointment();
        mPresenter.postAppointment(isAppointed, match.getMatchId(), new HttpCallback<String>(this) {
            @Override
            public void onSuccess(String result) {
                view.setEnabled(true);
                appointMatch = null;
                appointView = null;
                showToastMsgShort(isAppointed ? "取消成功" : "预约成功");
                // The model is flipped before the intent is built, so key_appointment_match_state
                // carries the new state.
                match.setUserIsAppointment(!isAppointed);
                ((TextView) view).setText(!isAppointed ? "已预约" : "预约");
                ((TextView) view).setTextColor(!isAppointed ? ColorResolver.resolve(getContext(), R.color.skin_A4D3FF_66FFFFFF) : Color.WHITE);
                ((TextView) view).setBackgroundResource(!isAppointed ? R.drawable.ic_anchor_un_yuyue3 : R.drawable.ic_anchor_yuyue3);

                Intent intent = new Intent();
                intent.putExtra("key_appointment_match_id", match.getMatchId());
                intent.putExtra("key_appointment_match_state", match.isUserIsAppointment());
                intent.putExtra("key_appointment_match_sport_type", match.getSportType());
                // This fragment also observes the key. Its model already matches the new state, so
                // that observer changes nothing here and mainly updates other listeners.
                LiveEventBus.get("KEY_ANCHOR_REFRESH_APPOINTMENT_STATE", Intent.class).post(intent);
            }

            @Override
            public void onFailed(int code, String msg) {
                view.setEnabled(true);
                // With nothing stored, this was a direct tap and the server message (or a default)
                // is shown. With a stored retry after login, the retry is cleared, and code 9046
                // with the duplicate-appointment message is shown silently because the match is
                // already booked.
                if (appointMatch == null || appointView == null) {
                    showToastMsgShort(TextUtils.isEmpty(msg) ? (isAppointed ? "取消失败" : "预约失败") : msg);
                } else {
                    appointMatch = null;
                    appointView = null;
                    if (9046 == code && "预约失败:比赛不可重复预约!".equals(msg)) {
                        //无需提示
                    } else {
                        showToastMsgShort(TextUtils.isEmpty(msg) ? (isAppointed ? "取消失败" : "预约失败") : msg);
                    }
                }
            }
        });
    }

    /**
     * Registers click handlers and observers. It dereferences anchorAdapter, headAdapter,
     * mPresenter and baseAnchorRecommendVM, so initView and initVM must already have set them.
     */
    @Override
    protected void bindEvent() {
        super.bindEvent();

        // Tapping a hot anchor opens its live room by anchor id.
        anchorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Object item = adapter.getItem(position);
                if (item instanceof AnchorInfo) {
                    AnchorInfo anchorInfo = (AnchorInfo) item;
                    startAnchorLive(anchorInfo.getAnchorId());
                }
            }
        });

        // Banner点击事件处理
        headAdapter.setOnBannerClickListener(new ItemClickListener<CommonBannerInfo>() {
            @Override
            public void onItemClick(CommonBannerInfo t, int position) {
                BannerJumpHelper.jump(getActivity(), t);
            }
        });

        // 专区点击事件处理
        headAdapter.setSpecailListener(new ItemClickListener<AnchorSpecial>() {
            @Override
            public void onItemClick(AnchorSpecial t, int position) {
                // Type "1" opens an anchor's live room, "2" opens a match, and "3" opens news
                // chosen by newsType. Other values are ignored.
                switch (t.getType()) {
                    case "1":
                        startAnchorLive(t.getAnchorId());
                        break;
                    case "2":
                        // 去比赛界面
                        startMatchActivity(t.getMatchId(), t.getMatchType());
                        break;
                    case "3":
                        // Any exception from building or starting the news screen is caught and
                        // printed, so a bad item does not crash the page.
                        try {
                            String newsType = t.getNewsType();
                            if ("1".equals(newsType)) {
                                startInformation("/INFORMATION/InformationDetailActivity", t.getNewsId());
                            } else if ("2".equals(newsType)) {
                                String path = "";
                                // API levels above 21 use NewsTextDetailActivity; 21 and below use
                                // the Lollipop variant.
                                if (Build.VERSION.SDK_INT > 21) {
                                    path = "/INFORMATION/NewsTextDetailActivity";
                                } else {
                                    path = "/INFORMATION/NewsTextDetailActivityLollipop";
                                }
                                startInformation(path, t.getNewsId());
                            } else if ("3".equals(newsType)) {
                                // News type "3" opens the item's URL in WebActivity with the title
                                // "详情".
                                WebActivity.start(getContext(), t.getUrl(), "详情", true, 1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        headAdapter.setHotMatchListener(new ItemClickListener<AnchorHotMatch>() {
            @Override
            public void onItemClick(AnchorHotMatch t, int position) {
                jumpAnchorSchedule(t);
            }

            // Only the reservation button is handled. For a status other than "1", or a booked
            // match, or a button whose text is not "预约", the tap goes to the adapter's own item
            // click listener if one is set. An unbooked status-"1" match whose button reads "预约"
            // is tracked and sent to appointmentAction.
            @Override
            public void onChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (R.id.tvReservation == view.getId()) {
                    Object item = adapter.getData().get(position);
                    if (item instanceof AnchorHotMatch) {
                        AnchorHotMatch match = (AnchorHotMatch) item;
                        boolean isAppointment = match.isUserIsAppointment();
                        if (!"1".equals(match.getStatus())) {
                            if (adapter.getOnItemClickListener() != null) {
                                adapter.getOnItemClickListener().onItemClick(adapter, view, position);
                            }
                            return;
                        }
                        // 预约
                        if (!isAppointment && "预约".equals(((TextView) view).getText().toString())) {
                            ClickTracker.INSTANCE.track();
                            // 点击预约逻辑
                            appointmentAction(match, view);
                            return;
                        }
                        if (adapter.getOnItemClickListener() != null) {
                            adapter.getOnItemClickListener().onItemClick(adapter, view, position);
                        }
                    }
                }
            }
        });

        // After every result, including a null or failed one, the next rookie load is rescheduled
        // 300000 ms (5 minutes) ahead while not paused, so the data is polled. Both branches below
        // set the rookie title and grid to GONE, so the section stays hidden whatever the data
        // holds.
        mPresenter.matchRookieData.observe(this, new Observer<ApiResult<Anchor>>() {
            @Override
            public void onChanged(ApiResult<Anchor> rookieAnchors) {
                if (!isPause) {
                    handler.removeCallbacks(rookieRefreshRun);
                    handler.postDelayed(rookieRefreshRun, 300000L);
                }
                if (rookieAnchors == null) {
                    return;
                }
                if (!rookieAnchors.isSuccess()) {
                    return;
                }
                List<AnchorInfo> data = rookieAnchors.getData().getRookieMatch();
                boolean isEmpty = data == null || data.isEmpty();
                if (!isEmpty) {
                    titleLayoutRookie.setVisibility(View.GONE);
                    recyclerRookie.setVisibility(View.GONE);
                } else {
                    titleLayoutRookie.setVisibility(View.GONE);
                    recyclerRookie.setVisibility(View.GONE);
                }
            }
        });

        // Refresh and loading indicators stop before the null check, so they clear even on a null
        // result. On success the today-hot group is taken out of the list; if there are several,
        // the last one wins. The rest goes to the header and the group's anchors go to the main
        // list.
        mPresenter.recommendData.observe(this, new Observer<ApiResult<List<MatchItem2>>>() {
            @Override
            public void onChanged(ApiResult<List<MatchItem2>> apiResult) {
                hidePageLoading();
                getSmartRefreshLayout().finishLoadMore();
                getSmartRefreshLayout().finishRefresh();
                getSmartRefreshLayout().resetNoMoreData();
                if (apiResult == null) {
                    return;
                }
                if (apiResult.isSuccess()) {
                    List<MatchItem2> data = apiResult.getData();
                    AnchorTodayHotGroup mAnchorTodayHotGroup = null;
                    // Removal goes through the iterator, so the list can shrink during the walk
                    // without a ConcurrentModificationException.
                    Iterator<MatchItem2> iterator = data.iterator();
                    while (iterator.hasNext()) {
                        MatchItem2 match = iterator.next();
                        if (match instanceof AnchorTodayHotGroup) {
                            mAnchorTodayHotGroup = (AnchorTodayHotGroup) match;
                            iterator.remove();
                        }
                    }
                    headAdapter.setNewData(data);

                    if (mAnchorTodayHotGroup != null) {
                        mLiveData.clear();
                        mLiveData.addAll(mAnchorTodayHotGroup.getHotAnchors() != null ? mAnchorTodayHotGroup.getHotAnchors() : new ArrayList<>());
                        anchorAdapter.notifyDataSetChanged();
                        try {
                            // get(0) throws when the hot list is null or empty. The catch then
                            // leaves hotAnchorId at its previous value and posts nothing.
                            hotAnchorId = mAnchorTodayHotGroup.getHotAnchors().get(0).getAnchorId();
                            LiveEventBus.get("KEY_MATCH_HOTS_ANCHOR", String.class).post(hotAnchorId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // && binds tighter than ||, so there is content if any header item remains or
                    // the hot group has anchors. Example: no header items left but five hot
                    // anchors means content, and no empty page is shown.
                    boolean isHasContent = !data.isEmpty() || mAnchorTodayHotGroup != null && mAnchorTodayHotGroup.getHotAnchors() != null && !mAnchorTodayHotGroup.getHotAnchors().isEmpty();
                    if (isHasContent) {
                    } else {
                        showPageEmpty("暂无数据");
                    }
                    adapterHasContent();
                } else {
                    // A failed result empties the anchor list and shows the error page. Header
                    // items keep their previous data.
                    mLiveData.clear();
                    anchorAdapter.notifyDataSetChanged();
                    showPageError("网络出小差，连接失败～");
                }
            }
        });

        // Load-more results replace the anchor list rather than adding to it. A failed result only
        // hides the loader.
        baseAnchorRecommendVM.getLoadMoreData().observe(this, new Observer<ApiResult<List<AnchorInfo>>>() {
            @Override
            public void onChanged(ApiResult<List<AnchorInfo>> listApiResult) {
                hidePageLoading();
                if (listApiResult == null) {
                    return;
                }
                if (listApiResult.isSuccess()) {
                    mLiveData.clear();
                    mLiveData.addAll(listApiResult.getData());
                    anchorAdapter.notifyDataSetChanged();
                    adapterHasContent();
                }
            }
        });

        // Applies an appointment change to the header rows. It stops after the first item of type
        // 13, and any cast or null error inside is caught and printed.
        LiveEventBus.get("KEY_ANCHOR_REFRESH_APPOINTMENT_STATE", Intent.class)
                .observe(this, new Observer<Intent>() {
                    @Override
                    public void onChanged(Intent intent) {
                        try {
                            boolean userIsAppointment = intent.getBooleanExtra("key_appointment_match_state", false);
                            String matchId = intent.getStringExtra("key_appointment_match_id");

                            List datas = headAdapter.getData();
                            if (datas == null || datas.isEmpty()) {
                                return;
                            }
                            for (Object data : datas) {
                                // 过滤出预约专区集合
                                if (data != null && data instanceof MatchItem2) {
                                    // Item type 13 is treated as an AnchorHotMatchGroup. Within
                                    // it, only the match with the same id and a different state is
                                    // updated and redrawn.
                                    if (((MatchItem2) data).getItemType() == 13) {
                                        List<AnchorHotMatch> appointMatchList = ((AnchorHotMatchGroup) data).getHotMatchs();
                                        for (AnchorHotMatch anchorHotMatch : appointMatchList) {
                                            if (anchorHotMatch != null && !TextUtils.isEmpty(matchId)) {
                                                if (anchorHotMatch.isUserIsAppointment() != userIsAppointment) {
                                                    if (anchorHotMatch.getMatchId().equals(matchId)) {
                                                        anchorHotMatch.setUserIsAppointment(userIsAppointment);
                                                        headAdapter.notifyDataSetChanged();
                                                    }
                                                }
                                            }
                                        }
                                        return;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        // 发现新主播
        LiveEventBus.get("KEY_IMReceiveAnchorInfoMessageObserver", AnchorInfo.class).observe(this, new Observer<AnchorInfo>() {
            @Override
            public void onChanged(AnchorInfo id) {
                if (id == null) {
                    return;
                }
                list.add(id);
                if (mPresenter != null) {
                    if (handler != null && !hasAdd) {
                        handler.removeCallbacks(runnable);
                        handler.postDelayed(runnable, 2000);
                        hasAdd = true;
                    }
                }
            }
        });

        // The 30-second tick reloads only while the fragment is resumed, so hidden pages skip the
        // reload.
        LiveEventBus.get("KEY_REFRESH_RATE_30S", RefreshRateEvent.class).observe(this, new Observer<RefreshRateEvent>() {
            @Override
            public void onChanged(RefreshRateEvent event) {
                if (isResumed()) {
                    baseAnchorRecommendVM.reload();
                }
            }
        });

        // Reloads only when the event carries true.
        LiveEventBus.get("KEY_REFRESH_HOME_ANCHOR", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean reload) {
                if (reload) {
                    baseAnchorRecommendVM.reload();
                }
            }
        });


        // A successful result opens a choice dialog, but only while the activity exists and is not
        // finishing. Confirming opens the live room when isLive is "1"; otherwise it opens a
        // recorded video built from the same info.
        mPresenter.randomAnchorInfoData.observe(this, new Observer<ApiResult<RandomAnchorInfo>>() {
            @Override
            public void onChanged(ApiResult<RandomAnchorInfo> apiResult) {
                if (apiResult == null || !apiResult.isSuccess()) {
                    return;
                }
                RandomAnchorInfo randomInfo = apiResult.getData();
                if (randomInfo == null) {
                    return;
                }
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                RandomAnchorDialog dialog = new RandomAnchorDialog(getActivity());
                dialog.show();
                dialog.setListener(new RandomAnchorDialog.OnActionListener() {
                    @Override
                    public void onConfirm() {
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if ("1".equals(randomInfo.getIsLive())) {
                            LiveParams liveParams = new LiveParams(randomInfo.getAnchorId());
                            LiveNavigator.openLive(getActivity(), liveParams);
                        } else {
                            LiveVideoParams params = new LiveVideoParams();
                            params.setAnchorId(randomInfo.getAnchorId());
                            params.setUserId(randomInfo.getUserId());
                            params.setTitle(randomInfo.getTitle());
                            params.setThumbUrl(randomInfo.getThumbUrl());
                            params.setRecordId(randomInfo.getRecordId());
                            params.setLeagueId(randomInfo.getLeagueId());
                            // With no playUrl object, the params are sent without a play URL.
                            if (randomInfo.getPlayUrl() != null) {
                                params.setPlayUrl(randomInfo.getPlayUrl().getCanPlayUrl());
                            }
                            LiveVideoNewActivity.startActivity(getActivity(), params);
                        }
                    }

                    @Override
                    public void cancel() {
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        });

        // The score timer redraws the header rows so match info is rebound. The redraw is skipped
        // when the header is empty.
        LiveEventBus.get("KEY_TimeToRefreshScoreData", RefreshRateEvent.class)
                .observe(this, (dz) -> {
                    if (headAdapter != null && !headAdapter.getData().isEmpty()) {
                        headAdapter.notifyDataSetChanged();
                    }
                });

        // Login and logout both reload the page without the full-page loader, since the data
        // depends on the user.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, userInfo -> {
            loadData(false);
        });

        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, logoutEvent -> {
            loadData(false);
        });

        // Resumes the appointment stored by appointmentAction once login reports success. Nothing
        // happens when nothing is stored.
        LiveEventBus.get("KEY_APPOINTMENT_LOGIN_SUCCESS", Intent.class).observe(this, (intent) -> {
            if (appointView != null && appointMatch != null) {
                postAppointment(appointView, appointMatch);
            }
        });

        // An appointment change reported elsewhere reloads the page without the loader.
        LiveEventBus.get("KEY_LIVE_ANCHOR_APPOINT_MENT_CHANGED", Integer.class).observe(this, intent -> {
            loadData(false);
        });
    }

    /**
     * Starts the first rookie load; its result sets up the five-minute polling.
     */
    @Override
    protected void initData() {
        super.initData();
        mPresenter.loadRookieData();
    }

    /**
     * Sharing mPresenter.recommendData lets BaseAnchorRecommendVM publish into the LiveData this
     * fragment observes. setOwner(this) gives that view model the fragment as its owner.
     */
    @Override
    public void initVM() {
        mPresenter = getViewModel(AnchorRecommendVM.class);
        baseAnchorRecommendVM = getViewModel(BaseAnchorRecommendVM.class);
        baseAnchorRecommendVM.setOwner(this);
        baseAnchorRecommendVM.setRecommendData(mPresenter.recommendData);
    }

    /**
     * Builds a header view containing the nested header list, the section title and the rookie
     * grid, and attaches it above the anchor items. It turns refresh on and load-more off, then
     * starts the first load with the page loader.
     */
    @Override
    protected void initView() {
        super.initView();
        enableRefresh(true);
        enableLoadMore(false);
        setFooterNoMoreDataMsg("暂无更多内容");

        // Top padding is 16 dp via DensityUtils4 and bottom padding is the dp_12 dimension.
        recyclerView.setPadding(0, DensityUtils4.dp2px(16), 0,
                (int) getResources().getDimension(R.dimen.dp_12));

        // Created before the adapter so that both share the same list instance.
        mLiveData = new ArrayList<>();
        anchorAdapter = new AnchorsAdapter(mLiveData);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.head_anchor_hot_layout, recyclerView, false);

        headRecyclerView = view.findViewById(R.id.recyclerView_headView);
        recyclerRookie = view.findViewById(R.id.recyclerView_rookie);
        titleView = view.findViewById(R.id.layout_title);
        TextView mTitleTextView = view.findViewById(R.id.tv_name);
        //改为粗体显示
        mTitleTextView.getPaint().setFakeBoldText(true);
        headRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        headAdapter = new AnchorHeadAdapter();
        headRecyclerView.setAdapter(headAdapter);

        titleLayoutRookie = view.findViewById(R.id.layout_title_rookie);
        TextView tuijianRookie = titleLayoutRookie.findViewById(R.id.tv_name);
        TextView tuijianMore = titleLayoutRookie.findViewById(R.id.tv_more);
        ImageView ivIcon = (ImageView) titleLayoutRookie.findViewById(R.id.iv_icon);
        // Rookie anchors are laid out as a two-column grid.
        recyclerRookie.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rookieAdapter = new AnchorsAdapter(new ArrayList<>());
        recyclerRookie.setAdapter(rookieAdapter);

        tuijianRookie.setText("新秀主播");
        tuijianMore.setVisibility(View.VISIBLE);
        ivIcon.setImageResource(IconResolver.resolveIcon("14"));
        // A resource id of 0 clears the icon's background.
        ivIcon.setBackgroundResource(0);

        tuijianMore.setOnClickListener(v -> {
            // The "more" link posts switch_tab_event_rookie with an empty string as payload.
            LiveEventBus.get("switch_tab_event_rookie", String.class).post("");
        });
        rookieAdapter.setOnItemClickListener((adapter, view1, position) -> {
            AnchorInfo item = (AnchorInfo) adapter.getItem(position);
            if (item != null) {
                startAnchorLive(item.getAnchorId());
            }
        });

        // Set as a header so the banners, rookie grid and hot anchors scroll together as one list.
        anchorAdapter.setHeaderView(view);

        recyclerView.setAdapter(anchorAdapter);

        smartRefreshLayout.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                loadData(false);
            }
        });

        // Load-more is also disabled directly on the refresh layout.
        smartRefreshLayout.setEnableLoadMore(false);

        // Retry from the error page reloads and shows the loader again.
        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(true);
            }
        });

        loadData(true);

    }

    /**
     * Each resume clears isPause and reloads rookies. A full reload happens only when the base
     * class flag enableRefresh is set, and the flag is then cleared so later resumes skip it until
     * it is set again.
     */
    @Override
    protected void loadOnResume() {
        isPause = false;
        mPresenter.loadRookieData();
        if (enableRefresh) {
            loadData(false);
        }
        enableRefresh = false;
    }

    /**
     * Clears the stored appointment so the button view is not held after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        appointView = null;
        appointMatch = null;
    }

    /**
     * Each load's result reschedules this runnable through the rookie observer, so loads repeat
     * every five minutes until onPause removes it.
     */
    private final Runnable rookieRefreshRun = new Runnable() {
        @Override
        public void run() {
            mPresenter.loadRookieData();
        }
    };

    /**
     * Cancels the pending rookie poll, and the observer will not reschedule it while isPause stays
     * true.
     */
    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
        handler.removeCallbacks(rookieRefreshRun);
    }
}
