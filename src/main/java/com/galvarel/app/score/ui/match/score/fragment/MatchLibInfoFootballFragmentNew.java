/*
 * Shows a football season overview in one scrolling list whose header holds the match strip, three
 * odds pie charts, host/away average-stat bars, champion cards and season facts. The season id
 * comes from the fragment arguments or from a season-select bus event. Each load goes through the
 * view model, which publishes three LiveData results. Observers in bindEvent route those results
 * to the matching update method. Reservation buttons in the match strip post or cancel an
 * appointment, and the outcome is broadcast on the event bus.
 */
package com.galvarel.app.score.ui.match.score.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.baselib.api.data.CommonSurveyDigitalOddStat;
import com.galvarel.app.base.baselib.api.data.CommonSurveyInfoTeam;
import com.galvarel.app.base.baselib.api.data.FootballHostAwayValueBean;
import com.galvarel.app.base.baselib.api.data.MatchLibSeason;
import com.galvarel.app.base.baselib.api.data.MatchPlanBean;
import com.galvarel.app.base.baselib.api.data.SoccerSurveyDigital;
import com.galvarel.app.base.baselib.api.data.SoccerSurveyDigitalAvgStat;
import com.galvarel.app.base.baselib.api.data.SoccerSurveyInfo;
import com.galvarel.app.base.baselib.api.data.SoccerSurveyInfoPlayer;
import com.galvarel.app.base.baselib.api.data.TabTypeIndex;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;
import com.galvarel.app.base.common.base.BaseRefreshIntervalFragment;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.detail.widget.FootballMatchArcView;
import com.galvarel.app.score.ui.match.score.activity.MatchLibDetailActivity;
import com.galvarel.app.score.ui.match.score.adapter.FootballHostAwayTongJiAdapter;
import com.galvarel.app.score.ui.match.score.adapter.FootballMatchHeadAdapter;
import com.galvarel.app.score.ui.match.score.adapter.MatchLibFootballAdapter;
import com.galvarel.app.score.ui.match.score.presenter.MatchLibInfoFootballVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppointmentLoginDialog;
import unnamed.HttpCallback;
import unnamed.ApiResult;
import unnamed.ItemEventListener;
import unnamed.LiveRoomNavigator;
import unnamed.ResourceUtils;
import unnamed.UserManager;
import unnamed.ViewClickListener;

public class MatchLibInfoFootballFragmentNew extends BaseRefreshIntervalFragment {

    /**
     * 赛事赛季ID
     */
    private String seasonId;

    /**
     * Created in initVM. Its loadFootBallData fills matchPlanBeanList, matchData and matchZiLiao,
     * which bindEvent observes. isDataLoadFinished decides when the pull-to-refresh may stop.
     */
    private MatchLibInfoFootballVM mPresenter;

    /**
     * ========================= 顶部赛程UI =========================
     */
    private RecyclerView rv_match_list;
    /**
     * These views live in the header inflated by initHeaderView, so they stay null until initView
     * has run.
     */
    private TextView tv_had_finish_match_num;
    private TextView tv_match_total_num;
    private FootballMatchArcView pie_chart_host;
    private TextView tv_win_rate_host;
    private TextView tv_host_win_num;
    private FootballMatchArcView pie_chart_away;
    private TextView tv_win_rate_away;
    private TextView tv_away_win_num;
    private FootballMatchArcView pie_chart_big_ball;
    private TextView tv_win_rate_big_ball;
    private TextView tv_big_ball_win_num;

    /**
     * ========================= 中间数据比例UI =========================
     */
    private RecyclerView rv_host_away_data_statistics;
    /**
     * Holds the six host-versus-away comparison rows built by updateHostAwayTongJIUI.
     */
    private FootballHostAwayTongJiAdapter tongJiAdapter;
    /**
     * Every path in this class sets this view to GONE.
     */
    private TextView tv_empty;

    /**
     * ========================= 卫冕冠军、夺冠最多球队UI =========================
     */
    private ImageView iv_team_logo_host;
    private TextView tv_team_name_host;
    private TextView tv_win_num_host;

    private ImageView iv_team_logo_away;
    private TextView tv_team_name_away;
    private TextView tv_win_num_away;

    /**
     * ========================= 赛季资料数据 =========================
     */
    private TextView tv_match_team_num;// 比赛队伍数量
    private TextView tv_player_total_num; // 球员总数
    private TextView tv_team_worth;// 球队身价
    private TextView tv_join_most_match_player; // 参赛最多的球员
    private TextView tv_get_most_ball_player; // 获得进球最多的球员
    private TextView tv_assist_most_player; // 助攻最多的球员

    /**
     * Feeds the horizontal match strip in the header. Its listener handles reservation-button
     * clicks and item clicks.
     */
    private FootballMatchHeadAdapter matchHeadAdapter;
    private PlaceholderView placeholder;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView rv_football;
    /**
     * Outer list adapter. This class gives it only the header view, which carries the whole
     * overview.
     */
    private MatchLibFootballAdapter matchLibFootballAdapter;

    private ImageView iv_match_data_arrow_back;

