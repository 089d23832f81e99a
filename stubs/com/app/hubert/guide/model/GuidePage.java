// Stand-in for NewbieGuide (huburt)'s model.GuidePage: one page of a guide (highlighted areas, its own layout and a
// listener told when that layout is shown).
package com.app.hubert.guide.model;

import android.graphics.RectF;

import com.app.hubert.guide.listener.OnLayoutInflatedListener;

public class GuidePage extends a {

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLight(RectF rectF, HighLight.Shape shape, int round) {
        rects.add(rectF);
        shapes.add(shape);
        rounds.add(round);
        return this;
    }

    public GuidePage setLayoutRes(int resId) {
        layoutRes = resId;
        return this;
    }

    public GuidePage setOnLayoutInflatedListener(OnLayoutInflatedListener listener) {
        onLayoutInflatedListener = listener;
        return this;
    }
}
