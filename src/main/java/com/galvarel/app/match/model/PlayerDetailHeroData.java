package com.galvarel.app.match.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of a player's most played heroes: type 0 is the title row, type 1 a hero.
 */
public class PlayerDetailHeroData implements MultiItemEntity {
    public int itemType;
    public String heroLogo;
    public String heroName;
    public String playCount;
    public String winRate;
    public int winNum;
    public int loseNum;
    public String kda;
    public String kpr;
    public String dpr;
    public String apr;

    @Override
    public int getItemType() {
        return itemType;
    }
}
