package com.galvarel.app.score.ui.detail.widget;

import android.content.Context;

/** An event icon in the substitutes list (FootballSubstituteLineupAdapter), from the player's event counts. */
public class FootballEventLineupRightView extends FootballEventBaseView {

    public FootballEventLineupRightView(Context context) {
        super(context);
    }
}
