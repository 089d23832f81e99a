/*
 * Shows the left column of a battle-history list using BRVAH's multi-item adapter. Each
 * CsDataBattle's item type selects either the title layout or the content layout, and convert
 * sends it to setTitleData or setCommonData to match. The adapter starts with an empty list, so
 * rows appear only once data is handed to the base adapter. One showTeam flag, set through
 * setShowTeam, switches both row kinds between a team-name mode and a two-logo "VS" mode. The flag
 * is read at bind time, so rows already on screen keep their old mode until they are bound again.
 */
package com.galvarel.app.match.ui.adapter.dota;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.match.R;
import com.galvarel.app.match.model.dota.CsDataBattle;

import java.util.ArrayList;

import unnamed.CsItemType;
import unnamed.ImageLoader2;

public class CsDataBattleLeftRcvAdapter extends BaseMultiItemQuickAdapter<CsDataBattle, BaseViewHolder> {

    private Context context;
    /**
     * Read on every bind. It defaults to false, which gives the "VS" title and hides the team
     * block in content rows.
     */
    private boolean showTeam;

    public CsDataBattleLeftRcvAdapter(Context context) {
        super(new ArrayList<>());
        addItemType(CsItemType.TITLE, R.layout.match_item_dota_data_battle_left_title);
        addItemType(CsItemType.CONTENT, R.layout.match_item_dota_data_battle_left);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, CsDataBattle item, int position) {
        if(item == null) return;

        if(baseViewHolder.getItemViewType() == CsItemType.TITLE){
            setTitleData(baseViewHolder, item);
        }else{
            setCommonData(baseViewHolder, item);
        }
    }

    private void setCommonData(BaseViewHolder holder, CsDataBattle item){
        holder.setText(R.id.tv_item_time, item.getMatchTimeStr());
        holder.setText(R.id.tv_item_league_name, item.getLeagueName());
        // BRVAH's setGone makes the block visible when showTeam is true and removes it from the
        // layout when false. In the false case the logo and name below are never loaded.
        holder.setGone(R.id.ll_item_team, showTeam);

        if(showTeam){
            ImageLoader2.loadTeamLogo(context, item.getRightLogo(), holder.getView(R.id.iv_item_team_logo));
            holder.setText(R.id.tv_item_team_name, item.getRightName());
        }
    }

    private void setTitleData(BaseViewHolder holder, CsDataBattle item){
        ImageLoader2.loadTeamLogo(context, item.getHostLogo(), holder.getView(R.id.iv_item_team_logo));

        // Outside team mode the title shows both logos around a "VS" label. In team mode it shows
        // the host name and makes the away logo invisible while keeping its space.
        if(!showTeam){
            holder.setText(R.id.tv_item_team_name, "VS");
            holder.setVisible(R.id.iv_item_away_logo, true);
            ImageLoader2.loadTeamLogo(context, item.getAwayLogo(), holder.getView(R.id.iv_item_away_logo));
        }else{
            holder.setText(R.id.tv_item_team_name, item.getHostName());
            holder.setVisible(R.id.iv_item_away_logo, false);
        }

        // The tv_item_team label appears only in team mode, in step with the content rows' team
        // block.
        holder.setGone(R.id.tv_item_team, showTeam);
    }

    public void setShowTeam(boolean showTeam){
        this.showTeam = showTeam;
    }
}
