package com.galvarel.app.match.model.dota;

/**
 * A rune a player took into a battle.
 */
public class PlayerRune {
    private String iconUrl;
    private String cnNameRune;
    private String enNameRune;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getCnNameRune() {
        return cnNameRune;
    }

    public String getEnNameRune() {
        return enNameRune;
    }
}