    /**
     * Stores the season id under "MATCH_SEASON_ID", the same key getIntentData reads back.
     */
    public static MatchLibInfoFootballFragmentNew newInstance(String seasonId) {
        Bundle args = new Bundle();
        args.putString("MATCH_SEASON_ID", seasonId);
        MatchLibInfoFootballFragmentNew fragment = new MatchLibInfoFootballFragmentNew();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(MatchLibInfoFootballVM.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_lib_info_football_new;

    }

    @Override
    protected void initData() {
        // Calling updateHostAwayTongJIUI(null) puts six placeholder rows in place before any
        // response arrives.
        showPageLoading();
        mPresenter.loadFootBallData(seasonId);
        updateHostAwayTongJIUI(null);
    }

    @Override
    protected void onRefreshData() {
        // Reloads with the current seasonId, which may have been replaced by a season-select event
        // since the first load.
        mPresenter.loadFootBallData(seasonId);
    }

    @Override
    protected void initView() {
        smartRefreshLayout = findView(R.id.smart_refresh_layout);
        smartRefreshLayout.setRefreshHeader(getRefreshHeader());

        placeholder = findView(R.id.placeholder);

        rv_football = findView(R.id.rv_football);
        // Order matters: initRecycleView creates matchLibFootballAdapter, and initHeaderView
        // attaches its header to that adapter at the end.
        initRecycleView();
        initHeaderView();
    }

    private void initHeaderView() {
        // Inflated against rv_football for layout params but not attached to it; the adapter adds
        // it as a header instead.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_football_header_view, rv_football, false);

        TextView tv_rang_qiu = headerView.findViewById(R.id.tv_rang_qiu);
        TextView tv_spf = headerView.findViewById(R.id.tv_spf);

        // tv_rang_qiu is null-checked before use, while tv_spf is used without a check.
        if (tv_rang_qiu != null) {
            tv_rang_qiu.setText("让球");
        }
        tv_spf.setText(StringChartEncrypt.sheng_ping_fu);

        rv_match_list = headerView.findViewById(R.id.rv_match_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_match_list.setLayoutManager(linearLayoutManager);
        // Child clicks are only acted on for the reservation button. A plain item click opens the
        // live room for that match.
        matchHeadAdapter = new FootballMatchHeadAdapter(getContext(), new ItemEventListener<MatchPlanBean>() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                // Clicks on any other child view are ignored here.
                if (R.id.tvReservation == id) {
                    Object adapterData = adapter.getData().get(position);
                    if (adapterData instanceof MatchPlanBean) {
                        final MatchPlanBean bean = (MatchPlanBean) adapterData;
                        boolean userIsAppointment = bean.isUserIsAppointment();
                        //是否预约状态
                        if (1 == bean.getStatus()) {
                            // Both the bean flag and the visible label must read as not reserved
                            // to start an appointment. The label is compared literally, so it must
                            // stay in step with the text postAppointment writes back. Every other
                            // case is forwarded to the adapter's item click listener, if one is
                            // set.
                            if (!userIsAppointment && ("预约").equals(((TextView) view).getText().toString())) {//未预约时才需要去预约
                                appointmentAction(bean, view);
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
                    }
                }
            }

            @Override
            public void onItemClick(MatchPlanBean bean, int position) {
                if (bean != null) {
                    // Opens the live room using the match id and sport type from the clicked bean.
                    LiveRoomNavigator.openLiveRoom(getActivity(), bean.getMatchId(), bean.getSportType(), "直播");
                }
            }
        });
        rv_match_list.setAdapter(matchHeadAdapter);

        tv_had_finish_match_num = headerView.findViewById(R.id.tv_had_finish_match_num);
        tv_match_total_num = headerView.findViewById(R.id.tv_match_total_num);
        // Posts tab index 1 on the "KEY_ToMatchList_Tab" bus, leaving the tab switch to whoever
        // observes that key.
        tv_match_total_num.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                //直接跳赛程列表
                LiveEventBus.get("KEY_ToMatchList_Tab", TabTypeIndex.class).post(new TabTypeIndex(1));
            }
        });

        pie_chart_host = headerView.findViewById(R.id.pie_chart_host);
        tv_win_rate_host = headerView.findViewById(R.id.tv_win_rate_host);
        tv_host_win_num = headerView.findViewById(R.id.tv_host_win_num);

        pie_chart_away = headerView.findViewById(R.id.pie_chart_away);
        tv_win_rate_away = headerView.findViewById(R.id.tv_win_rate_away);
        tv_away_win_num = headerView.findViewById(R.id.tv_away_win_num);

        pie_chart_big_ball = headerView.findViewById(R.id.pie_chart_big_ball);
        tv_win_rate_big_ball = headerView.findViewById(R.id.tv_win_rate_big_ball);
        tv_big_ball_win_num = headerView.findViewById(R.id.tv_big_ball_win_num);

