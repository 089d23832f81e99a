package com.galvarel.app.score.ui.detail.widget;

import android.content.Context;

/** An event icon in the line-up list (FootballSubstituteLineupAdapter2), from the player's event list. */
public class FootballEventLineupRightView2 extends FootballEventBaseView {

    public FootballEventLineupRightView2(Context context) {
        super(context);
    }
}
