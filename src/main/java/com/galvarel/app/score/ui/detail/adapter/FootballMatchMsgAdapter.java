/*
 * Binds a football match live feed to a multi-type list. The constructor maps item type codes to
 * layouts, and convert sends each MatchItem2 by its type to a binder that casts it to
 * MatchPhraseBean, MatchTeamInfo2 or FootballMatchStatistics. Key-event rows fill mirrored host
 * and guest text pairs through setText and setImg. These helpers toggle the parent LinearLayout
 * and its ImageView children, so a slot's icons are reset whenever its text is set. The two status
 * fields decide whether the type-8 loading row is shown, and its animation view is kept in a field
 * so that later key-event rows can stop it. Both upDateMatchStatusValue and notifyLiveStatus
 * rebind the whole list.
 */
package com.galvarel.app.score.ui.detail.adapter;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.api.data.FootballMatchStatistics;
import com.galvarel.app.base.baselib.api.data.MatchPhraseBean;
import com.galvarel.app.base.baselib.widget.MatchCompareView;
import com.galvarel.app.score.R;

import java.util.List;

import unnamed.MatchItem2;
import unnamed.ResourceUtils;
import unnamed.ImageLoader2;
import unnamed.MatchTeamInfo2;
import unnamed.NumberUtils;

public class FootballMatchMsgAdapter extends BaseMultiItemQuickAdapter<MatchItem2, BaseViewHolder> {
    /**
     * Holds the animation view of the most recently bound type-8 row so that keyMsgItem can cancel
     * it. It stays null until such a row is bound, and after that it points at whichever holder
     * bound that type last.
     */
    private LottieAnimationView lottieAnimationView;
    /**
     * Set at construction and by upDateMatchStatusValue. Together with mMatchStatus it decides, in
     * convert, whether the loading frame is visible.
     */
    public int mMatchStatusCode;
    public int mMatchStatus;
    /**
     * The status values are only read when a type-8 row binds, so they must be set before the list
     * first renders and changed through upDateMatchStatusValue afterwards.
     */
    public FootballMatchMsgAdapter(List<MatchItem2> data,int mMatchStatusCode,int mMatchStatus) {
        super(data);
        this.mMatchStatusCode =  mMatchStatusCode;
        this.mMatchStatus = mMatchStatus;
        // Every type code must be registered here before convert receives it. Types 11, 12 and 13
        // get layouts, but convert has no branch for them, so they keep their layout exactly as
        // inflated.
        addItemType(8, R.layout.football_live_msg_item_event_loading);
        addItemType(3, R.layout.football_live_msg_item_key);
        addItemType(4, R.layout.football_live_msg_item_key_section);
        addItemType(1, R.layout.football_live_msg_item_statistics);
        addItemType(0, R.layout.football_live_msg_item_content);
        addItemType(11, R.layout.football_live_msg_item_content_start);
        addItemType(13, R.layout.football_live_msg_item_content_loading);
        addItemType(12, R.layout.football_live_msg_item_content_end);
    }


