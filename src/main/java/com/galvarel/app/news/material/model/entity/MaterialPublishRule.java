/*
 * Holds the rules for publishing intelligence, all as Strings: an author remark, a sensitivity
 * marker, level and platform labels, and qpLimit and qzLimit. It also holds a list of QzEntity
 * rows. Each QzEntity pairs an int levelLabel and platformLabel with an int qzLimit, the same
 * names as the outer fields but as numbers. String getters go through ChannelCodec.nonNull, while
 * the list getter returns the field as stored.
 */
package com.galvarel.app.news.material.model.entity;

import java.util.List;

import unnamed.ChannelCodec;

/**
 * 情报的发布规则
 */
public class MaterialPublishRule {
    /**
     * Its fields are public and also have getters and setters, so code can read or write them
     * directly and bypass the setters.
     */
    public static class QzEntity {
        public int levelLabel;
        public int platformLabel;
        public int qzLimit;

        public int getLevelLabel() {
            return levelLabel;
        }

        public int getPlatformLabel() {
            return platformLabel;
        }

        public int getQzLimit() {
            return qzLimit;
        }

        public void setLevelLabel(int levelLabel) {
            this.levelLabel = levelLabel;
        }

        public void setPlatformLabel(int platformLabel) {
            this.platformLabel = platformLabel;
        }

        public void setQzLimit(int qzLimit) {
            this.qzLimit = qzLimit;
        }
    }

    private List<QzEntity> appProphecyRuleDTOList;
    private String authorMarkStr; // 作者的备注
    /**
     * isSensitive is a String, not a boolean, so callers compare its text rather than test it as a
     * flag.
     */
    private String isSensitive;
    private String levelLabel; // 发布情报的等级
    private String platformLabel;
    private String qpLimit;
    private String qzLimit;


    /**
     * Null until set, with no nonNull wrapper.
     */
    public List<QzEntity> getAppProphecyRuleDTOList() {
        return appProphecyRuleDTOList;
    }

    public String getAuthorMarkStr() {
        return ChannelCodec.nonNull(authorMarkStr);
    }

    public String getIsSensitive() {
        return ChannelCodec.nonNull(isSensitive);
    }

    public String getLevelLabel() {
        return ChannelCodec.nonNull(levelLabel);
    }

    public String getPlatformLabel() {
        return ChannelCodec.nonNull(platformLabel);
    }

    public String getQpLimit() {
        return ChannelCodec.nonNull(qpLimit);
    }

    public String getQzLimit() {
        return ChannelCodec.nonNull(qzLimit);
    }

    public void setAppProphecyRuleDTOList(List<QzEntity> appProphecyRuleDTOList) {
        this.appProphecyRuleDTOList = appProphecyRuleDTOList;
    }

    public void setAuthorMarkStr(String authorMarkStr) {
        this.authorMarkStr = authorMarkStr;
    }

    public void setIsSensitive(String isSensitive) {
        this.isSensitive = isSensitive;
    }

    public void setLevelLabel(String levelLabel) {
        this.levelLabel = levelLabel;
    }

    public void setPlatformLabel(String platformLabel) {
        this.platformLabel = platformLabel;
    }

    public void setQpLimit(String qpLimit) {
        this.qpLimit = qpLimit;
    }

    public void setQzLimit(String qzLimit) {
        this.qzLimit = qzLimit;
    }
}
