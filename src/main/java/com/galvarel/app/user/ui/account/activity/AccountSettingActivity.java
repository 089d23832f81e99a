/*
 * Drives the account settings screen: cache size display and clearing, touch-sound and
 * touch-vibration toggles, the floating-playback switch with its overlay-permission warning, the
 * skin toggle, update check, links to notice, about and spend-password screens, and logout.
 * initView binds views, restores saved toggle states, then starts the background cache-size load
 * and the skin summary; bindEvent attaches click handlers. imageCacheFileDir and cacheLength are
 * shared by the background size load, the confirmation dialog and the clearing task. A
 * Handler-driven runnable rechecks the overlay permission after onResume, and onDestroy disposes
 * pending Rx work and stops that runnable.
 */
package com.galvarel.app.user.ui.account.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.common.base.SystemBarActivity;
import com.galvarel.app.base.common.manager.levitation.LevitationManager;
import com.galvarel.app.base.common.widget.CommonTitleBar;
import com.galvarel.app.base.skin.SkinManager;
import com.galvarel.app.user.R;
import com.galvarel.app.user.ui.login.UserLoginActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.io.File;

import unnamed.AppConfig;
import unnamed.AppContextHolder;
import unnamed.AppInitHelper;
import unnamed.BackgroundSchedulers;
import unnamed.CacheDirUtils;
import unnamed.CacheManager;
import unnamed.ClickTracker;
import unnamed.CommonDialog;
import unnamed.CompositeDisposable;
import unnamed.FeatureSwitchUtils;
import unnamed.HttpCallback;
import unnamed.ImageCacheUtils;
import unnamed.LogUtils;
import unnamed.LogoutEvent;
import unnamed.MainThreadScheduler;
import unnamed.NoticeNavigator;
import unnamed.ObservableStream;
import unnamed.PermissionConfig;
import unnamed.ResourceUtils;
import unnamed.RxConsumer;
import unnamed.SkinBean;
import unnamed.SourceEmitter;
import unnamed.SpUtil;
import unnamed.SubscribeSource;
import unnamed.TaskExecutor;
import unnamed.ThreadTask;
import unnamed.ToastUtils;
import unnamed.UpdateManager;
import unnamed.UserHttpApi;
import unnamed.UserManager;
import unnamed.ViewTracker;

public class AccountSettingActivity extends SystemBarActivity {

    private UserHttpApi userHttpApi = new UserHttpApi();
    private CommonTitleBar commonTitleBar;
    /**
     * Holds the cache-size subscription and the logout request so onDestroy can dispose both.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private View fasClearData;
    private TextView tvCacheSize;
    private View stvAboutUsFL;
    private View progressBar_CheckUpdate;
    private CheckBox stvDartStyle;
    private CheckBox stvIsAutoPlayInWifi;
    private CheckBox cbTouchSound, cbTouchShock;
    private FrameLayout fl_skin;
    private TextView tv_skin;
    private CheckBox cb_setting_skin;
    private CheckBox floatPlayCb;
    private TextView openFloatTv;
    /**
     * Counts runnable executions; it is never reset, so it limits the whole activity's lifetime of
     * repeated checks.
     */
    private int num = 0;
    private LinearLayout floatWarnLl;
    private Handler handler = new Handler();
    /**
     * Re-evaluates the float warning every 500 ms after the first post. Starting from num 0, the
     * runs at num 0 to 3 reschedule and the run at num 4 does not, so five checks in all. Because
     * num only grows, any later post from onResume runs once. It also stops once onDestroy has
     * nulled handler.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            changeFloatWarnLl();
            if (handler != null && num < 4) {
                handler.postDelayed(this, 500);
            }
            num++;
        }
    };
    private View setChooseSkin;

    /**
     * Clears the local session without waiting for the server. The user record is set to null only
     * when a user id is present, but UserManager.clear runs in every case. Two bus events notify
     * H5 pages and logout listeners, then the screen closes.
     */
    private void appLoginOutSuccess() {
        if (UserManager.getUserId() != 0) {
            LogUtils.d(UserManager.getUserId() + "");
            UserManager.setUserInfo(null);
        }
        UserManager.clear();

        LiveEventBus.get("KEY_H5_ACTIVITIES_RESULT", Boolean.class).post(true);
        LiveEventBus.get("KEY_LogoutEvent").post(new LogoutEvent());

        finish();
    }