    @Override
    protected void convert(BaseViewHolder holder, MatchItem2 item, int position) {
        // Each cast relies on the type code matching the item's class. Type 0 must be a
        // MatchPhraseBean, types 3 and 4 a MatchTeamInfo2, and type 1 a FootballMatchStatistics;
        // otherwise a ClassCastException is thrown.
        switch (item.getItemType()) {
            case 0:
                allMsgItem(holder, (MatchPhraseBean) item,position);
                break;
            case 3:
                keyMsgItem(holder, (MatchTeamInfo2) item,position);
                break;
            case 4:
                keyMsgHeaderItem(holder, (MatchTeamInfo2) item);
                break;
            case 1:
                FootballMatchStatistics statistics =(FootballMatchStatistics) item;
                MatchCompareView compareView = holder.getView(R.id.compared_view);
                compareView.setData(statistics.getData());
                // The spacer is shown only on the row three from the end. For example, with
                // getItemCount() at 10, only position 7 shows it.
                holder.getView(R.id.v_space).setVisibility(position == getItemCount() - 3 ? View.VISIBLE:View.GONE);
                break;
            case 8:
                lottieAnimationView = holder.getView(R.id.loadingView);
                lottieAnimationView.playAnimation();
                // The frame is visible only when mMatchStatus is 2 and mMatchStatusCode is
                // anything but 31. Status 2 with code 31, or any other status, sets the parent
                // FrameLayout to GONE.
                if (mMatchStatus == 2 && mMatchStatusCode != 31 ) {
                    ((FrameLayout) lottieAnimationView.getParent()).setVisibility(View.VISIBLE);
                    lottieAnimationView.playAnimation();
                }else{
                    FrameLayout view = (FrameLayout) lottieAnimationView.getParent();
                    view.setVisibility(View.GONE);
                }
                break;
        }
    }


    /**
     * Binds a text-feed row. The border drawable follows the team, the icon and background follow
     * the parsed type id and goal type, and the time label adds any overtime.
     */
    private void allMsgItem(BaseViewHolder holder, MatchPhraseBean message,int position) {
        ImageView eventIcon = holder.getView(R.id.ivEventIcon);
        LinearLayout content = holder.getView(R.id.llRoot);
        View vBorder = holder.getView(R.id.v_border);
        // Team 1 picks the host border drawable and team 2 the guest one; any other value,
        // including 0, falls to the public border.
        vBorder.setBackgroundResource( 1 == message.getTeam() ? R.drawable.bg_football_text_live_border_host : 2 == message.getTeam() ? R.drawable.bg_football_text_live_border_guest : R.drawable.bg_football_text_live_border_public);
        int eventIconRes = matchEventIcon(NumberUtils.parseInt(message.getTypeId()),message.getGoalType());
        // The background is chosen from the resolved icon. Any type id that matchEventIcon sends
        // to its default icon gets the top-radius background. Of the remaining ids, only "9" gets
        // the first alternative, and getTypeId() is dereferenced in that case.
        content.setBackgroundResource(eventIconRes == R.drawable.ic_football_outs_msg ? R.drawable.football_match_live_event_item_solid_bg_top_radius:message.getTypeId().equals("9")?R.drawable.bg_football_text_live_0:R.drawable.bg_football_text_live_1);
        eventIcon.setImageResource(eventIconRes);


        // For example, time 45 with overtime 2 gives 45'+2', while overtime 0 leaves 45'.
        String placeHolder = message.getTime() + "'";
        if (message.getOverTime() != 0){
            placeHolder += "+" + message.getOverTime() + "'";
        }

        holder.setText(R.id.tvCurTime,placeHolder);

        // Type id "9" puts a coloured Goal! heading above the item text through Html.fromHtml.
        // Every other id shows the plain text.
        if (message.getTypeId().equals("9")) {
            holder.setText(R.id.tvMsg, Html.fromHtml("<font size=18px color=#f26161>Goal!</font><br><font>" +message.getCnText() + "</font?" ));
        }else {
            holder.setText(R.id.tvMsg,message.getCnText());
        }
    }

    /**
     * Fills the section header with both team names and logos. The logos load through ImageLoader2
     * using the adapter's context.
     */
    private void keyMsgHeaderItem(BaseViewHolder holder,MatchTeamInfo2 matchItem) {
        ImageView homeLogo = holder.getView(R.id.ivHostTeamLogo);
        TextView homeName = holder.getView(R.id.tvHostTeamName);
        ImageView guestLogo = holder.getView(R.id.ivGuestTeamLogo);
        TextView guestName = holder.getView(R.id.tvGuestTeamName);
        String homeTeamName = matchItem.getHostTeamName();
        String homeTeamIcon = matchItem.getHostTeamLogo();
        String guestTeamName = matchItem.getGuestTeamName();
        String guestTeamIcon = matchItem.getGuestTeamLogo();
        ImageLoader2.loadImage(mContext, homeTeamIcon, homeLogo);
        ImageLoader2.loadImage(mContext, guestTeamIcon, guestLogo);
        homeName.setText(homeTeamName);
        guestName.setText(guestTeamName);
    }

