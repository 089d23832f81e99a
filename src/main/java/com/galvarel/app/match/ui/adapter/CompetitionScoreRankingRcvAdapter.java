/*
 * Binds each team's world-ranking row: a background that alternates with the item's position, a
 * medal image or a rank number, logos, name, score, and an arrow with a colored value for the
 * change in rank. Medal or number comes from the holder's layout position, so row 0 is treated as
 * first place, and the list must already be in ranking order. The adapter keeps no state of its
 * own beyond the base adapter's data.
 */
package com.galvarel.app.match.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapternew.base.BaseQuickAdapter;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;
import com.galvarel.app.match.R;
import com.galvarel.app.match.model.CompetitionTeamWorldRanking;

import unnamed.ColorResolver;
import unnamed.ImageLoader2;
import unnamed.TextFormatter;

public class CompetitionScoreRankingRcvAdapter extends BaseQuickAdapter<CompetitionTeamWorldRanking, BaseViewHolder> {

    public CompetitionScoreRankingRcvAdapter() {
        // No initial list is passed, so rows exist only once data is supplied through the base
        // adapter.
        super(R.layout.item_competition_team_score_ranking, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompetitionTeamWorldRanking item) {
        // The background alternates on the parity of the item's position: index 0, 2, 4 get the
        // first color and 1, 3, 5 the second, giving striped rows.
        int pos = getItemPosition(item);
        if (pos % 2 == 0) {
            helper.getView(R.id.root).setBackground(ColorResolver.getDrawable(getContext(), R.color.skin_ffffff_05ffffff));
        } else {
            helper.getView(R.id.root).setBackground(ColorResolver.getDrawable(getContext(), R.color.skin_fbfbfb_OAFFFFFF));
        }

        // Layout positions 0, 1 and 2 show a medal image and clear the number text; each branch
        // sets both views because recycled holders may carry the other state.
        if (helper.getLayoutPosition() == 0) {
            helper.setGone(R.id.iv_ranking_pic, false);
            helper.setImageResource(R.id.iv_ranking_pic, R.drawable.icon_champion);
            helper.setText(R.id.tv_ranking_no, "");
        } else if (helper.getLayoutPosition() == 1) {
            helper.setGone(R.id.iv_ranking_pic, false);
            helper.setImageResource(R.id.iv_ranking_pic, R.drawable.icon_runer_up);
            helper.setText(R.id.tv_ranking_no, "");
        } else if (helper.getLayoutPosition() == 2) {
            helper.setGone(R.id.iv_ranking_pic, false);
            helper.setImageResource(R.id.iv_ranking_pic, R.drawable.icon_2nd_runner_up);
            helper.setText(R.id.tv_ranking_no, "");
        } else {
            // From position 3 on, the number is position plus one (position 3 shows "4") and the
            // medal image is hidden.
            helper.setText(R.id.tv_ranking_no, "" + (helper.getLayoutPosition() + 1));
            helper.setGone(R.id.iv_ranking_pic, true);
        }
        ImageLoader2.load(getContext(), item.teamLogo, helper.getView(R.id.iv_team_logo));
        helper.setText(R.id.tv_team_name, item.teamName);
        // The country flag falls back to a default drawable when its logo cannot be shown, unlike
        // the team logo above.
        ImageLoader2.loadWithDefault(getContext(), item.countryLogo, helper.getView(R.id.iv_country_logo), R.drawable.icon_country_default);
        helper.setText(R.id.tv_score, item.score);
        TextView tvRankingChange = helper.getView(R.id.tv_ranking_change);
        int rankingChange = item.changeType;
        // For any changeType other than 1 or 2 both values stay 0, so no arrow is drawn and the
        // text gets color 0.
        int color = 0;
        int drawableId = 0;
        if (rankingChange == 1) {
            drawableId = R.drawable.icon_up_red_arrow;
            color = 0xFFF94A4A;
        } else if (rankingChange == 2) {
            drawableId = R.drawable.icon_down_blue_arrow;
            color = 0xFF2AD24D;
        }
        // A drawable id of 0 removes the left drawable, which clears an arrow left over from a
        // recycled row.
        tvRankingChange.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
        tvRankingChange.setTextColor(color);
        tvRankingChange.setText(TextFormatter.formatNumber(item.rankChange));
    }
}
