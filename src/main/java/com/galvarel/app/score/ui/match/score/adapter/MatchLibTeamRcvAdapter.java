/*
 * Binds ranking rows for a team or player leaderboard: rank, logo, name and up to three data
 * columns, with the number of columns set by setColumn. The type fixed at construction decides the
 * rest. Type 1 rows hide the team-info block and open the team detail route through ARouter. Type
 * 2 rows show the player's team logo and name and open the basketball player detail screen.
 */
package com.galvarel.app.score.ui.match.score.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.api.data.MatchLibBest;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.match.score.basketball.BasketBallPlayerDetailActivity;

import java.util.List;

import unnamed.ImageLoader2;

public class MatchLibTeamRcvAdapter extends BaseQuickAdapter<MatchLibBest, BaseViewHolder> {
    /**
     * This context is used for image loading, while navigation uses the adapter's own mContext.
     */
    private Context context;
    /**
     * 1 means team rows and 2 means player rows. Any other value binds only the common fields and
     * sets no click listener.
     */
    private int type;

    public MatchLibTeamRcvAdapter(Context context, @Nullable List<MatchLibBest> data, int type) {
        super(R.layout.score_item_match_lib_team, data);
        this.context = context;
        this.type = type;
    }

    /**
     * Number of data columns shown, 1 by default. Values below 1 hide all three, and values above
     * 3 show all three.
     */
    private int column = 1;

    @Override
    protected void convert(BaseViewHolder helper, final MatchLibBest d, int i) {
        helper.setText(R.id.tv_item_team_num, d.getRank());
        ImageLoader2.loadIcon(context, d.getLogo(), (ImageView) helper.getView(R.id.iv_item_team_icon));
        helper.setText(R.id.tv_item_name, d.getName());

        // tv_data must hold at least three children, since getChildAt(2) is read on every bind.
        ViewGroup vg = (LinearLayout) helper.getView(R.id.tv_data);

        // Each child is shown and filled once column reaches its index plus one, and set to gone
        // otherwise. So column 2 shows total and extra total and hides the third value.
        if (column >= 1) {
            vg.getChildAt(0).setVisibility(View.VISIBLE);
            ((TextView) vg.getChildAt(0)).setText(d.getTotal());
        } else {
            vg.getChildAt(0).setVisibility(View.GONE);
        }
        if (column >= 2) {
            vg.getChildAt(1).setVisibility(View.VISIBLE);
            ((TextView) vg.getChildAt(1)).setText(d.getExtraTotal());
        } else {
            vg.getChildAt(1).setVisibility(View.GONE);
        }
        if (column >= 3) {
            vg.getChildAt(2).setVisibility(View.VISIBLE);
            ((TextView) vg.getChildAt(2)).setText(d.getThirdTotal());
        } else {
            vg.getChildAt(2).setVisibility(View.GONE);
        }

        if (type == 1) {  //球队，点击进入球队详情
            ImageLoader2.loadIcon(context, d.getLogo(), (ImageView) helper.getView(R.id.iv_item_icon02));
            // Passing false to setGone hides the team-info block for team rows; player rows pass
            // true to show it.
            helper.setGone(R.id.llTeamInfoLayout, false);
            // The team click is attached to fl_body, while the player click goes on the whole item
            // view.
            helper.getView(R.id.fl_body).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The id must be decimal integer text, because Integer.parseInt throws
                    // NumberFormatException otherwise; sportId is always 1.
                    ARouter.getInstance()
                            .build("/SCORE/MatchLibDetailTeamActivity")
                            .withSerializable("sportId", 1)
                            .withSerializable("teamId", Integer.parseInt(d.getTeamOrPlayerId()))
                            .navigation(mContext);

                }
            });
        }
        if (type == 2) { //球员，点击进入球员详情
            ImageLoader2.loadIcon(context, d.getTeamLogo(), (ImageView) helper.getView(R.id.iv_item_icon01));
            helper.setText(R.id.tv_item_name02, d.getTeamName());
            helper.setGone(R.id.llTeamInfoLayout, true);
            ImageLoader2.loadIcon(context, d.getLogo(), (ImageView) helper.getView(R.id.iv_item_icon02));

            // Reassigned on each bind so a recycled row opens the player it now shows.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BasketBallPlayerDetailActivity.startInstance(mContext, String.valueOf(d.getTeamOrPlayerId()), false);
                }
            });
        }
    }

    /**
     * Only stores the count. Rows already on screen keep their old columns until they are bound
     * again.
     */
    public void setColumn(int column) {
        this.column = column;
    }
}
