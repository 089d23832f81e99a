/*
 * Drives a fixed startup order for subclass activities. onCreate runs the onBeforeCreate hook,
 * super.onCreate, activity tracking and a connectivity receiver, then getIntentData and
 * onAfterCreate. onAfterCreate sets up density and the screen-status controller and calls initVM,
 * then inflates getLayoutId() either directly or through ViewInflater. It then runs initView,
 * bindEvent, observeEvent and initData in that order. onDestroy reverses the registrations, and
 * the page-state helpers do nothing unless getPlaceholderView is overridden.
 */
package com.galvarel.app.base.common.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.SkinAppCompatDelegateImpl;
import androidx.core.view.LayoutInflaterCompat;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.gyf.immersionbar.ImmersionBar;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.dialog.LoadingDialog;
import com.galvarel.app.base.common.receiver.NetWorkStateReceiver;
import com.galvarel.app.base.score.ScoreManager;
import com.galvarel.app.base.skin.SkinManager;
import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;
import com.scorenet.sncomponent.loglib.Logan;

import unnamed.ActivityTracker;
import unnamed.AppSettings;
import unnamed.AppStateTracker;
import unnamed.DensityUtils;
import unnamed.ScreenStatusController;
import unnamed.ScreenStatusListener;
import unnamed.ToastUtils;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, NetWorkStateReceiver.NetworkChangeListener, ScreenStatusListener {

    public static boolean isReStart = false;

    static Configuration originalConfig;
    static int uiMode = -1;

    /**
     * Reset to false in onAfterCreate and set to true in onConfigurationChanged.
     */
    protected boolean isConfigChange = false;
    protected Context mContext;

    public abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void bindEvent();

    protected abstract void initData();

    /**
     * Read only through initScore(), so a subclass overrides that method to keep ScoreManager from
     * switching to this activity.
     */
    private boolean initScore = true;
    private ScreenStatusController mScreenStatusController = null;
    protected float oldAlpha = 0.0f;

    /**
     * Clicks registered this way reach processClick through onClick.
     */
    protected <E extends View> void C(@NonNull E v) {
        v.setOnClickListener(this);
    }

    protected void openActivity(Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        startActivity(intent);
    }

    protected void openActivityByIntent(Intent intent) {
        startActivity(intent);
    }

    /**
     * The generic return lets callers skip a cast. A wrong target type fails with
     * ClassCastException at the assignment.
     */
    protected <E extends View> E F(@IdRes int id) {
        return super.findViewById(id);
    }

    protected <E extends View> E F(@NonNull View parent, @IdRes int id) {
        return parent.findViewById(id);
    }

    /**
     * Throws NullPointerException if the id is not in the current content view.
     */
    protected void bindClick(int id) {
        F(id).setOnClickListener(this);
    }

    protected void bindClick(View view) {
        view.setOnClickListener(this);
    }

    protected void processClick(View v) {

    }

    protected void doBeforeSetcontentView() {
        // initTheme runs before any layout is inflated, so a theme applied there affects the
        // views. If the controller constructor throws, the field stays null and onDestroy skips
        // stopping it.
        initTheme();

        try {
            mScreenStatusController = new ScreenStatusController(this);
            mScreenStatusController.register(this);
            mScreenStatusController.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected boolean initScore() {
        return initScore;
    }

    /**
     * Runs on every onResume, so returning to this activity switches the score helper back to it.
     * It does nothing when no helper exists.
     */
    protected void initScoreManager() {
        if (ScoreManager.getScoreHelper() == null) {
            return;
        }
        if (initScore()) {
            ScoreManager.getScoreHelper().switchActivity(this);
        }
    }

    protected void initTheme() {
        // default implement ignored
    }

    protected void initVM() {
        // default implement, ignored
    }

    /**
     * Returning true makes onCreate stop right after super.onCreate, skipping receiver
     * registration, getIntentData and onAfterCreate. openMonitor returns false, so this class
     * never installs the timing factory.
     */
    protected boolean onBeforeCreate(@Nullable Bundle savedInstanceState) {
        if (openMonitor()) {
            setFactory2();
        }
        return false;
    }

    private boolean openMonitor() {
        return false;
    }

    protected void onAfterCreate(@Nullable Bundle savedInstanceState) {
        mContext = this;
        isConfigChange = false;
        DensityUtils.init(this);



        doBeforeSetcontentView();
        initVM();

        // On the async path no content view exists until the inflate callback fires, so views must
        // not be looked up in doBeforeAsyncLoad.
        if (openAsyncLoadLayout()) {
            doBeforeAsyncLoad();
            new ViewInflater(this).inflate(getLayoutId(), null, new ViewInflater.InflateFinishedListener() {
                @Override
                public void onInflateFinished(@NonNull View view, int layoutResid, @Nullable ViewGroup parent) {
                    asyncInflateFinished(view, layoutResid, parent);
                }
            });
        } else {
            setContentView(getLayoutId());
            doAfterSetcontentView();
            initViewData();
        }
    }

    protected boolean openAsyncLoadLayout() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            boolean result = false;
            try {
                // Exceptions from the hook are printed and treated as "continue normally".
                if (onBeforeCreate(savedInstanceState)) {
                    result = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // super.onCreate runs after the hook, so anything the hook sets up, such as the layout
            // factory, is in place before AppCompat initializes.
            super.onCreate(savedInstanceState);
            if (result) return;
            try {
                ActivityTracker.register(this);
                // The receiver object is reused if it already exists, and this activity is added
                // as its listener before registration.
                if (netWorkStateReceiver == null)
                    netWorkStateReceiver = new NetWorkStateReceiver();
                netWorkStateReceiver.addListener(this);
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                registerReceiver(netWorkStateReceiver, intentFilter);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Intent data is read before onAfterCreate so the fields it sets are ready for
            // initView and initData.
            getIntentData();
            onAfterCreate(savedInstanceState);
        } catch (Exception e) {
            // Other startup exceptions are logged and rethrown, except in debug mode, where they
            // are only logged.
            Logan.e(e.toString());
            if (!AppSettings.isDebugMode()) {
                throw e;
            }
        }
    }

    // setFactory2 获取LayoutFactory2后可以调用createView方法通过标签创建View
    private void setFactory2() {
        // 通过工具类设置Factory2
        LayoutInflaterCompat.setFactory2(getLayouInflater(),
                new LayoutInflater.Factory2() {
                    @Override
                    public View onCreateView(View parent,
                                             String name, Context context,
                                             AttributeSet attrs) {
                        // 计算一下时间
                        long start = System.currentTimeMillis();
                        AppCompatDelegate delegate = getDelegate();
                        // Views are created through getDelegate, which is the skin delegate, so
                        // timed inflation still goes through skinning.
                        View view = delegate.createView(parent,
                                name, context, attrs);
                        long end = System.currentTimeMillis();
                        Logan.d(BaseActivity.class.getSimpleName(), name + ", cost=" + (end - start) + "ms");
                        return view;
                    }

                    // Returning null lets LayoutInflater fall back to its own view creation for
                    // this older entry point.
                    @Override
                    public View onCreateView(String name, Context context,
                                             AttributeSet attrs) {
                        // 这里是给LayoutInflater调用的，参数系统默认帮我们传了
                        return null;
                    }
                });
    }

    private void asyncInflateFinished(@NonNull View view, int layoutResid, @Nullable ViewGroup parent) {
        // Completes the same steps as the synchronous branch once the inflated view arrives.
        setContentView(view);
        doAfterSetcontentView();
        initViewData();
    }

    protected void doBeforeAsyncLoad() {

    }

    protected void doAfterSetcontentView() {

    }

    protected LayoutInflater getLayouInflater() {
        return LayoutInflater.from(this);
    }

    @Override
    public @NonNull
    AppCompatDelegate getDelegate() {
        // Every AppCompat operation on this activity, including view creation, goes through this
        // skin-aware delegate.
        return SkinAppCompatDelegateImpl.get(this, this);
    }

    /**
     * The order matters: views are found first, listeners and observers are attached next, and
     * data is loaded last, so early results have views and observers to reach.
     */
    public void initViewData() {
        initView();
        bindEvent();
        observeEvent();
        initData();
    }

    @Override
    public boolean isChangingConfigurations() {
        SkinManager.getInstance().getCurrentSkin(getContext());
        SkinManager.getInstance().getSavedSkin();
        return super.isChangingConfigurations();
    }

    @Override
    public Resources getResources() {
        // Forces fontScale to 1 so the system font-size setting does not scale text. For example,
        // a scale of 1.3 is rewritten to 1 in place, and updateConfiguration runs only when the
        // value differs.
        Resources resources = super.getResources();
        if (resources != null) {
            Configuration config = resources.getConfiguration();
            if (config != null && config.fontScale != 1) {
                config.fontScale = 1;
                resources.updateConfiguration(config, resources.getDisplayMetrics());
            }
        }
        return resources;
    }


    protected void observeEvent() {
        // default implement, ignored
    }

    protected void getIntentData() {
    }

    @Override
    protected void onDestroy() {
        // All cleanup steps share one try block, so an exception in one step skips the steps after
        // it.
        super.onDestroy();
        try {
            if (mScreenStatusController != null) {
                mScreenStatusController.stop();
            }
            if (netWorkStateReceiver != null) {
                netWorkStateReceiver.removeListener(this);
                unregisterReceiver(netWorkStateReceiver);
            }
            ActivityTracker.unregister(this);
            hidePageLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        initScoreManager();
        Logan.d("当前页面--->  " + getClass().getSimpleName());
    }

    @Override
    public void onClick(View v) {
        processClick(v);
    }

    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        isConfigChange = true;
        // The skin is reapplied only when the skin for the new configuration differs from the
        // saved one.
        if (SkinManager.getInstance().getCurrentSkin(getContext()) != SkinManager.getInstance().getSavedSkin()) {
            // 换肤
            SkinManager.getInstance().changeSkin(getContext());
        }

    }

    /***********************************************************************************/
    /*************                      网络                      **************************/
    /***********************************************************************************/

    @Override
    public void onNetworkChanger(boolean netState) {
    }

    boolean isPort() {
        // Goes through the overridden getResources, which also forces fontScale to 1.
        return getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT;
    }

    boolean isLand() {
        return getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * True for any orientation other than portrait, including undefined.
     */
    public boolean isFullScreen() {
        return !isPortScreen();
    }

    boolean isPortScreen() {
        return isPort();
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public void setFullScreen(boolean isFull) {
        // Locks the orientation. Unless the manifest handles orientation changes, this recreates
        // the activity.
        setRequestedOrientation(isFull ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private LoadingDialog loadingDialog;
    private NetWorkStateReceiver netWorkStateReceiver;

    protected boolean isTouchHideSoftInput() {
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isTouchHideSoftInput()) {
            // Checked only on ACTION_DOWN, so the keyboard hides once per touch sequence that
            // starts outside an EditText.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                if (AppStateTracker.isOutsideEditText(ev)) {
                    AppStateTracker.hideSoftInput(this);
                }
            }
        }
        try {
            // An exception during dispatch is printed, and the event is reported as unhandled by
            // returning false.
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onScreenOn() {

    }

    @Override
    public void onScreenOff() {

    }

    @Override
    public void userPresent() {

    }

    protected Context getContext() {
        return this;
    }

    protected <E extends View> E findView(@IdRes int id) {
        return findViewById(id);
    }

    protected <T extends ViewModel> T getViewModel(Class<T> vmClazz) {
        // A new provider is built on each call, but it uses this activity's ViewModelStore, so
        // repeated calls with one class return the same instance.
        return new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(getApplication())).get(vmClazz);
    }

    public void setVisibility(View view, boolean visibility) {
        if (view != null) {
            int visibilityValue = visibility ? View.VISIBLE : View.GONE;
            view.setVisibility(visibilityValue);
        }
    }

    public void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public void setText(TextView view, String text) {
        if (view != null) {
            view.setText(text);
        }
    }


    public void setText(TextView view, @StringRes int textRes) {
        if (view != null) {
            view.setText(textRes);
        }
    }

    public void openMarquee(TextView view, String text) {
        if (view == null || TextUtils.isEmpty(text)) return;
        // Marquee is enabled only when the measured text width is at least the pixel value
        // DensityUtil.dip2px gives for 90. If that value is 270, text measuring 200 px stays
        // static.
        float width = view.getPaint().measureText(text);
        if (DensityUtil.dip2px(view.getContext(), 90) > width) return;
        setTextMarquee(view);
    }

    public void setTextMarquee(TextView view) {
        if (view == null) {
            return;
        }
        // A repeat limit of -1 repeats the marquee indefinitely. Scrolling still needs a
        // single-line TextView that is selected or focused, which this method does not set.
        view.setMarqueeRepeatLimit(-1);
        view.setEllipsize(TextUtils.TruncateAt.MARQUEE);
    }


    protected void setWindowAlpha(float alpha) {
        // Alpha ranges from 0, fully transparent, to 1, opaque, and applies to the whole window.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = alpha;
        getWindow().setAttributes(layoutParams);
    }


    public int getStatusHeight() {
        return ImmersionBar.getStatusBarHeight(this);
    }

    public boolean hasNotchHeight() {
        return ImmersionBar.hasNotchScreen(this);
    }

    public int getNotchHeight() {
        return ImmersionBar.getNotchHeight(this);
    }

    public void showToastMsgShort(String message) {
        ToastUtils.showShort(message);
    }

    public void showToastMsgLong(String message) {
        ToastUtils.showLong(message);
    }

    public void showDialogLoading(String msg) {
        showDialogLoading(msg, 0);
    }

    protected void showDialogLoading(String msg, @DrawableRes int iconRes) {
        // A single dialog is created lazily and reused for the life of the activity. Each call
        // updates its text and icon, then shows it again. An icon of 0 passes no drawable
        // resource.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog();
            loadingDialog.showBackground(false);
        }
        loadingDialog.setContentText(msg).setIconResId(iconRes).showDialog(getSupportFragmentManager());
    }

    public void hideDialogLoading() {
        if (loadingDialog != null) {
            // Allowing state loss avoids an exception when loading is hidden after the activity
            // has saved its state.
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    public void showErrorTip(String errorTip) {
        showToastMsgShort(errorTip);
    }

    public PlaceholderView getPlaceholderView() {
        // Returns null by default, so every page-state helper below does nothing. An override is
        // called on each use and should return the same view.
        return null;
    }

    public void showPageLoading() {
        if (getPlaceholderView() != null) {
            getPlaceholderView().showLoading();
        }
    }

    public void showPageError(String msg) {
        if (getPlaceholderView() != null) {
            getPlaceholderView().showError(msg);
        }
    }

    public void showPageEmpty() {
        showPageEmpty("暂无数据");
    }

    public void showPageEmpty(String msg) {
        if (getPlaceholderView() != null) {
            getPlaceholderView().showEmpty(msg);
        }
    }

    public void hidePageLoading() {
        if (getPlaceholderView() != null) {
            getPlaceholderView().hide();
        }
    }

    public void showDialogLoading() {
        showDialogLoading("", 0);
    }

    public void setPageErrorRetryListener(View.OnClickListener listener) {
        if (getPlaceholderView() == null) return;
        getPlaceholderView().setPageErrorRetryListener(listener);
    }
}
