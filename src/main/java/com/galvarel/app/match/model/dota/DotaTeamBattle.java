/*
 * A row of team battle figures: title, name, logo, kda, winRate, pick, ban and a color index, all
 * read-only. getItemType defaults to CsItemType.CONTENT, and itemType is the only settable field,
 * so the same class can be shown as another row kind.
 */
package com.galvarel.app.match.model.dota;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import unnamed.CsItemType;

public class DotaTeamBattle implements MultiItemEntity {
    private String title;
    private String name;
    private String logo;
    private String kda;
    private String winRate;
    private String pick;
    private String ban;
    /**
     * itemColorIndex is an index, not a color value, and no bounds are checked here.
     */
    private int itemColorIndex;
    private int itemType = CsItemType.CONTENT;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getKda() {
        return kda;
    }

    public String getWinRate() {
        return winRate;
    }

    public String getPick() {
        return pick;
    }

    public String getBan() {
        return ban;
    }

    public int getItemColorIndex() {
        return itemColorIndex;
    }
}
