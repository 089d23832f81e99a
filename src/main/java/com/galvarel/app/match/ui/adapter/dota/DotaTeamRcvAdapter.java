/*
 * Binds a caller-supplied list of hero battle stats into two row kinds. Title rows show a team
 * name. Content rows show a hero's logo, name, pick and ban counts, win rate and KDA on
 * alternating background colors. The list given to the constructor goes straight to the base
 * adapter.
 */
package com.galvarel.app.match.ui.adapter.dota;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.match.R;
import com.galvarel.app.match.model.dota.DotaTeamBattle;

import java.util.List;

import unnamed.CsItemType;
import unnamed.ImageLoader2;

public class DotaTeamRcvAdapter extends BaseMultiItemQuickAdapter<DotaTeamBattle, BaseViewHolder> {

    private Context context;

    public DotaTeamRcvAdapter(Context context, List<DotaTeamBattle> dataList) {
        super(dataList);
        addItemType(CsItemType.CONTENT, R.layout.match_item_dota_battle);
        addItemType(CsItemType.TITLE, R.layout.match_item_dota_team_title);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DotaTeamBattle item, int position) {
        if(null == item) {
            return;
        }
        // Any view type other than TITLE is bound as a hero stat row.
        if (helper.getItemViewType() == CsItemType.TITLE) {
            setTitleView(helper, item);
        } else {
            setCommonView(helper, item);
        }
    }

    private void setTitleView(BaseViewHolder helper, DotaTeamBattle item) {
        helper.setText(R.id.tv_title_team_name, item.getTitle());
    }

    // item 通用样式
    private void setCommonView(BaseViewHolder helper, DotaTeamBattle item) {
        // 处理背景颜色
        if (item.getItemColorIndex() % 2 == 0) {
            // Striping follows the item's own color index, not its adapter position, so title rows
            // in the list do not shift it; both branches set a color, so recycled rows never keep
            // the wrong one.
            helper.itemView.setBackgroundColor(0xFFF8FAFD);
        } else {
            helper.itemView.setBackgroundColor(0xFFFFFFFF);
        }

        ImageLoader2.loadHeroLogo(context, item.getLogo(), helper.getView(R.id.iv_battle_hero_logo));
        helper.setText(R.id.tv_battle_hero_name, item.getName());
        helper.setText(R.id.tv_battle_pick, item.getPick());
        helper.setText(R.id.tv_battle_ban, item.getBan());
        helper.setText(R.id.tv_battle_win_rate, item.getWinRate());
        helper.setText(R.id.tv_battle_kda, item.getKda());
    }
}
