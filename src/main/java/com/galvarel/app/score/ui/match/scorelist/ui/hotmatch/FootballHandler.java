package com.galvarel.app.score.ui.match.scorelist.ui.hotmatch;

import android.content.Context;

/** The football row of the hot match list (item type 1). */
public class FootballHandler extends HotMatchHandler {
    public FootballHandler(Context context) {
        super(context);
    }

    @Override
    protected int itemType() {
        return 1;
    }
}
