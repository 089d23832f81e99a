package com.galvarel.app.score.ui.match.scorelist.ui.hotmatch;

import android.content.Context;

/** The basketball row of the hot match list (item type 2). */
public class BasketballHandler extends HotMatchHandler {
    public BasketballHandler(Context context) {
        super(context);
    }

    @Override
    protected int itemType() {
        return 2;
    }
}
