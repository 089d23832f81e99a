/*
 * Binds CsOutsPlayer rows of two view types, title rows and player rows, each registered in the
 * constructor with its own layout. Player rows get a striped background, avatar, name,
 * kill/death/assist text and three stat fields, then a rebuilt strip of equipment icons and a
 * weapon icon. Icon lookups need a camp: rows flagged as host use hostCamp, other rows use the
 * opposite camp, so setHostCamp must run before binding. The Flexbox layout params and the 1dp
 * margin are computed once in the constructor and reused for every equipment icon.
 */
package com.galvarel.app.match.ui.adapter.cs;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.galvarel.app.match.R;
import com.galvarel.app.match.model.cs.CsOutsPlayer;

import java.util.ArrayList;
import java.util.List;

import unnamed.ColorResolver;
import unnamed.CsItemType;
import unnamed.CsResourceHelper;

public class CsOutsRcvAdapter extends BaseMultiItemQuickAdapter<CsOutsPlayer, BaseViewHolder> {

    /**
     * One params instance is shared by every equipment ImageView, giving each a 14dp square with a
     * 1dp end margin.
     */
    private final FlexboxLayout.LayoutParams flLayoutParams;
    private final int dp1;
    /**
     * Camp of the host side; while it is 0, non-host rows get no equipment icons and their weapon
     * icon is looked up with camp 1.
     */
    private int hostCamp;
    private Context context;

    public CsOutsRcvAdapter(Context context) {
        super(new ArrayList<>());
        addItemType(CsItemType.TYPE_TITLE, R.layout.match_item_cs_outs_player_title);
        addItemType(CsItemType.TYPE_PLAYER, R.layout.item_cs_skill_data);
        int dp14 = context.getResources().getDimensionPixelSize(R.dimen.dp_14);
        flLayoutParams = new FlexboxLayout.LayoutParams(dp14, dp14);
        dp1 = context.getResources().getDimensionPixelSize(R.dimen.dp_1);
        this.context = context;
    }

    private void setCommonData(BaseViewHolder holder, CsOutsPlayer item) {
        // Even colorIndex values get the transparent background and odd ones the tinted one, which
        // stripes the list.
        if (item.getColorIndex() % 2 == 0) {
            holder.itemView.setBackgroundColor(ColorResolver.getColor(mContext, R.color.skin_white_transparent));
        } else {
            holder.itemView.setBackgroundColor(ColorResolver.getColor(mContext, R.color.skin_66EDF3FC_0AFFFFFF));
        }
        Glide.with(context).load(item.getPlayerPicUrl()).into((ImageView) holder.getView(R.id.iv_01));
        // Falls back to getPlayerEnName when getPlayerCnName is null or empty.
        if (!TextUtils.isEmpty(item.getPlayerCnName())) {
            holder.setText(R.id.tv_match_event, item.getPlayerCnName());
        } else {
            holder.setText(R.id.tv_match_event, item.getPlayerEnName());
        }

        holder.setText(R.id.tv_match_result, item.getKills() + "/" + item.getDeaths() + "/" + item.getAssists());
        holder.setText(R.id.tv_match_score, item.getAdr());
        holder.setText(R.id.tv_match_team, item.getKast());
        holder.setText(R.id.tv_map, item.getFkDiff());

        FlexboxLayout fl = holder.getView(R.id.fl_equip_container);
        // The holder is recycled, so old icons must be removed first or an earlier row's equipment
        // would stay in the strip.
        fl.removeAllViews();
        flLayoutParams.setMarginEnd(dp1);
        final List<Integer> equips = new ArrayList<>();
        if (item.isHostFlag()) {
            final List<Integer> equipIcons = CsResourceHelper.getEquipIcons(hostCamp, item.getHelmet(), item.getKevlar(),
                    item.getHasDefusekit());
            equips.addAll(equipIcons);
        } else {
            // Non-host rows mirror the host camp: hostCamp 1 looks up camp 2 and hostCamp 2 looks
            // up camp 1; any other value adds nothing.
            if (hostCamp == 1) {
                final List<Integer> tmp = CsResourceHelper.getEquipIcons(2, item.getHelmet(), item.getKevlar(), item.getHasDefusekit());
                equips.addAll(tmp);
            } else if (hostCamp == 2) {
                final List<Integer> tmp = CsResourceHelper.getEquipIcons(1, item.getHelmet(), item.getKevlar(), item.getHasDefusekit());
                equips.addAll(tmp);
            }
        }
        for (Integer equip : equips) {
            // A 0 entry means no icon for that slot and is skipped instead of being set as a
            // resource.
            if (equip == 0) {
                continue;
            }
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(flLayoutParams);
            imageView.setImageResource(equip);
            fl.addView(imageView);
        }
        ImageView ivWeapon = holder.getView(R.id.iv_weapon);
        final int weaponIcon;
        if (item.isHostFlag()) {
            weaponIcon = CsResourceHelper.getWeaponIcon(item.getWeaponId(), hostCamp);
        } else {
            // Unlike the equipment branch, any hostCamp other than 1, including 0, maps to camp 1
            // here.
            if (hostCamp == 1) {
                weaponIcon = CsResourceHelper.getWeaponIcon(item.getWeaponId(), 2);
            } else {
                weaponIcon = CsResourceHelper.getWeaponIcon(item.getWeaponId(), 1);
            }
        }
        if (weaponIcon > 0) {
            ivWeapon.setVisibility(View.VISIBLE);
            ivWeapon.setImageResource(weaponIcon);
        } else {
            // INVISIBLE keeps the weapon slot's space, unlike GONE.
            ivWeapon.setVisibility(View.INVISIBLE);
        }
    }

    private void setTitleData(BaseViewHolder holder, CsOutsPlayer item) {
        holder.setText(R.id.tv_item_title, item.getTitle());
    }

    @Override
    protected void convert(BaseViewHolder holder, CsOutsPlayer item, int position) {
        // A null item leaves the recycled row as it was.
        if (item == null) {
            return;
        }

        // Any view type other than TYPE_TITLE is bound as a player row.
        if (holder.getItemViewType() == CsItemType.TYPE_TITLE) {
            setTitleData(holder, item);
        } else {
            setCommonData(holder, item);
        }
    }

    public void setHostCamp(int hostCamp) {
        this.hostCamp = hostCamp;
    }
}
