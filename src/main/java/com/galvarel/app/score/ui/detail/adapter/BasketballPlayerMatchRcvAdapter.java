/*
 * Lists a player's matches, one row per match, with teams, date, kick-off time, minutes played,
 * the player's points, and full and half-time scores. The constructor flag switches between
 * basketball text styling and a football coloured badge for the points value. A tap on a row opens
 * the match detail with sport code 2 for basketball or 1 for football.
 */
package com.galvarel.app.score.ui.detail.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.api.data.BasketBallPlayerMatch;
import com.galvarel.app.score.R;

import unnamed.ColorResolver;
import unnamed.DateUtils;
import unnamed.LiveRoomNavigator;

/**
 * 深度分析------球员比赛
 */
public class BasketballPlayerMatchRcvAdapter extends BaseQuickAdapter<BasketBallPlayerMatch, BaseViewHolder> {
    private float scoreWeight = 1.4f;
    private boolean isBasketball;


    public BasketballPlayerMatchRcvAdapter(boolean isBasketball) {
        // Every row uses the same layout; the adapter starts with no data list.
        super(R.layout.basketball_player_match_content, null);
        this.isBasketball = isBasketball;
    }

    @Override
    protected void convert(BaseViewHolder helper, BasketBallPlayerMatch item, int position) {
        helper.setText(R.id.tv_item_match_host_name, item.homeTeamName);
        helper.setText(R.id.tv_item_match_guest_name, item.awayTeamName);
        helper.setText(R.id.tv_item_match_date, DateUtils.formatTime(item.matchTime, "MM-dd"));
        helper.setText(R.id.tv_item_match_time, DateUtils.formatTime(item.matchTime, "HH:mm"));
        // A missing play time shows a dash; otherwise only the part before the first separator is
        // kept.
        helper.setText(R.id.tv_playerTime, TextUtils.isEmpty(item.playerTime) ? "-" : getPlayTime(item.playerTime));
        if (isBasketball) {
            helper.setText(R.id.tv_score, item.points + "");
            ColorResolver.setTextStyle((TextView) helper.getView(R.id.tv_score), R.style.skin_text_333333_e6ffffff, R.color.skin_333333_e6ffffff);
            ColorResolver.setTextStyle((TextView) helper.getView(R.id.tv_playerTime), R.style.skin_text_333333_e6ffffff, R.color.skin_333333_e6ffffff);
        } else {
            helper.setTextColor(R.id.tv_score, Color.parseColor("#FFFFFF"));
            ColorResolver.setTextStyle((TextView) helper.getView(R.id.tv_playerTime), R.style.skin_text_9BA7BD_66ffffff, R.color.skin_9BA7BD_66ffffff);
            helper.setText(R.id.tv_score, item.points + "");
            // Football shows points as a badge: 9 and up red, 8 up yellow, 7 up blue, anything
            // lower green, so 8 picks yellow.
            helper.setBackgroundRes(R.id.tv_score, item.points >= 9 ? R.drawable.bg_battle_array_red :
                    item.points >= 8 ? R.drawable.bg_battle_array_yellow :
                            item.points >= 7 ? R.drawable.bg_battle_array_blue : R.drawable.bg_battle_array_green);
        }


        String scoreStr = item.homeTeamScore + "-" + item.awayTeamScore;
        String halfScroeStr = item.homeTeamHalfTimeScore + "-" + item.awayTeamHalfTimeScore;
        helper.setText(R.id.tv_item_match_whole_score, scoreStr);
        // The final score's colour reflects the host against guest result; see getScoreColor.
        helper.setTextColor(R.id.tv_item_match_whole_score, getScoreColor(item));
        helper.setText(R.id.tv_item_match_half_score, halfScroeStr);

        helper.itemView.setOnClickListener(view -> LiveRoomNavigator.openMatchDetail(mContext, item.matchId, isBasketball ? 2 : 1));
    }

    /**
     * Keeps the text before the first colon, else before the first dot: "32:15" gives "32", "28.4"
     * gives "28", and "30" stays as it is.
     */
    private String getPlayTime(String s) {
        if (s.contains(":")) {
            return s.split(":")[0];
        } else if (s.contains(".")) {
            return s.split("\\.")[0];
        }
        return s;
    }

    /**
     * Both scores must be non-empty and parse as ints, else Integer.valueOf throws
     * NumberFormatException; 2-2 gives 0xFF4185FF, 1-3 gives 0xFF009900, 3-1 gives 0xFFFF4343, and
     * a missing score gives 0xFF55AE56.
     */
    private int getScoreColor(BasketBallPlayerMatch match) {
        if (!TextUtils.isEmpty(match.homeTeamScore) && !TextUtils.isEmpty(match.awayTeamScore)) {
            int host = Integer.valueOf(match.homeTeamScore);
            int guest = Integer.valueOf(match.awayTeamScore);
            if (host == guest) {
                return 0xFF4185FF;
            } else return host < guest ? 0xFF009900 : host > guest ? 0xFFFF4343 : 0xFF55AE56;
        } else {
            return 0xFF55AE56;
        }
    }
}