    /**
     * Binds one key-event row of the two-sided timeline. The team value picks which bubble stays
     * visible, and the event id decides which of the item's info and player strings fill the two
     * text slots. After that the icon, the connector lines, and either a status label or a minute
     * label are set.
     */
    private void keyMsgItem(BaseViewHolder holder, MatchTeamInfo2 matchItem,int position) {
        int eventId = matchItem.getEventId();
        int eventTime = matchItem.getEventTime();
        int team = matchItem.getTeam();
        String goalType = matchItem.getGoalType();
        TextView leftInfo1 =  holder.getView(R.id.tvHostMsg);
        TextView rightInfo1 = holder.getView(R.id.tvGuestMsg);
        TextView leftInfo2 = holder.getView(R.id.tvHostMsg2);
        TextView rightInfo2 = holder.getView(R.id.tvGuestMsg2);
        TextView leftPlayer1 = holder.getView(R.id.tvHostPlayer1);
        TextView leftPlayer2 = holder.getView(R.id.tvHostPlayer2);
        TextView rightPlayer1 = holder.getView(R.id.tvGuestPlayer1);
        TextView rightPlayer2 = holder.getView(R.id.tvGuestPlayer2);
        ImageView leftEvent = holder.getView(R.id.eventImg1);
        ImageView rightEvent = holder.getView(R.id.eventImg2);
        TextView stateTv = holder.getView(R.id.tvEventTime);
        // Both bubbles are reset to visible before the team check because holders are recycled and
        // may still carry a previous row's hidden state.
        holder.setVisible(R.id.bubbleLayoutGuest,true);
        holder.setVisible(R.id.bubbleLayoutHost,true);
        if (team == 1) {
                holder.setVisible(R.id.bubbleLayoutGuest,false);
            }else if (team == 2) {
            holder.setVisible(R.id.bubbleLayoutHost,false);
        }else {
                holder.setVisible(R.id.bubbleLayoutGuest,false);
                holder.setVisible(R.id.bubbleLayoutHost,false);
            }

        // Every branch writes all four slot pairs, passing null for unused ones. setText hides a
        // slot and its parent when given empty text, so no stale text from a recycled row remains.
        if (matchItem.getEventId()==30){
            setText(leftInfo1, rightInfo1, matchItem.getFirstInfo());
            setText(leftPlayer1, rightPlayer1, matchItem.getSecondInfo());
            setText(leftInfo2, rightInfo2 , null);
            setText(leftPlayer2, rightPlayer2 , null);
        }else if (matchItem.getEventId()==18 || matchItem.getEventId()==21 || matchItem.getEventId()==22){
            setText(leftInfo1, rightInfo1, matchItem.getFirstPlayer());
            setText(leftPlayer1, rightPlayer1, matchItem.getFirstInfo());
            setText(leftInfo2, rightInfo2 , null);
            setText(leftPlayer2, rightPlayer2 , null);
        }else if (matchItem.getEventId()==9){
            setText(leftInfo1, rightInfo1, matchItem.getFirstPlayer());
            setText(leftPlayer1, rightPlayer1, matchItem.getSecondPlayer());
            setText(leftInfo2, rightInfo2, matchItem.getSecondInfo());
            setText(leftPlayer2, rightPlayer2, null);
            // For goal type "1" with a second player, "-" and 助攻 are stripped and an icon is
            // added. For example, "-助攻X" becomes "X". setImg must come after setText here, because
            // setText hides every ImageView beside the slot.
            if (!TextUtils.isEmpty(matchItem.getSecondPlayer()) && "1".equals(goalType)) {
                setText(leftPlayer1, rightPlayer1, matchItem.getSecondPlayer().replace("-", "").replace("助攻", ""));
                setImg(leftPlayer1, rightPlayer1, R.drawable.icon_zhugong_1);
            }
            // Goal types "2", "4" and "5" replace the first player slot with a fixed resource
            // string, overriding whatever was set above.
            if ("2".equals(goalType)) {
                setText(leftPlayer1, rightPlayer1, ResourceUtils.getString(R.string.score_wu_long_qiu));
            } else if ("4".equals(goalType) || "5".equals(goalType)) {
                setText(leftPlayer1, rightPlayer1, ResourceUtils.getString(R.string.ball_2));
            }
        }else {
            setText(leftInfo1, rightInfo1, matchItem.getFirstInfo());
            setText(leftPlayer1, rightPlayer1, matchItem.getFirstPlayer());
            setText(leftInfo2, rightInfo2, matchItem.getSecondInfo());
            setText(leftPlayer2, rightPlayer2, matchItem.getSecondPlayer());
        }


        // The selected state is set for event 23 and cleared otherwise, so a recycled row does not
        // keep the state.
        if (matchItem.getEventId()==23){
            holder.getView(R.id.tvHostPlayer1).setSelected(true);
            holder.getView(R.id.tvGuestPlayer1).setSelected(true);
            setImg(leftPlayer1, rightPlayer1 , R.drawable.icon_huanren_up_16);
            setImg(leftPlayer2, rightPlayer2 , R.drawable.icon_huanren_down_16);
        } else {
            holder.getView(R.id.tvHostPlayer1).setSelected(false);
            holder.getView(R.id.tvGuestPlayer1).setSelected(false);
        }

        // Both sides get the same icon; which one is seen depends on the bubble left visible
        // above.
        int iconRes = matchEventIcon(eventId,goalType);
        leftEvent.setImageResource(iconRes);
        rightEvent.setImageResource(iconRes);


        // Both lines are reset first. Then position 1 hides line1, and positions from
        // getItemCount() - 3 onward hide line2. With 10 items, positions 7 to 9 lose line2, while
        // position 1 never does.
        holder.setVisible(R.id.line2,true);
        holder.setVisible(R.id.line1,true);

        //第一条消息隐藏竖线
        if (position == 1){
            holder.setVisible(R.id.line1,false);
        }else {
            if (position >= getItemCount() - 3) {
                holder.setVisible(R.id.line2,false);
            }
        }



        // A non-empty label from matchStateTime hides nothing and replaces the minute label. Only
        // event ids 1, 13 and 3 restyle it with a coloured background and white text. Ids 41, 6
        // and 139 show the text without restyling in this method.
        String time = matchStateTime(eventId);
        if (!TextUtils.isEmpty(time)) {
            stateTv.setVisibility(View.VISIBLE);
            stateTv.setText(time);
            if (eventId == 1) {
                stateTv.setBackgroundResource(R.drawable.football_event_bg_green);
                stateTv.setTextColor(Color.parseColor("#ffffff"));
                stateTv.setVisibility(View.VISIBLE);
            } else if (eventId == 13){
                stateTv.setBackgroundResource(R.drawable.football_event_bg_green);
                stateTv.setTextColor(Color.parseColor("#ffffff"));
                // Events 13 and 3 stop the remembered loader animation, but only if a type-8 row
                // has been bound.
                if (lottieAnimationView  != null) {
                    lottieAnimationView.cancelAnimation();
                }
                stateTv.setVisibility(View.VISIBLE);
            } else if (eventId == 3){
                stateTv.setBackgroundResource(R.drawable.football_event_bg_red);
                stateTv.setTextColor(Color.parseColor("#ffffff"));
                if (lottieAnimationView  != null) {
                    lottieAnimationView.cancelAnimation();
                }
                stateTv.setVisibility(View.VISIBLE);
            }
        } else {
            // With no status label, the minute label is built from eventTime and written to both
            // time views. The team check below then hides the side that does not apply.
            stateTv.setVisibility(View.GONE);
            StringBuilder builderHost = new StringBuilder();
            // eventTime is divided by 60, rounded up, and zero-padded below 10. For example, 301
            // gives 5.02, which rounds up to 6 and shows as 06'. 2700 gives 45', which becomes
            // 45'+3' when overtime is 3. 0 gives 00'.
            int minutes = (int) Math.ceil(1.0f * eventTime / 60);
            if (minutes < 10) {
                builderHost.append("0");
            }else {
                builderHost.append("");
            }
            builderHost.append(minutes);
            builderHost.append("'");
            if (matchItem.getOverTime() != 0) {
                builderHost.append("+" + matchItem.getOverTime() + "'");
            }
            holder.setText(R.id.tvHostTime,builderHost.toString());
            holder.setText(R.id.tvGuestTime,builderHost.toString());
        }
        // Only the time label on the event's own side stays visible. Team values other than 1 and
        // 2 hide both.
        if (team ==2){
            holder.setVisible(R.id.tvHostTime,false);
            holder.setVisible(R.id.tvGuestTime,true);
        } else  if (team ==1){
            holder.setVisible(R.id.tvHostTime,true);
            holder.setVisible(R.id.tvGuestTime,false);
        } else {
            holder.setVisible(R.id.tvHostTime,false);
            holder.setVisible(R.id.tvGuestTime,false);
        }
    }

