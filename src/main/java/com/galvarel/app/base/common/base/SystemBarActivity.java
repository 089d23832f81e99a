/*
 * A base activity that styles the status and navigation bars with ImmersionBar. The bars are
 * styled after the content view is set and again before the async load, each time only when
 * hasImmersionBar is true. In dark mode fixed values are used: a transparent status bar, light
 * icons and a dark navigation colour. Otherwise the colours and icon shade come from three
 * overridable getters. A title bar, when a subclass supplies one, is switched to match the skin
 * mode.
 */
package com.galvarel.app.base.common.base;

import android.os.Build;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.graphics.ColorUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.galvarel.app.base.common.widget.CommonTitleBar;
import com.galvarel.app.base.skin.SkinManager;
import com.galvarel.app.baselib.R;

import unnamed.SystemBarHelper;

public abstract class SystemBarActivity extends BaseActivity {

    @Override
    protected void doAfterSetcontentView() {
        if (hasImmersionBar()) {
            initImmersionBar();
        }

    }

    @Override
    protected void doBeforeAsyncLoad() {
        super.doBeforeAsyncLoad();
        if (hasImmersionBar()) {
            initImmersionBar();
        }
    }

    /**
     * 是否需要沉浸式状态栏
     */
    protected boolean hasImmersionBar() {
        return true;
    }

    protected void initImmersionBar() {
        // In dark mode the getStatusBarColor, getNavigationBarColor and getStatusBarDarkFont
        // overrides are not consulted.
        if (SkinManager.getInstance().isDarkMode()) {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.transparent)
                    .statusBarDarkFont(false)
                    .navigationBarColor(R.color.color_181920).init();
        } else {
            ImmersionBar.with(this)
                    .statusBarColor(getStatusBarColor())
                    .navigationBarColor(getNavigationBarColor())
                    .statusBarDarkFont(getStatusBarDarkFont()).init();
        }
    }

    protected CommonTitleBar getCommonTitleBar() {
        return null;
    }

    @Override
    public void initViewData() {
        super.initViewData();
        if (getCommonTitleBar() != null) {
            // Mode 1 in dark skin, 0 otherwise.
            getCommonTitleBar().setStatusBarMode(SkinManager.getInstance().isDarkMode() ? 1 : 0);
        }
    }

    /**
     * Relative luminance at or above 0.5 counts as light: white (1.0) is light, while mid grey
     * #808080 (about 0.216) is not.
     */
    protected boolean isLightColor(@ColorInt int color) {
        return ColorUtils.calculateLuminance(color) >= 0.5;
    }

    @ColorRes
    protected int getStatusBarColor() {
        return R.color.white;
    }

    protected boolean getStatusBarDarkFont() {
        return true;
    }

    @ColorRes
    protected int getNavigationBarColor() {
        return SkinManager.getInstance().isDarkMode() ? R.color.color_181920 : R.color.white;
    }

    protected void setStatusBarColor(@ColorRes final int color) {
        // Marks the status bar translucent before the helper applies its tint.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        final SystemBarHelper tintManager = new SystemBarHelper(this);
        tintManager.setDarkFont(true);
        // Dark status bar icons need API 23 (M) or later, so the given colour is used only from M on.
        tintManager.setColor(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? color : R.color.colorPrimaryDark);
    }
}
