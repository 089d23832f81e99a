/*
 * Binds a player's career statistics in a RecyclerView, one season per data row, for either
 * basketball or football as fixed by the constructor flag. Type 0 rows are filled column by column
 * in convert, while type 1 title rows keep the layout inflated for them. The same tv_0 to tv_10
 * columns carry different stats per sport, and a missing value shows as a dash.
 */
package com.galvarel.app.score.ui.detail.adapter;

import android.graphics.Color;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.api.data.BasketBallPlayerCareerStat;
import com.galvarel.app.score.R;

import unnamed.ImageLoader2;

public class BasketBallPlayerCareerStatAadapter extends BaseMultiItemQuickAdapter<BasketBallPlayerCareerStat, BaseViewHolder> {
    /**
     * Fixed at construction: it picks the title layout and which stat lands in each column, so one
     * adapter never mixes sports.
     */
    private boolean isBasketball;

    public BasketBallPlayerCareerStatAadapter(boolean isBasketball) {
        super(null);
        this.isBasketball = isBasketball;
        addItemType(0, R.layout.item_basketball_player_caree_match_content);
        addItemType(1, isBasketball ? R.layout.item_basketball_player_caree_match_title : R.layout.item_football_player_caree_match_title);
    }

    @Override
    protected void convert(BaseViewHolder helper, BasketBallPlayerCareerStat item, int position) {
        // Only data rows are bound; type 1 title rows show their static layout text.
        if (helper.getItemViewType() == 0) {
            if (isBasketball) {
                helper.setText(R.id.tv_0, item.getSeasonName());//赛季
                helper.setText(R.id.tv_1, item.getTeamName());//球队
                // An empty stat string renders as "-" instead of a blank cell.
                helper.setText(R.id.tv_2, TextUtils.isEmpty(item.playerCount) ? "-" : item.playerCount);//上场
                helper.setText(R.id.tv_3, TextUtils.isEmpty(item.points) ? "-" : item.points);//得分
                helper.setText(R.id.tv_4, TextUtils.isEmpty(item.rebounds) ? "-" : item.rebounds);//篮板
                helper.setText(R.id.tv_5, TextUtils.isEmpty(item.assists) ? "-" : item.assists);//助攻
                helper.setText(R.id.tv_6, TextUtils.isEmpty(item.steals) ? "-" : item.steals);//抢断
                helper.setText(R.id.tv_7, TextUtils.isEmpty(item.blocks) ? "-" : item.blocks);//盖帽
                helper.setText(R.id.tv_8, TextUtils.isEmpty(item.turnovers) ? "-" : item.turnovers);//失误
                helper.setText(R.id.tv_9, TextUtils.isEmpty(item.personalFouls) ? "-" : item.personalFouls);//犯规
                helper.setText(R.id.tv_10, TextUtils.isEmpty(item.plusMinus) ? "-" : item.plusMinus);//正负值
                helper.setTextColor(R.id.tv_10, Color.parseColor("#f26161"));
            } else {
                helper.setText(R.id.tv_0, item.getSeasonName());//赛季
                helper.setText(R.id.tv_1, item.getTournamentName());//赛事
                // Football hides the team text column (setGone with false) and shows the logo
                // layout in its place, so the team appears as an image.
                helper.setGone(R.id.tv_2, false);//球队
                helper.setGone(R.id.ll_team_logo_layout, true);
                ImageLoader2.loadTeamLogo(mContext, item.teamLogo, (ImageView) helper.getView(R.id.iv_team_logo));
                helper.setText(R.id.tv_3, TextUtils.isEmpty(item.playerCount) ? "-" : item.playerCount);//上场
                helper.setText(R.id.tv_4, TextUtils.isEmpty(item.firstCount) ? "-" : item.firstCount);//首发
                // playerTime is numeric, so 0 rather than an empty string means no data; 90 shows
                // as "90".
                helper.setText(R.id.tv_5, item.playerTime == 0 ? "-" : item.playerTime + "");//时间
                helper.setText(R.id.tv_6, TextUtils.isEmpty(item.goals) ? "-" : item.goals);//进球
                helper.setText(R.id.tv_7, TextUtils.isEmpty(item.assists) ? "-" : item.assists);//助攻
                helper.setText(R.id.tv_8, TextUtils.isEmpty(item.yellowCards) ? "-" : item.yellowCards);//黄牌
                helper.setText(R.id.tv_9, TextUtils.isEmpty(item.redCards) ? "-" : item.redCards);//红牌
                // Colour bands use strict greater-than, so a boundary value drops to the lower
                // band: 9.5 is not above 9.5 but is above 8.5, giving #f5a623, and 7.0 gives
                // #36c899.
                String scoreStr = "";
                if (item.score > 9.5) {
                    scoreStr = "<font color=#fd5b5b>" + item.score + "</font>";
                } else if (item.score > 8.5) {
                    scoreStr = "<font color=#f5a623>" + item.score + "</font>";
                } else if (item.score > 7.5) {
                    scoreStr = "<font color=#639ef0>" + item.score + "</font>";
                } else if (item.score > 6.5) {
                    scoreStr = "<font color=#36c899>" + item.score + "</font>";
                } else if (item.score == 0) {
                    scoreStr = "<font color=#222222>-</font>";
                } else {
                    scoreStr = "<font color=#666666>" + item.score + "</font>";
                }
                ((TextView)helper.getView(R.id.tv_10)).setText(Html.fromHtml(scoreStr));
            }


        }
    }
}
