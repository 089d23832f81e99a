/*
 * Shows the left column of a Dota battle-history list from DotaDataBattle items, with title and
 * content rows chosen by item type through convert. The setShowTeam flag is read at bind time.
 * When false, titles show host and away logos around "VS" and content rows hide the opponent
 * block. When true, titles show the host name and content rows show the opponent's logo and name.
 */
package com.galvarel.app.match.ui.adapter.dota;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.match.R;
import com.galvarel.app.match.model.dota.DotaDataBattle;

import java.util.ArrayList;

import unnamed.CsItemType;
import unnamed.ImageLoader2;

public class DotaDataBattleLeftRcvAdapter extends BaseMultiItemQuickAdapter<DotaDataBattle, BaseViewHolder> {

    private Context context;
    /**
     * Defaults to false. Changing it affects only rows bound afterwards, so visible rows need a
     * refresh from the caller.
     */
    private boolean showTeam;

    public DotaDataBattleLeftRcvAdapter(Context context) {
        super(new ArrayList<>());
        addItemType(CsItemType.TITLE, R.layout.match_item_dota_data_battle_left_title);
        addItemType(CsItemType.CONTENT, R.layout.match_item_dota_data_battle_left);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, DotaDataBattle item, int position) {
        if(item == null) return;

        if(baseViewHolder.getItemViewType() == CsItemType.TITLE){
            setTitleData(baseViewHolder, item);
        }else{
            setCommonData(baseViewHolder, item);
        }
    }

    private void setCommonData(BaseViewHolder holder, DotaDataBattle item){
        holder.setText(R.id.tv_item_time, item.getMatchTimeStr());
        holder.setText(R.id.tv_item_league_name, item.getLeagueName());
        // Visible only in team mode, and the logo and name below are loaded only then.
        holder.setGone(R.id.ll_item_team, showTeam);

        if(showTeam){
            ImageLoader2.loadTeamLogo(context, item.getRightLogo(), holder.getView(R.id.iv_item_team_logo));
            holder.setText(R.id.tv_item_team_name, item.getRightName());
        }
    }

    private void setTitleData(BaseViewHolder holder, DotaDataBattle item){
        // The host logo is loaded in both modes. Only the second logo and the label depend on
        // showTeam.
        ImageLoader2.loadTeamLogo(context, item.getHostLogo(), holder.getView(R.id.iv_item_team_logo));

        if(!showTeam){
            holder.setText(R.id.tv_item_team_name, "VS");
            // setVisible hides with INVISIBLE rather than GONE, so the away logo keeps its space
            // in team mode.
            holder.setVisible(R.id.iv_item_away_logo, true);
            ImageLoader2.loadTeamLogo(context, item.getAwayLogo(), holder.getView(R.id.iv_item_away_logo));
        }else{
            holder.setText(R.id.tv_item_team_name, item.getHostName());
            holder.setVisible(R.id.iv_item_away_logo, false);
        }

        holder.setGone(R.id.tv_item_team, showTeam);
    }

    public void setShowTeam(boolean showTeam){
        this.showTeam = showTeam;
    }
}