    /**
     * Maps an event id to an icon resource, with the goal type refining event 9. Goal type "2" and
     * goal types "4" or "5" each swap the icon, while "1", null or any other value keeps the
     * default goal icon. Ids 156 to 162 share one icon. Any unlisted id falls back to
     * ic_football_outs_msg, which allMsgItem compares against.
     */
    private int matchEventIcon(int eventId,String goalType) {
        int iconRes;
        switch (eventId) {
            case 18:
                iconRes = R.mipmap.huangpai;
                break;
            case 30:
                iconRes = R.mipmap.jq;
                break;
            case 21:
                iconRes = R.mipmap.honghuang;
                break;
            case 22:
                iconRes = R.mipmap.hongpai;
                break;
            case 23:
                iconRes = R.mipmap.hr;
                break;
            case 1:
                iconRes = R.mipmap.kq;
                break;
            case 3:
                iconRes = R.mipmap.kq;
                break;
            case 9:
                iconRes = R.mipmap.icon_jinqiu_1;
                if ("1".equals(goalType)){
                }else if ("2".equals(goalType)) {
                    iconRes = R.mipmap.wl;
                }else if ("4".equals(goalType)  || "5".equals(goalType)) {
                    iconRes = R.mipmap.dq;
                }
                break;
            case 40:
                iconRes = R.mipmap.icon_dianqiubujin_3;
                break;
            // VAR 事件
            case 156:
            case 157:
            case 158:
            case 159:
            case 160:
            case 161:
            case 162:
                iconRes = R.drawable.icon_var;
                break;
            default:iconRes = R.drawable.ic_football_outs_msg;break;
        }
        return iconRes;
    }

