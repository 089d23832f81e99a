/*
 * Static helpers that read the full physical display size through the window manager. The
 * no-argument width uses the application context from AppContext.
 */
package com.galdanex.sports1.base;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

import com.galdanex.sports1.common.baseapp.AppContext;

public class ScreenUtils {
  /**
   * 获取屏幕宽度
   */
  public static int getScreenWidth() {
    return ScreenUtils.getScreenWidth(AppContext.getContext());
  }

  /**
   * 获取屏幕宽度
   */
  public static int getScreenWidth(Context context) {
    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    Point point = new Point();
    // getRealSize counts the system bars, so the result is the whole display, not the app's usable
    // area.
    windowManager.getDefaultDisplay().getRealSize(point);
    return point.x;
  }

  /**
   * 获取屏幕高度
   */
  public static int getScreenHeight(Context context) {
    WindowManager windowManager =  (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    Point point = new Point();
    windowManager.getDefaultDisplay().getRealSize(point);
    return point.y;
  }

  /**
   * 获取屏幕宽度
   */
  public static int getWidth(Context context) {
    return getScreenWidth(context);
  }

}
