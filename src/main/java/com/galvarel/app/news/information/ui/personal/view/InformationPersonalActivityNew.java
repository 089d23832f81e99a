package com.galvarel.app.news.information.ui.personal.view;

import android.content.Context;

import unnamed.MatchNavigator;

/**
 * Opens a user's home page on one of its tabs (0 information, 1 community, 2 videos, 3 material,
 * 4 an anchor's posts).
 */
public class InformationPersonalActivityNew {

    public static void startActivity(Context context, Object userId, int type) {
        MatchNavigator.toUserHomePage(context, userId, type);
    }
}
