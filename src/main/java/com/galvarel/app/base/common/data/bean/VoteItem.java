package com.galvarel.app.base.common.data.bean;

import java.io.Serializable;

/** One option of a post's poll: its text, its vote count and its share of all votes in percent. */
public class VoteItem implements Serializable {

    private String voteOption;
    private String voteSum;
    private String ratio;

    public String getVoteOption() {
        return voteOption;
    }

    public String getVoteSum() {
        return voteSum;
    }

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }
}
