/*
 * Binds each AnchorHotMatch to a hot-match row showing team names, scores and logos, the league,
 * up to four anchor avatars, and either the live scores or a start-time label with a reservation
 * button. convert picks one of those two layouts from the match status. In the second layout it
 * uses millisToDate to turn the millisecond match time into day and clock strings. Taps on the
 * reservation button go to the adapter's item-child click listener and are not handled here.
 */
package com.galvarel.app.score.ui.match.score.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.anchor.AnchorInfo;
import com.galvarel.app.base.baselib.data.live.data.entity.AnchorHotMatch;
import com.galvarel.app.score.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import unnamed.ImageLoader2;
import unnamed.NumberUtils;
import unnamed.SpanUtils;
import unnamed.StringTruncator;

/**
 * 篮球赛事列表，支持预约
 *
 */
public class BasketBallMatchAdapter extends BaseQuickAdapter<AnchorHotMatch, BaseViewHolder> {
    /**
     * Kept from the constructor and passed to every ImageLoader2 call in convert.
     */
    private Context context;

    public BasketBallMatchAdapter(Context context) {
        super(R.layout.item_hot_match_layout);
        this.context = context;
    }

    /**
     * 毫秒转指定格式的时间
     *
     * @param ms            毫秒
     * @param dateStartMode 转换格式
     */
    private String millisToDate(String ms, String dateStartMode) {
        // Parses ms as a decimal long and formats it with the given pattern in the default time
        // zone. A null or non-numeric string, or a bad pattern, is caught and yields an empty
        // string.
        try {
            Date date = new Date(Long.valueOf(ms));
            SimpleDateFormat sdf = new SimpleDateFormat(dateStartMode);
            return sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    @Override
    protected void convert(BaseViewHolder helper, AnchorHotMatch bean, int position) {
        //比赛点击事件
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        /**
         *===============================【 事件处理start】 ===============================
         */
        //========== 预约按钮点击事件
        helper.addOnClickListener(R.id.tvReservation);
        /**
         *===============================【 事件处理end】 ===============================
         */


        /**
         *===============================【 数据处理start】 ===============================
         */
        TextView host_score = (TextView) helper.getView(R.id.tv_host_score);
        TextView guest_score = (TextView) helper.getView(R.id.tv_guest_score);
        int hostScore = NumberUtils.parseInt(bean.getHostTeamScore());
        int guestScore = NumberUtils.parseInt(bean.getGuestTeamScore());

        //客队  主队
        if ("2".equals(bean.getSportType())) {
            helper.setText(R.id.tv_host_name2, StringTruncator.truncate(bean.getGuestTeamName(), 7));
            host_score.setText(bean.getGuestTeamScore());
            helper.setText(R.id.tv_guest_name, StringTruncator.truncate(bean.getHostTeamName(), 7));
            guest_score.setText(bean.getHostTeamScore());
            ImageLoader2.load(context, bean.getGuestTeamLogo(), (ImageView) helper.getView(R.id.iv_host_logo));
            ImageLoader2.load(context, bean.getHostTeamLogo(), (ImageView) helper.getView(R.id.iv_guest_logo));
        } else {
            helper.setText(R.id.tv_host_name2, StringTruncator.truncate(bean.getHostTeamName(), 7));
            host_score.setText(bean.getHostTeamScore());
            helper.setText(R.id.tv_guest_name, StringTruncator.truncate(bean.getGuestTeamName(), 7));
            guest_score.setText(bean.getGuestTeamScore());
            ImageLoader2.load(context, bean.getHostTeamLogo(), (ImageView) helper.getView(R.id.iv_host_logo));
            ImageLoader2.load(context, bean.getGuestTeamLogo(), (ImageView) helper.getView(R.id.iv_guest_logo));
        }

        TextView tv_result = (TextView) helper.getView(R.id.tv_time);
        TextView tv_yuyue = (TextView) helper.getView(R.id.tvReservation);
        //联赛名称
        helper.setText(R.id.tv_league, bean.getLeagueName());

        List<AnchorInfo> hotAnchorList = bean.getList();
        // Avatar slots only change when there is at least one anchor. For an empty list they keep
        // their old state, and the layout_anchor1 container is hidden further down instead.
        if (!hotAnchorList.isEmpty()) {

            try {
                int size = hotAnchorList.size();
                //=================== 可见性控制
                helper.setGone(R.id.iv_anchor1, size > 0);
                helper.setGone(R.id.iv_anchor2, size > 1);
                helper.setGone(R.id.iv_anchor3, size > 2);
                helper.setGone(R.id.iv_anchor4, size > 3);

                if (size == 1) {
                    ImageLoader2.loadAvatar(context, hotAnchorList.get(0).getHeadImageUrl(), (ImageView) helper.getView(R.id.iv_anchor1));
                } else if (size == 2) {
                    ImageLoader2.loadAvatar(context, hotAnchorList.get(0).getHeadImageUrl(), (ImageView) helper.getView(R.id.iv_anchor1));
                    ImageLoader2.loadAvatar(context, hotAnchorList.get(1).getHeadImageUrl(), (ImageView) helper.getView(R.id.iv_anchor2));
                } else if (size == 3) {
                    ImageLoader2.loadAvatar(context, hotAnchorList.get(0).getHeadImageUrl(), (ImageView) helper.getView(R.id.iv_anchor1));
                    ImageLoader2.loadAvatar(context, hotAnchorList.get(1).getHeadImageUrl(), (ImageView) helper.getView(R.id.iv_anchor2));
                    ImageLoader2.loadAvatar(context, hotAnchorList.get(2).getHeadImageUrl(), (ImageView) helper.getView(R.id.iv_anchor3));
                } else if (size >= 4) {
                    ImageLoader2.loadAvatar(context, hotAnchorList.get(0).getHeadImageUrl(), (ImageView) helper.getView(R.id.iv_anchor1));
                    ImageLoader2.loadAvatar(context, hotAnchorList.get(1).getHeadImageUrl(), (ImageView) helper.getView(R.id.iv_anchor2));
                    ImageLoader2.loadAvatar(context, hotAnchorList.get(2).getHeadImageUrl(), (ImageView) helper.getView(R.id.iv_anchor3));
                    ImageLoader2.loadAvatar(context, hotAnchorList.get(3).getHeadImageUrl(), (ImageView) helper.getView(R.id.iv_anchor4));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        /**
         *===============================【 数据处理end】 ===============================
         */

        String matchStatus = bean.getStatus();
        // Status "3" or "2" shows the scores, hides the time label and reservation button, and
        // shows the anchor container only when there are anchors. Any other status, null included,
        // takes the else branch, which always hides that container.
        if ("3".equals(matchStatus) || "2".equals(matchStatus)) {//隐藏预约按钮
            host_score.setVisibility(View.VISIBLE);
            guest_score.setVisibility(View.VISIBLE);
            tv_result.setVisibility(View.GONE);
            tv_yuyue.setVisibility(View.GONE);
            helper.setGone(R.id.layout_anchor1, !hotAnchorList.isEmpty());
        } else {//显示预约按钮


            host_score.setVisibility(View.GONE);
            guest_score.setVisibility(View.GONE);
            tv_result.setVisibility(View.VISIBLE);
            tv_yuyue.setVisibility(View.VISIBLE);
            helper.setGone(R.id.layout_anchor1, false);
            String matchTimeMillis = bean.getMatchTime();
            try {
                // Formatting to yyyyMMdd and parsing the result gives one integer per local
                // calendar day, so equal numbers mean the same day whatever the time of day.
                int date = NumberUtils.parseInt(millisToDate(matchTimeMillis, "yyyyMMdd"));
                int today = NumberUtils.parseInt(millisToDate(System.currentTimeMillis() + "", "yyyyMMdd"));
                // Tomorrow is now plus 86400 * 1000 = 86,400,000 ms, a product that still fits in
                // an int. Appending "" turns the long sum into the string millisToDate expects.
                int tomorrow = NumberUtils.parseInt(millisToDate(System.currentTimeMillis() + 86400 * 1000 + "", "yyyyMMdd"));

                SpannableStringBuilder sp;
                // The label has two lines: 今天, 明天 or MM-dd in 0xff999999, then the HH:mm start
                // time in 0xff333333.
                if (date == today) {
                    String DateName = "今天";
                    sp = new SpannableStringBuilder().append(SpanUtils.colored(DateName, 0xff999999)).append("\n").append(SpanUtils.colored(millisToDate(matchTimeMillis, "HH:mm"), 0xff333333));
                } else if (date == tomorrow) {
                    SpannableString DateName = SpanUtils.colored("明天", 0xff999999);
                    sp = new SpannableStringBuilder().append(DateName).append("\n").append(SpanUtils.colored(millisToDate(matchTimeMillis, "HH:mm"), 0xff333333));
                } else {
                    SpannableString DateName = SpanUtils.colored(millisToDate(matchTimeMillis, "MM-dd"), 0xff999999);
                    sp = new SpannableStringBuilder().append(DateName).append("\n").append(SpanUtils.colored(millisToDate(matchTimeMillis, "HH:mm"), 0xff333333));
                }

                tv_result.setText(sp);
            } catch (Exception e) {
                e.printStackTrace();
            }

            //设置已预约状态 未预约状态    未开赛状态
            String anchorStatus = "";//主播预约状态
            // The button has three states: already reserved, too late, and reservable. Only the
            // last one uses white text and the ic_anchor_yuyue3 background.
            boolean userIsAppointment = bean.isUserIsAppointment();
            try {

                if (userIsAppointment) {
                    anchorStatus = "已预约";
                    tv_yuyue.setText(anchorStatus);
                    tv_yuyue.setTextColor(Color.parseColor("#b6bccb"));
                    tv_yuyue.setBackgroundResource(R.drawable.ic_anchor_un_yuyue3);
                } else {
                    // Whole minutes to the start, truncated toward zero. A start 7 min 30 s away
                    // gives 450,000 / 60,000 = 7 and stays reservable. A start 5 min 59 s away
                    // gives 5, and an already started match gives zero or less; both show 未开赛.
                    long time = (NumberUtils.parseMillis(matchTimeMillis) - System.currentTimeMillis()) / (60 * 1000);
                    if (time <= 5) {//开赛前5分钟不能预约
                        anchorStatus = "未开赛";
                        tv_yuyue.setText(anchorStatus);
                        tv_yuyue.setTextColor(Color.parseColor("#b6bccb"));
                        tv_yuyue.setBackgroundResource(R.drawable.ic_anchor_un_yuyue3);
                    } else {
                        anchorStatus = "预约";//预约
                        tv_yuyue.setText(anchorStatus);
                        tv_yuyue.setTextColor(0xffffffff);
                        tv_yuyue.setBackgroundResource(R.drawable.ic_anchor_yuyue3);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }


    }

}
