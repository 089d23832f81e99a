/*
 * Lists a player's most-used weapons, with a title layout for type 0 and rows for type 1 that show
 * rank, logo, name, kill count and kill rate.
 */
package com.galvarel.app.match.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.match.R;
import com.galvarel.app.match.model.PlayerDetailWeaponData;

import java.util.ArrayList;

import unnamed.ImageLoader2;
import unnamed.StringUtil;

public class PlayerCommonWeaponAdapter extends BaseMultiItemQuickAdapter<PlayerDetailWeaponData, BaseViewHolder> {

    public PlayerCommonWeaponAdapter() {
        super(new ArrayList<>());
        addItemType(0, R.layout.item_player_common_weapon_title);
        addItemType(1, R.layout.item_player_common_weapon);
    }

    @Override protected void convert(BaseViewHolder helper, PlayerDetailWeaponData item, int position) {
        int itemType = item.getItemType();
        if (itemType == 1) {
            // The rank is the position passed to convert, so with one title row at position 0 the
            // first weapon is ranked 1.
            helper.setText(R.id.tv_rank, String.valueOf(position));
            ImageLoader2.loadLogo(mContext, item.weaponLogo, (ImageView) helper.getView(R.id.iv_weapon_logo));
            helper.setText(R.id.tv_weapon_name, StringUtil.safeName(item.weaponName));
            helper.setText(R.id.tv_kill_count, StringUtil.safe(item.killCount));
            // The kill rate gets "%" appended after StringUtil.safe.
            helper.setText(R.id.tv_kill_rate, StringUtil.safe(item.killRate) + "%");
        }
    }
}
