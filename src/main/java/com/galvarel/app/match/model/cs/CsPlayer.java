package com.galvarel.app.match.model.cs;

/**
 * A CS player's statistics, compared with the chosen player of the other team; select marks the
 * player chosen in the avatar row.
 */
public class CsPlayer {
    private String playerName;
    private String playerPicUrl;
    private String rating;
    private String kpr;
    private String dpr;
    private String kast;
    private String impact;
    private String adr;
    private boolean select;

    public String getPlayerName() {
        return playerName;
    }

    public String getPlayerPicUrl() {
        return playerPicUrl;
    }

    public String getRating() {
        return rating;
    }

    public String getKpr() {
        return kpr;
    }

    public String getDpr() {
        return dpr;
    }

    public String getKast() {
        return kast;
    }

    public String getImpact() {
        return impact;
    }

    public String getAdr() {
        return adr;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
