package com.galvarel.app.score.ui.match.scorelist.ui.hotmatch;

import android.content.Context;

/** The tennis row of the hot match list (item type 5). */
public class TennisHandler extends HotMatchHandler {
    public TennisHandler(Context context) {
        super(context);
    }

    @Override
    protected int itemType() {
        return 5;
    }
}
