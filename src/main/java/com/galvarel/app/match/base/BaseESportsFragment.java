/*
 * Base fragment on top of BaseRefreshFragment that fixes the order of the setup hooks inside a
 * final initViewData. The order is intent data, ViewModels, views, data, observers, ViewModel
 * binding, event binding, then the lazy-load hook and the screen receiver. Lazy loading is chosen
 * through enableLazyLoad. Loading indicators are hidden when the view is destroyed. Small helpers
 * show the login and empty-match placeholders.
 */
package com.galvarel.app.match.base;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.galvarel.app.base.common.base.BaseActivity;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.scorenet.sncomponent.loglib.Logan;

import unnamed.AppSettings;

/**
 * Fragment 基类
 */
public abstract class BaseESportsFragment extends BaseRefreshFragment {

    private BaseActivity baseActivity;

    @Override
    public final boolean enableLazyData() {
        // Final, so subclasses turn lazy loading on or off by overriding enableLazyLoad.
        return enableLazyLoad();
    }

    /**
     * 是否启用懒加载
     */
    protected boolean enableLazyLoad() {
        return true;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        if (context instanceof BaseActivity) {
            baseActivity = (BaseActivity) context;
        }
    }


    @Override
    public final void initViewData() {
        try {

            // active is set before any hook runs, so the hooks already see the fragment as active.
            active = true;
            getIntentData();
            initVM();
            initView();
            initData();
            observeEvent();
            bindVM();
            bindEvent();
            onLazyLoadAfter();
            addScreenStatusReceiver();
        } catch (Exception e) {
            // The exception is always logged; it is rethrown only when AppSettings reports
            // non-debug mode, and in debug mode the remaining steps are skipped without an error.
            Logan.e(e.toString());
            if (!AppSettings.isDebugMode()) {
                throw e;
            }
        }
    }

    /**
     * 绑定Activity事件
     */
    @Override
    protected void bindEvent() {
        // 设置事件
        setListener();
    }

    @Override
    public void onDestroyView() {
        // The page and dialog loading indicators are hidden before the view is torn down.
        hidePageLoading();
        hideDialogLoading();
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
    }


    /**
     * 绑定viewmodel对象
     */
    protected void bindVM() {
    }

    protected BaseActivity getBaseActivity() {
        return baseActivity;
    }

    /**
     * 设置监听器
     */
    protected abstract void setListener();


    protected void showPageUnLogin(String message) {
        if (getPlaceholderView() != null) {
            getPlaceholderView().showError(message);
        }
    }

    protected void showPageUnLogin() {
        showPageUnLogin("立即登录");
    }

    protected void showPageEmptyMatch() {
        // Shows the empty placeholder with a fixed no-match-data text.
        showPageEmpty("暂无比赛数据");
    }
}
