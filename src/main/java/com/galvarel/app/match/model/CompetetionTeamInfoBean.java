package com.galvarel.app.match.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the team info page, its kind given by titleType: 0 a basic fact, 1 the honours title,
 * 2 an honour, 3 the transfers title (transfer 0 = in, 1 = out), 4 a transfer record.
 */
public class CompetetionTeamInfoBean implements MultiItemEntity {
    public int titleType;
    public int leftDrawable;
    public String leftText;
    public String middleText;
    public String rightText;
    public String ranking;
    public String price;
    public String honorTime;
    public int transfer;
    public String playerLogo;
    public String postion;
    public String fromTeamName;
    public String toTeamName;
    public String joinTime;
    public String leaveTime;

    @Override
    public int getItemType() {
        return titleType;
    }
}
