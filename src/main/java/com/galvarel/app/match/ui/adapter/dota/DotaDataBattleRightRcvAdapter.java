/*
 * Shows the right column of the Dota/LOL battle history. Title rows label the columns, and content
 * rows show the win state, score, duration and result icons from a DotaDataBattle. The matchType
 * value, set through setMatchType, decides whether the title label covers two items and whether
 * the dragon columns appear in title and content rows. It must be set before rows bind, or it
 * stays at its default of 0.
 */
package com.galvarel.app.match.ui.adapter.dota;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.data.MatchEnum;
import com.galvarel.app.match.R;
import com.galvarel.app.match.model.dota.DotaDataBattle;

import java.util.ArrayList;

import unnamed.CsItemType;

public class DotaDataBattleRightRcvAdapter extends BaseMultiItemQuickAdapter<DotaDataBattle, BaseViewHolder> {

    /**
     * Compared with MatchEnum.LOL.code on every bind.
     */
    private int matchType;

    public DotaDataBattleRightRcvAdapter() {
        super(new ArrayList<>());
        addItemType(CsItemType.TITLE, R.layout.match_item_dota_data_battle_right_title);
        addItemType(CsItemType.CONTENT, R.layout.match_item_dota_data_battle_right);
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
        ImageView ivWin = holder.getView(R.id.iv_item_win);
        // The view is selected only when getIsWinner() equals 1. Every other value binds it
        // unselected.
        ivWin.setSelected(item.getIsWinner() == 1);

        // Missing scores show "0", so an empty left score and a right score of "2" give "0-2".
        String scoreStr = (TextUtils.isEmpty(item.getLeftScore()) ? "0" : item.getLeftScore())
                + "-" + (TextUtils.isEmpty(item.getRightScore()) ? "0" : item.getRightScore());
        holder.setText(R.id.tv_item_score, scoreStr);

        holder.setText(R.id.tv_item_duration, item.getDurationStr());

        // These getters supply drawable resource ids directly, so each must return a valid
        // resource.
        holder.setImageResource(R.id.iv_item_first_blood, item.getFirstBloodId());
        holder.setImageResource(R.id.iv_item_five_kill, item.getFiveKillId());
        holder.setImageResource(R.id.iv_item_ten_kill, item.getTenKillId());
        holder.setImageResource(R.id.iv_item_first_tower, item.getFirstTowerId());

        // For LOL both dragon views are made visible and filled, which also resets views left GONE
        // by an earlier non-LOL bind. For other types, setGone with false removes both views from
        // the layout.
        if(matchType == MatchEnum.LOL.code){
            holder.setVisible(R.id.iv_item_small_dragon, true);
            holder.setVisible(R.id.fl_item_big_dragon, true);
            holder.setImageResource(R.id.iv_item_small_dragon, item.getSmallDragonId());
            holder.setImageResource(R.id.iv_item_big_dragon, item.getBigDragonId());
        }else{
            holder.setGone(R.id.iv_item_small_dragon, false);
            holder.setGone(R.id.fl_item_big_dragon, false);
        }
    }

    private void setTitleData(BaseViewHolder holder, DotaDataBattle item){
        // The LOL header carries a longer label for the combined column. The big-dragon header is
        // shown only for LOL, in step with the content rows.
        if(matchType == MatchEnum.LOL.code){
            holder.setText(R.id.tv_item_first_tower, "一塔/首小龙");
        }else{
            holder.setText(R.id.tv_item_first_tower, "一塔");
        }
        holder.setGone(R.id.tv_item_big_dragon, matchType == MatchEnum.LOL.code);
    }

    /**
     * The argument is stored as matchType and compared with MatchEnum.LOL.code when rows bind.
     */
    public void setMatchType(int dataType){
        this.matchType = dataType;
    }
}
