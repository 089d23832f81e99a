package com.galdanex.sports1.common.baseapp;

import android.content.Context;

import unnamed.AppContextHolder;

/** The application context for code that has none at hand. */
public class AppContext {

    public static Context getContext() {
        return AppContextHolder.getContext();
    }
}
