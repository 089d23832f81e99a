/*
 * Renders season statistics that compare two teams side by side. Each row shows the statistic's
 * name, then the logo, name and description of the first team on the left and of the second team
 * on the right, with a match-event placeholder for logos.
 */
package com.galvarel.app.score.ui.match.score.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.api.data.MatchLibInfoSeasonTeamStatItem;
import com.galvarel.app.score.R;

import java.util.List;

import unnamed.ImageLoader2;

public class FootballTeamAnalysisAdapter extends BaseQuickAdapter<MatchLibInfoSeasonTeamStatItem, BaseViewHolder> {

    public FootballTeamAnalysisAdapter(List<MatchLibInfoSeasonTeamStatItem> data) {
        super(R.layout.item_analysis_team_football, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchLibInfoSeasonTeamStatItem item, int i) {

        TextView tv_type = (TextView) helper.getView(R.id.tv_type);

        ImageView iv_logo_left = (ImageView) helper.getView(R.id.iv_logo_left);
        TextView tv_name_left = (TextView) helper.getView(R.id.tv_name_left);
        TextView tv_value_left = (TextView) helper.getView(R.id.tv_value_left);

        ImageView iv_logo_right = (ImageView) helper.getView(R.id.iv_logo_right);
        TextView tv_name_right = (TextView) helper.getView(R.id.tv_name_right);
        TextView tv_value_right = (TextView) helper.getView(R.id.tv_value_right);

        tv_type.setText(item.getName());
        ImageLoader2.loadImageWithPlaceholder(mContext, item.getTeamLogo(), iv_logo_left, R.mipmap.ic_placeholder_match_event);
        tv_name_left.setText(item.getTeamName());
        tv_value_left.setText(item.getTeamDesc());

        ImageLoader2.loadImageWithPlaceholder(mContext, item.getSecondTeamLogo(), iv_logo_right, R.mipmap.ic_placeholder_match_event);
        tv_name_right.setText(item.getSecondTeamName());
        tv_value_right.setText(item.getSecondTeamDesc());
        // Alternates shading by adapter position: positions 0, 2, 4 get opaque white and odd
        // positions a faint grey. The colour is set on every bind, so a recycled row never keeps
        // its old shade.
        helper.itemView.setBackgroundColor(i % 2 == 0 ? 0xffffffff : 0xfffbfbfb);
    }
}
