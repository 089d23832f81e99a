/*
 * Binds a tournament's schedule and results list, where date header rows of type 1 sit between
 * match rows of type 0. Each bean's item type picks the layout registered in the constructor, and
 * convert sends it to the title or match binder. A match row shows time, best-of count, teams and
 * logos, then uses status and start time to decide whether the follow icon, the scores and a live
 * or animation badge appear. Taps on the follow icon reach the adapter's child click listener.
 */
package com.galvarel.app.match.ui.adapter;

import android.content.Context;

import com.chad.library.adapternew.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;
import com.galvarel.app.match.R;
import com.galvarel.app.match.model.MatchStatus;
import com.galvarel.app.match.model.TournamentMatchListBean;

import java.util.ArrayList;

import unnamed.ColorResolver;
import unnamed.DateUtils;
import unnamed.ImageLoader2;
import unnamed.NumberUtils;
import unnamed.ResourceUtils;

/**
 * 赛事赛果列表
 */
public class TournamentMatchListAdapter extends BaseMultiItemQuickAdapter<TournamentMatchListBean, BaseViewHolder> {

    /**
     * Kept for logo loading and skin color lookups in setCommonData.
     */
    private Context mContext;

    public TournamentMatchListAdapter(Context context) {
        super(new ArrayList<>());
        this.mContext = context;
        addItemType(1, R.layout.item_tournament_match_title);
        addItemType(0, R.layout.item_tournament_match);
        // Registering iv_collect lets taps on the follow icon reach the child click listener apart
        // from row clicks.
        addChildClickViewIds(R.id.iv_collect);
    }

    @Override
    protected void convert(BaseViewHolder holder, TournamentMatchListBean item) {
        if (item == null) {
            return;
        }
        // The holder's view type decides the binder, so beans of type 1 get the header and all
        // others the match layout.
        if (holder.getItemViewType() == 1) {
            setTitleData(holder, item);
        } else {
            setCommonData(holder, item);
        }

    }

    /**
     * 列表标题
     */
    private void setTitleData(BaseViewHolder holder, TournamentMatchListBean item) {
        String date = DateUtils.formatMillis(
                DateUtils.parseMillis(item.matchTime), "MM-dd");
        // The weekday is read from the raw matchTime string with the full date-time pattern and
        // joined after the month-day text.
        String week = DateUtils.getWeek(item.matchTime, "yyyy-MM-dd HH:mm:ss");
        holder.setText(R.id.tv_date, date + " " + week);
        holder.setText(R.id.tv_stageName, item.stageName);
    }

    /**
     * 列表赛事
     */
    private void setCommonData(BaseViewHolder holder, TournamentMatchListBean item) {
        holder.setText(R.id.tv_time,
                DateUtils.formatMillis(DateUtils.parseMillis(item.matchTime), "HH:mm"));
        holder.setText(R.id.tv_b, "BO" + item.bo);
        holder.setText(R.id.tv_home_name, item.homeTeamName);
        holder.setText(R.id.tv_away_name, item.awayTeamName);
        ImageLoader2.loadTeamLogo(mContext, item.homeTeamLogo, holder.getView(R.id.iv_home_logo));
        ImageLoader2.loadTeamLogo(mContext, item.awayTeamLogo, holder.getView(R.id.iv_away_logo));
        holder.setText(R.id.tv_home_score, item.homeTeamScore);
        holder.setText(R.id.tv_away_score, item.awayTeamScore);
        // Scores are hidden and reset to the normal color before the status checks, so a recycled
        // holder keeps no visibility or win color from an earlier match.
        holder.setGone(R.id.tv_home_score, true);
        holder.setGone(R.id.tv_away_score, true);
        holder.setTextColor(R.id.tv_home_score, ResourceUtils.getColor(R.color.txt_normal));
        holder.setTextColor(R.id.tv_away_score, ResourceUtils.getColor(R.color.txt_normal));
        //赛事收藏
        holder.setGone(R.id.iv_collect,
                item.status != MatchStatus.UN_START.code);
        // hasFollow equal to 1 shows the followed icon, any other value the unfollowed one.
        holder.setImageResource(R.id.iv_collect,
                item.hasFollow == 1 ? R.drawable.match_item_collection
                        : R.drawable.match_item_collection_n);
        // 距离开赛时间，隐藏收藏
        long dateLong = DateUtils.parseMillis(item.matchTime);
        // When the start is within five minutes (300000 ms), or already past so the difference is
        // negative, the follow icon is hidden even for a match not yet started.
        if ((dateLong - System.currentTimeMillis()) <= (5 * 60 * 1000L)) {
            holder.setGone(R.id.iv_collect, true);
        }
        //分数显示
        if (item.status == MatchStatus.MATCHING.code
                || item.status == MatchStatus.FINISH.code
                || item.status == MatchStatus.CANCEL.code) {
            //开赛，完赛，取消赛事
            holder.setGone(R.id.tv_home_score, false);
            holder.setGone(R.id.tv_away_score, false);
            // The higher score gets the win color and the other a skin color; equal scores match
            // neither branch and keep the normal color set above.
            if (NumberUtils.parseInt(item.homeTeamScore) > NumberUtils.parseInt(item.awayTeamScore)) {
                holder.setTextColor(R.id.tv_home_score, ResourceUtils.getColor(R.color.txt_match_win));
                holder.setTextColor(R.id.tv_away_score, ColorResolver.getColor(mContext, R.color.skin_20242D_e5FFFFFF));
            } else if (NumberUtils.parseInt(item.homeTeamScore) < NumberUtils.parseInt(item.awayTeamScore)) {
                holder.setTextColor(R.id.tv_away_score, ResourceUtils.getColor(R.color.txt_match_win));
                holder.setTextColor(R.id.tv_home_score, ColorResolver.getColor(mContext, R.color.skin_20242D_e5FFFFFF));
            }

        } else {
            // For other statuses the scores stay hidden and both take the skin color.
            holder.setTextColor(R.id.tv_away_score, ColorResolver.getColor(mContext, R.color.skin_20242D_e5FFFFFF));
            holder.setTextColor(R.id.tv_home_score, ColorResolver.getColor(mContext, R.color.skin_20242D_e5FFFFFF));
        }

        // The badge is hidden by default and shown only for matches in progress.
        holder.setGone(R.id.tv_anim, true);
        if (item.status == MatchStatus.MATCHING.code) {
            // A live video takes priority: the animation badge appears only when hasLive is not 1
            // and lmtMode is 1.
            if (item.hasLive == 1) {
                holder.setGone(R.id.tv_anim, false);
                holder.setImageResource(R.id.tv_anim, R.mipmap.saishi_shiping);
            } else if (item.lmtMode == 1) {
                holder.setGone(R.id.tv_anim, false);
                holder.setImageResource(R.id.tv_anim, R.mipmap.icon_match_anim);
            }
        }
    }

}
