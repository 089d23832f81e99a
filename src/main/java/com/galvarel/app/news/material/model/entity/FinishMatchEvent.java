package com.galvarel.app.news.material.model.entity;

/**
 * Tells the screens of the tip publishing flow that it finished and they can close.
 */
public class FinishMatchEvent {
    private boolean finishMatch;

    public boolean isFinishMatch() {
        return finishMatch;
    }

    public void setFinishMatch(boolean finishMatch) {
        this.finishMatch = finishMatch;
    }
}
