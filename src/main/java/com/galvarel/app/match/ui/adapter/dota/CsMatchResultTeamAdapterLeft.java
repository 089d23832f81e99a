/*
 * Shows the left, player-identity column of a team result table. Content rows load each
 * CsOutsPlayer's picture with Glide and show the player's name. Title rows use their layout as it
 * is. setShowTeam stores a display flag for the caller.
 */
package com.galvarel.app.match.ui.adapter.dota;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.match.R;
import com.galvarel.app.match.model.cs.CsOutsPlayer;

import java.util.ArrayList;

import unnamed.CsItemType;

public class CsMatchResultTeamAdapterLeft extends BaseMultiItemQuickAdapter<CsOutsPlayer, BaseViewHolder> {

    private Context context;
    private boolean showTeam;

    public CsMatchResultTeamAdapterLeft(Context context) {
        super(new ArrayList<>());
        addItemType(CsItemType.TITLE, R.layout.match_item_cs_team_data_left_title);
        addItemType(CsItemType.CONTENT, R.layout.match_item_cs_team_data_left_content);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, CsOutsPlayer item, int position) {
        if(item == null) return;

        if(baseViewHolder.getItemViewType() == CsItemType.TITLE){
            setTitleData(baseViewHolder, item);
        }else{
            setCommonData(baseViewHolder, item);
        }
    }

    private void setCommonData(BaseViewHolder holder, CsOutsPlayer item){
        ImageView headImage = (ImageView) holder.getView(R.id.iv_cs_member_logo_left);
        // Glide shows the placeholder until the URL loads. Loading into the same ImageView
        // replaces any earlier request, so a recycled row does not end up with a stale picture.
        Glide.with(context)
                .load(item.getPlayerPicUrl())
                .placeholder(R.mipmap.img_morentu)
                .into(headImage);
        // Adding the empty string turns a null name into the literal text "null" instead of
        // passing null to setText.
        holder.setText(R.id.tv_cs_member_nickname, "" + item.getPlayerCnName());
    }

    private void setTitleData(BaseViewHolder holder, CsOutsPlayer item){

    }

    public void setShowTeam(boolean showTeam){
        this.showTeam = showTeam;
    }
}
