/*
 * Serves as one row of the CS player list, whose adapter picks a layout through getItemType. The
 * player statistics have only getters, while itemType, hostFlag, colorIndex and title have
 * setters. A header row is built by creating an instance and setting itemType to CsItemType.HEADER
 * and a title, and any row can be given its side and a colour index before display.
 */
package com.galvarel.app.match.model.cs;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import unnamed.CsItemType;

/**
 * A CS player's row of a battle (as the server sends it, a content row) or a team's header row
 * (CsItemType.HEADER) above its players.
 */
public class CsOutsPlayer implements MultiItemEntity {
    /**
     * Defaults to CsItemType.CONTENT, so a row that never has setItemType called is treated as a
     * player row.
     */
    private int itemType = CsItemType.CONTENT;
    /**
     * hostFlag, colorIndex and title read false, 0 and null until their setters run.
     */
    private boolean hostFlag;
    private int colorIndex;
    private String title;
    private String playerPicUrl;
    private String playerCnName;
    private String playerEnName;
    /**
     * The counts are ints and read 0 when missing, while adr, kast, fkDiff and rating20 are text
     * and read null when missing.
     */
    private int kills;
    private int deaths;
    private int assists;
    private int headshot;
    private int assistsFlash;
    private int kdDiff;
    private String adr;
    private String kast;
    private String fkDiff;
    private String rating20;
    /**
     * helmet, kevlar and hasDefusekit are ints, not booleans, and this class sets no range for
     * them.
     */
    private int helmet;
    private int kevlar;
    private int hasDefusekit;
    private String weaponId;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean isHostFlag() {
        return hostFlag;
    }

    public void setHostFlag(boolean hostFlag) {
        this.hostFlag = hostFlag;
    }

    public int getColorIndex() {
        return colorIndex;
    }

    public void setColorIndex(int colorIndex) {
        this.colorIndex = colorIndex;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPlayerPicUrl() {
        return playerPicUrl;
    }

    public String getPlayerCnName() {
        return playerCnName;
    }

    public String getPlayerEnName() {
        return playerEnName;
    }

    public int getKills() {
        return kills;
    }

    public int getDeaths() {
        return deaths;
    }

    public int getAssists() {
        return assists;
    }

    public int getHeadshot() {
        return headshot;
    }

    public int getAssistsFlash() {
        return assistsFlash;
    }

    public int getKdDiff() {
        return kdDiff;
    }

    public String getAdr() {
        return adr;
    }

    public String getKast() {
        return kast;
    }

    public String getFkDiff() {
        return fkDiff;
    }

    public String getRating20() {
        return rating20;
    }

    public int getHelmet() {
        return helmet;
    }

    public int getKevlar() {
        return kevlar;
    }

    public int getHasDefusekit() {
        return hasDefusekit;
    }

    public String getWeaponId() {
        return weaponId;
    }
}
