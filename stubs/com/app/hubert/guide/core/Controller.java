// Stand-in for NewbieGuide (huburt)'s core.Controller (the same controller as its minified name b).
package com.app.hubert.guide.core;

import android.app.Activity;

import com.app.hubert.guide.model.a;

import java.util.List;

import unnamed.GuideListener;

public class Controller extends b {

    public Controller(Activity activity, String label, boolean alwaysShow, int backgroundAlpha, List<a> pages, GuideListener listener) {
        super(activity, label, alwaysShow, backgroundAlpha, pages, listener);
    }
}
