/*
 * Detects the soft keyboard for an activity by comparing the visible window height with the root
 * view height on each global layout of the activity's content view. Any change in visible height
 * notifies every listener. The report is open with the height difference when that difference
 * exceeds a quarter of the root height, otherwise closed with 0. The layout observer is removed
 * and the listeners cleared on ON_DESTROY.
 */
package com.galdanex.sports1.base;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

public class SoftKeyBoardListener2 implements ViewTreeObserver.OnGlobalLayoutListener {

  private final List<OnKeyBoardChangeListener> listeners = new ArrayList<>();

  public interface OnKeyBoardChangeListener {

    void onKeyBoardChanged(boolean opend, int height);
  }

  private boolean enabled = true;

  private int lastHeight;
  private final AppCompatActivity activity;
  private final View contentView;
  private int rootHeight;

  public SoftKeyBoardListener2(AppCompatActivity activity) {
    this.activity = activity;
    FrameLayout content = activity.findViewById(android.R.id.content);
    // Needs the content frame to already have a first child, since the layout listener attaches to
    // that child.
    this.contentView = content.getChildAt(0);
    this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    this.activity.getLifecycle().addObserver(
        (LifecycleEventObserver) (source, event) -> onLifecycleEvent(source, event));

  }

  /**
   * 计算获取可视区域的高度，不包括输入法的部分
   */
  private int computeVisibleHeight(Activity activity) {
    Rect tempRect = new Rect();
    Window window = activity.getWindow();
    View decorView = window.getDecorView();
    decorView.getWindowVisibleDisplayFrame(tempRect);
    int shellTop = tempRect.top;

    Rect rect = new Rect();
    contentView.getWindowVisibleDisplayFrame(rect);
    int bottom = rect.bottom;

    // Once the visible bottom lies within a quarter of the root height from the root's bottom,
    // that gap is stored in extraOffset. It is then added to this and every later result,
    // including results where the condition no longer holds.
    if (rootHeight / 4 + bottom > rootHeight) {
      extraOffset = rootHeight - bottom;
    }
    return bottom - rect.top + shellTop + extraOffset;
  }

  private void onLifecycleEvent(LifecycleOwner source, Lifecycle.Event event) {
    if (Lifecycle.Event.ON_DESTROY == event) {
      contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
      listeners.clear();
    }
  }

  /**
   * 检测输入法状态
   */
  private void checkKeyboard(Activity activity) {
    // Example: root 2000 with visible 1200 gives 800, which is more than 500, so it reports open
    // with 800. Visible 1900 gives 100, so it reports closed.
    rootHeight = contentView.getRootView().getHeight();
    int visibleHeight = computeVisibleHeight(activity);
    if (visibleHeight != lastHeight) {
      int kbHeight = (rootHeight - visibleHeight);
      if (kbHeight > rootHeight / 4) {
        notifyListeners(true, kbHeight);
      } else {
        notifyListeners(false, 0);
      }
      lastHeight = visibleHeight;
    }
  }

  private void notifyListeners(boolean opend, int height) {
    for (OnKeyBoardChangeListener listener : listeners) {
      listener.onKeyBoardChanged(opend, height);
    }
  }

  public void addKeyBoardChangeListener(OnKeyBoardChangeListener listener) {
    listeners.add(listener);
  }

  private int extraOffset = 0;

  @Override
  public void onGlobalLayout() {
    this.checkKeyboard(this.activity);
  }
}
