/*
 * A plain holder of a post's poll, Serializable so it can travel whole in a Bundle or Intent.
 * Counts and times are kept as strings, and only the voted flag can be changed after loading.
 */
package com.galvarel.app.base.common.data.bean;

import java.io.Serializable;
import java.util.List;

/** A post's poll: title, options, total votes, end time (ms), and whether the user has voted. */
public class Vote implements Serializable {

    private String voteTitle;
    private String voteSum;
    private String userId;
    private String currentTime;
    private String endDate;
    private boolean expire;
    private boolean vote;
    private List<VoteItem> optionList;

    public String getVoteTitle() {
        return voteTitle;
    }

    public String getVoteSum() {
        return voteSum;
    }

    public String getUserId() {
        return userId;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public String getEndDate() {
        return endDate;
    }

    public boolean isExpire() {
        return expire;
    }

    public boolean isVote() {
        return vote;
    }

    /**
     * The only setter, so a screen can mark the poll as voted locally; the option counts and
     * ratios are not recomputed here.
     */
    public void setVote(boolean vote) {
        this.vote = vote;
    }

    public List<VoteItem> getOptionList() {
        return optionList;
    }
}
