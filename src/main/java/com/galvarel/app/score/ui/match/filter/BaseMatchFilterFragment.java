package com.galvarel.app.score.ui.match.filter;

import com.galvarel.app.base.common.base.BaseRefreshFragment;

/**
 * One tab of the match filter screen (events, handicap, over/under, country). MatchFilterActivity drives the visible
 * tab through these calls: select all, clear, save the choice, and report the selected counts on "KEY_MATCH_FILTER".
 */
public abstract class BaseMatchFilterFragment extends BaseRefreshFragment {

    @Override
    protected void bindEvent() {
    }

    public abstract void allSelect();

    public abstract void invertSelect();

    public abstract void restoreSelect();

    /** Hands the current choice back to the match list. */
    public abstract void saveFilters();

    /** Posts this tab's selected / unselected counts. */
    public void sendEvent() {
    }

    /** Called when the tab becomes visible: the screen's bottom bar takes the counts it posts. */
    public void feedbackCount() {
        sendEvent();
    }

    /** The filter id that this tab's count events carry; 0 for the tabs without sub tabs. */
    public int getFitlerId() {
        return 0;
    }

    protected void showEmpty() {
        showPageEmpty();
    }

    protected void showError() {
        showPageError(null);
    }
}
