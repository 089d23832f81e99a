/*
 * Base screen on top of SystemBarActivity, filling in its lifecycle hooks. Before setContentView
 * it runs init and then onBeforeSetContentView; bindEvent is routed to setListener. initViewData
 * records a start time, runs the parent's setup and then bindVM. A touch-down outside an edit
 * field hides the soft keyboard, and the system bars are coloured by the skin's dark mode.
 * PageTracker records the page on pause and on touch and is unbound on destroy. Placeholder
 * helpers show error, empty and login prompts.
 */
package com.galvarel.app.match.base;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.DrawableRes;

import com.gyf.immersionbar.ImmersionBar;
import com.galvarel.app.base.common.base.SystemBarActivity;
import com.galvarel.app.base.skin.SkinManager;
import com.galvarel.app.match.R;

import unnamed.AppStateTracker;
import unnamed.PageTracker;

public abstract class BaseESportsActivity extends SystemBarActivity {

    /**
     * Wall-clock milliseconds taken at the start of initViewData.
     */
    protected long onStartTime;
    /**
     * Becomes true once onNewIntent delivers a new intent to this existing instance, and is never
     * reset here.
     */
    protected boolean isCloneSelf = false;//是否第二次启动自己

    protected BaseESportsActivity getBaseActivity() {
        return this;
    }

    @Override
    protected final void doBeforeSetcontentView() {
        super.doBeforeSetcontentView();
        init();
        onBeforeSetContentView();
    }

    @Override
    protected void doAfterSetcontentView() {
        super.doAfterSetcontentView();
    }

    @Override
    protected void getIntentData() {
    }

    /**
     * 初始化
     */
    private void init() {
    }

    /**
     * 绑定Activity事件
     */
    @Override
    protected final void bindEvent() {
        // 设置事件
        setListener();
    }

    @Override
    public void initViewData() {
        // The timestamp is taken before any subclass hook runs, so it includes the time spent in
        // view setup. The base runs initView, bindEvent (setListener), observeEvent and initData once.
        onStartTime = System.currentTimeMillis();
        super.initViewData();
        // bindVM runs only after the parent's whole setup has finished, so the views and observers
        // already exist when the ViewModel is bound.
        bindVM();
    }

    @Override
    protected abstract void initVM();

    protected void bindVM(){}

    /**
     * 按下时点击输入框以外区域隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on ACTION_DOWN, so each gesture can hide the keyboard at most once, at its
        // start.
        if (isTouchHideSoftInput()) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                if (AppStateTracker.isOutsideEditText(ev)) {
                    AppStateTracker.hideSoftInput(this);
                }
            }
        }
        // An exception thrown while dispatching is printed and swallowed, and the touch is
        // reported as not handled.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * 观察事件通知
     */
    @Override
    protected abstract void observeEvent();

    /**
     * 设置监听器
     */
    protected abstract void setListener();

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    protected boolean isTouchHideSoftInput() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar mImmersionBar;
        int statusBarColor;
        // Dark mode gets light status icons and color_181920 for both bars; light mode gets dark
        // status icons and white for both. The navigation bar icons are dark in both cases.
        if (SkinManager.getInstance().isDarkMode()) {
            mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(false);
            statusBarColor = R.color.color_181920;
        } else {
            mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(true);
            statusBarColor = R.color.white;
        }
        mImmersionBar
            .statusBarColor(statusBarColor)
            .navigationBarColor(statusBarColor)
            .navigationBarDarkIcon(true)
            .init();
    }

    protected void onBeforeSetContentView() {
    }

    @Override
    protected void onDestroy() {
        try {
            // A failure while unbinding is printed so that the loading indicators are still hidden
            // and super.onDestroy still runs.
            PageTracker.unbind(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        hidePageLoading();
        hideDialogLoading();
        super.onDestroy();
    }

    /**
     * 显示错误页面
     *
     * @param message 显示的文案
     */
    @Override
    public void showPageError(String message) {
        if (getPlaceholderView() != null) {
            getPlaceholderView().showError(message);
        }
    }

    protected void showPageEmpty(String message, @DrawableRes int resId) {
        if (getPlaceholderView() != null) {
            getPlaceholderView().showEmpty(message);
        }
    }

    /**
     * The login prompt reuses the placeholder's error state, with the message as its text.
     */
    protected void showPageUnLogin(String message) {
        if (getPlaceholderView() != null) {
            getPlaceholderView().showError(message);
        }
    }

    protected void showPageUnLogin() {
        showPageUnLogin("立即登录");
    }

    @Override
    protected void onPause() {
        // The page is recorded before the framework pauses the activity.
        PageTracker.record(this);
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        isCloneSelf = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PageTracker.record(this);
        return super.onTouchEvent(event);
    }
}
