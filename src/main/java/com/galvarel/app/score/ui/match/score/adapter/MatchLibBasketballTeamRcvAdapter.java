/*
 * Binds MatchLibBest entries into a basketball ranking list using one of two item layouts. The
 * column count passed to the constructor picks the layout. Three columns show the total, the extra
 * total and the third total; any other count shows the total in a single data column. The type
 * field decides how each row is drawn. Type 1 draws team rows that open the team detail route with
 * sportId 2. Type 2 draws player rows that show the team logo and name and open the player detail
 * screen. convert reads type and column on every bind, so both must be set before the list is
 * drawn.
 */
package com.galvarel.app.score.ui.match.score.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.api.data.MatchLibBest;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.match.score.basketball.BasketBallPlayerDetailActivity;

import java.util.List;

import unnamed.ImageLoader2;

public class MatchLibBasketballTeamRcvAdapter extends BaseQuickAdapter<MatchLibBest, BaseViewHolder> {

    private final Context context;
    /**
     * Row kind: 1 for team rows and 2 for player rows. Any other value binds the text only, with
     * no images and no click handler.
     */
    private int type;
    /**
     * Three selects the three-stat branch in convert. The layout id was fixed in the constructor,
     * so changing this later through setColumn only changes which branch binds the views.
     */
    private int column;

    public MatchLibBasketballTeamRcvAdapter(Context context, @Nullable List<MatchLibBest> data, int type,int column) {
        // The layout resource is chosen once, from the column count at construction. For example,
        // column 3 inflates the team layout and column 2 inflates the other layout.
        super(column == 3?R.layout.score_item_match_lib_basketball_team:R.layout.score_item_match_lib_basketball_other, data);
        this.type = type;
        this.column = column;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchLibBest d, int position) {
        if (column == 3) {
            // The rank shown is one-based, so position 0 shows "1" and position 9 shows "10".
            helper.setText(R.id.tv_item_team_num, String.valueOf(position + 1));
            helper.setText(R.id.tv_item_name, d.getName());
            helper.setText(R.id.tv_chushou, d.getTotal());
            helper.setText(R.id.tv_mingzhong, d.getExtraTotal());
            // Starts at 0 so that a total that fails to parse (null or non-numeric) counts as zero
            // instead of ending the bind.
            float  qiude= 0;
            try {
                qiude = Float.parseFloat(d.getTotal());
            } catch (Exception e) {
                e.printStackTrace();
            }
            float mingzhong = 0;
            try {
                mingzhong = Float.parseFloat(d.getExtraTotal());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The third total is shown only when the parsed total is above zero. For example, a
            // total of "0" or "abc" shows "-", while "12" shows getThirdTotal().
            helper.setText(R.id.tv_mingzhonglv, qiude>0?d.getThirdTotal():"-");
            switch (type) {
                case 1:
                    ImageLoader2.displayImage(context, d.getLogo(), helper.getView(R.id.iv_item_icon02));
                    // setGone with false hides the team-info block, because team rows show only
                    // their own logo in icon02.
                    helper.setGone(R.id.llTeamInfoLayout, false);
                    // For team rows the click is bound to fl_body rather than the whole item view.
                    View flLayout = helper.getView(R.id.fl_body);
                    flLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The team id string must be a decimal integer; parseInt runs only
                            // when the row is tapped, and other text throws there.
                            ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity").withSerializable("sportId", 2).withSerializable("teamId", Integer.parseInt(d.getTeamOrPlayerId())).navigation(mContext);
                        }
                    });
                    break;
                case 2:
                    ImageLoader2.displayImage(context, d.getTeamLogo(), helper.getView(R.id.iv_item_icon01));
                    helper.setText(R.id.tv_item_name02, d.getTeamName());
                    // setGone with true shows the team-info block. Player rows show the team logo
                    // and name beside the player's own image.
                    helper.setGone(R.id.llTeamInfoLayout, true);
                    ImageLoader2.displayImage(context, d.getLogo(), helper.getView(R.id.iv_item_icon02));
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes the player id string through unchanged, together with the
                            // flag true.
                            BasketBallPlayerDetailActivity.startInstance(mContext, d.getTeamOrPlayerId(), true);
                        }
                    });
                    break;
                default:
                    break;
            }
        } else {
            // This single-column layout has no third-total field and does no parsing; tv_item_data
            // shows the raw total text.
            helper.setText(R.id.tv_item_team_num, String.valueOf(position + 1));
            helper.setText(R.id.tv_item_name, d.getName());
            helper.setText(R.id.tv_item_data, d.getTotal());
            switch (type) {
                case 1:
                    ImageLoader2.displayImage(context, d.getLogo(), helper.getView(R.id.iv_item_icon02));
                    helper.setGone(R.id.llTeamInfoLayout, false);
                    View flLayout = helper.getView(R.id.fl_body);
                    flLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity").withSerializable("sportId", 2).withSerializable("teamId", Integer.parseInt(d.getTeamOrPlayerId())).navigation(mContext);
                        }
                    });
                    break;
                case 2:
                    ImageLoader2.displayImage(context, d.getTeamLogo(), helper.getView(R.id.iv_item_icon01));
                    helper.setText(R.id.tv_item_name02, d.getTeamName());
                    helper.setGone(R.id.llTeamInfoLayout, true);
                    ImageLoader2.displayImage(context, d.getLogo(), helper.getView(R.id.iv_item_icon02));
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BasketBallPlayerDetailActivity.startInstance(mContext, d.getTeamOrPlayerId(), true);
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Updates only the branch that convert takes. It triggers no redraw, so rows change only when
     * they are bound again.
     */
    public void setColumn(int i) {
        column = i;
    }
}
