/*
 * Shows the right column of the same battle list. Title rows use their own layout and bind
 * nothing. Content rows show the win state, the score, the map and four result icons from a
 * CsDataBattle. Unlike the left adapter, it holds no context and no mode flag.
 */
package com.galvarel.app.match.ui.adapter.dota;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.match.R;
import com.galvarel.app.match.model.dota.CsDataBattle;

import java.util.ArrayList;

import unnamed.CsItemType;

public class CsDataBattleRightRcvAdapter extends BaseMultiItemQuickAdapter<CsDataBattle, BaseViewHolder> {


    public CsDataBattleRightRcvAdapter() {
        super(new ArrayList<>());
        addItemType(CsItemType.TITLE, R.layout.match_item_cs_data_battle_right_title);
        addItemType(CsItemType.CONTENT, R.layout.match_item_cs_data_battle_right);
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
        ImageView ivWin = holder.getView(R.id.iv_item_win);
        // The view is selected only when getIsWinner() is exactly 1. Any other value leaves it
        // unselected, and the view's drawable state decides how each case looks.
        ivWin.setSelected(item.getIsWinner() == 1);
        String scoreText;
        String leftScore = item.getLeftScore();
        // Null or empty scores become empty strings. A battle with no scores shows just "-", while
        // left "16" and right "9" show "16-9".
        scoreText = TextUtils.isEmpty(leftScore) ? "" : leftScore;
        String rightScore = item.getRightScore();
        scoreText = scoreText + "-" + (TextUtils.isEmpty(rightScore) ? "" : rightScore);
        holder.setText(R.id.tv_item_score, scoreText);

        holder.setText(R.id.tv_item_map, item.getMapName());

        // These getters are passed straight on as drawable resource ids, so each one must return a
        // valid resource.
        holder.setImageResource(R.id.iv_item_r1, item.getR1Id());
        holder.setImageResource(R.id.iv_item_r10, item.getR16Id());
        holder.setImageResource(R.id.iv_item_first_five, item.getFirstFiveId());
        holder.setImageResource(R.id.iv_item_first_ten, item.getFirstTenId());
    }

    /**
     * Binds nothing, so the title row shows only what its layout defines.
     */
    private void setTitleData(BaseViewHolder holder, CsDataBattle item){
    }

}
