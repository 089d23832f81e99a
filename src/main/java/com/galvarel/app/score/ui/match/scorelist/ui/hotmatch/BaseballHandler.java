package com.galvarel.app.score.ui.match.scorelist.ui.hotmatch;

import android.content.Context;

/** The baseball row of the hot match list (item type 3). */
public class BaseballHandler extends HotMatchHandler {
    public BaseballHandler(Context context) {
        super(context);
    }

    @Override
    protected int itemType() {
        return 3;
    }
}
