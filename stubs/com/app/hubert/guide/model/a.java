// Stand-in for NewbieGuide (huburt)'s model.GuidePage under its minified name a: one page of a guide, with its
// highlighted views or areas and the layouts shown beside them. n = newInstance, c = addHighLight(view, guide).
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

import com.app.hubert.guide.listener.OnLayoutInflatedListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.GuideComponent;

public class a {

    public final List<View> views = new ArrayList<>();
    public final List<GuideComponent> guides = new ArrayList<>();
    public final List<RectF> rects = new ArrayList<>();
    public final List<HighLight.Shape> shapes = new ArrayList<>();
    public final List<Integer> rounds = new ArrayList<>();
    public int layoutRes;
    public OnLayoutInflatedListener onLayoutInflatedListener;

    public static a n() {
        return new a();
    }

    public a c(View view, GuideComponent guide) {
        views.add(view);
        guides.add(guide);
        return this;
    }
}
