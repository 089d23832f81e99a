/*
 * Detects the soft keyboard showing and hiding by watching layouts of a root view. On each global
 * layout it measures how much shorter the view is than its window root, and a jump in that gap
 * larger than a fifth of the screen height counts as a change. Listeners are told only when the
 * shown state flips. A lifecycle observer detaches the layout listener, clears the listeners and
 * drops the view on ON_DESTROY.
 */
package com.galdanex.sports1.base;

import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;


import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SoftKeyBoardListener implements ViewTreeObserver.OnGlobalLayoutListener{

    private int threshold;

    public interface OnKeyBoardChangeListener{
        void onKeyBoardChanged(boolean isShow, int keyboardHeight);
    }

    /**
     * Held weakly so this listener does not keep the view alive; it is set to null on destroy.
     */
    private WeakReference<View> rootView;

    private SoftKeyBoardListener(Lifecycle lifecycle, View rootView) {
        this.rootView = new WeakReference<>(rootView);
        // Threshold is one fifth of the screen height, e.g. 2400 gives 480.
        this.threshold = ScreenUtils.getScreenHeight(rootView.getContext())/5;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        lifecycle.addObserver((LifecycleEventObserver) (source, event) -> onLifecycleEvent(rootView, source, event));
    }

    public static SoftKeyBoardListener create(Lifecycle lifecycle, View rootView) {
        return new SoftKeyBoardListener(lifecycle, rootView);
    }
    private void onLifecycleEvent(View view, LifecycleOwner source, Lifecycle.Event event) {
        if (Lifecycle.Event.ON_DESTROY == event) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            listeners.clear();
            rootView = null;
        }
    }

    private List<OnKeyBoardChangeListener> listeners = new ArrayList<>();

    private boolean keyboardShown = false;  //保存当前键盘状态
    private int lastHeight = 0;

    public void addKeyBoardChangeListener(OnKeyBoardChangeListener listener){
        listeners.add(listener);
    }
    private void notifyListeners(boolean isShow, int keyboardHeight){
        for (OnKeyBoardChangeListener listener:listeners) {
            listener.onKeyBoardChanged(isShow, keyboardHeight);
        }
    }

    @Override
    public void onGlobalLayout(){
        try {
            if (rootView == null || rootView.get() == null){
                listeners.clear();
                return;
            }
            int mErrorH = rootView.get().getRootView().getHeight();
            int preWidth = rootView.get().getRootView().getWidth();
            // Skips layouts where the window is wider than tall, such as landscape, and leaves
            // lastHeight unchanged.
            if (mErrorH < preWidth) return;
            int heightDiff = mErrorH - rootView.get().getHeight();

            // Comparison starts only once lastHeight is non-zero, so the first layout just records
            // a baseline. Example with threshold 480: a gap of 100 followed by 900 is a rise of
            // 800, so show is reported with height 800. A later drop back to 100 (-800) reports
            // hide.
            if (heightDiff != lastHeight && lastHeight != 0) {
                if (heightDiff - lastHeight > threshold) {
                    if (!keyboardShown) {
                        keyboardShown = true;
                        notifyListeners(true, heightDiff - lastHeight);
                    }
                } else if (heightDiff - lastHeight < -threshold) {
                    if (keyboardShown) {
                        keyboardShown = false;
                        notifyListeners(false, 0);
                    }
                }
            }
            lastHeight = heightDiff;
        } catch (Exception e) {
            Log.e("KeyBoard", "onGlobalLayout: ",e );
        }

    }
}
