/*
 * Draws TeamArchive entries as a row of selectable tabs. Each item's isSelectEnable() decides its
 * text color, its background, and whether the underline under it shows. Taps are not handled here:
 * the tapped position goes to a registered OnTeamItemClickListener, and that caller must update
 * the selection flags and refresh the list.
 */
package com.galvarel.app.score.ui.match.score.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.api.data.TeamArchive;
import com.galvarel.app.score.R;

import java.util.List;

import unnamed.ColorResolver;

public class MatchLibTeamArchiveRcvAdapter extends BaseQuickAdapter<TeamArchive, BaseViewHolder> {

    /**
     * Optional listener; taps do nothing until one is set.
     */
    private OnTeamItemClickListener clickListener;

    public MatchLibTeamArchiveRcvAdapter(@Nullable List<TeamArchive> data) {
        super(R.layout.score_item_match_lib_team_archive, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, TeamArchive d, int position) {

        TextView tvName = helper.getView(R.id.tv_item_team_archive_name);
        tvName.setText(d.getStatName());
        //line zhuangshi true为选中。 false 为未选中
        View lineTeam = helper.getView(R.id.line_item_team_archive);
        // The underline color is set only for selected items. Unselected items hide the line with
        // setVisible below instead.
        if (d.isSelectEnable()) {
            tvName.setTextColor(ColorResolver.getColor(mContext, R.color.color_67B6FF));
            tvName.setBackgroundColor(ColorResolver.getColor(mContext,R.color.skin_ffffff_0affffff));
            lineTeam.setBackgroundColor(ColorResolver.getColor(mContext,R.color.color_67B6FF));
        } else {
            tvName.setTextColor(ColorResolver.getColor(mContext, R.color.skin_2C2A29_E5FFFFFF));
            tvName.setBackgroundColor(ColorResolver.getColor(mContext, R.color.skin_f8faff_1effffff));
        }
        // Keeps the view's selected state in line with the model, so any state-list resources on
        // tvName follow it.
        tvName.setSelected(d.isSelectEnable());
        // setVisible switches the line between VISIBLE and INVISIBLE, so the tab height stays the
        // same either way.
        helper.setVisible(R.id.line_item_team_archive, d.isSelectEnable());

        // Reports the position captured when this item was last bound.
        helper.getView(R.id.fl_item_team_archive_root).setOnClickListener(v -> {
            if(clickListener!=null){
                clickListener.onItemClick(position);
            }
        });
    }



    public interface OnTeamItemClickListener{
        void onItemClick(int position);
    }

    public void setOnTeamItemClickListener(OnTeamItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
