/*
 * Keeps one filter entry as seven string fields with plain setters. Every getter except getCnAlias
 * passes its field through ChannelCodec.orEmpty, so cnAlias is the only value returned exactly as
 * stored, null included.
 */
package com.galvarel.app.news.material.model.entity;

import unnamed.ChannelCodec;

public class TempFilter {

    private String cnAlias;
    private String headLetter;
    private String id;
    /**
     * These three flags are strings, not booleans, so a check on them means comparing text.
     */
    private String isFive;
    private String isHot;
    private String isJc;
    private String matchCount;

    /**
     * The only getter without ChannelCodec.orEmpty; callers must handle null here themselves.
     */
    public String getCnAlias() {
        return cnAlias;
    }

    public String getHeadLetter() {
        return ChannelCodec.orEmpty(headLetter);
    }

    public String getId() {
        return ChannelCodec.orEmpty(id);
    }

    public String getIsFive() {
        return ChannelCodec.orEmpty(isFive);
    }

    public String getIsHot() {
        return ChannelCodec.orEmpty(isHot);
    }

    public String getIsJc() {
        return ChannelCodec.orEmpty(isJc);
    }

    public String getMatchCount() {
        return ChannelCodec.orEmpty(matchCount);
    }


    public void setCnAlias(String cnAlias) {
        this.cnAlias = cnAlias;
    }

    public void setHeadLetter(String headLetter) {
        this.headLetter = headLetter;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsFive(String isFive) {
        this.isFive = isFive;
    }

    public void setIsHot(String isHot) {
        this.isHot = isHot;
    }

    public void setIsJc(String isJc) {
        this.isJc = isJc;
    }

    public void setMatchCount(String matchCount) {
        this.matchCount = matchCount;
    }
}
