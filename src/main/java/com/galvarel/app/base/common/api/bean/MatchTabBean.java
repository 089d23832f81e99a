package com.galvarel.app.base.common.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The match tabs of the main screen as the backend (or a push) sends them; handed on whole to TabEventHub,
 * whose score screens read its league tabs.
 */
public class MatchTabBean implements Serializable {
    public List<ScoreLeagueTabBean> leagueTabs;
}
