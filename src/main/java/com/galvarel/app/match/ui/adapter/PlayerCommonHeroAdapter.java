/*
 * Shows a player's most-used heroes, using a title layout for type 0 and a stat row for type 1.
 * Stat rows show play count, logo, name, win rate, a wins-losses record, KDA and per-round kill,
 * death and assist values.
 */
package com.galvarel.app.match.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.match.R;
import com.galvarel.app.match.model.PlayerDetailHeroData;

import java.util.ArrayList;

import unnamed.ImageLoader2;
import unnamed.StringUtil;

public class PlayerCommonHeroAdapter extends BaseMultiItemQuickAdapter<PlayerDetailHeroData, BaseViewHolder> {

    public PlayerCommonHeroAdapter() {
        super(new ArrayList<>());
        addItemType(0, R.layout.item_player_common_hero_title);
        addItemType(1, R.layout.item_player_common_hero);
    }

    @Override protected void convert(BaseViewHolder helper, PlayerDetailHeroData item, int position) {
        int itemType = item.getItemType();
        // Title rows need no data, so only type 1 is bound.
        if (itemType == 1) {
            helper.setText(R.id.tv_times, StringUtil.safe(item.playCount));
            ImageLoader2.loadLogo(mContext, item.heroLogo, (ImageView) helper.getView(R.id.iv_hero_logo));
            helper.setText(R.id.tv_hero_name, StringUtil.safe(item.heroName));
            // The win rate gets "%" appended after StringUtil.safe.
            helper.setText(R.id.tv_win_rate, StringUtil.safe(item.winRate) + "%");
            // For example, 7 wins and 3 losses read "7W-3L".
            helper.setText(R.id.tv_win_lost, "" + item.winNum + "W-" + item.loseNum + "L");
            helper.setText(R.id.tv_kda, StringUtil.safe(item.kda));
            // Per-round kills, deaths and assists are joined with slashes, such as "0.8/0.6/0.4".
            helper.setText(R.id.tv_kda_desc, "" + item.kpr + "/" + item.dpr + "/" + item.apr);
        }
    }
}
