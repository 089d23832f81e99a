/*
 * Holds one per-hero statistics row that Gson fills from JSON, with each field bound to the key
 * named in its SerializedName annotation, and exposes it to list code through MatchItem2. Setters
 * store values unchanged. Getters return stored values unchanged, except getFiveKillRate,
 * getOneBloodRate, getOneTowerRate, getTenKillRate and getWinRate, which pass the stored string
 * through PercentFormatter.format on every call. toString prints the raw stored fields, so its
 * output can differ from those five getters.
 */
package com.galvarel.app.match.model.lol;

import com.google.gson.annotations.SerializedName;

import unnamed.MatchItem2;
import unnamed.PercentFormatter;

/**
 * Counts such as gameCount, winCount, pick and ban are kept as strings, so they reach callers
 * exactly as the JSON sent them and no arithmetic is done on them here.
 */
public class DotaBattle implements MatchItem2 {
    @SerializedName("avg")
    private String avg;
    @SerializedName("ban")
    private String ban;
    @SerializedName("fiveKillRate")
    private String fiveKillRate;
    @SerializedName("gameCount")
    private String gameCount;
    @SerializedName("heroImg")
    private String heroImg;
    @SerializedName("heroName")
    private String heroName;
    /**
     * A primitive, so if the JSON lacks hostFlag it keeps the Java default of false rather than
     * becoming null.
     */
    @SerializedName("hostFlag")
    private boolean hostFlag;
    @SerializedName("id")
    private String id;
    /**
     * Like itemType and position, this is a primitive int that stays 0 when its key is absent from
     * the JSON.
     */
    @SerializedName("itemColorIndex")
    private int itemColorIndex;
    @SerializedName("itemType")
    private int itemType;
    @SerializedName("kda")
    private String kda;
    @SerializedName("oneBloodRate")
    private String oneBloodRate;
    @SerializedName("oneTowerRate")
    private String oneTowerRate;
    @SerializedName("pick")
    private String pick;
    @SerializedName("position")
    private int position;
    @SerializedName("roleType")
    private String roleType;
    @SerializedName("tenKillRate")
    private String tenKillRate;
    @SerializedName("winCount")
    private String winCount;
    @SerializedName("winRate")
    private String winRate;

    /**
     * 平均
     */
    public String getAvg() {
        return avg;
    }

    /**
     * 封禁率
     */
    public String getBan() {
        return ban;
    }

    /**
     * 五杀率
     */
    public String getFiveKillRate() {
        // Formatting happens at read time, so setFiveKillRate keeps the raw string and every call
        // formats it again; the field itself is never replaced by the formatted text.
        return PercentFormatter.format(fiveKillRate);
    }

    /**
     * 总场次
     */
    public String getGameCount() {
        return gameCount;
    }

    public String getHeroImg() {
        return heroImg;
    }

    /**
     * 英雄名称
     */
    public String getHeroName() {
        return heroName;
    }

    public String getId() {
        return id;
    }

    /**
     * 颜色分组
     */
    public int getItemColorIndex() {
        return itemColorIndex;
    }

    /**
     * 类型
     */
    @Override
    public int getItemType() {
        // This is the single member overridden from MatchItem2, and it returns the itemType value
        // taken straight from the JSON.
        return itemType;
    }

    /**
     * 击杀、死亡、助攻
     */
    public String getKda() {
        // Returned as sent; unlike the rate getters, kda gets no formatting.
        return kda;
    }

    /**
     * 一血率
     */
    public String getOneBloodRate() {
        return PercentFormatter.format(oneBloodRate);
    }

    /**
     * 一塔率
     */
    public String getOneTowerRate() {
        return PercentFormatter.format(oneTowerRate);
    }

    /**
     * 选用率
     */
    public String getPick() {
        return pick;
    }

    public int getPosition() {
        return position;
    }

    public String getRoleType() {
        return roleType;
    }

    /**
     * 十杀率
     */
    public String getTenKillRate() {
        return PercentFormatter.format(tenKillRate);
    }

    public String getWinCount() {
        return winCount;
    }

    public String getWinRate() {
        // Only the rate is formatted: getWinCount returns its string raw, while this getter sends
        // winRate through PercentFormatter.
        return PercentFormatter.format(winRate);
    }

    public boolean isHostFlag() {
        return hostFlag;
    }

    /**
     * None of the setters validate or format their input, so a rate set here is stored raw and
     * formatted only when its getter is called.
     */
    public void setAvg(String avg) {
        this.avg = avg;
    }

    public void setBan(String ban) {
        this.ban = ban;
    }

    public void setFiveKillRate(String fiveKillRate) {
        this.fiveKillRate = fiveKillRate;
    }

    public void setGameCount(String gameCount) {
        this.gameCount = gameCount;
    }

    public void setHeroImg(String heroImg) {
        this.heroImg = heroImg;
    }

    public void setHeroName(String heroName) {
        this.heroName = heroName;
    }

    public void setHostFlag(boolean hostFlag) {
        this.hostFlag = hostFlag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItemColorIndex(int itemColorIndex) {
        this.itemColorIndex = itemColorIndex;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setKda(String kda) {
        this.kda = kda;
    }

    public void setOneBloodRate(String oneBloodRate) {
        this.oneBloodRate = oneBloodRate;
    }

    public void setOneTowerRate(String oneTowerRate) {
        this.oneTowerRate = oneTowerRate;
    }

    public void setPick(String pick) {
        this.pick = pick;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public void setTenKillRate(String tenKillRate) {
        this.tenKillRate = tenKillRate;
    }

    public void setWinCount(String winCount) {
        this.winCount = winCount;
    }

    public void setWinRate(String winRate) {
        this.winRate = winRate;
    }

    @Override
    public String toString() {
        // Prints fields in its own order and uses the unformatted rate strings. For example,
        // winRate appears exactly as stored, not as getWinRate returns it.
        return "DotaBattle{" +
                "itemType=" + itemType +
                ", itemColorIndex=" + itemColorIndex +
                ", hostFlag=" + hostFlag +
                ", avg='" + avg + '\'' +
                ", ban='" + ban + '\'' +
                ", gameCount='" + gameCount + '\'' +
                ", heroImg='" + heroImg + '\'' +
                ", heroName='" + heroName + '\'' +
                ", id='" + id + '\'' +
                ", kda='" + kda + '\'' +
                ", pick='" + pick + '\'' +
                ", position=" + position +
                ", roleType='" + roleType + '\'' +
                ", winCount='" + winCount + '\'' +
                ", winRate='" + winRate + '\'' +
                ", fiveKillRate='" + fiveKillRate + '\'' +
                ", oneBloodRate='" + oneBloodRate + '\'' +
                ", oneTowerRate='" + oneTowerRate + '\'' +
                ", tenKillRate='" + tenKillRate + '\'' +
                '}';
    }
}
