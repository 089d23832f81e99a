// Stand-in for NewbieGuide (huburt)'s model.GuidePage: one page of a guide, with its highlighted views or areas and
// the layouts shown beside them (its own layout too, with a listener told when that layout is shown).
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

import com.app.hubert.guide.listener.OnLayoutInflatedListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.GuideComponent;

public class GuidePage {

    public final List<View> views = new ArrayList<>();
    public final List<GuideComponent> guides = new ArrayList<>();
    public final List<RectF> rects = new ArrayList<>();
    public final List<HighLight.Shape> shapes = new ArrayList<>();
    public final List<Integer> rounds = new ArrayList<>();
    public int layoutRes;
    public OnLayoutInflatedListener onLayoutInflatedListener;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLight(View view, GuideComponent guide) {
        views.add(view);
        guides.add(guide);
        return this;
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
