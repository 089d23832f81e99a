/*
 * Lists per-hero statistics for two teams, with one title row per team and content rows per hero
 * from DotaBattle items. Title rows take the team logo and name from the MatchInfo given at
 * construction, choosing host or away by the item's host flag. That MatchInfo must therefore be
 * non-null before any title row binds. Content rows show the hero image and name plus five rates,
 * each with "%" added.
 */
package com.galvarel.app.match.ui.adapter.dota;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.common.data.bean.MatchInfo;
import com.galvarel.app.match.R;
import com.galvarel.app.match.model.lol.DotaBattle;

import java.util.ArrayList;

import unnamed.CsItemType;
import unnamed.DensityUtils4;
import unnamed.ImageLoader2;

public class DotaBattleRcvAdapter extends BaseMultiItemQuickAdapter<DotaBattle, BaseViewHolder> {

    private Context context;
    private MatchInfo matchInfo;

    public DotaBattleRcvAdapter(Context context, MatchInfo matchInfo) {
        super(new ArrayList<>());
        addItemType(CsItemType.TITLE, R.layout.match_item_dota_battle_title);
        addItemType(CsItemType.CONTENT, R.layout.match_item_dota_battle);
        this.context = context;
        this.matchInfo = matchInfo;
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, DotaBattle item, int position) {
        if(item == null) return;

        if(baseViewHolder.getItemViewType() == CsItemType.TITLE){
            setTitleData(baseViewHolder, item, position);
        }else{
            setCommonData(baseViewHolder, item);
        }
    }

    private void setCommonData(BaseViewHolder holder, DotaBattle item){
        item.getItemColorIndex();

        ImageLoader2.loadHeroImage(context, item.getHeroImg(),
                (ImageView) holder.getView(R.id.iv_battle_hero_logo));

        holder.setText(R.id.tv_battle_hero_name, item.getHeroName());
        // Each rate is printed as received with "%" appended, so 55.5 shows "55.5%". The five
        // rates fill the five stat text views in this fixed order.
        holder.setText(R.id.tv_battle_role_type, item.getWinRate()+"%");
        holder.setText(R.id.tv_battle_pick, item.getOneBloodRate()+"%");
        holder.setText(R.id.tv_battle_ban, item.getOneTowerRate()+"%");
        holder.setText(R.id.tv_battle_win_rate, item.getFiveKillRate()+"%");
        holder.setText(R.id.tv_battle_kda, item.getTenKillRate()+"%");
    }

    private void setTitleData(BaseViewHolder holder, DotaBattle item, int position){
        // The item carries only a host/away flag, while the logo and name come from the shared
        // MatchInfo. Every host title therefore shows the same team.
        if(item.isHostFlag()){
            ImageLoader2.loadTeamLogo(context, matchInfo.getHostLogo(), (ImageView) holder.getView(R.id.iv_title_team_logo));
            holder.setText(R.id.tv_title_team_name, matchInfo.getHostName());
        }else{
            ImageLoader2.loadTeamLogo(context, matchInfo.getAwayLogo(), (ImageView) holder.getView(R.id.iv_title_team_logo));
            holder.setText(R.id.tv_title_team_name, matchInfo.getAwayName());
        }

        // The cast relies on the row's layout params being RecyclerView.LayoutParams.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Every title except the one at position 0 gets a top margin from dp2px(4), which
        // separates it from the previous team's rows. Both branches assign the margin because a
        // recycled title view can move to or away from position 0. setLayoutParams then applies
        // the change.
        if(position != 0){
            params.topMargin = DensityUtils4.dp2px(4);
        }else{
            params.topMargin = 0;
        }
        holder.itemView.setLayoutParams(params);
    }
}
