/*
 * Gathers the data for publishing against one match: the match info, a single play odd, two odds
 * lists (jcOdds and odds), the selected odds options as MaterialOddViewModel entries, and the play
 * type.
 */
package com.galvarel.app.news.material.model.entity;

import java.util.List;

import unnamed.ChannelCodec;

/**
 * 发布对应的 比赛
 */
public class MaterialPublishMatchViewModel {
    private MatchInfoBean match; // 当前 的 比赛信息
    private OddInfoBean playOdd;
    private List<OddInfoBean> jcOdds;
    private List<OddInfoBean> odds;
    private List<MaterialOddViewModel> selectOdd;
    private String playType;

    /**
     * Only getPlayType goes through ChannelCodec.nonNull. Every other getter returns its field as
     * stored, so the lists and beans are null until set, and each list is the same reference the
     * setter received.
     */
    public List<OddInfoBean> getJcOdds() {
        return jcOdds;
    }

    public MatchInfoBean getMatch() {
        return match;
    }

    public List<OddInfoBean> getOdds() {
        return odds;
    }

    public OddInfoBean getPlayOdd() {
        return playOdd;
    }

    public String getPlayType() {
        return ChannelCodec.nonNull(playType);
    }

    public List<MaterialOddViewModel> getSelectOdd() {
        return selectOdd;
    }

    public void setJcOdds(List<OddInfoBean> jcOdds) {
        this.jcOdds = jcOdds;
    }

    public void setMatch(MatchInfoBean match) {
        this.match = match;
    }

    public void setOdds(List<OddInfoBean> odds) {
        this.odds = odds;
    }

    public void setPlayOdd(OddInfoBean playOdd) {
        this.playOdd = playOdd;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public void setSelectOdd(List<MaterialOddViewModel> selectOdd) {
        this.selectOdd = selectOdd;
    }
}
