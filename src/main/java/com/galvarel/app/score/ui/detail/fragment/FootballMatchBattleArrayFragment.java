/*
 * Loads a football match's lineups through MatchBattleArrayVM and draws them. The data is shown as
 * a header with coach, formation, referee and logo views, plus a pitch of starters arranged in
 * rows by formation, and an adapter that receives substitutes, injured players and events.
 * initView builds the adapter and header and caches the header views. initData reads the
 * arguments, starts the first load and subscribes to a 60-second refresh. bindEvent observes the
 * lineup LiveData and, on each non-empty result, calls convertData and then
 * handlerTeamMemberClickEvent. That order is required, because the click wiring indexes
 * hostMainList and guestMainList by the flexbox child positions that convertData has just rebuilt.
 * Share data exists only when the fragment was created with a MatchItemBean.
 */
package com.galvarel.app.score.ui.detail.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.galvarel.app.base.baselib.api.data.FootballBattleArrayShareData;
import com.galvarel.app.base.baselib.api.data.FootballEventLineupSet;
import com.galvarel.app.base.baselib.api.data.FootballSubstituteLineup;
import com.galvarel.app.base.baselib.api.data.MatchLineup;
import com.galvarel.app.base.baselib.api.data.MatchLineupEventItem;
import com.galvarel.app.base.baselib.api.data.MatchLineupItemBean;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.base.common.data.bean.FootballCoachInfo;
import com.galvarel.app.base.common.data.bean.FootballJudgeInfo;
import com.galvarel.app.base.common.data.bean.FootballPlayerInfo;
import com.galvarel.app.base.common.data.bean.FootballPlayerInfoDetail;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.base.common.widget.STCircleImageView;
import com.galvarel.app.base.score.data.MatchItemBean;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.detail.adapter.FootballSubstituteLineupAdapter2;
import com.galvarel.app.score.ui.detail.vm.MatchBattleArrayVM;
import com.galvarel.app.score.ui.detail.widget.FootballLineupView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.AppDownloadUrlRequest;
import unnamed.ClickUtils;
import unnamed.CoachInfoDialog;
import unnamed.DensityUtils;
import unnamed.HttpCallback;
import unnamed.ImageLoader2;
import unnamed.JudgeInfoDialog;
import unnamed.PlayerDetailDialog;
import unnamed.PlayerInfoDialog;
import unnamed.RefreshRateEvent;
import unnamed.ResourceUtils;
import unnamed.ScreenUtils2;
import unnamed.ShareDialogManager;
import unnamed.SpUtil;
import unnamed.ToastUtils;
import unnamed.ViewClickListener;

/**
 * Screen for one match's lineup. Its view fields are filled once by setHeader, while the lineup
 * fields are rebuilt on every successful load.
 */
public class FootballMatchBattleArrayFragment extends BaseRefreshFragment {
    private static final String TAG = "FootballMatchArray";
    private RecyclerView mRvBattleArray;
    private PlaceholderView mPlaceholder;
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Set from the "matchId" argument, then replaced by the match's own id when a "match" argument
     * is present; every lineup, coach and referee request uses it.
     */
    private int matchId;
    private int sportType;
    /**
     * Stays null unless the fragment was built with a MatchItemBean. When null, player clicks fall
     * to the general player-info request, and share data is never created.
     */
    private MatchItemBean match;

    /**
     * Latest delivered lineup. The coach and referee click handlers read it directly, so they
     * depend on at least one lineup having been received.
     */
    private MatchLineup matchBattleArrayData;
    private MatchBattleArrayVM matchBattleArrayVM;
    private FootballSubstituteLineupAdapter2 substituteLineupAdapter2;
    private View headerView;
    private FlexboxLayout flFpyGuest;
    private FlexboxLayout flFpyHost;
    /**
     * Reassigned for each player view created in convertData; it only ever holds the params of the
     * last view added.
     */
    private FlexboxLayout.LayoutParams layoutParams;
    /**
     * Screen width minus 30dp, computed in initView. convertData divides it by a row's player
     * count to get each cell's width.
     */
    private int flWidth;

    private LinearLayout llMainList;
    private TextView tvHostFormationDesc;
    private TextView tvAwayFormationDesc;
    private STCircleImageView civHostTeamLogo;
    private STCircleImageView civAwayTeamLogo;
    private STCircleImageView civCoachHeadViewHost;
    private STCircleImageView civCoachHeadViewAway;
    private TextView tvCoachNickNameHost;
    private TextView tvFormationHost;
    private TextView tvCoachValueHost;
    private TextView tvCoachNickNameAway;
    private TextView tvFormationAway;
    private TextView tvCoachValueAway;

    private TextView ivShare;
    private TextView tvRefereeName;
    private ImageView ivHostLogo;
    private ImageView ivGuestLogo;
    private TextView tvBattleArrayTip;
    private RelativeLayout rl_dialog_layout;
    private ShareDialogManager shareManager;
    private FootballBattleArrayShareData shareData;

    private FootballLineupView fpyHostPos0;
    private FootballLineupView fpyGuestPos0;

    /**
     * First starter after sorting, removed from hostMainList and drawn in its own fpyHostPos0 view
     * rather than in the flexbox rows.
     */
    private MatchLineupItemBean hostPos0;
    private MatchLineupItemBean guestPos0;

    /**
     * After convertData it holds the starters placed in flFpyHost, in the same order as that
     * layout's children, excluding hostPos0; the click handlers rely on that alignment.
     */
    private List<MatchLineupItemBean> hostMainList;
    private List<MatchLineupItemBean> guestMainList;

    private ImageView ivShowEventIconFootBall;
    private LinearLayout llEventIconFootBall;

