/*
 * Opens a web page screen that hosts a WebNavFragment without the base toolbar. The static start
 * overloads pack the URL, title, back and swipe flags, a sport type and optional right-hand text
 * into Intent extras, and the shorter overloads delegate with swipe set to true. Once the content
 * view is set, the window gets hardware acceleration and the status bar style is applied. A
 * successful result for request code 100 calls the page's shareSuccessFun in each hosted
 * WebNavFragment.
 */
package com.galvarel.app.base.baselib.web;

import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galvarel.app.base.baselib.base.activity.BaseNavJavaActivity;

import unnamed.ResourceUtils;
import unnamed.StatusBarStyler;

/** 跳转公用 WebActivity */
public class WebActivity extends BaseNavJavaActivity {
  @Override
  protected boolean isShowToolBar() {
    return false;
  }

  public static void start(
      @Nullable Context context, String webUrl, String pageTitle, boolean showBack, boolean isSwipe, int sportType) {
    // With a null context the top activity is used, and only that path adds
    // FLAG_ACTIVITY_NEW_TASK.
    Context startContext = context;
    if (context == null) {
      startContext = ResourceUtils.getTopActivity();
    }

    Intent intent = new Intent(startContext, WebActivity.class);
    if (context == null) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    intent.putExtra("KEY_WEB_URL", webUrl);
    intent.putExtra("KEY_WEB_TITLE", pageTitle);
    // KEY_WEB_BACK carries the isSwipe argument, while KEY_WEB_SWIPE_BACK is always written as
    // false.
    intent.putExtra("KEY_WEB_BACK", isSwipe);
    intent.putExtra("KEY_WEB_SWIPE_BACK", false);
    intent.putExtra("KEY_WEB_SHOW_BACK", showBack);
    intent.putExtra("SPORT_TYPE", sportType);
    // Launch failures are caught and printed, so the caller never sees an exception.
    try {
      startContext.startActivity(intent);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void start(@Nullable Context context, String webUrl, String pageTitle, boolean showBack, boolean isSwipe, int sportType, String rightText) {
    Context startContext = context;
    if (context == null) {
      startContext = ResourceUtils.getTopActivity();
    }

    Intent intent = new Intent(startContext, WebActivity.class);
    if (context == null) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    intent.putExtra("KEY_WEB_URL", webUrl);
    intent.putExtra("KEY_WEB_TITLE", pageTitle);
    intent.putExtra("KEY_WEB_BACK", isSwipe);
    intent.putExtra("KEY_WEB_SWIPE_BACK", false);
    intent.putExtra("KEY_WEB_SHOW_BACK", showBack);
    intent.putExtra("SPORT_TYPE", sportType);
    intent.putExtra("KEY_WEB_RIGHT_TEXT", rightText);
    // Besides the right-hand text, this overload always turns the right image flag on.
    intent.putExtra("KEY_WEB_Show_Right_Image", true);
    try {
      startContext.startActivity(intent);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void start(@Nullable Context context, String webUrl, String pageTitle, boolean showBack, int sportType) {
    start(context, webUrl, pageTitle, showBack, true, sportType);
  }

  public static void start(@Nullable Context context, String webUrl, String pageTitle, boolean showBack, int sportType, String rightText) {
    start(context, webUrl, pageTitle, showBack, true, sportType, rightText);
  }

  public static void start(@Nullable Context context, String webUrl, int sportType) {
    // Uses an empty title, hides the back button and enables swipe.
    start(context, webUrl, "", false, true, sportType);
  }

  @Override
  protected Fragment getContentFragment() {
    return new WebNavFragment();
  }

  @Override
  public boolean initScore() {
    // A missing extra reads as 0, so only a sport type of exactly 1 returns true.
    return getIntent().getIntExtra("SPORT_TYPE", 0) == 1;
  }

  @Override
  protected void doBeforeSetcontentView() {
    super.doBeforeSetcontentView();
  }

  @Override
  protected void doAfterSetcontentView() {
    super.doAfterSetcontentView();
    getWindow().addFlags(
        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    StatusBarStyler.apply(this);
  }

  @Override
  protected boolean isOverride() {
    return false;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Any other request code or result is ignored; each matching fragment runs shareSuccessFun
    // through a javascript: URL.
    if (requestCode == 100 && resultCode == RESULT_OK) {
      try {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
          if (fragment instanceof WebNavFragment) {
            ((WebNavFragment) fragment).getWebView().loadUrl("javascript:shareSuccessFun()");
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
