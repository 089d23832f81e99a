/*
 * Base fragment that inflates a layout, sets up the page through a fixed chain of hooks, and can
 * defer that setup until the page is both resumed and visible. initViewData runs the hooks;
 * onViewCreated calls it at once unless enableLazyData returns true, in which case lazyLoad runs
 * it when onResume, setUserVisibleHint or onHiddenChanged meet every condition. A connectivity
 * receiver lives from onCreate to onDestroy, and a screen-status controller from initViewData to
 * onDestroyView. Also shared: a permission prompt, a reused loading dialog, placeholder page
 * states, toasts and activity launch helpers.
 */
package com.galvarel.app.base.common.base;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.gyf.immersionbar.ImmersionBar;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.dialog.LoadingDialog;
import com.galvarel.app.base.common.receiver.NetWorkStateReceiver;
import com.scorenet.sncomponent.loglib.Logan;

import pub.devrel.easypermissions.EasyPermissions;

import unnamed.AppContextHolder;
import unnamed.AppSettings;
import unnamed.PermissionDialog;
import unnamed.PrivacyPolicyStore;
import unnamed.ScreenStatusController;
import unnamed.ScreenStatusListener;
import unnamed.ToastUtils;

public abstract class BaseFragment extends Fragment implements View.OnClickListener, NetWorkStateReceiver.OnNetworkChangeListener, ScreenStatusListener {
    protected View mConvertView;
    protected Context mContext;
    protected Resources mResources;
    protected LayoutInflater mInflater;
    /**
     * True from onCreateView and initViewData until onDestroyView.
     */
    protected boolean active = false;

    private NetWorkStateReceiver netWorkStateReceiver;

    /**
     * Returns the context held by AppContextHolder, not the fragment's host activity.
     */
    public Context getApplication(){
        return AppContextHolder.get();
    }

