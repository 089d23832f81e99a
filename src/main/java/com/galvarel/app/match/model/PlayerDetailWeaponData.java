package com.galvarel.app.match.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of a player's most used weapons: type 0 is the title row, type 1 a weapon.
 */
public class PlayerDetailWeaponData implements MultiItemEntity {
    public int itemType;
    public String weaponLogo;
    public String weaponName;
    public String killCount;
    public String killRate;

    @Override
    public int getItemType() {
        return itemType;
    }
}
