/*
 * Renders a basketball standings table from a flat list whose beans carry an item type: 1 is a
 * group title, 2 is a column header row, and anything else is a team row. The header reuses the
 * team-row getters to supply its column captions. Team rows also colour a rank marker, shade the
 * row, load the team logo and format the win rate as a percentage. A tap on a team name opens that
 * team's detail screen.
 */
package com.galvarel.app.score.ui.match.score.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.api.data.IntegralBasketballUseData;
import com.galvarel.app.score.R;
import com.scorenet.sncomponent.chartlib.view.utils.NumberFormatUtil;

import java.util.List;

import unnamed.ImageLoader2;
import unnamed.ColorResolver;

public class IntegralBasketAdapter extends BaseMultiItemQuickAdapter<IntegralBasketballUseData.IntegralBean, BaseViewHolder> {

    /**
     * Used only for loading team logos; colour lookups and navigation use mContext instead.
     */
    private Context context;

    public IntegralBasketAdapter(List<IntegralBasketballUseData.IntegralBean> data, Context context) {
        super(data);
        this.context = context;
        // These codes must match the values the beans return from getItemType, because convert
        // branches on the same numbers.
        addItemType(1, R.layout.integral_group_layout);
        addItemType(2, R.layout.integral_basket_header_layout);
        addItemType(3, R.layout.integral_baeket_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralBasketballUseData.IntegralBean item, int position) {

        if (item.getItemType() == 1) {
            //组标题
            helper.setText(R.id.tv_group, item.getTitle());
        } else if (item.getItemType() == 2) {
            //表头
            setHeaderData(helper, item);
        } else {
            //数据项
            try {
                // Any failure while binding a team row is printed and swallowed, so the row keeps
                // whatever was already set before the exception.
                setItemData(helper, item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setHeaderData(BaseViewHolder helper, IntegralBasketballUseData.IntegralBean item) {
        // The header shows the raw getWinRateString text, while team rows format getWinRate as a
        // percentage.
        helper.setText(R.id.tv_integral_rank, item.getRank())
                .setText(R.id.tv_integral_math, item.getMath());

        helper.setText(R.id.tv_integral_team, item.getTeamName())
                .setText(R.id.tv_integral_win, item.getWinRateString())
                .setText(R.id.tv_integral_win_sl, item.getGameBehind())
                .setText(R.id.tv_integral_win_sc, item.getRecentTen())
                .setText(R.id.tv_integral_jk, item.getWinType());
    }

    private void setItemData(BaseViewHolder helper, IntegralBasketballUseData.IntegralBean item) {
        TextView tvRank = helper.getView(R.id.tv_integral_rank);

        // The colour strip appears only when rankColor is non-empty and tabType is 1; a colour
        // string that cannot be parsed is caught, leaving the strip visible with its previous
        // background.
        if (!TextUtils.isEmpty(item.getRankColor())) {
            if (item.getTabType() == 1) {
                helper.setVisible(R.id.vColor, true);

                try {
                    View colorView = helper.getView(R.id.vColor);
                    colorView.setBackgroundColor(Color.parseColor(item.getRankColor()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                helper.setVisible(R.id.vColor, false);
            }
        } else {
            helper.setVisible(R.id.vColor, false);
        }

        // Only whether bgColor is empty matters here. Its value is never parsed, and any non-empty
        // value simply picks the alternate skin colour.
        if (TextUtils.isEmpty(item.getBgColor())) {
            helper.getView(R.id.rl_basket_item_layout).setBackgroundColor(ColorResolver.getColor(mContext, R.color.skin_ffffff_05ffffff));
        } else {
            helper.getView(R.id.rl_basket_item_layout).setBackgroundColor(ColorResolver.getColor(mContext, R.color.skin_f6f7f9_14ffffff));
        }

        tvRank.setText(item.getRank());

        TextView tvWinSc = helper.getView(R.id.tv_integral_win_sc);
        // The recent-ten column's colour depends on the game-behind value being exactly "-". A
        // null game-behind gets the normal colour.
        if ("-".equals(item.getGameBehind())) {
            tvWinSc.setTextColor(Color.parseColor("#cbcbcb"));
        } else {
            tvWinSc.setTextColor(Color.parseColor("#666666"));
        }

        // The logo loads only when the inflated layout contains that image view.
        if (helper.getView(R.id.iv_team_name_length) != null) {
            ImageLoader2.loadImage(context, item.getTeamLogo(), (ImageView) helper.getView(R.id.iv_team_name_length));
        }

        helper.setText(R.id.tv_integral_win, NumberFormatUtil.formattedDecimalToPercentage1(item.getWinRate()));
        TextView tv_team = helper.getView(R.id.tv_integral_team);
        tv_team.setTextColor(ColorResolver.getColor(mContext, R.color.color_2c2a29_e6ffffff));
        helper.setText(R.id.tv_integral_team, item.getTeamName())
                .setText(R.id.tv_integral_math, item.getMath())
                .setText(R.id.tv_integral_win_sl, item.getGameBehind())
                .setText(R.id.tv_integral_win_sc, item.getRecentTen())
                .setText(R.id.tv_integral_jk, item.getWinType());

        helper.getView(R.id.tv_integral_team).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the name opens team detail for sport 2, with the team id parsed from the
                // bean's string at tap time.
                ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity").withSerializable("sportId", 2).withSerializable("teamId", Integer.parseInt(item.getTeamId())).navigation(mContext);
            }
        });
    }
}
