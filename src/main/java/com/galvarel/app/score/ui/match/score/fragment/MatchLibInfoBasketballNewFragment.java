/*
 * Shows one basketball season's data library page: the match list, three odds outcome charts, a
 * home/away stat comparison and champion and team facts. The season id comes from the fragment
 * arguments, and later from the KEY_MATCH_LIB_SEASON_SELECT event. Every reload (first load, pull
 * refresh, error retry, season change) calls mPresenter.loadBasketballData(seasonId), and results
 * come back through three LiveData fields that bindEvent observes. Each observer calls
 * showPageStatus, which ends the loading and refresh states only when the view model reports that
 * all loads are done. initView must run before bindEvent and initData, because both use the views
 * and the adapter that it assigns.
 */
package com.galvarel.app.score.ui.match.score.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.galvarel.app.base.baselib.api.data.TabTypeIndex;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;
import com.galvarel.app.base.common.base.BaseRefreshIntervalFragment;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.detail.widget.FootballMatchArcView;
import com.galvarel.app.score.ui.match.score.adapter.FootballHostAwayTongJiAdapter;
import com.galvarel.app.score.ui.match.score.adapter.FootballMatchHeadAdapter;
import com.galvarel.app.score.ui.match.score.presenter.MatchLibInfoBasketballVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppointmentLoginDialog;
import unnamed.ApiResult;
import unnamed.HttpCallback;
import unnamed.ItemEventListener;
import unnamed.LiveRoomNavigator;
import unnamed.ResourceUtils;
import unnamed.ToastUtils;
import unnamed.UserManager;
import unnamed.ViewClickListener;

/**
 * 篮球资料库
 *
 */
public class MatchLibInfoBasketballNewFragment extends BaseRefreshIntervalFragment {
    /**
     * Filled by updateMatchDataUI: pie_chart_host shows euroOddStat, pie_chart_away shows
     * asiaOddStat and pie_chart_big_ball shows dxOddStat, each with the share of its leading
     * outcome.
     */
    private FootballMatchArcView pie_chart_host;
    private FootballMatchArcView pie_chart_away;
    private FootballMatchArcView pie_chart_big_ball;
    private RecyclerView rv_match_list;
    /**
     * Shows the "played finishNum/totalNum" count, and a tap on it posts a tab switch event from
     * bindEvent.
     */
    private TextView tv_match_total_num;

    /**
     * The "host" logo, name and count views hold the defending champion team, and the matching
     * "away" views hold the team with the most titles (see updateZiLiaoUI).
     */
    private ImageView iv_team_logo_host;
    private TextView tv_team_name_host;
    private TextView tv_win_num_host;

    /**
     * tv_win_rate_host and tv_host_win_num show the European odds result; tv_win_rate_away and
     * tv_away_win_num show the Asian odds result.
     */
    private TextView tv_win_rate_host;
    private TextView tv_win_num_away;
    private TextView tv_host_win_num;

    private TextView tv_win_rate_away;
    private TextView tv_team_name_away;
    private TextView tv_away_win_num;


    /**
     * The percentage and label for the dx (big/small score) odds result.
     */
    private TextView tv_win_rate_big_ball;
    private TextView tv_big_ball_win_num;


    private ImageView iv_team_logo_away;
    private TextView tv_empty;

    /**
     * A vertical list of the six home/away stat rows, fed through tongJiAdapter.
     */
    private RecyclerView rv_host_away_data_statistics;

    private TextView tv_match_team_num;
    private TextView tv_player_total_num;
    private TextView tv_avg_age;
    private TextView tv_avg_height;
    private TextView tv_avg_weight;

    private ImageView iv_match_data_arrow_back;


    /**
     * Receives a new six-row list on every call to updateHostAwayTongJIUI.
     */
    private FootballHostAwayTongJiAdapter tongJiAdapter;
    /**
     * Obtained in initVM. It owns matchPlanBeanList, matchData and matchZiLiao and sends the
     * booking requests.
     */
    private MatchLibInfoBasketballVM mPresenter;
    /**
     * Created in bindEvent rather than initView, because its listener calls appointmentAction and
     * opens the live room.
     */
    private FootballMatchHeadAdapter matchAdapter;

    /**
     * Starts as the MATCH_SEASON_ID argument and is replaced by each season selection event, so
     * later refreshes and retries load the newly chosen season.
     */
    private String seasonId;
    private SmartRefreshLayout smartRefreshLayout;
    private PlaceholderView placeholder;