    /**
     * Returns a localized label for ids 1, 3, 41, 6, 139 and 13, with 6 and 139 sharing one
     * string. It returns null for every other id, which keyMsgItem takes as the cue to show the
     * minute label instead.
     */
    private String matchStateTime(int eventId) {
        int resId;
        switch (eventId) {
            case 1://比赛开始
                resId = R.string.score_start;
                break;
            case 3:  //结束
                resId = R.string.score_over;
                break;
            case 41:
                resId = R.string.score_point_ball;
                break;
            case 6: //加时赛
                resId = R.string.score_add_time_match;
                break;
            case 139: //加时赛
                resId = R.string.score_add_time_match;
                break;
            case 13:
                resId = R.string.score_middle_match;
                break;
            default:  //其他类型不展示状态
                return null;
        }
        return ResourceUtils.getString(resId);
    }

    /**
     * Acts only when the list is non-empty and its first item is a MatchPhraseBean. In that case
     * it sets that item's live flag and rebinds every row; otherwise it does nothing.
     */
    public void notifyLiveStatus(boolean isLive) {
        if (getItemCount() > 0) {
            MatchItem2 item = getItem(0);
            if (item instanceof MatchPhraseBean) {
                ((MatchPhraseBean) item).setLive(isLive);
                notifyDataSetChanged();
            }
        }
    }


