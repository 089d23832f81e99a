/*
 * Describes one odds filter option: a selection flag, a size, a key, an ovalue string that is
 * decoded through ChannelCodec when read, and the list of match ids it covers. toMatchIds turns
 * that list into strings.
 */
package com.galvarel.app.base.score.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChannelCodec;

public class FilterOddsBean {

    @SerializedName("isSelected")
    private boolean isSelected = false;
    @SerializedName("size")
    private int size;
    @SerializedName("ovalue")
    private String oValue;
    @SerializedName("selectKey")
    private String selectKey;
    @SerializedName("matchIds")
    private List<Integer> matchIds;


    public List<Integer> getMatchIds() {
        return matchIds;
    }

    public String getSelectKey() {
        return selectKey;
    }

    public int getSize() {
        return size;
    }

    /**
     * Returns the decoded value, while setoValue stores its argument exactly as given.
     */
    public String getoValue() {
        return ChannelCodec.decode(oValue);
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setMatchIds(List<Integer> matchIds) {
        this.matchIds = matchIds;
    }

    public void setSelectKey(String selectKey) {
        this.selectKey = selectKey;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setoValue(String oValue) {
        this.oValue = oValue;
    }


    /**
     * Returns a new list on each call, and an empty one when matchIds is null or empty. It keeps
     * only non-null positive ids in their order, so [3, null, 0, 12] gives ["3", "12"].
     */
    public List<String> toMatchIds() {
        List<String> intList = new ArrayList<>();
        if (null == matchIds || matchIds.isEmpty()) return intList;
        for (Integer matchId : matchIds) {
            if (null != matchId && matchId > 0) {
                intList.add(String.valueOf(matchId));
            }
        }
        return intList;
    }
}