    /**
     * Shows the warning row exactly when the overlay permission is missing. It is called from
     * initData, onResume and the runnable, so returning from the system permission screen updates
     * it.
     */
    private void changeFloatWarnLl() {
        if (LevitationManager.getInstance().hasPermission(getBaseContext())) {
            floatWarnLl.setVisibility(View.GONE);
        } else {
            floatWarnLl.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Deletes files and preferences on a worker thread, then resets the display on the UI thread.
     * The image directory is known only after loadCacheSize has run; if it is still null that step
     * is skipped. The external cache has its own try, so a failure there still lets
     * ImageCacheUtils.clear run.
     */
    private void clearCache() {
        TaskExecutor.execute(new ThreadTask<String, Void>("") {
            @Override
            public Void doInThread(String s) {
                try {
                    //清除图片缓存
                    if (imageCacheFileDir != null) {
                        CacheManager.instance.clearFiles(imageCacheFileDir);
                    }

                    CacheManager.instance.clearPrefs(AppContextHolder.getInstance().getContext());

                    try {
                        CacheManager.instance.clearFiles(getExternalCacheDir());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ImageCacheUtils.clear();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void doInUIThread(Void o) {
                // The task can finish after the user leaves, in which case the UI update and toast
                // are skipped. Setting cacheLength to 0 makes a second tap on clear show the toast
                // instead of the dialog.
                if (!isFinishing() && !isDestroyed()) {
                    tvCacheSize.setText("0.00K");
                    cacheLength = 0;
                    ToastUtils.show(getString(R.string.user_cache_clear));
                }
            }
        });
    }


    /**
     * Computes the size on the background scheduler and delivers it on the main thread. It is
     * stored in cacheLength so showClearDataDialog can tell whether there is anything to clear.
     */
    private void getCacheSize() {
        compositeDisposable.add(loadCacheSize()
                .subscribeOn(BackgroundSchedulers.get())
                .observeOn(MainThreadScheduler.get())
                .subscribe(new RxConsumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        cacheLength = aLong;
                        tvCacheSize.setText(CacheManager.instance.formatSize(aLong));
                    }
                }));
    }


    /**
     * The fl_skin row is hidden and the skin name and selected state shown only when a skin with a
     * non-empty path is active; otherwise the layout defaults stay.
     */
    private void initSkinSetting() {


        SkinBean skinBean = SkinManager.getInstance().getSkinBean();
        if (skinBean != null && !TextUtils.isEmpty(skinBean.skinPath)) {
            fl_skin.setVisibility(View.GONE);
            tv_skin.setText(skinBean.skinName + "");
            cb_setting_skin.setChecked(skinBean.selected);
        }

    }

    /**
     * Emits one value: the image cache directory size plus the preferences size. It also sets
     * imageCacheFileDir, which clearCache later relies on.
     */
    private ObservableStream<Long> loadCacheSize() {
        return ObservableStream.create(new SubscribeSource<Long>() {
            @Override
            public void subscribe(SourceEmitter<Long> emitter) throws Exception {
                imageCacheFileDir = CacheDirUtils.getImageCacheDir(AccountSettingActivity.this);
                emitter.onNext(CacheManager.instance.getFileSize(imageCacheFileDir) + CacheManager.instance.getPrefsSize(AppContextHolder.getInstance().getContext()));
            }
        });
    }

    private File imageCacheFileDir = null;
    private long cacheLength = 0;


    private void showClearDataDialog() {
        // cacheLength is 0 before the size load completes and after a clear, so in both cases the
        // toast appears instead of the dialog.
        if (cacheLength <= 0) {
            ToastUtils.show(getString(R.string.user_cache_clear));
            return;
        }
        // The message appends the formatted size currently shown in tvCacheSize.
        final CommonDialog commonDialog = new CommonDialog(this, getString(R.string.user_clear_cache), getString(R.string.user_current_cache_footprint)
                + tvCacheSize.getText());
        commonDialog.setListener(new CommonDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                }
                clearCache();
            }

            @Override
            public void cancel() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                }
            }
        });
        commonDialog.show();
        commonDialog.setConfirmText(ResourceUtils.getString(R.string.user_confirm));
    }

    private void showExitLoginDialog() {
        CommonDialog commonDialog = new CommonDialog(this, "", ResourceUtils.getString(R.string.user_sure_exit_login));
        commonDialog.setListener(new CommonDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                    // The session ends only after the user confirms.
                    appLoginOut();
                }
            }

            @Override
            public void cancel() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                }
            }
        });
        commonDialog.show();
        commonDialog.setConfirmText(ResourceUtils.getString(R.string.user_sure));
    }

    /**
     * Sends the logout request with empty callbacks and clears the session at once through
     * appLoginOutSuccess. The request is added to compositeDisposable, so it is disposed if the
     * screen is destroyed.
     */
    void appLoginOut() {
        compositeDisposable.add(userHttpApi.logout(new HttpCallback<UserInfo>(this) {
            @Override
            public void onSuccess(UserInfo data) {

            }

            @Override
            public void onFailed(int code, String msg) {

            }
        }));
        appLoginOutSuccess();
    }

    @Override
    protected void bindEvent() {
        fasClearData.setOnClickListener(this);
        stvAboutUsFL.setOnClickListener(this);
        setChooseSkin.setOnClickListener(this);
        // These two rows route straight to processClick through method references. fasClearData
        // and stvAboutUsFL take the activity itself as listener, and processClick handles their
        // ids too.
        findViewById(R.id.stvToNotice).setOnClickListener(this::processClick);
        findViewById(R.id.stv_check_updata).setOnClickListener(this::processClick);
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int id, String title) {
                // Id 2 from the title bar closes the screen; other ids are ignored.
                if (id == 2) {
                    finish();
                }
            }
        });

        findViewById(R.id.set_spend_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Guests are sent to the login screen instead of the spend-password screen.
                if (!UserManager.isLogin()) {
                    startActivity(new Intent(getContext(), UserLoginActivity.class));
                    return;
                }

                SpendPwActivity.goActivity(AccountSettingActivity.this);
            }
        });


        // Both switches only show a toast; their checked state is not stored.
        stvIsAutoPlayInWifi.setOnCheckedChangeListener((buttonView, isChecked) -> {
            ToastUtils.show(ResourceUtils.getString(R.string.user_jin_qin_qidai));
        });
        stvDartStyle.setOnCheckedChangeListener((buttonView, isChecked) -> {
            ToastUtils.show(ResourceUtils.getString(R.string.user_jin_qin_qidai));
        });

        // Requests the overlay permission only when it is missing; onResume and the runnable
        // update the warning when the user returns.
        openFloatTv.setOnClickListener(v -> {
            if (!LevitationManager.getInstance().hasPermission(getBaseContext())) {
                LevitationManager.getInstance().requestPermission(this);
            } else {
                floatWarnLl.setVisibility(View.GONE);
            }
        });

        floatPlayCb.setOnClickListener(v -> {
            // The switch state is saved on every click and read back in initView with a default of
            // true.
            SpUtil.putBoolean("SP_FLOAT_WINDOW_SWITCH", floatPlayCb.isChecked());
            // Turning the switch off while playback is active hides and then shows the floating
            // view.
            if (!floatPlayCb.isChecked() && LevitationManager.getInstance().isPlaying()) {
                LevitationManager.getInstance().hide();
                LevitationManager.getInstance().show();
            }
        });

        // The enabled flag is stored first; enabling then applies the skin and disabling resets
        // it.
        cb_setting_skin.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SkinManager.getInstance().setSkinEnabled(isChecked);
            if (isChecked) {
                SkinManager.getInstance().applySkin(true);
            } else {
                SkinManager.getInstance().resetSkin();
            }
        });
        int tvLogoutId = R.id.tv_user_exit_login;
        findViewById(tvLogoutId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitLoginDialog();
            }
        });

        // A view keeps one click listener, so this replaces the one set earlier and taps open the
        // skin manager instead of reaching processClick. The row itself is hidden in initView.
        setChooseSkin.setOnClickListener(v -> SkinManagerActivity.Companion.start(AccountSettingActivity.this));

        ViewTracker.trackView(findViewById(tvLogoutId));
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return commonTitleBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_account_setting;
    }

    @Override
    protected void initData() {
        changeFloatWarnLl();

        // The spend-password row and its divider share one visibility, driven by the feature
        // switch for the permission config.
        int visibility = FeatureSwitchUtils.isEnabled(PermissionConfig.getPermissions()) ? View.VISIBLE : View.GONE;
        findView(R.id.line_set_spend_password).setVisibility(visibility);
        findView(R.id.set_spend_password).setVisibility(visibility);

    }

    @Override
    protected void initView() {
        commonTitleBar = findViewById(R.id.commonTitleBar);
        fasClearData = findViewById(R.id.fasClearData);
        tvCacheSize = findViewById(R.id.tvCacheSize);
        stvAboutUsFL = findViewById(R.id.stvAboutUsFL);
        progressBar_CheckUpdate = findViewById(R.id.progressBar_CheckUpdate);

        stvDartStyle = findViewById(R.id.stvDartStyle);
        stvIsAutoPlayInWifi = findViewById(R.id.stvIsAutoPlayInWifi);
        // Auto-play is always shown checked, while stvDartStyle reflects AppConfig.dartStyle.
        stvDartStyle.setChecked(AppConfig.dartStyle);
        stvIsAutoPlayInWifi.setChecked(true);

        fl_skin = findView(R.id.fl_skin);
        tv_skin = findView(R.id.tv_skin);
        cb_setting_skin = findView(R.id.cb_setting_skin);
        floatPlayCb = findView(R.id.cb_setting_float_play);
        openFloatTv = findView(R.id.tv_setting_open_float_permission);
        floatWarnLl = findView(R.id.ll_setting_float_warn);
        setChooseSkin = findView(R.id.set_choose_skin);
        setChooseSkin.setVisibility(View.GONE);
        floatPlayCb.setChecked(SpUtil.getBoolean("SP_FLOAT_WINDOW_SWITCH", true));
        cbTouchSound = findViewById(R.id.cbTouchSound);
        cbTouchShock = findViewById(R.id.cbTouchShock);


        // The logout entry is hidden for guests.
        findViewById(R.id.tv_user_exit_login).setVisibility(UserManager.isLogin() ? View.VISIBLE : View.GONE);


        // The sound and vibration toggles exclude each other: checking one unchecks the other,
        // which fires that toggle's listener with false.
        cbTouchSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                AppInitHelper.saveBoolean("KEY_TOUCH_SOUND", isChecked);
                if (isChecked) {
                    cbTouchShock.setChecked(false);
                }
            }
        });

        cbTouchShock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                ClickTracker.instance.setTouchShock(isChecked);
                if (isChecked) {
                    cbTouchSound.setChecked(false);
                }
            }
        });

        // The listeners are already registered, so restoring here also writes state back through
        // them. If both were saved true, restoring shock sets it and unchecks sound (no change).
        // Restoring sound second then saves sound and unchecks shock, turning vibration off.
        cbTouchShock.setChecked(AppInitHelper.loadBoolean("KEY_TOUCH_SHOCK", false));
        cbTouchSound.setChecked(AppInitHelper.loadBoolean("KEY_TOUCH_SOUND", false));
        ViewTracker.trackClick(cbTouchSound);
        ViewTracker.trackClick(cbTouchShock);
        ViewTracker.trackClick(floatPlayCb);
        ViewTracker.trackClick(cb_setting_skin);
        // Starts the background size load once the views are bound; the skin summary follows.
        getCacheSize();
        initSkinSetting();
    }

    @Override
    protected void onDestroy() {
        // Disposes the cache-size and logout subscriptions. Nulling handler makes both the
        // runnable and onResume stop posting.
        compositeDisposable.dispose();
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        changeFloatWarnLl();
        if (handler != null) {
            // Polls only while the permission is missing. removeCallbacks comes first so a
            // repeated onResume does not start a second chain.
            if (!LevitationManager.getInstance().hasPermission(getBaseContext())) {
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, 800);
            }
        }
    }

    @Override
    protected void processClick(View view) {
        if (R.id.stvToNotice == view.getId()) {
            NoticeNavigator.open(this);
        } else if (R.id.fasClearData == view.getId()) {
            showClearDataDialog();
        } else if (R.id.stvAboutUsFL == view.getId()) {
            AboutUsActivity.startActivity(AccountSettingActivity.this);
        } else if (R.id.stv_check_updata == view.getId()) {
            // The entry is disabled and the spinner shown until the check returns; both outcomes
            // re-enable it, which blocks repeat taps.
            view.setEnabled(false);
            progressBar_CheckUpdate.setVisibility(View.VISIBLE);
            UpdateManager.getInstance().checkUpdate(0, new HttpCallback<Boolean>(this) {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    // A null or false result only hides the spinner; true also shows the
                    // user_current_is_newest_version toast.
                    if (aBoolean == null || !aBoolean) {
                        progressBar_CheckUpdate.setVisibility(View.GONE);
                    } else {
                        progressBar_CheckUpdate.setVisibility(View.GONE);
                        ToastUtils.show(getApplicationContext(), ResourceUtils.getString(R.string.user_current_is_newest_version), Toast.LENGTH_SHORT);
                    }
                    view.setEnabled(true);
                }

                @Override
                public void onFailed(int code, String msg) {
                    progressBar_CheckUpdate.setVisibility(View.GONE);
                    ToastUtils.show(getApplicationContext(), ResourceUtils.getString(R.string.user_please_save_net_is_good), Toast.LENGTH_SHORT);
                    view.setEnabled(true);
                }
            });
        }
    }
}
