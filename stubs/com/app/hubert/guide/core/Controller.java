// Stand-in for NewbieGuide (huburt)'s core.Controller: shows a guide's pages one by one over the activity (dimmed,
// with the highlighted areas cut out); a tap moves to the next page, and after the last the guide is removed. A guide
// with a label is shown once unless it always shows.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

import java.util.ArrayList;
import java.util.List;

import unnamed.GuideComponent;
import unnamed.GuideListener;

public class Controller {

    private final Activity activity;
    private final String label;
    private final boolean alwaysShow;
    private final int backgroundAlpha;
    private final List<GuidePage> pages;
    private final GuideListener listener;
    private FrameLayout layer;
    private int current = -1;

    public Controller(Activity activity, String label, boolean alwaysShow, int backgroundAlpha, List<GuidePage> pages, GuideListener listener) {
        this.activity = activity;
        this.label = label;
        this.alwaysShow = alwaysShow;
        this.backgroundAlpha = backgroundAlpha;
        this.pages = new ArrayList<>(pages);
        this.listener = listener;
    }

    /** Shows the guide; false when it was already shown once (and does not always show) or has no pages. */
    public boolean show() {
        if (activity == null || pages.isEmpty()) {
            return false;
        }
        SharedPreferences sp = activity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
        if (label != null && !alwaysShow && sp.getBoolean(label, false)) {
            return false;
        }
        if (label != null) {
            sp.edit().putBoolean(label, true).apply();
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        layer = new FrameLayout(activity);
        layer.setClickable(true);
        layer.setOnClickListener(v -> showPage(current + 1));
        decor.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) {
            listener.onShowed(this);
        }
        showPage(0);
        return true;
    }

    public void showPage(int index) {
        if (layer == null) {
            return;
        }
        if (index >= pages.size()) {
            remove();
            return;
        }
        current = index;
        layer.removeAllViews();
        final GuidePage page = pages.get(index);
        layer.addView(new Mask(activity, page, backgroundAlpha), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (page.layoutRes != 0) {
            View content = inflater.inflate(page.layoutRes, layer, false);
            layer.addView(content);
            if (page.onLayoutInflatedListener != null) {
                page.onLayoutInflatedListener.onLayoutInflated(content, this);
            }
        }
        int[] layerLoc = new int[2];
        layer.getLocationInWindow(layerLoc);
        for (int n = 0; n < page.views.size(); n++) {
            View target = page.views.get(n);
            GuideComponent guide = page.guides.get(n);
            if (target == null || guide == null) {
                continue;
            }
            View tip = inflater.inflate(guide.layout, layer, false);
            int[] loc = new int[2];
            target.getLocationInWindow(loc);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int left = loc[0] - layerLoc[0];
            int top = loc[1] - layerLoc[1];
            switch (guide.gravity) {
                case Gravity.TOP:
                    lp.gravity = Gravity.BOTTOM;
                    lp.leftMargin = left;
                    lp.bottomMargin = layer.getHeight() - top + guide.padding;
                    break;
                case Gravity.LEFT:
                    lp.gravity = Gravity.END;
                    lp.topMargin = top;
                    lp.rightMargin = layer.getWidth() - left + guide.padding;
                    break;
                case Gravity.RIGHT:
                    lp.leftMargin = left + target.getWidth() + guide.padding;
                    lp.topMargin = top;
                    break;
                default:
                    lp.leftMargin = left;
                    lp.topMargin = top + target.getHeight() + guide.padding;
                    break;
            }
            layer.addView(tip, lp);
        }
    }

    public void remove() {
        if (layer == null) {
            return;
        }
        if (layer.getParent() instanceof ViewGroup) {
            ((ViewGroup) layer.getParent()).removeView(layer);
        }
        layer = null;
        if (listener != null) {
            listener.onRemoved(this);
        }
    }

    /** The dimmed background with the page's highlighted areas cut out. */
    private static final class Mask extends View {
        private final GuidePage page;
        private final int alpha;
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

        Mask(Context context, GuidePage page, int alpha) {
            super(context);
            this.page = page;
            this.alpha = alpha;
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(alpha << 24);
            int[] own = new int[2];
            getLocationInWindow(own);
            for (int n = 0; n < page.rects.size(); n++) {
                RectF r = new RectF(page.rects.get(n));
                r.offset(-own[0], -own[1]);
                HighLight.Shape shape = page.shapes.get(n);
                if (shape == HighLight.Shape.CIRCLE || shape == HighLight.Shape.OVAL) {
                    canvas.drawOval(r, clear);
                } else {
                    float round = shape == HighLight.Shape.ROUND_RECTANGLE ? page.rounds.get(n) : 0;
                    canvas.drawRoundRect(r, round, round, clear);
                }
            }
            for (View v : page.views) {
                if (v == null) {
                    continue;
                }
                int[] loc = new int[2];
                v.getLocationInWindow(loc);
                canvas.drawRect(loc[0] - own[0], loc[1] - own[1], loc[0] - own[0] + v.getWidth(), loc[1] - own[1] + v.getHeight(), clear);
            }
        }
    }
}