    /**
     * A logged-in user goes straight to postAppointment. Otherwise a login dialog appears, and its
     * login button opens the login route with the appointment flag and request code 3000. This
     * method does not post the booking on that path.
     */
    private void appointmentAction(MatchPlanBean matchEntity, View view) {
        if (UserManager.isLogin()) { // 已登录
            postAppointment(view, matchEntity);
        } else { // 未登录，进行登录提示
            final AppointmentLoginDialog dialog = new AppointmentLoginDialog(getActivity());
            dialog.setListener(new AppointmentLoginDialog.LoginDialogListener() {
                @Override
                public void onLoginClick() {
                    dialog.dismiss();
                    ARouter.getInstance()
                            .build("/USER/LoginRegisterActivity")
                            .withBoolean("appointment", true)
                            .navigation(getActivity(), 3000);
                }

                @Override
                public void cancel() {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }



    /**
     * Stores the season id under MATCH_SEASON_ID, the key that getIntentData reads back.
     */
    public static MatchLibInfoBasketballNewFragment newInstance(String param1) {
        Bundle args = new Bundle();
        args.putString("MATCH_SEASON_ID", param1);
        MatchLibInfoBasketballNewFragment fragment = new MatchLibInfoBasketballNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // 预约或取消预约，成功后更新按钮状态并广播
    private void postAppointment(View view, final MatchPlanBean appointment) {
        // The button stays disabled while the request runs, so repeated taps cannot send a second
        // request. Both callbacks enable it again.
        view.setEnabled(false);
        // Captured before the request and used by both callbacks. True means this request cancels
        // an existing booking, and false means it books.
        final boolean isAppointed = appointment.isUserIsAppointment();
        mPresenter.postAppointment(isAppointed, appointment.getMatchId() + "", new HttpCallback<String>(this) {
            @Override
            public void onSuccess(String s) {
                view.setEnabled(true);
                showToastMsgShort(isAppointed ? "取消成功" : "预约成功");
                // The model flips first, then the button shows the new state. For example, booking
                // a match that was not booked turns the flag true and shows the booked text in
                // grey #b6bccb on the un_yuyue3 background.
                appointment.setUserIsAppointment(!isAppointed);
                ((TextView) view).setText(!isAppointed ? "已预约" : "预约");
                ((TextView) view).setTextColor(!isAppointed ? Color.parseColor("#b6bccb") : Color.WHITE);
                ((TextView) view).setBackgroundResource(!isAppointed ? R.drawable.ic_anchor_un_yuyue3 : R.drawable.ic_anchor_yuyue3);

                Intent intent = new Intent();
                intent.putExtra("key_appointment_match_id", appointment.getMatchId());
                intent.putExtra("key_appointment_match_state", appointment.isUserIsAppointment());
                intent.putExtra("key_appointment_match_sport_type", 2);

                // Other screens observe this key to sync the booking state. The extras carry the
                // match id, the new state and sport type 2.
                LiveEventBus.get("KEY_ANCHOR_REFRESH_APPOINTMENT_STATE", Intent.class).post(intent);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                view.setEnabled(true);
                // Only this exact error code and message pair is dropped without a toast. Any
                // other failure shows the server message.
                if (9046 == errorCode
                    && "预约失败:比赛不可重复预约!".equals(errorMsg)) {
                    return;
                }
                // A generic cancel or booking failure message is used only when the server gave no
                // text.
                showToastMsgShort(TextUtils.isEmpty(errorMsg) ? (isAppointed ? "取消失败" : "预约失败") : errorMsg);


            }

        });

    }

    /**
     * Each of the three observers calls this. The spinner and the pull refresh stop only once
     * isDataLoadFinished is true, so the first one or two results alone do not end the loading
     * state.
     */
    private void showPageStatus() {
        if (mPresenter.isDataLoadFinished()) {
            stopRefresh();
            hidePageLoading();
        }
    }

    /**
     * Builds six comparison rows in a fixed order: points, rebounds, assists, field goal %, three
     * pointer % and free throw %. For each stat, the larger side gets a bar fraction of 1 and the
     * solid color, and the smaller side gets small/large in its translucent color. Equal values
     * give both sides 1 and the translucent colors. For example, host 110 points against away 99
     * gives host 1 in solid red and away 0.9 in translucent blue.
     */
    private void updateHostAwayTongJIUI(ApiResult<SoccerSurveyDigital> data) {
        List<FootballHostAwayValueBean> newData = new ArrayList<>();
        // colorGray is the bar track. colorRed1 and colorBlue1 are the same hues as colorRed and
        // colorBlue with alpha 0x4c, about 30 percent opacity, and they mark the trailing or tied
        // side.
        int colorGray = Color.parseColor("#f2f4f9");
        int colorRed = Color.parseColor("#ff5d5d");
        int colorRed1 = Color.parseColor("#4cff5d5d");
        int colorBlue = Color.parseColor("#647aef");
        int colorBlue1 = Color.parseColor("#4c647aef");

        // Used before any data arrives (from initData) and for a null result. It gives six rows
        // with "-" values, zero bars and gray colors, so the list layout is always present.
        if (data == null || data.getData() == null) {
            tv_empty.setVisibility(View.GONE);
            FootballHostAwayValueBean bean0 = new FootballHostAwayValueBean(0f,
                "-","得分",0f,"-",colorGray,colorGray,colorGray);
            newData.add(bean0);
            FootballHostAwayValueBean bean1 = new FootballHostAwayValueBean(0f,
                "-","篮板",0f,"-",colorGray,colorGray,colorGray);
            newData.add(bean1);

            FootballHostAwayValueBean bean2 = new FootballHostAwayValueBean(0f,
                "-","助攻",0f,"-",colorGray,colorGray,colorGray);
            newData.add(bean2);

            FootballHostAwayValueBean bean3 = new FootballHostAwayValueBean(0f,
                "-","投篮%",0f,"-",colorGray,colorGray,colorGray);
            newData.add(bean3);

            FootballHostAwayValueBean bean4 = new FootballHostAwayValueBean(0f,
                "-","三分%",0f,"-",colorGray,colorGray,colorGray);
            newData.add(bean4);

            FootballHostAwayValueBean bean5 = new FootballHostAwayValueBean(0f,
                "-","罚球%",0f,"-",colorGray,colorGray,colorGray);
            newData.add(bean5);

        }else{
            tv_empty.setVisibility(View.GONE);
            //得分
            SoccerSurveyDigitalAvgStat homeAvgStat = data.getData().hostAvgStat;
            SoccerSurveyDigitalAvgStat awayAvgStat = data.getData().guestAvgStat;
            // These four values are shared by all six stat blocks. Every branch of each block sets
            // all four again, so nothing carries over from the previous stat.
            float hostPercent = 1;
            float awayPercent = 1;
            int hostColor =colorRed1 ;
            int awayColor = colorBlue1;
            if(homeAvgStat.point > awayAvgStat.point){
                //主队>客队
                hostPercent = 1;
                // The home value is strictly larger here, so the ratio is below 1 when both values
                // are positive. For example, away 40 against home 50 gives 0.8.
                awayPercent = (float) (awayAvgStat.point/homeAvgStat.point);
                hostColor =colorRed ;
                awayColor = colorBlue1;
            }else if(homeAvgStat.point == awayAvgStat.point){
                //主队=客队
                hostPercent = 1;
                awayPercent = 1;
                hostColor =colorRed1 ;
                awayColor = colorBlue1;
            }else{
                //主队<客队
                hostPercent = (float) (homeAvgStat.point/awayAvgStat.point);
                awayPercent = 1;
                hostColor =colorRed1 ;
                awayColor = colorBlue;
            }
            FootballHostAwayValueBean bean0 = new FootballHostAwayValueBean(hostPercent,
                homeAvgStat.point+"","得分",awayPercent,awayAvgStat.point+"",colorGray,hostColor,awayColor);
            newData.add(bean0);

            //篮板
            if(homeAvgStat.rebound>awayAvgStat.rebound){
                hostPercent = 1;
                awayPercent = (float) (awayAvgStat.rebound/homeAvgStat.rebound);
                hostColor =colorRed ;
                awayColor = colorBlue1;
            }else if(homeAvgStat.rebound == awayAvgStat.rebound){
                //主队=客队
                hostPercent = 1;
                awayPercent = 1;
                hostColor =colorRed1 ;
                awayColor = colorBlue1;
            }else{
                //主队<客队
                hostPercent = (float) (homeAvgStat.rebound/awayAvgStat.rebound);
                awayPercent = 1;
                hostColor =colorRed1 ;
                awayColor = colorBlue;
            }
            FootballHostAwayValueBean bean1 = new FootballHostAwayValueBean(hostPercent,
                homeAvgStat.rebound+"","篮板",awayPercent,awayAvgStat.rebound+"",colorGray,hostColor,awayColor);
            newData.add(bean1);


            //助攻
            if(homeAvgStat.assist>awayAvgStat.assist){
                hostPercent = 1;
                awayPercent = (float) (awayAvgStat.assist/homeAvgStat.assist);
                hostColor =colorRed ;
                awayColor = colorBlue1;
            }else if(homeAvgStat.assist == awayAvgStat.assist){
                //主队=客队
                hostPercent = 1;
                awayPercent = 1;
                hostColor =colorRed1 ;
                awayColor = colorBlue1;
            }else{
                //主队<客队
                hostPercent = (float) (homeAvgStat.assist/awayAvgStat.assist);
                awayPercent = 1;
                hostColor =colorRed1 ;
                awayColor = colorBlue;
            }
            FootballHostAwayValueBean bean2 = new FootballHostAwayValueBean(hostPercent,
                homeAvgStat.assist+"","助攻",awayPercent,awayAvgStat.assist+"",colorGray,hostColor,awayColor);
            newData.add(bean2);

            //投篮
            if(homeAvgStat.fieldGoalMadeRate>awayAvgStat.fieldGoalMadeRate){
                hostPercent = 1;
                awayPercent = (float) (awayAvgStat.fieldGoalMadeRate/homeAvgStat.fieldGoalMadeRate);
                hostColor =colorRed ;
                awayColor = colorBlue1;
            }else if(homeAvgStat.fieldGoalMadeRate == awayAvgStat.fieldGoalMadeRate){
                //主队=客队
                hostPercent = 1;
                awayPercent = 1;
                hostColor =colorRed1 ;
                awayColor = colorBlue1;
            }else{
                //主队<客队
                hostPercent = (float) (homeAvgStat.fieldGoalMadeRate/awayAvgStat.fieldGoalMadeRate);
                awayPercent = 1;
                hostColor =colorRed1 ;
                awayColor = colorBlue;
            }
            FootballHostAwayValueBean bean3 = new FootballHostAwayValueBean(hostPercent,
                homeAvgStat.fieldGoalMadeRate+"","投篮%",awayPercent,awayAvgStat.fieldGoalMadeRate+"",colorGray,hostColor,awayColor);
            newData.add(bean3);

            //三分
            if(homeAvgStat.threePointerMadeRate>awayAvgStat.threePointerMadeRate){
                hostPercent = 1;
                awayPercent = (float) (awayAvgStat.threePointerMadeRate/homeAvgStat.threePointerMadeRate);
                hostColor =colorRed ;
                awayColor = colorBlue1;
            }else if(homeAvgStat.threePointerMadeRate == awayAvgStat.threePointerMadeRate){
                //主队=客队
                hostPercent = 1;
                awayPercent = 1;
                hostColor =colorRed1 ;
                awayColor = colorBlue1;
            }else{
                //主队<客队
                hostPercent = (float) (homeAvgStat.threePointerMadeRate/awayAvgStat.threePointerMadeRate);
                awayPercent = 1;
                hostColor =colorRed1 ;
                awayColor = colorBlue;
            }
            FootballHostAwayValueBean bean4 = new FootballHostAwayValueBean(hostPercent,
                homeAvgStat.threePointerMadeRate+"","三分%",awayPercent,awayAvgStat.threePointerMadeRate+"",colorGray,hostColor,awayColor);
            newData.add(bean4);

            //罚球
            if(homeAvgStat.freeThrowRate>awayAvgStat.freeThrowRate){
                hostPercent = 1;
                awayPercent = (float) (awayAvgStat.freeThrowRate/homeAvgStat.freeThrowRate);
                hostColor =colorRed ;
                awayColor = colorBlue1;
            }else if(homeAvgStat.freeThrowRate == awayAvgStat.freeThrowRate){
                //主队=客队
                hostPercent = 1;
                awayPercent = 1;
                hostColor =colorRed1 ;
                awayColor = colorBlue1;
            }else{
                //主队<客队
                hostPercent = (float) (homeAvgStat.freeThrowRate/awayAvgStat.freeThrowRate);
                awayPercent = 1;
                hostColor =colorRed1 ;
                awayColor = colorBlue;
            }
            FootballHostAwayValueBean bean5 = new FootballHostAwayValueBean(hostPercent,
                homeAvgStat.freeThrowRate+"","罚球%",awayPercent,awayAvgStat.freeThrowRate+"",colorGray,hostColor,awayColor);
            newData.add(bean5);


            tv_empty.setVisibility(View.GONE);
        }
        // Replaces the whole list each time rather than updating single rows.
        tongJiAdapter.setNewData(newData);
    }



    /**
     * A null result sets only the three percentage texts to "-%". The charts, outcome labels and
     * played count keep whatever they showed before.
     */
    private void updateMatchDataUI(SoccerSurveyDigital data) {
        if(data==null){
            tv_win_rate_host.setText("-%");
            tv_win_rate_away.setText("-%");
            tv_win_rate_big_ball.setText("-%");
            return;
        }
        //已赛%s/%s场

        SpannableString spannableStringMatchNum = new SpannableString("已赛"+ data.finishNum+"/"+data.totalNum+"场");
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#4a4a4a"));
        spannableStringMatchNum.setSpan(foregroundColorSpan1,0, String.valueOf(data.finishNum).length() + 2 , Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        tv_match_total_num.setText(spannableStringMatchNum);

        // The three odds stats are read without null checks, so a non-null SoccerSurveyDigital
        // must carry all three.
        CommonSurveyDigitalOddStat euroOdd = data.euroOddStat;
        CommonSurveyDigitalOddStat asiaOdd = data.asiaOddStat;
        CommonSurveyDigitalOddStat dxOdd = data.dxOddStat;

        //欧赔——
        float percentEuroLeft;
        float percentEuroRight;
        int posEuroHightlight = 0;
        String tv_win;

        // Home win is the default choice: red, highlight 0, the right slice is winPercent and the
        // left slice is the sum of the other two percents. When wins equal losses, the home side
        // stays chosen.
        int colorEuro = ResourceUtils.getColor(R.color.color_ff5d5d);
        percentEuroLeft = euroOdd.drawPercent + euroOdd.losePercent;
        percentEuroRight = euroOdd.winPercent;
        tv_win = "主胜"+euroOdd.winNum +"场";
        // Fewer wins than losses moves the choice to the loss side (highlight 1, the right slice
        // is losePercent). If losses equal draws, the label and color switch to draw while the
        // slice stays losePercent. For example, win 5, lose 8, draw 8 shows "平局8场" in green with
        // losePercent.
        if (euroOdd.winNum < euroOdd.loseNum) {
            percentEuroLeft = euroOdd.drawPercent + euroOdd.winPercent;
            percentEuroRight = euroOdd.losePercent;
            if (euroOdd.loseNum == euroOdd.drawNum) {
                tv_win = "平局"+ euroOdd.drawNum +"场";
                colorEuro = ResourceUtils.getColor(R.color.color_66e58d);
            } else {
                tv_win = "客胜"+euroOdd.loseNum +"场";
                colorEuro = ResourceUtils.getColor(R.color.color_647aef);
            }
            posEuroHightlight = 1;
        }
        // A draw takes over only when it strictly beats both wins and losses. This check runs
        // after the one above, so it overrides it. Win 3, lose 4, draw 6 ends with highlight 2 and
        // drawPercent.
        if (euroOdd.drawNum > euroOdd.winNum && euroOdd.drawNum > euroOdd.loseNum) {
            percentEuroLeft = euroOdd.losePercent + euroOdd.winPercent;
            percentEuroRight = euroOdd.drawPercent;
            tv_win = "平局"+euroOdd.drawNum +"场";
            colorEuro = ResourceUtils.getColor(R.color.color_66e58d);
            posEuroHightlight = 2;
        }

        SpannableString spannableStringEuro = new SpannableString(tv_win);
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(colorEuro);
        // Characters 0 to 2 are colored, which covers the two-character outcome word of each
        // label. The count after it keeps the default color.
        spannableStringEuro.setSpan(foregroundColorSpan2,0,2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_host_win_num.setText(spannableStringEuro);
        tv_win_rate_host.setText(percentEuroRight+"%");
        pie_chart_host.setRightColor(colorEuro);
        // The int casts drop the fractions, so 45.7 and 54.3 reach the chart as 45 and 54.
        pie_chart_host.setValuesWithHighlight((int) percentEuroLeft, (int) percentEuroRight, posEuroHightlight);

        //亚赔
        float percentAsiaLeft;
        float percentAsiaRight;
        int posAsiaHightlight = 0;
        String tv_win_Asia;

        // This follows the European odds pattern but has no draw label inside the loss branch.
        // Fewer wins than losses always shows the away label in blue, and a strictly largest draw
        // count shows the "走盘" label in green.
        int colorAsia = ResourceUtils.getColor(R.color.color_ff5d5d);
        percentAsiaLeft = asiaOdd.drawPercent + asiaOdd.losePercent;
        percentAsiaRight = asiaOdd.winPercent;
        tv_win_Asia = "主赢"+asiaOdd.winNum +"场";
        if (asiaOdd.winNum < asiaOdd.loseNum) {
            percentAsiaLeft = asiaOdd.drawPercent + asiaOdd.winPercent;
            percentAsiaRight = asiaOdd.losePercent;
            tv_win_Asia = "客赢"+asiaOdd.loseNum +"场";
            colorAsia = ResourceUtils.getColor(R.color.color_647aef);
            posAsiaHightlight = 1;
        }
        if (asiaOdd.drawNum > asiaOdd.winNum && asiaOdd.drawNum > asiaOdd.loseNum) {
            percentAsiaLeft = asiaOdd.losePercent + asiaOdd.winPercent;
            percentAsiaRight = asiaOdd.drawPercent;
            tv_win_Asia = "走盘"+asiaOdd.drawNum +"场";
            colorAsia = ResourceUtils.getColor(R.color.color_66e58d);
            posAsiaHightlight = 2;
        }

        SpannableString spannableStringAsia = new SpannableString(tv_win_Asia);
        ForegroundColorSpan foregroundColorSpan3 = new ForegroundColorSpan(colorAsia);
        spannableStringAsia.setSpan(foregroundColorSpan3,0,2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_away_win_num.setText(spannableStringAsia);
        tv_win_rate_away.setText(percentAsiaRight+"%");
        pie_chart_away.setRightColor(colorAsia);
        pie_chart_away.setValuesWithHighlight((int) percentAsiaLeft, (int) percentAsiaRight, posAsiaHightlight);


        //大小球
        float percentDxLeft;
        float percentDxRight;
        int posDxHightlight = 0;
        String tv_win_Dx;

        // The same selection applied to the dx stats, where wins count as the big-score result and
        // losses as the small-score result.
        int colorDx = ResourceUtils.getColor(R.color.color_ff5d5d);
        percentDxLeft = dxOdd.drawPercent + dxOdd.losePercent;
        percentDxRight = dxOdd.winPercent;
        tv_win_Dx = "大分"+dxOdd.winNum +"场";
        if (dxOdd.winNum < dxOdd.loseNum) {
            percentDxLeft = dxOdd.drawPercent + dxOdd.winPercent;
            percentDxRight = dxOdd.losePercent;
            tv_win_Dx = "小分"+dxOdd.loseNum +"场";
            colorDx = ResourceUtils.getColor(R.color.color_647aef);

            posDxHightlight = 1;
        }
        if (dxOdd.drawNum > dxOdd.winNum && dxOdd.drawNum > dxOdd.loseNum) {
            percentDxLeft = dxOdd.losePercent + dxOdd.winPercent;
            percentDxRight = dxOdd.drawPercent;
            tv_win_Dx = "走盘"+dxOdd.drawNum +"场";
            colorDx = ResourceUtils.getColor(R.color.color_66e58d);
            posDxHightlight = 2;
        }

        SpannableString spannableStringDx = new SpannableString(tv_win_Dx);
        ForegroundColorSpan foregroundColorSpan4 = new ForegroundColorSpan(colorDx);
        spannableStringDx.setSpan(foregroundColorSpan4,0,2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_big_ball_win_num.setText(spannableStringDx);
        tv_win_rate_big_ball.setText(percentDxRight+"%");
        pie_chart_big_ball.setRightColor(colorDx);
        pie_chart_big_ball.setValuesWithHighlight((int) percentDxLeft, (int) percentDxRight, posDxHightlight);
    }

    /**
     * A null argument returns at once, so the previous season's champion and team facts stay on
     * screen.
     */
    private void updateZiLiaoUI(SoccerSurveyInfo data ){

        if(data==null){
            return;
        }
        //卫冕冠军
        if(data.defendingChampionTeam !=null){
            final CommonSurveyInfoTeam defendingTeam = data.defendingChampionTeam;
            // The logo is loaded only for a non-empty URL. Otherwise the image view keeps its
            // current drawable.
            if (defendingTeam.teamLogo != null
                && !defendingTeam.teamLogo.isEmpty()) {
                Glide.with(getContext())
                    .load(defendingTeam.teamLogo)
                    .placeholder(R.drawable.ic_placeholder_match_event)
                    .into(iv_team_logo_host);
            }

            // Joining to an empty string shows a null team name as the text "null" rather than
            // failing.
            tv_team_name_host.setText(defendingTeam.teamName + "");
            tv_win_num_host.setText("卫冕冠军-" + defendingTeam.championNum + "次");
            ((RelativeLayout) iv_team_logo_host.getParent())
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The logo's parent must be a RelativeLayout for the cast above. A tap
                        // opens team detail with sportId 2 and this team's id.
                        ARouter.getInstance()
                            .build("/SCORE/MatchLibDetailTeamActivity")
                            .withSerializable("sportId", 2)
                            .withSerializable("teamId", defendingTeam.teamId)
                            .navigation(mContext);
                    }
                });
        }else{
            // Without a defending champion, only the two text views are set. The logo is not
            // cleared.
            tv_team_name_host.setText(  "暂无数据");
            tv_win_num_host.setText( "-");
        }

        if(data.mostChampionTeam !=null) {

            final CommonSurveyInfoTeam mostChampionTeam = data.mostChampionTeam;
            if (mostChampionTeam.teamLogo != null
                && !mostChampionTeam.teamLogo.isEmpty()) {
                Glide.with(getContext())
                    .load(mostChampionTeam.teamLogo)
                    .placeholder(R.drawable.ic_placeholder_match_event)
                    .into(iv_team_logo_away);
            }
            tv_team_name_away.setText(mostChampionTeam.teamName + "");
            tv_win_num_away.setText("夺冠最多-" + mostChampionTeam.championNum + "次");
            ((RelativeLayout) iv_team_logo_away.getParent())
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same route and sportId as the defending champion card, carrying
                        // mostChampionTeam's id.
                        ARouter.getInstance()
                            .build("/SCORE/MatchLibDetailTeamActivity")
                            .withSerializable("sportId", 2)
                            .withSerializable("teamId", mostChampionTeam.teamId)
                            .navigation(mContext);
                    }
                });
        }else{
            tv_team_name_away.setText(  "暂无数据");
            tv_win_num_away.setText( "-");
        }

        //球队/球员数量
        if(data.teamNum == 0){
            tv_match_team_num.setText("-");
        }else{
            tv_match_team_num.setText(data.teamNum + "队");
        }

        if(data.playerNum == 0){
            tv_player_total_num.setText("-");
        }else{
            tv_player_total_num.setText( data.playerNum+ "人");
        }

        //平均数
        tv_avg_age.setText(data.avgAge == 0 ? "-岁" : data.avgAge +"岁");
        tv_avg_height.setText(data.avgHeight == 0 ? "-cm" : data.avgHeight +"cm");
        tv_avg_weight.setText(data.avgWeight== 0 ? "-kg" : data.avgWeight +"kg");
    }


    @Override
    protected void bindEvent() {
        // The error view's retry shows the loading page again and reloads the current seasonId.
        placeholder.setPageErrorRetryListener(v -> {
            showPageLoading();
            mPresenter.loadBasketballData(seasonId);
        });

        // Tied to this fragment's lifecycle. A null season is ignored. Otherwise the id is saved
        // before reloading, so later pull refreshes use the same season.
        LiveEventBus.get("KEY_MATCH_LIB_SEASON_SELECT", MatchLibSeason.class)
            .observe(this, it -> {
                if (it != null) {
                    seasonId = it.getSeasonId();
                    showPageLoading();
                    mPresenter.loadBasketballData(seasonId);
                }
            });

        tv_match_total_num.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Posts TabTypeIndex(2) on KEY_ToMatchList_Tab. This fragment does not observe
                // that key itself.
                LiveEventBus.get("KEY_ToMatchList_Tab", TabTypeIndex.class).post(new TabTypeIndex(2));
            }
        });

        matchAdapter = new FootballMatchHeadAdapter(getContext(),
            new ItemEventListener<MatchPlanBean>() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view,
                    int position) {
                    // Only the booking button reacts among child clicks. The item comes from the
                    // raw adapter data, hence the instanceof check before the cast.
                    if (R.id.tvReservation == view.getId()) {
                        Object item = adapter.getData().get(position);
                        if (item instanceof MatchPlanBean) {
                            MatchPlanBean matchEntity = (MatchPlanBean) item;
                            // Only matches with status 1 can be booked or cancelled. Taps on other
                            // matches do nothing and give no message.
                            if (1 != matchEntity.getStatus()) {
                                return;
                            }
                            appointmentAction(matchEntity, view);
                        }
                    }
                }

                @Override
                public void onItemClick(MatchPlanBean o, int position) {
                    if (null != o) {
                        // A row tap opens the live room with the match's own id and sport type,
                        // and ignores a null item.
                        LiveRoomNavigator.openLiveRoom(getActivity(), o.getMatchId(), o.getSportType(), "直播");
                    }
                }
            });
        rv_match_list.setAdapter(matchAdapter);

        mPresenter.matchPlanBeanList.observe(this, it -> {
            showPageStatus();

            // A null or empty result clears the previous matches and hides the list view. Exactly
            // one match hides the list view, and more than one shows it again.
            if (it != null  && it.getData() != null && it.getData().size() > 0) {
                matchAdapter.setNewData(it.getData());
                if(it.getData().size() ==1){
                    rv_match_list.setVisibility(View.GONE);
                } else {
                    rv_match_list.setVisibility(View.VISIBLE);
                }
            } else {
                matchAdapter.setNewData(new ArrayList<>());
                rv_match_list.setVisibility(View.GONE);
            }
        });


        // A null result resets only the stat comparison list. A non-null result passes getData(),
        // which may be null, to updateMatchDataUI, which handles null, and the whole result to
        // updateHostAwayTongJIUI.
        mPresenter.matchData.observe(this,
            new Observer<ApiResult<SoccerSurveyDigital>>() {
                @Override
                public void onChanged(ApiResult<SoccerSurveyDigital> data){
                    showPageStatus();
                    if (data == null) {
                        tv_empty.setVisibility(View.GONE);
                        updateHostAwayTongJIUI(null);
                    }else{
                        tv_empty.setVisibility(View.GONE);
                        updateMatchDataUI(data.getData());
                        updateHostAwayTongJIUI(data);
                    }

                }
            });

        // A result that is null or has no data leaves the current champion and team facts as they
        // are.
        mPresenter.matchZiLiao.observe(this,
            new Observer<ApiResult<SoccerSurveyInfo>>() {
                @Override
                public void onChanged(ApiResult<SoccerSurveyInfo> data){
                    showPageStatus();
                    if (data != null && data.getData() != null) {
                        updateZiLiaoUI(data.getData());
                    }
                }
            });

    }

    @Override
    protected void getIntentData() {
        // Without arguments, seasonId stays null, and the first load is still called with that
        // null id.
        if (getArguments() == null) {
            return;
        }

        seasonId = getArguments().getString("MATCH_SEASON_ID");

    }

    @Override
    protected int getLayoutId() {
        // The layout must contain every id that initView looks up, including tv_ranfen and
        // tv_rank.
        return R.layout.fragment_match_lib_info_new_basketball;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        // Returns the view found in initView, so it is null if asked for before that.
        return placeholder;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    protected void initData() {

        // Shows the loading page, starts the load, and fills the stat list with placeholder rows
        // so the six rows are visible while the data is on its way.
        showPageLoading();
        mPresenter.loadBasketballData(seasonId);
        updateHostAwayTongJIUI(null);

    }

    @Override
    public void initVM() {
        // Must run before bindEvent and initData, because both use mPresenter.
        mPresenter = getViewModel(MatchLibInfoBasketballVM.class);
    }

    @Override
    protected void initView() {

        smartRefreshLayout = findView(R.id.smart_refresh_layout);
        placeholder = findView(R.id.placeholder);
        //比赛列表
        rv_match_list = findViewById(R.id.rv_match_list);
        tv_match_total_num = findViewById(R.id.tv_match_total_num);

        pie_chart_host = findViewById(R.id.pie_chart_host);
        tv_win_rate_host = findViewById(R.id.tv_win_rate_host);
        tv_host_win_num = findViewById(R.id.tv_host_win_num);

        pie_chart_away = findViewById(R.id.pie_chart_away);
        tv_win_rate_away = findViewById(R.id.tv_win_rate_away);
        tv_away_win_num = findViewById(R.id.tv_away_win_num);

        pie_chart_big_ball = findViewById(R.id.pie_chart_big_ball);
        tv_win_rate_big_ball = findViewById(R.id.tv_win_rate_big_ball);
        tv_big_ball_win_num = findViewById(R.id.tv_big_ball_win_num);

        rv_host_away_data_statistics = findViewById(R.id.rv_host_away_data_statistics);

        tv_empty = findViewById(R.id.tv_empty);
        // Hidden here and set to GONE again by each stat update.
        tv_empty.setVisibility(View.GONE);

        iv_team_logo_host = findViewById(R.id.iv_team_logo_host);
        tv_team_name_host = findViewById(R.id.tv_team_name_host);
        tv_win_num_host = findViewById(R.id.tv_win_num_host);
        iv_team_logo_away = findViewById(R.id.iv_team_logo_away);
        tv_team_name_away = findViewById(R.id.tv_team_name_away);
        tv_win_num_away = findViewById(R.id.tv_win_num_away);

        tv_match_team_num = findViewById(R.id.tv_match_team_num);
        tv_player_total_num = findViewById(R.id.tv_player_total_num);
        tv_avg_age = findViewById(R.id.tv_avg_age);
        tv_avg_height = findViewById(R.id.tv_avg_height);
        tv_avg_weight = findViewById(R.id.tv_avg_weight);

        ((TextView)findViewById(R.id.tv_ranfen)).setText(StringChartEncrypt.rang_fen);
        ((TextView)findViewById(R.id.tv_rank)).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                ToastUtils.showShort("身价排名");
            }
        });

        // The comparison rows stack vertically, one per stat, in the order updateHostAwayTongJIUI
        // builds them.
        rv_host_away_data_statistics.setLayoutManager(new LinearLayoutManager(getContext()));
        tongJiAdapter = new FootballHostAwayTongJiAdapter();
        rv_host_away_data_statistics.setAdapter(tongJiAdapter);

        // 比赛列表横向排列
        LinearLayoutManager matchLayoutManager = new LinearLayoutManager(this.mContext,
            LinearLayoutManager.HORIZONTAL, false);
        rv_match_list.setLayoutManager(matchLayoutManager);

        initRefreshView();


    }

    @Override
    protected void onRefreshData() {
        // A pull refresh reloads the current season, and showPageStatus ends the refresh once all
        // three results are back.
        mPresenter.loadBasketballData(seasonId);

    }

    /**
     * Left empty because every click in this fragment is handled by listeners set in initView and
     * bindEvent.
     */
    @Override
    protected void processClick(View view) {

    }
}