    /**
     * Defaults to null, so every showPage and hidePage method does nothing until a subclass
     * overrides this. Those methods call it twice, so the override should return the same instance
     * each time.
     */
    public PlaceholderView getPlaceholderView() {
        return null;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Context, resources and inflater are taken from the host context on each attach.
        mContext = context;
        mResources = mContext.getResources();
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (netWorkStateReceiver == null) {
                netWorkStateReceiver = new NetWorkStateReceiver();
            }
            // This fragment receives onNetworkChanger callbacks until onDestroy removes it and
            // unregisters the receiver. Any failure here is only printed, leaving the fragment
            // without network callbacks.
            netWorkStateReceiver.addListener(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            getContext().registerReceiver(netWorkStateReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getStatusHeight() {
        return ImmersionBar.getStatusBarHeight(this);
    }

    /**
     * Empty hook for subclasses; the flag comes from the connectivity receiver.
     */
    @Override
    public void onNetworkChanger(boolean isNetConnected) {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        mConvertView = inflater.inflate(getLayoutId(), container, false);
        if (disableDispatchEvent()) {
            // A clickable root consumes touches on its empty areas, so they do not reach views
            // lying under this fragment.
            mConvertView.setClickable(true);
        }
        isCreatedView = true;
        active = true;
        return mConvertView;
    }

    /**
     * 是否禁止默认的事件分发处理，默认为true。
     */
    protected boolean disableDispatchEvent() {
        return true;
    }

    protected abstract int getLayoutId();

    protected void processClick(View view) {
    }

    protected void getIntentData() {
    }

    protected void initVM() {
    }

    protected abstract void initData();

    protected abstract void initView();

    protected abstract void bindEvent();


    /**
     * Example: with lazy mode on, a page first shown via setUserVisibleHint(true) before resume
     * waits; the later onResume sets isCallResume and the call here runs initViewData once.
     * isLazyLoadFinish then blocks repeats until onDestroyView clears it.
     */
    private void lazyLoad() {
        // All five must hold: lazy mode on, view created, not yet loaded, onResume already
        // seen, and visible to the user.
        if (enableLazyData() && isViewCreated && !isLazyLoadFinish && isCallResume && mIsVisibleToUser) {
            initViewData();
            isLazyLoadFinish = true;
        }
    }

    /**
     * Order matters: arguments are read first, then ViewModels, views, listeners and observers are
     * set up before initData loads data. An exception is logged through Logan, and rethrown when
     * AppSettings.isDebug() returns false.
     */
    public void initViewData() {
        try {
            // Also called directly when lazy mode is off; addScreenStatusReceiver at the end
            // creates and registers a new controller on each run.
            active = true;
            getIntentData();
            initVM();
            initView();
            bindEvent();
            observeEvent();
            onLazyLoadAfter();
            initData();
            addScreenStatusReceiver();
        } catch (Exception e) {
            Logan.e(e.toString());
            if (!AppSettings.isDebug()) {
                throw e;
            }
        }
    }

    /**
     * Repeats only the ViewModel and data steps, without touching views or listeners.
     */
    public void initDataExt() {
        initVM();
        initData();
    }

    protected boolean isActive() {
        return active;
    }

    protected boolean isLazyLoadFinish() {
        return isLazyLoadFinish;
    }

    protected void observeEvent() {
    }

    protected void onLazyLoadAfter() {
    }

    protected void onLazyLoadBefore() {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (netWorkStateReceiver != null) {
                netWorkStateReceiver.removeListener(this);
                getContext().unregisterReceiver(netWorkStateReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        Logan.d("当前页面---> " + " " + this.getClass().getSimpleName());
        // Without setUserVisibleHint, visibility is taken from isHidden, which covers fragments
        // switched by show and hide.
        isCallResume = true;
        if (!isCallUserVisibleHint) {
            mIsVisibleToUser = !isHidden();
        }
        // Checked before lazyLoad, so the resume that first triggers the lazy load does not also
        // call loadOnResume; only later resumes do.
        if (isLazyLoadFinish) {
            loadOnResume();
        }
        lazyLoad();
    }


    protected void loadOnResume() {
    }


    @Override
    public void onClick(View v) {
        processClick(v);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        // With lazy mode off, setup runs right here; otherwise onLazyLoadBefore runs and setup
        // waits for lazyLoad.
        if (!enableLazyData()) {
            initViewData();
        } else {
            onLazyLoadBefore();
        }
    }

    public boolean enableLazyData() {
        return false;
    }

    @Override
    public void onDestroyView() {
        // Every lazy-load flag is cleared, so a recreated view goes through the full setup again,
        // and the screen-status controller stops reporting.
        super.onDestroyView();
        try {
            active = false;
            isViewCreated = false;
            isCreatedView = false;
            isLazyLoadFinish = false;
            mIsVisibleToUser = false;
            isCallUserVisibleHint = false;
            isCallResume = false;
            removeScreenStatusReceiver();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private boolean isViewCreated = false;
    private boolean isCreatedView = false;
    private boolean isLazyLoadFinish = false;

    /**
     * Changes one of the lazyLoad conditions from outside the lifecycle; a false value keeps lazy
     * setup from running.
     */
    public void setViewCreated(boolean viewCreated) {
        isViewCreated = viewCreated;
    }

    private boolean mIsVisibleToUser = false;
    private boolean isCallResume = false;
    /**
     * 是否已调用过 setUserVisibleHint
     */
    private boolean isCallUserVisibleHint = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
        // Once set, onResume no longer overwrites the visibility from isHidden for this view's
        // lifetime.
        isCallUserVisibleHint = true;
        lazyLoad();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mIsVisibleToUser = !hidden;
        lazyLoad();
    }


    /**
     * Does nothing unless PrivacyPolicyStore reports acceptance.
     */
    public void applyPermission() {
        if (!PrivacyPolicyStore.isAccepted()) {
            return;
        }
        showPermissionDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1204, the code used in showPermissionDialog, is passed to
        // EasyPermissions.
        if (requestCode == 1204) {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }
    }

    private void showPermissionDialog() {
        final PermissionDialog dialog = new PermissionDialog(getContext());
        dialog.setListener(new PermissionDialog.OnActionListener() {
            @Override
            public void confirm() {
                dialog.dismiss();
                // Confirming stores false and cancelling stores true, so after confirm
                // applyPermission returns early on later calls.
                PrivacyPolicyStore.setAccepted(false);
                // Requests READ_PHONE_STATE with request code 1204 and the rationale text.
                EasyPermissions.requestPermissions(BaseFragment.this, "这个应用程序需要申请以下权限", 1204, Manifest.permission.READ_PHONE_STATE);
            }

            @Override
            public void cancel() {
                dialog.dismiss();
                PrivacyPolicyStore.setAccepted(true);
            }
        });
        dialog.show();
    }

    private ScreenStatusController mScreenStatusController;

    protected void addScreenStatusReceiver() {
        try {
            mScreenStatusController = new ScreenStatusController(getContext());
            mScreenStatusController.setScreenStatusListener(this);
            mScreenStatusController.register();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void removeScreenStatusReceiver() {
        if (mScreenStatusController != null) {
            mScreenStatusController.unregister();
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Reapplies the clickable root after view state is restored, matching onCreateView.
        if (mConvertView != null && disableDispatchEvent()) {
            mConvertView.setClickable(true);
        }
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    protected <E extends View> E findView(@IdRes int id) {
        if (mConvertView == null) {
            return null;
        }
        return mConvertView.findViewById((id));
    }

    protected <E extends View> E findView(@NonNull View parent, @IdRes int id) {
        return parent.findViewById(id);
    }

    protected <E extends View> E findViewById(@IdRes int id) {
        if (mConvertView == null) {
            return null;
        }
        return mConvertView.findViewById((id));
    }

    protected <E extends View> E findViewById(@NonNull View parent, @IdRes int id) {
        return parent.findViewById(id);
    }

    protected <E extends View> void setOnClickListener(@NonNull E view) {
        view.setOnClickListener(this);
    }

    public void setVisible(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public void setGone(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    protected <T extends ViewModel> T getViewModel(Class<T> clazz) {
        // The ViewModel is scoped to this fragment and built with the activity's application, so
        // the fragment must be attached; getActivity() returns null otherwise.
        return new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(getActivity().getApplication())).get(clazz);
    }

    @Override
    public void userPresent() {

    }

    @Override
    public void onScreenOn() {

    }

    @Override
    public void onScreenOff() {

    }

    private LoadingDialog loadingDialog = null;

    /**
     * Both shorter overloads pass an empty message and icon id 0.
     */
    protected void showDialogLoading() {
        showDialogLoading("", 0);
    }

    protected void showDialogLoading(String message) {
        showDialogLoading(message, 0);
    }

    protected void showDialogLoading(String message, @DrawableRes int iconResId) {
        // One dialog is created lazily with its background turned off and reused for later calls.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog();
            loadingDialog.showBackground(false);
        }
        // Shown through the child fragment manager, so it is tied to this fragment rather than the
        // activity.
        loadingDialog.setContentText(message).setIconResId(iconResId).showDialog(getChildFragmentManager());
    }

    protected void hideDialogLoading() {
        if (loadingDialog != null) {
            // Allowing state loss lets this run after the host's state is saved without an
            // exception.
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    public void showPageLoading() {
        if (getPlaceholderView() != null)
            getPlaceholderView().showLoading();
    }

    public void showPageError(String msg) {
        if (getPlaceholderView() != null)
            getPlaceholderView().showError(msg);
    }

    public void showPageEmpty() {
        // Uses the default text meaning no data yet.
        showPageEmpty("暂无数据");
    }

    public void showPageEmpty(String msg) {
        if (getPlaceholderView() != null)
            getPlaceholderView().showEmpty(msg);
    }

    public void hidePage() {
        if (getPlaceholderView() != null)
            getPlaceholderView().setVisibility(View.GONE);
    }

    public void hidePageLoading() {
        if (getPlaceholderView() != null)
            getPlaceholderView().hide();
    }

    public void showToast(String content) {
        showToastMsgShort(content);
    }

    public void showToastMsgShort(String content) {
        ToastUtils.showShort(content);
    }

    public void showToastMsgLong(String content) {
        ToastUtils.showLong(content);
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    /**
     * Builds an explicit intent from the host activity; extras are added only when a bundle is
     * given.
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), cls);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(cls, null, requestCode);
    }

    /**
     * The result comes back to this fragment's onActivityResult with the given request code.
     */
    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), cls);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }


}