        //中间主客队统计数据
        rv_host_away_data_statistics = headerView.findViewById(R.id.rv_host_away_data_statistics);
        tv_empty = headerView.findViewById(R.id.tv_empty);
        // The empty label starts hidden. The comparison list shows placeholder rows instead of an
        // empty state.
        tv_empty.setVisibility(View.GONE);
        rv_host_away_data_statistics.setLayoutManager(new LinearLayoutManager(getContext()));
        // Rows are supplied later through setNewData in updateHostAwayTongJIUI.
        tongJiAdapter = new FootballHostAwayTongJiAdapter();
        rv_host_away_data_statistics.setAdapter(tongJiAdapter);

        iv_team_logo_host = headerView.findViewById(R.id.iv_team_logo_host);
        tv_team_name_host = headerView.findViewById(R.id.tv_team_name_host);
        tv_win_num_host = headerView.findViewById(R.id.tv_win_num_host);

        iv_team_logo_away = headerView.findViewById(R.id.iv_team_logo_away);
        tv_team_name_away = headerView.findViewById(R.id.tv_team_name_away);
        tv_win_num_away = headerView.findViewById(R.id.tv_win_num_away);

        tv_match_team_num = headerView.findViewById(R.id.tv_match_team_num);
        tv_player_total_num = headerView.findViewById(R.id.tv_player_total_num);
        tv_team_worth = headerView.findViewById(R.id.tv_team_worth);

        tv_join_most_match_player = headerView.findViewById(R.id.tv_join_most_match_player);
        tv_get_most_ball_player = headerView.findViewById(R.id.tv_get_most_ball_player);
        tv_assist_most_player = headerView.findViewById(R.id.tv_assist_most_player);