    /**
     * 替换icon
     */
    void setImg(TextView leftTextInfo, TextView rightTextInfo, int imgRes) {
        // Makes every ImageView child of each text view's parent visible with the given icon. Both
        // text views must sit directly in a LinearLayout, or the cast throws.
        LinearLayout temp = (LinearLayout) leftTextInfo.getParent();
        for (int index = 0; index < temp.getChildCount(); index++) {
            if (temp.getChildAt(index) instanceof ImageView) {
                ((ImageView) temp.getChildAt(index)).setVisibility(View.VISIBLE);
                ((ImageView) temp.getChildAt(index)).setImageResource(imgRes);
            }
        }
        temp = (LinearLayout) rightTextInfo.getParent();
        for (int index = 0; index < temp.getChildCount(); index++) {
            if (temp.getChildAt(index) instanceof ImageView) {
                ((ImageView) temp.getChildAt(index)).setVisibility(View.VISIBLE);
                ((ImageView) temp.getChildAt(index)).setImageResource(imgRes);
            }
        }
    }

    /**
     * Sets every ImageView child of both parents to GONE, undoing setImg so that a recycled row
     * shows no leftover icon.
     */
    void setImgOrginal(TextView leftTextInfo, TextView rightTextInfo) {
        LinearLayout temp = (LinearLayout) leftTextInfo.getParent();
        for (int index = 0; index < temp.getChildCount(); index++) {
            if (temp.getChildAt(index) instanceof ImageView) {
                ((ImageView) temp.getChildAt(index)).setVisibility(View.GONE);
            }
        }
        temp = (LinearLayout) rightTextInfo.getParent();
        for (int index = 0; index < temp.getChildCount(); index++) {
            if (temp.getChildAt(index) instanceof ImageView) {
                ((ImageView) temp.getChildAt(index)).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Writes the same text into a mirrored host/guest pair, clearing icons first. Empty or null
     * text hides each text view and its parent LinearLayout, which is why callers pass null to
     * blank a slot.
     */
    void setText(TextView leftTextInfo, TextView rightTextInfo, String string) {
        setImgOrginal(leftTextInfo,rightTextInfo);
        if (!TextUtils.isEmpty(string)) {
            ((LinearLayout) leftTextInfo.getParent()).setVisibility(View.VISIBLE);
            leftTextInfo.setVisibility(View.VISIBLE);
            leftTextInfo.setText(string);
        } else {
            ((LinearLayout) leftTextInfo.getParent()).setVisibility(View.GONE);
            leftTextInfo.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(string)) {
            ((LinearLayout) rightTextInfo.getParent()).setVisibility(View.VISIBLE);
            rightTextInfo.setVisibility(View.VISIBLE);
            rightTextInfo.setText(string);
        } else {
            ((LinearLayout) rightTextInfo.getParent()).setVisibility(View.GONE);
            rightTextInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces both status values and rebinds every row, so the type-8 loader row re-checks its
     * visibility with the new values.
     */
    public void upDateMatchStatusValue(int mMatchStatusCode, int mMatchStatus) {
        this.mMatchStatusCode = mMatchStatusCode;
        this.mMatchStatus = mMatchStatus;
        notifyDataSetChanged();
    }
}
