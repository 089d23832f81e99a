package com.galvarel.app.news.material.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.OverScroller;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;

/**
 * The app bar behaviour of the material home whose fling can be stopped (abort), so that jumping
 * back to the top is not undone by a fling still running.
 */
public class AppBarLayoutBehavior extends AppBarLayout.Behavior {

    public AppBarLayoutBehavior() {
    }

    public AppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void abort() {
        for (Class<?> type = getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField("scroller");
                field.setAccessible(true);
                Object scroller = field.get(this);
                if (scroller instanceof OverScroller && !((OverScroller) scroller).isFinished()) {
                    ((OverScroller) scroller).abortAnimation();
                }
                return;
            } catch (NoSuchFieldException e) {
                // the field is declared further up
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                return;
            }
        }
    }
}
