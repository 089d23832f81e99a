package com.galvarel.app.base.score;

import unnamed.ScoreController;

/**
 * Holds the score helper of the live score lists, which every screen hands itself to as it comes
 * to the front (BaseActivity), so score alerts show on the screen in view.
 */
public class ScoreManager {

    private static ScoreController scoreHelper;

    public static ScoreController getScoreHelper() {
        return scoreHelper;
    }

    public static void setScore(ScoreController controller) {
        scoreHelper = controller;
    }
}