        // Casts the host activity to MatchLibDetailActivity and moves its pager to page 5. It
        // works only when the fragment is hosted by that activity.
        headerView.findViewById(R.id.tv_rank).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                MatchLibDetailActivity activity = (MatchLibDetailActivity) getActivity();
                activity.containerVp.setCurrentItem(5);
            }
        });

        // Must run after matchLibFootballAdapter exists, which initRecycleView guarantees by
        // running first.
        matchLibFootballAdapter.setHeaderView(headerView);

    }

    /**
     * 预约比赛
     */
    private void appointmentAction(MatchPlanBean bean, View view) {
        // A logged-in user posts straight away. Otherwise a dialog offers login, and cancelling
        // simply dismisses it.
        if (UserManager.isLogin()) {//已登录直接预约
            postAppointment(view, bean);
        } else {//未登录
            AppointmentLoginDialog dialog = new AppointmentLoginDialog(getActivity());
            dialog.setListener(new AppointmentLoginDialog.LoginDialogListener() {
                @Override
                public void onLogin() {
                    dialog.dismiss();
                    // The dialog is dismissed before navigating, so it does not stay over the
                    // login screen.
                    appointmentLogin();
                }

                @Override
                public void cancel() {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    private void appointmentLogin() {
        // Opens the login screen with the appointment flag, for a result with request code 3000 on
        // the host activity. This method does not resend the appointment itself.
        ARouter.getInstance().build("/USER/LoginRegisterActivity")
                .withBoolean("appointment", true)
                .navigation(getActivity(), 3000);
    }

    private void postAppointment(final View view, final MatchPlanBean bean) {
        // Disabling the button blocks repeat taps while the request is in flight. Both callbacks
        // re-enable it.
        view.setEnabled(false);
        // Captured before the request: true means this call cancels an existing appointment, false
        // means it creates one.
        final boolean isAppointed = bean.isUserIsAppointment();
        // The numeric match id is sent as a string through concatenation.
        mPresenter.postAppointment(isAppointed, bean.getMatchId() + "", new HttpCallback<String>(this) {
            @Override
            public void onSuccess(String result) {
                view.setEnabled(true);
                showToastMsgShort(isAppointed ? "取消成功" : "预约成功");
                // Flips the bean flag, then restyles the button to match. Example: isAppointed
                // false gives the toast "预约成功", the flag becomes true, and the label becomes "已预约"
                // in grey with the un-reserved background.
                bean.setUserIsAppointment(!isAppointed);
                ((TextView) view).setText(isAppointed ? "预约" : "已预约");
                ((TextView) view).setTextColor(isAppointed ? Color.WHITE : Color.parseColor("#b6bccb"));
                ((TextView) view).setBackgroundResource(isAppointed ? R.drawable.ic_anchor_yuyue3 : R.drawable.ic_anchor_un_yuyue3);

                // The Intent is not started. It only carries the new state as the bus payload for
                // other screens.
                Intent intent = new Intent();
                intent.putExtra("key_appointment_match_id", bean.getMatchId());
                intent.putExtra("key_appointment_match_state", bean.isUserIsAppointment());
                intent.putExtra("key_appointment_match_sport_type", bean.getSportType());
                // This put uses the same key as the previous line and replaces it, so the posted
                // sport type is always 1.
                intent.putExtra("key_appointment_match_sport_type", 1);

                LiveEventBus.get("KEY_ANCHOR_REFRESH_APPOINTMENT_STATE", Intent.class)
                        .post(intent);

            }

            @Override
            public void onFailed(int code, String msg) {
                view.setEnabled(true);
                // Failure code 9046 with exactly this duplicate-reservation message returns
                // without a toast. Any other failure shows the server message, or a fallback
                // matching the intended action when that message is empty.
                if (9046 == code && "预约失败:比赛不可重复预约!".equals(msg)) {
                    return;
                }
                showToastMsgShort(TextUtils.isEmpty(msg) ? (isAppointed ? "取消失败" : "预约失败") : msg);
            }
        });
    }

    private void initRecycleView() {
        // Vertical list whose visible content is the header built in initHeaderView.
        rv_football.setLayoutManager(new LinearLayoutManager(getContext()));
        matchLibFootballAdapter = new MatchLibFootballAdapter(getContext());
        rv_football.setAdapter(matchLibFootballAdapter);
    }

    @Override
    protected void bindEvent() {
        // Retrying from the error placeholder reloads the current season and shows the loading
        // page again.
        placeholder.setPageErrorRetryListener(view -> {
            showPageLoading();
            mPresenter.loadFootBallData(seasonId);
        });

        // A selected season replaces seasonId, so later refreshes and retries load that season
        // too. Null events are ignored.
        LiveEventBus.get("KEY_MATCH_LIB_SEASON_SELECT", MatchLibSeason.class).observe(this, new Observer<MatchLibSeason>() {
            @Override
            public void onChanged(MatchLibSeason selectSeason) {
                if (selectSeason != null) {
                    seasonId = selectSeason.getSeasonId();
                    showPageLoading();
                    mPresenter.loadFootBallData(seasonId);
                }
            }
        });

        mPresenter.matchPlanBeanList.observe(this, new Observer<ApiResult<List<MatchPlanBean>>>() {
            @Override
            public void onChanged(ApiResult<List<MatchPlanBean>> resultData) {
                // Each of the three observers calls showPageStatus, because the results arrive
                // separately.
                showPageStatus();
                // An empty or missing list clears the previous matches and hides the list.
                if (resultData == null || resultData.getData() == null || resultData.getData().size() <= 0) {
                    // Resets the adapter to an empty list so the previous season's matches do not
                    // stay behind the hidden list.
                    matchHeadAdapter.setNewData(new ArrayList<>());
                    rv_match_list.setVisibility(View.GONE);
                    return;
                }
                matchHeadAdapter.setNewData(resultData.getData());
                // With exactly one match the adapter still holds it but the strip stays hidden; it
                // shows only for two or more. The null check repeats one already passed above.
                if (resultData.getData() != null && resultData.getData().size() > 1) {
                    rv_match_list.setVisibility(View.VISIBLE);
                } else {
                    rv_match_list.setVisibility(View.GONE);
                }
            }
        });

        mPresenter.matchData.observe(this, new Observer<ApiResult<SoccerSurveyDigital>>() {
            @Override
            public void onChanged(ApiResult<SoccerSurveyDigital> resultData) {
                showPageStatus();
                // A null result shows placeholder bars only. A result with null data reaches both
                // update methods, which fall back to "-%" rate text and placeholder rows.
                if (resultData == null) {
                    tv_empty.setVisibility(View.GONE);
                    updateHostAwayTongJIUI(null);
                } else {
                    tv_empty.setVisibility(View.GONE);
                    updateMatchDataUI(resultData.getData());
                    updateHostAwayTongJIUI(resultData);
                }

            }
        });

        mPresenter.matchZiLiao.observe(this, new Observer<ApiResult<SoccerSurveyInfo>>() {
            @Override
            public void onChanged(ApiResult<SoccerSurveyInfo> resultData) {
                showPageStatus();
                // Missing data leaves the champion and season-fact views as they were.
                if (resultData == null || resultData.getData() == null) {
                    return;
                }
                updateZiLiaoUI(resultData.getData());
            }
        });
    }

    @Override
    protected void getIntentData() {
        // Without arguments seasonId stays null, and that null is passed to every load.
        if (getArguments() == null) {
            return;
        }
        seasonId = getArguments().getString("MATCH_SEASON_ID");
    }


    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    /**
     * Loading indicators are hidden on every result. The pull-to-refresh stops only once the view
     * model reports that all loads have finished.
     */
    private void showPageStatus() {
        hidePageLoading();
        hideDialogLoading();
        if (mPresenter.isDataLoadFinished()) {
            stopRefresh();
        }
    }

    /**
     * Fills the three pie charts: European odds, Asian handicap, and over/under. Each chart picks
     * a leading outcome, defaulting to win, switching to lose when loseNum exceeds winNum, and to
     * draw when drawNum is strictly greater than both. The leading outcome's percent is the
     * highlighted slice, the other two are summed for the rest, and the third chart argument marks
     * which outcome leads (0, 1 or 2).
     */
    private void updateMatchDataUI(SoccerSurveyDigital
                                           surveyDigitalData) {
        // Null data only resets the three rate texts. Counts, labels and charts keep their
        // previous content.
        if (surveyDigitalData == null) {
            tv_win_rate_host.setText("-%");
            tv_win_rate_away.setText("-%");
            tv_win_rate_big_ball.setText("-%");
            return;
        }

        // Shown as finished count then total, for example "已赛12" followed by "/30场".
        tv_had_finish_match_num.setText("已赛" + surveyDigitalData.finishNum);
        tv_match_total_num.setText("/" + surveyDigitalData.totalNum + "场");

        // All three odds stats are read without a null check, so each must be present whenever
        // surveyDigitalData is.
        CommonSurveyDigitalOddStat euroOddStat = surveyDigitalData.euroOddStat;
        CommonSurveyDigitalOddStat asiaOddStat = surveyDigitalData.asiaOddStat;
        CommonSurveyDigitalOddStat dxOddStat = surveyDigitalData.dxOddStat;

        //欧赔计算显示
        float homePercent = euroOddStat.drawPercent + euroOddStat.losePercent;
        // Default case: home win leads, so winPercent is highlighted and draw plus lose fill the
        // rest, drawn in the red color.
        float awayPercent = euroOddStat.winPercent;
        String winText = "主胜" + euroOddStat.winNum + "场";
        int colorPrupose = ResourceUtils.getColor(R.color.color_ff5d5d);
        int awayHomeType = 0;
        // Example: win 3, lose 5, draw 2 with percents 30/50/20 gives highlighted 50, rest
        // 20+30=50, text "客胜5场" in blue, and type 1.
        if (euroOddStat.winNum < euroOddStat.loseNum) {
            homePercent = euroOddStat.drawPercent + euroOddStat.winPercent;
            awayPercent = euroOddStat.losePercent;

            //客胜取平局场次
            if (euroOddStat.loseNum == euroOddStat.drawNum) {
                // Unique to the European chart: when loseNum equals drawNum, the text and color
                // switch to the draw count, but the percentages and type stay on the lose side.
                // Example: win 1, lose 4, draw 4 shows "平局4场" in green with losePercent
                // highlighted.
                winText = "平局" + euroOddStat.drawNum + "场";
                colorPrupose = ResourceUtils.getColor(R.color.color_66e58d);
            } else {
                winText = "客胜" + euroOddStat.loseNum + "场";
                colorPrupose = ResourceUtils.getColor(R.color.color_647aef);
            }
            awayHomeType = 1;
        }

        //平局大于主胜、客胜则显示平局
        if (euroOddStat.drawNum > euroOddStat.winNum && euroOddStat.drawNum > euroOddStat.loseNum) {
            // Draw overrides both earlier cases only when strictly greater. Example: win 2, lose
            // 2, draw 6 highlights drawPercent with type 2, while a draw tied with the win count
            // keeps the win case.
            homePercent = euroOddStat.losePercent + euroOddStat.winPercent;
            awayPercent = euroOddStat.drawPercent;
            winText = "平局" + euroOddStat.drawNum + "场";
            colorPrupose = ResourceUtils.getColor(R.color.color_66e58d);
            awayHomeType = 2;

        }

        SpannableString ss = new SpannableString(winText);
        // Only the first two characters, the outcome label, are colored. The count and "场" keep
        // the view's text color.
        ss.setSpan(new ForegroundColorSpan(colorPrupose), 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_host_win_num.setText(ss);
        // awayPercent is a float, so the text reads like "50.0%".
        tv_win_rate_host.setText(awayPercent + "%");

        pie_chart_host.setRightColor(colorPrupose);
        // The casts truncate, so 33.9 becomes 33 and the two slice values may total slightly under
        // 100.
        pie_chart_host.setValuesWithHighlight((int) homePercent, (int) awayPercent, awayHomeType);

        //亚盘计算显示
        homePercent = asiaOddStat.drawPercent + asiaOddStat.losePercent;
        // The Asian handicap uses the same win/lose/draw choice as the European block, without the
        // lose-equals-draw text swap.
        awayPercent = asiaOddStat.winPercent;
        String winText1 = "主赢" + asiaOddStat.winNum + "场";
        int colorPrupose2 = ResourceUtils.getColor(R.color.color_ff5d5d);
        int awayHomeType2 = 0;
        // More away handicap wins than home wins switches to the blue away case with type 1.
        if (asiaOddStat.winNum < asiaOddStat.loseNum) {
            homePercent = asiaOddStat.drawPercent + asiaOddStat.winPercent;
            awayPercent = asiaOddStat.losePercent;
            winText1 = "客赢" + asiaOddStat.loseNum + "场";
            colorPrupose2 = ResourceUtils.getColor(R.color.color_647aef);
            awayHomeType2 = 1;
        }

        //走盘大于主赢、客赢则显示走盘
        if (asiaOddStat.drawNum > asiaOddStat.winNum && asiaOddStat.drawNum > asiaOddStat.loseNum) {
            // A push count strictly greater than both win counts highlights drawPercent in green
            // with type 2.
            homePercent = asiaOddStat.losePercent + asiaOddStat.winPercent;
            awayPercent = asiaOddStat.drawPercent;
            winText1 = "走盘" + asiaOddStat.drawNum + "场";

            colorPrupose2 = ResourceUtils.getColor(R.color.color_66e58d);
            awayHomeType2 = 2;
        }

        SpannableString ss1 = new SpannableString(winText1);
        ss1.setSpan(new ForegroundColorSpan(colorPrupose2), 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_away_win_num.setText(ss1);
        tv_win_rate_away.setText(awayPercent + "%");

        pie_chart_away.setRightColor(colorPrupose2);
        pie_chart_away.setValuesWithHighlight((int) homePercent, (int) awayPercent, awayHomeType2);

        //大小盘计算显示
        homePercent = dxOddStat.drawPercent + dxOddStat.losePercent;
        // Over/under follows the same rule: over is the default, under wins when loseNum is
        // larger, and a strictly larger push count overrides both.
        awayPercent = dxOddStat.winPercent;
        String winText3 = "大球" + dxOddStat.winNum + "场";
        int colorPrupose3 = ResourceUtils.getColor(R.color.color_ff5d5d);
        int awayHomeType3 = 0;
        if (dxOddStat.winNum < dxOddStat.loseNum) {
            homePercent = dxOddStat.drawPercent + dxOddStat.winPercent;
            awayPercent = dxOddStat.losePercent;
            winText3 = "小球" + dxOddStat.loseNum + "场";
            colorPrupose3 = ResourceUtils.getColor(R.color.color_647aef);
            awayHomeType3 = 1;
        }

        //走盘大于大球、小球则显示走盘
        if (dxOddStat.drawNum > dxOddStat.winNum && dxOddStat.drawNum > dxOddStat.loseNum) {
            // Pushes take over only when strictly greater than both over and under counts.
            homePercent = dxOddStat.losePercent + dxOddStat.winPercent;
            awayPercent = dxOddStat.drawPercent;
            winText3 = "走盘" + dxOddStat.drawNum + "场";
            colorPrupose3 = ResourceUtils.getColor(R.color.color_66e58d);
            awayHomeType3 = 2;
        }

        SpannableString ss2 = new SpannableString(winText3);
        ss2.setSpan(new ForegroundColorSpan(colorPrupose3), 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_big_ball_win_num.setText(ss2);
        tv_win_rate_big_ball.setText(awayPercent + "%");

        pie_chart_big_ball.setRightColor(colorPrupose3);
        pie_chart_big_ball.setValuesWithHighlight((int) homePercent, (int) awayPercent, awayHomeType3);
    }

    /**
     * Builds six rows comparing host and guest averages: goals, corners, yellow cards, red cards,
     * shots, and shots on target. The constructor takes host width and text, row label, guest
     * width and text, then the neutral color and the two side colors.
     */
    private void updateHostAwayTongJIUI(ApiResult<SoccerSurveyDigital> resultData) {
        //是否有数据，有则直接显示，否则显示空数据
        List<FootballHostAwayValueBean> valueBeans = new ArrayList<>();

        // Colors for the neutral track, each side's full color, and the same two colors with
        // reduced alpha for the side that does not lead.
        int defaultColor = Color.parseColor("#f2f4f9");

        int homeParaColor = Color.parseColor("#ff5d5d");
        int homeParaColorAlpha = Color.parseColor("#4cff5d5d");
        int awayParaColor = Color.parseColor("#647aef");
        int awayParaColorAlpha = Color.parseColor("#4c647aef");

        // No data produces six "-" rows with zero widths in the neutral color, so the section
        // keeps its shape before and between loads.
        if (resultData == null || resultData.getData() == null) {
            tv_empty.setVisibility(View.GONE);//无数据时显示为0的数据
            valueBeans.add(new FootballHostAwayValueBean(0, "-", "进球", 0, "-", defaultColor, defaultColor, defaultColor));
            valueBeans.add(new FootballHostAwayValueBean(0, "-", "角球", 0, "-", defaultColor, defaultColor, defaultColor));
            valueBeans.add(new FootballHostAwayValueBean(0, "-", "黄牌", 0, "-", defaultColor, defaultColor, defaultColor));
            valueBeans.add(new FootballHostAwayValueBean(0, "-", "红牌", 0, "-", defaultColor, defaultColor, defaultColor));
            valueBeans.add(new FootballHostAwayValueBean(0, "-", "射门", 0, "-", defaultColor, defaultColor, defaultColor));
            valueBeans.add(new FootballHostAwayValueBean(0, "-", "射正", 0, "-", defaultColor, defaultColor, defaultColor));
            tongJiAdapter.setNewData(valueBeans);
            return;
        }

        tv_empty.setVisibility(View.GONE);
        SoccerSurveyDigitalAvgStat hostAvgStat = resultData.getData().hostAvgStat;
        SoccerSurveyDigitalAvgStat guestAvgStat = resultData.getData().guestAvgStat;

        // If either side's averages are missing, setNewData is never called, so whatever rows were
        // shown before stay in place.
        if (hostAvgStat == null || guestAvgStat == null) {
            return;
        }
        //进球
        float progEndWidth = 1f;
        // In each row the larger side keeps width 1 and its full color. The smaller side keeps its
        // translucent color and gets its value divided by the larger one.
        float progStartWidth = 1f;
        int startColor = homeParaColorAlpha;// 主队半透明色
        int endColor = awayParaColorAlpha; //客队半透明色
        // The divisor is always the strictly larger value, so with non-negative values it is never
        // zero. Equal values, including both zero, take the equal branch.
        if (hostAvgStat.goal > guestAvgStat.goal) {
            startColor = homeParaColor;
            progEndWidth = guestAvgStat.goal / hostAvgStat.goal;
        } else if (hostAvgStat.goal == guestAvgStat.goal) {
            // On a tie both bars stay at full width and both colors stay translucent.
            progStartWidth = 1f;
        } else {
            endColor = awayParaColor;
            progStartWidth = hostAvgStat.goal / guestAvgStat.goal;
        }

        // Values are shown as their string form, next to the bar widths computed above.
        valueBeans.add(new FootballHostAwayValueBean(progStartWidth, hostAvgStat.goal + "", "进球", progEndWidth, guestAvgStat.goal + "", defaultColor, startColor, endColor));

        //角球
        progEndWidth = 1f;
        progStartWidth = 1f;
        startColor = homeParaColorAlpha;// 主队半透明色
        endColor = awayParaColorAlpha; //客队半透明色
        if (hostAvgStat.cornerKicks > guestAvgStat.cornerKicks) {
            startColor = homeParaColor;
            progEndWidth = guestAvgStat.cornerKicks / hostAvgStat.cornerKicks;
        } else if (hostAvgStat.cornerKicks == guestAvgStat.cornerKicks) {
            progStartWidth = 1f;
        } else {
            endColor = awayParaColor;
            progStartWidth = hostAvgStat.cornerKicks / guestAvgStat.cornerKicks;
        }

        valueBeans.add(new FootballHostAwayValueBean(progStartWidth, hostAvgStat.cornerKicks + "", "角球", progEndWidth, guestAvgStat.cornerKicks + "", defaultColor, startColor, endColor));

        //黄牌
        progEndWidth = 1f;
        progStartWidth = 1f;
        startColor = homeParaColorAlpha;// 主队半透明色
        endColor = awayParaColorAlpha; //客队半透明色
        if (hostAvgStat.yellow > guestAvgStat.yellow) {
            startColor = homeParaColor;
            progEndWidth = guestAvgStat.yellow / hostAvgStat.yellow;
        } else if (hostAvgStat.yellow == guestAvgStat.yellow) {
            progStartWidth = 1f;
        } else {
            endColor = awayParaColor;
            progStartWidth = hostAvgStat.yellow / guestAvgStat.yellow;
        }

        valueBeans.add(new FootballHostAwayValueBean(progStartWidth, hostAvgStat.yellow + "", "黄牌", progEndWidth, guestAvgStat.yellow + "", defaultColor, startColor, endColor));

        //红牌
        progEndWidth = 1f;
        progStartWidth = 1f;
        startColor = homeParaColorAlpha;// 主队半透明色
        endColor = awayParaColorAlpha; //客队半透明色
        if (hostAvgStat.red > guestAvgStat.red) {
            startColor = homeParaColor;
            progEndWidth = guestAvgStat.red / hostAvgStat.red;
        } else if (hostAvgStat.red == guestAvgStat.red) {
            progStartWidth = 1f;
        } else {
            endColor = awayParaColor;
            progStartWidth = hostAvgStat.red / guestAvgStat.red;
        }

        valueBeans.add(new FootballHostAwayValueBean(progStartWidth, hostAvgStat.red + "", "红牌", progEndWidth, guestAvgStat.red + "", defaultColor, startColor, endColor));

        //射门
        progEndWidth = 1f;
        progStartWidth = 1f;
        startColor = homeParaColorAlpha;// 主队半透明色
        endColor = awayParaColorAlpha; //客队半透明色
        if (hostAvgStat.goalKicks > guestAvgStat.goalKicks) {
            startColor = homeParaColor;
            progEndWidth = guestAvgStat.goalKicks / hostAvgStat.goalKicks;
        } else if (hostAvgStat.goalKicks == guestAvgStat.goalKicks) {
            progStartWidth = 1f;
        } else {
            endColor = awayParaColor;
            progStartWidth = hostAvgStat.goalKicks / guestAvgStat.goalKicks;
        }

        valueBeans.add(new FootballHostAwayValueBean(progStartWidth, hostAvgStat.goalKicks + "", "射门", progEndWidth, guestAvgStat.goalKicks + "", defaultColor, startColor, endColor));

        //射正
        progEndWidth = 1f;
        progStartWidth = 1f;
        startColor = homeParaColorAlpha;// 主队半透明色
        endColor = awayParaColorAlpha; //客队半透明色
        if (hostAvgStat.shotsOnGoal > guestAvgStat.shotsOnGoal) {
            startColor = homeParaColor;
            progEndWidth = guestAvgStat.shotsOnGoal / hostAvgStat.shotsOnGoal;
        } else if (hostAvgStat.shotsOnGoal == guestAvgStat.shotsOnGoal) {
            progStartWidth = 1f;
        } else {
            endColor = awayParaColor;
            progStartWidth = hostAvgStat.shotsOnGoal / guestAvgStat.shotsOnGoal;
        }

        valueBeans.add(new FootballHostAwayValueBean(progStartWidth, hostAvgStat.shotsOnGoal + "", "射正", progEndWidth, guestAvgStat.shotsOnGoal + "", defaultColor, startColor, endColor));

        // Replaces all rows at once, in the fixed order goals, corners, yellow, red, shots, shots
        // on target.
        tongJiAdapter.setNewData(valueBeans);
    }


    /**
     * Fills the defending-champion and most-titles cards, the team, player and value counts, and
     * the appearance, goal and assist leaders.
     */
    private void updateZiLiaoUI(final SoccerSurveyInfo soccerSurveyInfo) {
        if (soccerSurveyInfo == null) {
            return;
        }

        // The defending champion uses the left card. The team with the most titles uses the right
        // card.
        final CommonSurveyInfoTeam defendingChampionTeam = soccerSurveyInfo.defendingChampionTeam;
        if (defendingChampionTeam != null) {
            // The logo is loaded only when the URL is non-empty; otherwise this method leaves the
            // image unchanged.
            if (defendingChampionTeam.teamLogo != null && !defendingChampionTeam.teamLogo.isEmpty()) {
                Glide.with(getContext())
                        .load(defendingChampionTeam.teamLogo)
                        .placeholder(R.drawable.ic_placeholder_match_event)
                        .into(iv_team_logo_host);
            }

            tv_team_name_host.setText("" + defendingChampionTeam.teamName);
            tv_win_num_host.setText("卫冕冠军-" + defendingChampionTeam.championNum + "次");

            ((RelativeLayout) iv_team_logo_host.getParent()).setOnClickListener(new View.OnClickListener() {
                // Each update sets a new click listener on the logo's RelativeLayout parent, which
                // opens the team detail screen for sport id 1 with this team's id.
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity")
                            .withSerializable("sportId", 1)
                            .withSerializable("teamId", defendingChampionTeam.teamId)
                            .navigation(mContext);
                }
            });
        } else {
            // Without a team the card shows the no-data text and a dash.
            tv_team_name_host.setText("暂无数据");
            tv_win_num_host.setText("-");
        }

        final CommonSurveyInfoTeam mostChampionTeam = soccerSurveyInfo.mostChampionTeam;
        if (mostChampionTeam != null) {
            if (mostChampionTeam.teamLogo != null && !mostChampionTeam.teamLogo.isEmpty()) {
                Glide.with(getContext())
                        .load(mostChampionTeam.teamLogo)
                        .placeholder(R.drawable.ic_placeholder_match_event)
                        .into(iv_team_logo_away);
            }
            tv_team_name_away.setText("" + mostChampionTeam.teamName);
            tv_win_num_away.setText("夺冠最多-" + mostChampionTeam.championNum + "次");
            ((RelativeLayout) iv_team_logo_away.getParent()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity")
                            .withSerializable("sportId", 1)
                            .withSerializable("teamId", mostChampionTeam.teamId)
                            .navigation(mContext);
                }
            });

        } else {
            tv_team_name_away.setText("暂无数据");
            tv_win_num_away.setText("-");
        }

        // A zero count is shown as "-" with the unit, for example "-队" instead of "0队".
        tv_match_team_num.setText(soccerSurveyInfo.teamNum == 0 ? "-队" : soccerSurveyInfo.teamNum + "队");
        tv_player_total_num.setText(soccerSurveyInfo.playerNum == 0 ? "-人" : soccerSurveyInfo.playerNum + "人");
        // A zero value always falls back to the fixed "-欧元". Any other value is joined with the
        // unit sent in the data.
        tv_team_worth.setText(soccerSurveyInfo.teamValue == 0 ? "-欧元" : (soccerSurveyInfo.teamValue + soccerSurveyInfo.teamValueUnit));

        final SoccerSurveyInfoPlayer mostMatchesPlayed = soccerSurveyInfo.mostMatchesPlayed;
        if (mostMatchesPlayed != null) {
            // Formatted as name, slash, then count and unit, for example "name/30场". A missing
            // leader shows dashes with a fixed unit.
            tv_join_most_match_player.setText("" + mostMatchesPlayed.playerName + "/" + mostMatchesPlayed.eventNum + mostMatchesPlayed.eventNumUnit);
        } else {
            tv_join_most_match_player.setText("-/-场");
        }

        SoccerSurveyInfoPlayer mostGoalPlayed = soccerSurveyInfo.mostGoalPlayed;
        if (mostGoalPlayed != null) {
            tv_get_most_ball_player.setText("" + mostGoalPlayed.playerName + "/" + mostGoalPlayed.eventNum + mostGoalPlayed.eventNumUnit);
        } else {
            tv_get_most_ball_player.setText("-/-球");
        }

        SoccerSurveyInfoPlayer mostAssistPlayed = soccerSurveyInfo.mostAssistPlayed;
        if (mostAssistPlayed != null) {
            tv_assist_most_player.setText("" + mostAssistPlayed.playerName + "/" + mostAssistPlayed.eventNum + mostAssistPlayed.eventNumUnit);
        } else {
            tv_assist_most_player.setText("-/-次");
        }
    }
}
