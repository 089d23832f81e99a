/*
 * Shows the right, statistics column of the team result table from CsOutsPlayer rows. Title rows
 * bind nothing. Each content row first gets an alternating background chosen by adapter position,
 * then has eight stat fields written as text. Colours come from mContext, which BRVAH fills in
 * before any row binds.
 */
package com.galvarel.app.match.ui.adapter.dota;

import android.content.Context;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.match.R;
import com.galvarel.app.match.model.cs.CsOutsPlayer;

import java.util.ArrayList;

import unnamed.ColorResolver;
import unnamed.CsItemType;

public class CsMatchResultTeamAdapterRight extends BaseMultiItemQuickAdapter<CsOutsPlayer, BaseViewHolder> {

    private Context context;

    public CsMatchResultTeamAdapterRight(Context context) {
        super(new ArrayList<>());
        addItemType(CsItemType.TITLE, R.layout.match_item_cs_team_data_right_title);
        addItemType(CsItemType.CONTENT, R.layout.match_item_cs_team_data_right_content);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CsOutsPlayer item, int position) {
        if(item == null) return;

        if(baseViewHolder.getItemViewType() == CsItemType.TITLE){
            setTitleData(baseViewHolder, item);
        }else{
            // Even rows get a striped background
            if(position % 2 == 0) {
                baseViewHolder.setBackgroundColor(R.id.rl_host_team_data_container, ColorResolver.getColor(mContext, R.color.skin_66EDF3FC_0AFFFFFF));
            } else {
                baseViewHolder.setBackgroundColor(R.id.rl_host_team_data_container, Color.TRANSPARENT);
            }
            setCommonData(baseViewHolder, item);
        }
    }

    private void setCommonData(BaseViewHolder holder, CsOutsPlayer item){
        // Kills are shown with headshots in parentheses, so 20 kills and 9 headshots give "20(9)".
        // Assists and flash assists follow the same pattern.
        holder.setText(R.id.tv_khs_value, item.getKills() + "("+item.getHeadshot()+")");
        holder.setText(R.id.tv_d_value, ""+item.getDeaths());
        holder.setText(R.id.tv_af_value, item.getAssists() + "("+item.getAssistsFlash()+")");
        holder.setText(R.id.tv_ksta_value, ""+item.getKast());
        holder.setText(R.id.tv_kdiff_value, ""+item.getKdDiff());
        holder.setText(R.id.tv_adr_value, ""+item.getAdr());
        holder.setText(R.id.tv_fkdiff_value, ""+item.getFkDiff());
        // The rating falls back to "0" when it is null, empty or contains "null". A value such as
        // "1.12" is shown as it is.
        holder.setText(R.id.tv_rating_value, (item.getRating20()==null || item.getRating20().isEmpty() || item.getRating20().contains("null") )?"0" : ""+item.getRating20());

    }

    private void setTitleData(BaseViewHolder holder, CsOutsPlayer item){

    }

}