    /**
     * Attaches player-info requests to every drawn starter view. When the match is known and its
     * matchStatus is not 1, the current-match player info is requested; otherwise the general
     * player info is requested. Each click shows the loading dialog first, and the matching
     * observer in bindEvent hides it again.
     */
    private void handlerTeamMemberClickEvent() {

        fpyHostPos0.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (hostPos0 == null) {
                    return;
                }
                showDialogLoading();
                if (match != null && match.matchStatus != 1) {
                    if (hostPos0 != null) {
                        matchBattleArrayVM.getFootballCurrentMatchPlayerInfo(hostPos0.getMatchId(), hostPos0.getPlayerId(), hostPos0.getTeamId(), hostPos0.getPosition());
                    }
                } else {
                    if (hostPos0 != null) {
                        matchBattleArrayVM.getFootballPlayerInfo(hostPos0.getMatchId(), hostPos0.getPlayerId(), hostPos0.getTeamId(), hostPos0.getPosition());
                    }
                }
            }
        });

        // Child i of flFpyHost is paired with hostMainList.get(i) at wiring time, so this loop
        // must run after convertData has rebuilt both; bindEvent calls it after every successful
        // conversion.
        for (int i = 0; i < flFpyHost.getChildCount(); i++) {
            FootballLineupView footballLineupView = (FootballLineupView) flFpyHost.getChildAt(i);
            MatchLineupItemBean player = hostMainList.get(i);
            footballLineupView.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    showDialogLoading();
                    if (match != null && match.matchStatus != 1) {
                        if (hostMainList != null && hostMainList.size() > 0) {
                            if (player != null) {
                                matchBattleArrayVM.getFootballCurrentMatchPlayerInfo(player.getMatchId(), player.getPlayerId(), player.getTeamId(), player.getPosition());
                            }
                        }
                    } else {
                        if (hostMainList != null && hostMainList.size() > 0) {
                            if (player != null) {
                                matchBattleArrayVM.getFootballPlayerInfo(player.getMatchId(), player.getPlayerId(), player.getTeamId(), player.getPosition());
                            }
                        }
                    }
                }
            });
        }

        // Unlike the host keeper view, this listener also requires guestMainList to be non-empty
        // before it sends a request.
        fpyGuestPos0.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                showDialogLoading();
                if (match != null && match.matchStatus != 1) {
                    if (guestMainList != null && guestMainList.size() > 0) {
                        if (guestPos0 != null) {
                            matchBattleArrayVM.getFootballCurrentMatchPlayerInfo(guestPos0.getMatchId(), guestPos0.getPlayerId(), guestPos0.getTeamId(), guestPos0.getPosition());
                        }
                    }
                } else {
                    if (guestMainList != null && guestMainList.size() > 0) {
                        if (guestPos0 != null) {
                            matchBattleArrayVM.getFootballPlayerInfo(guestPos0.getMatchId(), guestPos0.getPlayerId(), guestPos0.getTeamId(), guestPos0.getPosition());
                        }
                    }
                }
            }
        });

        // Guest rows capture only the index and read guestMainList at click time, so they use
        // whatever list the latest convertData left.
        for (int i = 0; i < flFpyGuest.getChildCount(); i++) {
            FootballLineupView footballLineupView = (FootballLineupView) flFpyGuest.getChildAt(i);
            int index = i;
            footballLineupView.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    showDialogLoading();
                    if (match != null && match.matchStatus != 1) {
                        if (guestMainList != null && guestMainList.size() > 0) {
                            MatchLineupItemBean matchLineupItemBean = guestMainList.get(index);
                            if (matchLineupItemBean != null) {
                                matchBattleArrayVM.getFootballCurrentMatchPlayerInfo(matchLineupItemBean.getMatchId(), matchLineupItemBean.getPlayerId(), matchLineupItemBean.getTeamId(), matchLineupItemBean.getPosition());
                            }
                        }
                    } else {
                        if (guestMainList != null && guestMainList.size() > 0) {
                            MatchLineupItemBean matchLineupItemBean = guestMainList.get(index);
                            if (matchLineupItemBean != null) {
                                matchBattleArrayVM.getFootballPlayerInfo(matchLineupItemBean.getMatchId(), matchLineupItemBean.getPlayerId(), matchLineupItemBean.getTeamId(), matchLineupItemBean.getPosition());
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Inflates the header layout, installs it as the adapter's header and caches every header view
     * that convertData and the click handlers use. initView calls it once, before any data
     * arrives.
     */
    private void setHeader(RecyclerView recyclerView) {
        if (headerView != null) {
            recyclerView.removeView(headerView);
        }
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.view_football_match_battle_array, recyclerView, false);
        if (headerView != null) {
            substituteLineupAdapter2.removeHeaderView(headerView);
        }
        substituteLineupAdapter2.setHeaderView(headerView);
        // The tip box and its close button live in the header. Closing the box persists false, so
        // bindEvent keeps the tip hidden on later loads as well.
        rl_dialog_layout = headerView.findViewById(R.id.rl_dialog_layout);
        TextView mHolderTextView = headerView.findViewById(R.id.tv_close);
        mHolderTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rl_dialog_layout != null) {
                    rl_dialog_layout.setVisibility(View.GONE);
                }
                setTipDialogFlag(false);
            }
        });

        // The share button shows only when the stored "riskFlag" is false; with no stored value
        // the default true hides it.
        if (!SpUtil.getBoolean("riskFlag", true)) {
            headerView.findViewById(R.id.iv_share).setVisibility(View.VISIBLE);
        } else {
            headerView.findViewById(R.id.iv_share).setVisibility(View.GONE);
        }

        llMainList = headerView.findViewById(R.id.llMainList);

        tvHostFormationDesc = headerView.findViewById(R.id.tvHostFormationDesc);
        tvAwayFormationDesc = headerView.findViewById(R.id.tvAwayFormationDesc);

        civCoachHeadViewHost = headerView.findViewById(R.id.civCoachHeadViewHost);
        tvCoachNickNameHost = headerView.findViewById(R.id.tvCoachNickNameHost);
        tvFormationHost = headerView.findViewById(R.id.tvHostFormation);
        tvCoachValueHost = headerView.findViewById(R.id.tvHostCoachValue);

        civHostTeamLogo = headerView.findViewById(R.id.civHostTeamLogo);

        civCoachHeadViewAway = headerView.findViewById(R.id.civCoachHeadViewAway);
        tvCoachNickNameAway = headerView.findViewById(R.id.tvCoachNickNameAway);
        tvFormationAway = headerView.findViewById(R.id.tvFormationAway);
        tvCoachValueAway = headerView.findViewById(R.id.tvCoachValueAway);

        civAwayTeamLogo = headerView.findViewById(R.id.civAwayTeamLogo);

        fpyHostPos0 = headerView.findViewById(R.id.fpyHostPos0);
        fpyGuestPos0 = headerView.findViewById(R.id.fpyGuestPos0);

        flFpyHost = headerView.findViewById(R.id.flHost);
        flFpyGuest = headerView.findViewById(R.id.flAway);

        ivShare = headerView.findViewById(R.id.iv_share);
        tvRefereeName = headerView.findViewById(R.id.tv_referee_name);

        ivHostLogo = headerView.findViewById(R.id.iv_host_logo);
        ivGuestLogo = headerView.findViewById(R.id.iv_guest_logo);

        tvBattleArrayTip = headerView.findViewById(R.id.tv_battle_array_tip);
    }

    /**
     * Persists whether the tip box should appear, under the "tip_dialog" key.
     */
    private void setTipDialogFlag(boolean flag) {
        SpUtil.putBoolean("tip_dialog", flag);
    }

    /**
     * Defaults to true, so the tip appears until the user closes it once.
     */
    private boolean getTipDialogFlag() {
        return SpUtil.getBoolean("tip_dialog", true);
    }

    /**
     * A single instance reused across loads. convertData overwrites its fields on each run and
     * then hands it to the adapter through setNewData.
     */
    private FootballEventLineupSet footballEventLineupSet = new FootballEventLineupSet();

    private void fillEventItemData(MatchLineupEventItem event, MatchLineupItemBean lineup) {
        event.setMatchLineupItemBean(lineup);
    }

    /**
     * Linear scan that returns the first event whose boxed player id equals playerId. It returns
     * null when the list is null or nothing matches, and events with a null id are skipped.
     */
    private MatchLineupEventItem getEventById(List<MatchLineupEventItem> events, int playerId) {
        MatchLineupEventItem target = null;
        if (events == null) {
            return null;
        }
        for (MatchLineupEventItem event : events) {
            if (event.getPlayerId() != null && event.getPlayerId() == playerId) {
                target = event;
                break;
            }
        }
        return target;
    }

    /**
     * Fills the header views and builds every list for one lineup. It splits players into starters
     * and substitutes, sorts the starters, takes the first of each side as the pos0 view, lays the
     * rest into rows sized by the formation string, collects injured players, and then fills the
     * event set and the share data.
     */
    private void convertData(MatchLineup matchBattleArrayData) {
        String hostCoachName = matchBattleArrayData.getHostCoachName();
        String hostFormationHis = matchBattleArrayData.getHostFormation();
        String awayCoachName = matchBattleArrayData.getGuestCoachName();
        String awayFormationHis = matchBattleArrayData.getGuestFormation();
        footballEventLineupSet.hostName = matchBattleArrayData.getHostTeamName();
        footballEventLineupSet.guestName = matchBattleArrayData.getGuestTeamName();
        footballEventLineupSet.hostEventList = matchBattleArrayData.getHostEventList();
        footballEventLineupSet.guestEventList = matchBattleArrayData.getGuestEventList();

        // Each event gets the lineup item with the same player id from its own team's list, or
        // null when none matches.
        if (footballEventLineupSet.hostEventList != null) {
            for (MatchLineupEventItem event : footballEventLineupSet.hostEventList) {
                MatchLineupItemBean m = findTeamMatchLineup(matchBattleArrayData.getHostTeamMatchLineupList(), event);
                event.setMatchLineupItemBean(m);
            }
        }

        if (footballEventLineupSet.guestEventList != null) {
            for (MatchLineupEventItem event : footballEventLineupSet.guestEventList) {
                MatchLineupItemBean m = findTeamMatchLineup(matchBattleArrayData.getGuestTeamMatchLineupList(), event);
                event.setMatchLineupItemBean(m);
            }
        }

        Glide.with(getContext()).load(matchBattleArrayData.getHostTeamLogo()).placeholder(R.drawable.ic_user_default).into(civHostTeamLogo);
        Glide.with(getContext()).load(matchBattleArrayData.getHostCoachPic()).placeholder(R.drawable.ic_user_default).into(civCoachHeadViewHost);
        // An empty coach name or formation shows a dash after the label instead of the value.
        tvCoachNickNameHost.setText(TextUtils.isEmpty(hostCoachName) ? "教练：-" : "教练：" + hostCoachName);
        tvFormationHost.setText(TextUtils.isEmpty(hostFormationHis) ? "阵型：-" : "阵型：" + hostFormationHis);
        tvCoachValueHost.setText("总身价：" + matchBattleArrayData.getHostMarketValue());

        Glide.with(getContext()).load(matchBattleArrayData.getGuestTeamLogo()).placeholder(R.drawable.ic_user_default).into(civAwayTeamLogo);
        Glide.with(getContext()).load(matchBattleArrayData.getGuestCoachPic()).placeholder(R.drawable.ic_user_default).into(civCoachHeadViewAway);
        tvCoachNickNameAway.setText(!TextUtils.isEmpty(awayCoachName) ? "教练：" + awayCoachName : "教练：-");
        tvFormationAway.setText(!TextUtils.isEmpty(awayFormationHis) ? "阵型：" + awayFormationHis : "阵型：-");
        tvCoachValueAway.setText("总身价：" + matchBattleArrayData.getGuestMarketValue());

        String refereeName = matchBattleArrayData.getRefereeName();
        if (TextUtils.isEmpty(refereeName)) {
            tvRefereeName.setText("暂无裁判信息");
        } else {
            tvRefereeName.setText(refereeName);
        }

        // Both large logos load at the dp_100 dimension in width and height.
        int size = (int) ResourceUtils.getDimension(R.dimen.dp_100);
        ImageLoader2.loadImage(getContext(), matchBattleArrayData.getHostTeamLogo(), ivHostLogo, size, size);
        ImageLoader2.loadImage(getContext(), matchBattleArrayData.getGuestTeamLogo(), ivGuestLogo, size, size);

        tvBattleArrayTip.setText("点击球员查看个人统计");

        List<MatchLineupItemBean> hostTeamMatchLineupList = matchBattleArrayData.getHostTeamMatchLineupList();
        hostMainList = new ArrayList<>();
        List<MatchLineupItemBean> hostSubList = new ArrayList<>();
        // Starters are the items whose substitute flag equals 0; any other value counts as a
        // substitute. Each player is also linked to the first event carrying their id.
        if (hostTeamMatchLineupList != null && hostTeamMatchLineupList.size() > 0) {
            for (int i = 0; i < hostTeamMatchLineupList.size(); i++) {
                MatchLineupItemBean item = hostTeamMatchLineupList.get(i);
                if (item.getSubstitute() == 0) {
                    // 主力
                    hostMainList.add(item);
                } else {
                    // 替补
                    hostSubList.add(item);
                }
                MatchLineupEventItem event = getEventById(matchBattleArrayData.getHostEventList(), item.getPlayerId());
                if (event != null) {
                    fillEventItemData(event, item);
                }
            }
        }

        List<MatchLineupItemBean> guestTeamMatchLineupList = matchBattleArrayData.getGuestTeamMatchLineupList();
        guestMainList = new ArrayList<>();
        List<MatchLineupItemBean> guestSubList = new ArrayList<>();
        if (guestTeamMatchLineupList != null && guestTeamMatchLineupList.size() > 0) {
            for (int i = 0; i < guestTeamMatchLineupList.size(); i++) {
                MatchLineupItemBean item = guestTeamMatchLineupList.get(i);
                if (item.getSubstitute() == 0) {
                    // 主力
                    guestMainList.add(item);
                } else {
                    // 替补
                    guestSubList.add(item);
                }
                MatchLineupEventItem event = getEventById(matchBattleArrayData.getGuestEventList(), item.getPlayerId());
                if (event != null) {
                    fillEventItemData(event, item);
                }
            }
        }

        llMainList.setVisibility(View.VISIBLE);
        // Sorting and placement run only when at least one side has starters; the tip and header
        // visibility below are decided regardless.
        if (!hostMainList.isEmpty() || !guestMainList.isEmpty()) {

            // 伤员在后，替补在后，其余按位置升序
            Comparator<MatchLineupItemBean> cp = (o1, o2) -> {
                // Orders injured players after healthy ones, substitutes after starters, and the
                // rest by ascending position. In the main lists every item has substitute 0, so
                // only injury and position decide the order. For example, healthy positions 3, 1,
                // 2 sort to 1, 2, 3.
                if (o1.getInjury() == 1 && o2.getInjury() == 0) {
                    return 1;
                } else if (o1.getInjury() == 0 && o2.getInjury() == 1) {
                    return -1;
                } else {
                    if (o1.getSubstitute() == 1 && o2.getSubstitute() == 0) {
                        return 1;
                    } else if (o1.getSubstitute() == 0 && o2.getSubstitute() == 1) {
                        return -1;
                    } else {
                        if (o1.getPosition() > o2.getPosition()) {
                            return 1;
                        } else if (o1.getPosition() < o2.getPosition()) {
                            return -1;
                        } else {
                            return 0;
                        }
                    }
                }
            };

            if (!hostMainList.isEmpty()) {
                Collections.sort(hostMainList, cp);
                // The first element after sorting, which has the lowest position among healthy
                // starters, becomes hostPos0 and leaves the list. Every index below therefore
                // starts from the second player.
                hostPos0 = hostMainList.remove(0);
                if (shareData != null) {
                    shareData.setHostPos0(hostPos0);
                }
                fpyHostPos0.setData(hostPos0, true);
                fpyHostPos0.setVisibility(View.VISIBLE);

                flFpyHost.removeAllViews();
                int index1 = 0;
                // Rows are built only for a formation containing "-". Otherwise the flexbox stays
                // empty while hostMainList keeps every remaining starter.
                if (!TextUtils.isEmpty(hostFormationHis) && hostFormationHis.contains("-")) {
                    String[] formations = hostFormationHis.split("-");
                    if (formations != null) {
                        int[] f = new int[formations.length];
                        for (int i = 0; i < formations.length; i++) {
                            f[i] = Integer.parseInt(formations[i]);
                        }
                        // Each formation segment is one row. A cell's width is flWidth divided by
                        // that row's count, and its height is 216dp divided by the number of rows.
                        // For "4-3-3" with a flWidth of 1000px, row 0 has four cells of 250px
                        // each, and each row takes a third of 216dp.
                        for (int index = 0; index < f.length; index++) {
                            try {
                                int defaultValue = getItemDefaultValue(index, f);
                                int width = (int) (flWidth * 1f / defaultValue);
                                int height = (int) (DensityUtils.dp2px(216) * 1f / f.length);
                                // Starters are consumed in sorted order through index1. If fewer
                                // starters remain than the formation asks for, get throws, and the
                                // catch ends that row; later rows meet the same exception.
                                for (int j = 0; j < defaultValue; j++) {
                                    MatchLineupItemBean item = hostMainList.get(index1);
                                    index1++;
                                    FootballLineupView fpy = new FootballLineupView(getContext());
                                    fpy.setData(item, true);
                                    layoutParams = new FlexboxLayout.LayoutParams(width, height);
                                    fpy.setLayoutParams(layoutParams);
                                    flFpyHost.addView(fpy);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Trims the list to the players actually placed, so that list index and
                        // flexbox child index stay aligned for the click handlers. For example,
                        // with 12 starters, 11 remain after pos0 is removed; a "4-3-3" places 10,
                        // so the list is cut to 10. The result is a subList view of the earlier
                        // list.
                        if (index1 > 0) {
                            if (hostMainList.size() > index1) {
                                hostMainList = hostMainList.subList(0, index1);
                            }
                        }
                    }
                }
            }

            // Both halves of this condition test the same thing: the guest side has at least one
            // starter.
            if (!guestMainList.isEmpty() || guestMainList.size() > 0) {
                Collections.sort(guestMainList, cp);
                guestPos0 = guestMainList.remove(0);
                if (shareData != null) {
                    shareData.setGuestPos0(guestPos0);
                }
                // The guest side mirrors the host block, passing false to setData where the host
                // passes true.
                fpyGuestPos0.setData(guestPos0, false);
                fpyGuestPos0.setVisibility(View.VISIBLE);

                flFpyGuest.removeAllViews();
                int index2 = 0;
                if (!TextUtils.isEmpty(awayFormationHis) && awayFormationHis.contains("-")) {
                    String[] formationsAway = awayFormationHis.split("-");
                    int[] f = new int[formationsAway.length];
                    for (int i = 0; i < formationsAway.length; i++) {
                        f[i] = Integer.parseInt(formationsAway[i]);
                    }
                    for (int i = 0; i < f.length; i++) {
                        try {
                            // 根据阵型补齐队员
                            int defaultValue = getItemDefaultValue(i, f);
                            int width = (int) (flWidth * 1f / defaultValue);
                            int height = (int) (DensityUtils.dp2px(216) * 1f / f.length);
                            for (int j = 0; j < defaultValue; j++) {
                                MatchLineupItemBean item = guestMainList.get(index2);
                                index2++;
                                FootballLineupView fpy = new FootballLineupView(getContext());
                                fpy.setData(item, false);
                                layoutParams = new FlexboxLayout.LayoutParams(width, height);
                                fpy.setLayoutParams(layoutParams);
                                flFpyGuest.addView(fpy);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (index2 > 0) {
                        if (guestMainList.size() > index2) {
                            guestMainList = guestMainList.subList(0, index2);
                        }
                    }
                }
            }
        }

        // battle array header
        if ((TextUtils.isEmpty(hostFormationHis) && TextUtils.isEmpty(awayFormationHis))) {
            if (headerView != null) {
                headerView.setVisibility(View.GONE);
            }
        } else {
            if (headerView != null) {
                headerView.setVisibility(View.VISIBLE);
            }
        }

        List<FootballSubstituteLineup> substituteLineupList = new ArrayList<>();

        //替补
        footballEventLineupSet.hostBackupList = hostSubList;
        footballEventLineupSet.guestBackupList = guestSubList;
        footballEventLineupSet.hostHurtList = new ArrayList<>();
        footballEventLineupSet.guestHurtList = new ArrayList<>();
        // Pairs host and guest substitutes by index after a title row of type 1. The shorter side
        // leaves its slot unset. For 5 host and 3 guest substitutes this gives a title plus 5
        // rows, and the last 2 rows have no guest item.
        if (hostSubList.size() > 0 || guestSubList.size() > 0) {
            int tempIndex = Math.max(hostSubList.size(), guestSubList.size());
            FootballSubstituteLineup titleSubstituteLineup = new FootballSubstituteLineup(1);
            substituteLineupList.add(titleSubstituteLineup);
            for (int index = 0; index < tempIndex; index++) {
                FootballSubstituteLineup substituteLineup = new FootballSubstituteLineup(4);
                if (index < hostSubList.size()) {
                    MatchLineupItemBean hostSubItem = hostSubList.get(index);
                    // setInjury(0) changes the shared lineup item itself. Because these are the
                    // same objects held in hostTeamMatchLineupList, an injured substitute no
                    // longer counts as injured when the hurt lists are built below.
                    hostSubItem.setInjury(0);
                    substituteLineup.setHostItem(hostSubItem);
                }

                if (index < guestSubList.size()) {
                    MatchLineupItemBean guestSubItem = guestSubList.get(index);
                    guestSubItem.setInjury(0);
                    substituteLineup.setGuestItem(guestSubItem);
                }
                substituteLineup.setIsHurt(false);
                substituteLineupList.add(substituteLineup);

            }
        }

        // 受伤球员
        if (hostTeamMatchLineupList == null) {
            hostTeamMatchLineupList = new ArrayList<>();
        }
        if (guestTeamMatchLineupList == null) {
            guestTeamMatchLineupList = new ArrayList<>();
        }
        int size1 = Math.max(hostTeamMatchLineupList.size(), guestTeamMatchLineupList.size());
        boolean isHostInjury = false;
        for (int i = 0; i < hostTeamMatchLineupList.size(); i++) {
            MatchLineupItemBean matchLineupItemBean = hostTeamMatchLineupList.get(i);
            int injury = matchLineupItemBean.getInjury();
            if (injury == 1) {
                isHostInjury = true;
                break;
            }
        }

        boolean isGuestInjury = false;
        // The guest scan runs only when no host player is injured, because either flag alone is
        // enough to build the injured section.
        if (!isHostInjury) {
            for (int index2 = 0; index2 < guestTeamMatchLineupList.size(); index2++) {
                MatchLineupItemBean matchLineupItemBean = guestTeamMatchLineupList.get(index2);
                int injury = matchLineupItemBean.getInjury();
                if (injury == 1) {
                    isGuestInjury = true;
                    break;
                }
            }
        }
        if (isHostInjury || isGuestInjury) {
            FootballSubstituteLineup titleSubstituteLineup = new FootballSubstituteLineup(2);
            substituteLineupList.add(titleSubstituteLineup);
            // Injured players of both sides are paired by index, like the substitutes. Each one is
            // also appended to the set's hurt list for its side, so those lists receive every
            // injured player in lineup order.
            List<MatchLineupItemBean> tempHostItem = getHurtItem(hostTeamMatchLineupList);
            List<MatchLineupItemBean> tempGuestItem = getHurtItem(guestTeamMatchLineupList);
            int size2 = tempHostItem.size() > tempGuestItem.size() ? tempHostItem.size() : tempGuestItem.size();
            for (int index2 = 0; index2 < size2; index2++) {
                FootballSubstituteLineup substituteLineup = new FootballSubstituteLineup(4);
                if (index2 < tempHostItem.size()) {
                    MatchLineupItemBean hostLineupItemBean = tempHostItem.get(index2);
                    int injury = hostLineupItemBean.getInjury();
                    if (injury == 1) {
                        substituteLineup.setIsHurt(true);
                        substituteLineup.setHostItem(hostLineupItemBean);
                    }
                    footballEventLineupSet.hostHurtList.add(hostLineupItemBean);
                }
                if (index2 < tempGuestItem.size()) {
                    MatchLineupItemBean guestLineupItemBean = tempGuestItem.get(index2);
                    int injury = guestLineupItemBean.getInjury();
                    if (injury == 1) {
                        substituteLineup.setIsHurt(true);
                        substituteLineup.setGuestItem(guestLineupItemBean);
                    }
                    footballEventLineupSet.guestHurtList.add(guestLineupItemBean);
                }
                if (substituteLineup.getIsHurt()) {
                    substituteLineupList.add(substituteLineup);
                }
            }
        }

        // 带上所有主力球员
        footballEventLineupSet.hostMainList = new ArrayList<>();
        if (hostPos0 != null) {
            footballEventLineupSet.hostMainList.add(hostPos0);
            footballEventLineupSet.hostMainList.addAll(hostMainList);
        }

        footballEventLineupSet.guestMainList = new ArrayList<>();
        if (guestPos0 != null) {
            footballEventLineupSet.guestMainList.add(guestPos0);
            footballEventLineupSet.guestMainList.addAll(guestMainList);
        }

        // The adapter receives the set only after every list on it has been replaced for this
        // load.
        setNewData();

        // Share fields are filled only when placed starters remain on some side and shareData
        // exists, which requires the match argument.
        if (!hostMainList.isEmpty() || !guestMainList.isEmpty()) {
            if (shareData != null) {
                shareData.setHostLogo(matchBattleArrayData.getHostTeamLogo());
                shareData.setHostName(matchBattleArrayData.getHostTeamName());
                shareData.setGuestLogo(matchBattleArrayData.getGuestTeamLogo());
                shareData.setGuestName(matchBattleArrayData.getGuestTeamName());
                shareData.setTime(matchBattleArrayData.getMatchTimeTimestamp());
                shareData.setHostTeamScore(matchBattleArrayData.getHostTeamScore());
                shareData.setGuestTeamScore(matchBattleArrayData.getGuestTeamScore());
                shareData.setRefereeName(matchBattleArrayData.getRefereeName());
                shareData.setHostCoachName(hostCoachName);
                shareData.setGuestCoachName(awayCoachName);
                shareData.setHostFormation(hostFormationHis);
                shareData.setGuestFormation(awayFormationHis);
                shareData.setHostList(hostMainList);
                shareData.setGuestList(guestMainList);
            }
        }
    }

    /**
     * Returns the first lineup item with the event's player id. It returns null when the list is
     * null, nothing matches or the event id is null.
     */
    private MatchLineupItemBean findTeamMatchLineup(List<MatchLineupItemBean> lineupItemBeans, MatchLineupEventItem matchLineup) {
        if (lineupItemBeans != null) {
            for (MatchLineupItemBean l : lineupItemBeans) {
                if (matchLineup.getPlayerId() != null && matchLineup.getPlayerId().intValue() == l.getPlayerId()) {
                    return l;
                }
            }
        }
        return null;
    }

    private void setNewData() {
        substituteLineupAdapter2.setFootballEventLineupSet(footballEventLineupSet);
    }

    /**
     * Returns a row's player count from the parsed formation. Only a count of 0 is replaced by a
     * default, and only for 3- or 4-row formations. For example, [0,3,3] at pos 0 gives 4, and
     * [4,0,3,1] at pos 1 gives 2. Formations of any other length keep 0.
     */
    private int getItemDefaultValue(int pos, int[] formations) {
        int num = formations[pos];
        if (num == 0) {
            if (formations.length == 3) {
                if (pos == 0) {
                    num = 4;
                } else {
                    num = 3;
                }
            } else if (formations.length == 4) {
                if (pos == 0) {
                    num = 4;
                } else if (pos == 1) {
                    num = 2;
                } else if (pos == 2) {
                    num = 3;
                } else if (pos == 3) {
                    num = 1;
                }
            }
        }
        return num;
    }

    /**
     * Built from a bare id, the fragment has no match, so shareData stays null and player clicks
     * always use the general player-info request.
     */
    public static FootballMatchBattleArrayFragment newInstance(int matchId, int sportType) {
        Bundle bundle = new Bundle();
        bundle.putInt("matchId", matchId);
        bundle.putInt("sportType", sportType);
        FootballMatchBattleArrayFragment fragment = new FootballMatchBattleArrayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The match travels as a Serializable under "match"; initData takes both the id and the share
     * fields from it.
     */
    public static FootballMatchBattleArrayFragment newInstance(MatchItemBean matchItemBean, int sportType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("match", matchItemBean);
        bundle.putInt("sportType", sportType);
        FootballMatchBattleArrayFragment fragment = new FootballMatchBattleArrayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_football_match_battle_array;
    }

    /**
     * The match comes only from the "match" argument. Loading and the 60-second refresh start
     * only when arguments exist, while the retry listener is always set.
     */
    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.matchId = arguments.getInt("matchId");
            MatchItemBean parcelable = (MatchItemBean) arguments.getSerializable("match");
            if (parcelable != null) {
                // The match's id wins over any plain "matchId" argument.
                this.matchId = parcelable.getMatchId();
                this.match = parcelable;
                initShareData();
            }
            this.sportType = arguments.getInt("sportType");
            // The first load shows the full-page loader. The 60-second refresh and pull-to-refresh
            // call the view model directly, so they show no page loader.
            loadData();
            intervalLoad();
        }
        initReLoadEvent();
    }

    /**
     * Replaces the default download link on the share data only when the response is non-empty and
     * starts with "http". On failure the default stays.
     */
    private void getAppDownloadH5Url() {

        new AppDownloadUrlRequest().getAppDownloadUrl(new HttpCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                if (!TextUtils.isEmpty(data) && data.startsWith("http")) {
                    shareData.setAppDownloadUrl(data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    /**
     * Does nothing without a match. The share button calls it again when shareData or shareManager
     * is missing.
     */
    private void initShareData() {
        if (match != null) {
            shareManager = new ShareDialogManager(getActivity());
            shareData = new FootballBattleArrayShareData();
            shareData.setLeague(match.getLeagueNick());
            shareData.setRound(match.getRound());
            shareData.setAppDownloadUrl("https://app-download.example");
            getAppDownloadH5Url();
        }
    }

    /**
     * The error page's retry button repeats the full first load, loader included.
     */
    private void initReLoadEvent() {
        mPlaceholder.setPageErrorRetryListener(view -> {
            loadData();
        });
    }

    @Override
    public void initVM() {
        matchBattleArrayVM = getViewModel(MatchBattleArrayVM.class);
    }

    @Override
    protected void initView() {
        mRvBattleArray = (RecyclerView) findView(R.id.rv_battle_array);
        mPlaceholder = (PlaceholderView) findView(R.id.placeholder);
        mSmartRefreshLayout = (SmartRefreshLayout) findView(R.id.smart_refresh_layout);
        initRefreshView();
        enableLoadMore(false);
        enableRefresh(true);
        substituteLineupAdapter2 = new FootballSubstituteLineupAdapter2(getContext());
        mRvBattleArray.setAdapter(substituteLineupAdapter2);

        ivShowEventIconFootBall = (ImageView) findView(R.id.ivShowEventIconFootBall);
        llEventIconFootBall = (LinearLayout) findView(R.id.llEventIconFootBall);

        setHeader(mRvBattleArray);
        // Measured from the app context's screen width, minus a 30dp horizontal margin; it must be
        // set before the first convertData lays out the rows.
        flWidth = ScreenUtils2.getScreenWidth(AppContextHolder.getContext()) - DensityUtils.dp2px(30);
    }

    @Override
    protected void bindEvent() {
        // Every lineup result ends the page loader and any pull refresh. A null lineup, or one
        // with no players on either side, shows the empty page; otherwise convertData runs first
        // and handlerTeamMemberClickEvent second.
        matchBattleArrayVM.getMatchLineup().observe(this, new LiveDataObserver<MatchLineup>() {
            @Override
            public void onSuccess(MatchLineup matchLineup) {
                hidePageLoading();
                stopRefresh();
                if (matchLineup != null) {
                    if (rl_dialog_layout != null) {
                        rl_dialog_layout.setVisibility(getTipDialogFlag() ? View.VISIBLE : View.GONE);
                    }
                    matchBattleArrayData = matchLineup;
                    // Shows each side's record with the same formation: wins, then draws, then
                    // losses.
                    tvHostFormationDesc.setText("同阵型" + matchLineup.getHostFormationHistoryWinNum() + "胜" + matchLineup.getHostFormationHistoryDrawNum() + "平" + matchLineup.getHostFormationHistoryLoseNum() + "负");
                    tvAwayFormationDesc.setText("同阵型" + matchLineup.getGuestFormationHistoryWinNum() + "胜" + matchLineup.getGuestFormationHistoryDrawNum() + "平" + matchLineup.getGuestFormationHistoryLoseNum() + "负");
                    List<MatchLineupItemBean> hostLineupList = matchLineup.getHostTeamMatchLineupList();
                    List<MatchLineupItemBean> awayLineupList = matchLineup.getGuestTeamMatchLineupList();
                    boolean hasLineup = (hostLineupList != null && hostLineupList.size() > 0) || (awayLineupList != null && awayLineupList.size() > 0);
                    if (hasLineup) {
                        convertData(matchLineup);
                        handlerTeamMemberClickEvent();
                    } else {
                        showPageEmpty("");
                    }
                } else {
                    showPageEmpty("");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                hidePageLoading();
                stopRefresh();
                showPageError("");
            }
        });


        // Each info observer hides the loading dialog started by a click and opens the matching
        // dialog. On failure it calls the base handler and then only hides the loader.
        matchBattleArrayVM.footballPlayerInfo.observe(this, new LiveDataObserver<FootballPlayerInfo>() {
            @Override
            public void onSuccess(FootballPlayerInfo footballPlayerInfo) {
                hideDialogLoading();
                PlayerInfoDialog dialog = new PlayerInfoDialog(getContext(), footballPlayerInfo);
                dialog.show();
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                hideDialogLoading();
            }
        });

        matchBattleArrayVM.footballPlayerInfoDetail.observe(this, new LiveDataObserver<FootballPlayerInfoDetail>() {
            @Override
            public void onSuccess(FootballPlayerInfoDetail data) {
                hideDialogLoading();
                PlayerDetailDialog playerDetailDialog = new PlayerDetailDialog(getContext(), data);
                playerDetailDialog.show();
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                hideDialogLoading();
            }
        });

        matchBattleArrayVM.footballCoachInfo.observe(this, new LiveDataObserver<FootballCoachInfo>() {
            @Override
            public void onSuccess(FootballCoachInfo data) {
                hideDialogLoading();
                CoachInfoDialog dialog = new CoachInfoDialog(getContext(), data);
                dialog.show();
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                hideDialogLoading();
            }
        });

        matchBattleArrayVM.footballJudgeInfo.observe(this, new LiveDataObserver<FootballJudgeInfo>() {
            @Override
            public void onSuccess(FootballJudgeInfo data) {
                hideDialogLoading();
                JudgeInfoDialog dialog = new JudgeInfoDialog(getContext(), data);
                dialog.show();
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                hideDialogLoading();
            }
        });

        initClickEvent();

    }

    private void initClickEvent() {
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fast repeated taps are ignored.
                if (ClickUtils.isFastClick()) {
                    return;
                }

                // When share data is missing, the tap only builds it; sharing happens on a later
                // tap, and only if a match exists.
                if (shareData != null && shareManager != null) {
                    shareManager.share(shareData);
                } else {
                    initShareData();
                }

            }
        });

        mRvBattleArray.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling settles, the legend toggle icon returns unselected with the
                // legend hidden; while dragging, both are hidden.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        ivShowEventIconFootBall.setVisibility(View.VISIBLE);
                        ivShowEventIconFootBall.setSelected(false);
                        llEventIconFootBall.setVisibility(View.GONE);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        ivShowEventIconFootBall.setVisibility(View.GONE);
                        llEventIconFootBall.setVisibility(View.GONE);
                        if (llEventIconFootBall != null) {
                            if (llEventIconFootBall.getVisibility() == View.VISIBLE) {
                                llEventIconFootBall.setVisibility(View.GONE);
                                ivShowEventIconFootBall.setSelected(false);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        ivShowEventIconFootBall.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // The legend's visibility follows the toggle's selected state, so each tap flips
                // it open or closed.
                ivShowEventIconFootBall.setSelected(!ivShowEventIconFootBall.isSelected());
                llEventIconFootBall.setVisibility(ivShowEventIconFootBall.isSelected() ? View.VISIBLE : View.GONE);
            }
        });

        civCoachHeadViewHost.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                showDialogLoading();
                // Coach requests take their ids and logo from the last delivered lineup; the away
                // handler below does the same with the guest fields.
                int hostCoachId = matchBattleArrayData.getHostCoachId();
                int hostTeamId = matchBattleArrayData.getHostTeamId();
                matchBattleArrayVM.getFootballCoachInfo(hostCoachId, matchId, hostTeamId, matchBattleArrayData.getHostTeamLogo());
            }
        });

        tvRefereeName.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Compares the displayed text with the placeholder that convertData sets when the
                // referee name is empty; in that case a toast replaces the request.
                if (!tvRefereeName.getText().equals("暂无裁判信息")) {
                    showDialogLoading();
                    matchBattleArrayVM.getFootballJudgeInfo(matchId, matchBattleArrayData.getRefereeId(), matchBattleArrayData.getHostTeamId(),matchBattleArrayData.getRefereeName());
                } else {
                    ToastUtils.showToast("暂无裁判信息");
                }

            }
        });

        civCoachHeadViewAway.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                showDialogLoading();
                int guestCoachId = matchBattleArrayData.getGuestCoachId();
                int guestTeamId = matchBattleArrayData.getGuestTeamId();
                matchBattleArrayVM.getFootballCoachInfo(guestCoachId, matchId, guestTeamId, matchBattleArrayData.getGuestTeamLogo());
            }
        });
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Shows the full-page loader; the lineup observer hides it on success or failure.
        showPageLoading();
        matchBattleArrayVM.loadMatchLineup(this.matchId);
    }

    /**
     * 定时刷新阵容
     */
    private void intervalLoad() {
        // Each refresh-rate event reloads the lineup. The subscription is bound to this fragment's
        // lifecycle, and the result reaches the same observer as every other load.
        LiveEventBus.get("KEY_REFRESH_RATE_60S", RefreshRateEvent.class).observe(this, refreshRateEvent -> {
            matchBattleArrayVM.loadMatchLineup(matchId);
        });
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return mPlaceholder;
    }

    @Override
    protected void onRefreshData() {
        // Pull-to-refresh reloads without the page loader; the lineup observer calls stopRefresh
        // to end it.
        matchBattleArrayVM.loadMatchLineup(matchId);
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return mSmartRefreshLayout;
    }

    /**
     * 筛选受伤球员
     */
    List<MatchLineupItemBean> getHurtItem(List<MatchLineupItemBean> matchLineupItemBean) {
        List<MatchLineupItemBean> hostItemList = new LinkedList<>();
        for (int i = 0; i < matchLineupItemBean.size(); i++) {
            MatchLineupItemBean matchLineupItem = matchLineupItemBean.get(i);
            int injury = matchLineupItem.getInjury();
            if (injury == 1) {
                hostItemList.add(matchLineupItem);
            }
        }
        return hostItemList;
    }

    /**
     * Builds a back-middle-front formation string from position text and writes it to the host or
     * guest formation label. Injured players and substitutes are skipped. The loop stops once more
     * than 10 players have been counted. A position containing several markers increments each
     * matching counter. For example, 4 back, 4 middle and 2 front players give "4-4-2".
     */
    String reSetFormationByList(List<MatchLineupItemBean> itemBeans, boolean isHost) {
        int tempFront = 0;
        int tempCenter = 0;
        int tempBack = 0;
        for (int i = 0; i < itemBeans.size(); i++) {
            if (itemBeans.get(i).getInjury() == 1 || itemBeans.get(i).getSubstitute() == 1) {
                continue;
            }
            if (tempFront + tempCenter + tempBack > 10) {
                break;
            }
            String positionOften = itemBeans.get(i).getPositionOften();
            if (positionOften == null) {
                positionOften = "";
            }
            if (positionOften.contains("前")) {
                tempFront++;
            }
            if (positionOften.contains("中")) {
                tempCenter++;
            }
            if (positionOften.contains("后")) {
                tempBack++;
            }
        }
        String tempFormation = tempBack + "-" + tempCenter + "-" + tempFront;

        // header set formation
        if (isHost) {
            tvFormationHost.setText(TextUtils.isEmpty(tempFormation) ? "阵型：-" : "阵型：" + tempFormation);
        } else {
            tvFormationAway.setText(TextUtils.isEmpty(tempFormation) ? "阵型：-" : "阵型：" + tempFormation);
        }

        return tempFormation;
    }

}
