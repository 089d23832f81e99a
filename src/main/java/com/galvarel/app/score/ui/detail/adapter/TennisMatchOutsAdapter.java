/*
 * Shows tennis rows: each TennisMatchEventBean fills one row with both sides' scores, a serve
 * marker and up to eleven point cells per side. The adapter starts with an empty list, so rows
 * appear only after data is given to the base adapter. For each cell convert works out which side
 * leads at that point and gives the leader's text a different style from the other side.
 */
package com.galvarel.app.score.ui.detail.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.api.data.TennisMatchEventBean;
import com.galvarel.app.base.baselib.api.data.TennisMatchPointBean;
import com.galvarel.app.score.R;

import java.util.ArrayList;

import unnamed.ColorResolver;

public class TennisMatchOutsAdapter extends BaseQuickAdapter<TennisMatchEventBean, BaseViewHolder> {
    public TennisMatchOutsAdapter() {
        super(R.layout.tennis_match_outs, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, TennisMatchEventBean item, int position) {
        // Converts each score to a String before setting it as text.
        helper.setText(R.id.tv_hostScore, item.getScore().getHomeScore() + "");
        helper.setText(R.id.tv_awayScore, item.getScore().getAwayScore() + "");
        // Both serve markers are hidden first so a recycled row starts clean; serving 1 shows the
        // host marker, 2 the away marker, and any other value leaves both hidden.
        helper.getView(R.id.im_hostside).setVisibility(View.INVISIBLE);
        helper.getView(R.id.iv_awayside).setVisibility(View.INVISIBLE);
        if (item.getScore().getServing() == 1) {
            helper.getView(R.id.im_hostside).setVisibility(View.VISIBLE);
        } else if (item.getScore().getServing() == 2) {
            helper.getView(R.id.iv_awayside).setVisibility(View.VISIBLE);
        }

        LinearLayout llHost = helper.getView(R.id.ll_host);
        LinearLayout llAway = helper.getView(R.id.ll_away);
        // Exactly eleven slots are walked, so point entries past index 10 are never shown and
        // slots without an entry turn INVISIBLE. Point k goes in child k+2 of each side's layout,
        // leaving the first two children untouched.
        for (int k = 0; k < 11; k++) {
            if (item.getPoints().size() > k) {
                String homePoint = item.getPoints().get(k).getHomePoint();
                String awayPoint = item.getPoints().get(k).getAwayPoint();
                ((TextView) llHost.getChildAt(k + 2)).setText(homePoint);
                ((TextView) llAway.getChildAt(k + 2)).setText(awayPoint);
                //判断得分者，1主 2客 3平
                int who = 3;

                // "A" outranks any number: if only one side has it that side leads, and if both
                // do, who stays 3. Example: "A" against "40" gives 1.
                if (homePoint.equals("A") || awayPoint.equals("A")) {
                    if (homePoint.equals("A") && !awayPoint.equals("A")) {
                        who = 1;
                    } else {
                        if (!homePoint.equals("A") && awayPoint.equals("A")) {
                            who = 2;
                        }
                    }
                } else {
                    // Without "A", both values must parse as integers or parseInt throws; "15"
                    // against "30" gives 2, and equal values keep 3.
                    if (Integer.parseInt(homePoint) > Integer.parseInt(awayPoint)) {
                        who = 1;
                    } else {
                        if (Integer.parseInt(homePoint) < Integer.parseInt(awayPoint)) {
                            who = 2;
                        }
                    }
                }

                //染色
                TextView homeTv = (TextView) llHost.getChildAt(k + 2);
                TextView awayTv = (TextView) llAway.getChildAt(k + 2);
                // The leading side gets the skin_text_333333_e6ffffff style and the other the
                // skin_text_9BA7BD_66ffffff style; a tie gives both the latter. Every branch
                // styles both cells, so no style carries over from a recycled row.
                if (who == 1) {
                    ColorResolver.setTextStyle(homeTv, R.style.skin_text_333333_e6ffffff, R.color.skin_333333_e6ffffff);
                    ColorResolver.setTextStyle(awayTv, R.style.skin_text_9BA7BD_66ffffff, R.color.skin_959db0_66ffffff);
                } else if (who == 2) {
                    ColorResolver.setTextStyle(awayTv, R.style.skin_text_333333_e6ffffff, R.color.skin_333333_e6ffffff);
                    ColorResolver.setTextStyle(homeTv, R.style.skin_text_9BA7BD_66ffffff, R.color.skin_959db0_66ffffff);
                } else {
                    ColorResolver.setTextStyle(awayTv, R.style.skin_text_9BA7BD_66ffffff, R.color.skin_959db0_66ffffff);
                    ColorResolver.setTextStyle(homeTv, R.style.skin_text_9BA7BD_66ffffff, R.color.skin_959db0_66ffffff);
                }
                // Cells with data are shown again, since an earlier bind of this holder may have
                // hidden them.
                llAway.getChildAt(k + 2).setVisibility(View.VISIBLE);
                llHost.getChildAt(k + 2).setVisibility(View.VISIBLE);
            } else {
                llAway.getChildAt(k + 2).setVisibility(View.INVISIBLE);
                llHost.getChildAt(k + 2).setVisibility(View.INVISIBLE);
            }
        }
    }
}
