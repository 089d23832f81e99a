package com.galvarel.app.score.ui.match.scorelist.vm;

/** How a score list reload was started: it decides whether a loading view shows and whether cached data may answer. */
public enum RefreshType {
    LOADING,
    NO_LOADING,
    PULL_LOADING,
    TIMER_LOADING,
    FILTER_LOADING,
    TAB_LOADING
}
