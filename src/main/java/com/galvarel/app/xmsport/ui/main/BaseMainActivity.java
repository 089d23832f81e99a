/*
 * Supplies shared behaviour for the app's main screens as an abstract activity: it reacts to a
 * logout event, drives a device-information consent prompt and the READ_PHONE_STATE request, and
 * keeps a session timer running. The timer is started on resume, on new intents and when the
 * network comes back, and the only stop call is in the double back press that exits the process.
 * Subclasses must call super in bindEvent so the logout observer is registered, and can call
 * handlePushBundle, upAgentCode and checkDialog. checkDialog counts its own calls in the shared
 * count field to decide when to open the overlay-permission settings.
 */
package com.galvarel.app.xmsport.ui.main;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.galvarel.app.base.common.base.BaseActivity;
import com.galvarel.app.base.common.base.LifecycleHandler;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galdanex.sports.R;

import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

import unnamed.AgentCodeProvider;
import unnamed.AgentCodeReader;
import unnamed.AppContextHolder;
import unnamed.AppStateManager;
import unnamed.AppStateTracker;
import unnamed.ConfirmDialogBuilder;
import unnamed.Constants2;
import unnamed.FeatureConfigChecker;
import unnamed.JsonUtils2;
import unnamed.LoginNavigator;
import unnamed.MainHttpApi;
import unnamed.PermissionRequestCode;
import unnamed.PrivacyDialog;
import unnamed.PrivacyPolicyStore;
import unnamed.PushBundleHandler;
import unnamed.ResourceUtils;
import unnamed.SessionTimerManager;
import unnamed.UserManager;

public abstract class BaseMainActivity extends BaseActivity {

    /**
     * 再点击一次退出
     */
    private long exitTime = 0L;
    private static final String PROVIDER_URI = "content://com.huawei.appmarket.commondata/item/5";
    private static final int INDEX_REFERRER = 0;
    private static final int INDEX_ENTER_AG_TIME = 1;
    private static final int INDEX_START_DOWNLOAD_TIME = 2;
    private static final int INDEX_TRACKID = 4;
    /**
     * Calls to checkDialog since the overlay-permission step was last reached; it is protected, so
     * subclasses can read or reset it as well.
     */
    protected int count = 0;
    private long lastTime;
    /**
     * Created in the constructor as a LifecycleHandler bound to this activity, so it exists before
     * any lifecycle callback runs.
     */
    protected Handler mainHandler;

    public BaseMainActivity() {
        mainHandler = new LifecycleHandler(this);
    }

    private boolean hasDevicePermissions() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.READ_PHONE_STATE);
    }

    private boolean hasPermissions() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.SYSTEM_ALERT_WINDOW,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private void showPermissionDialog() {
        PrivacyDialog dialog = new PrivacyDialog(this);
        dialog.setListener(new PrivacyDialog.PrivacyDialogListener() {
            @Override
            public void onAgree() {
                dialog.dismiss();
                EasyPermissions.requestPermissions(BaseMainActivity.this, "这个应用程序需要申请以下权限", 1204, Manifest.permission.READ_PHONE_STATE);
            }

            @Override
            public void cancel() {
                dialog.dismiss();
                PrivacyPolicyStore.setShowDialog(false);
            }
        });
        dialog.show();
    }


    /**
     * Registers the logout observer against this activity's lifecycle; an override that skips
     * super (CallSuper) leaves events posted under KEY_LOGOUT_CODE_9530__ unhandled here.
     */
    @CallSuper
    @Override
    protected void bindEvent() {
        LiveEventBus.get("KEY_LOGOUT_CODE_9530__", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String message) {
                        // The user and cache are cleared before the check, so the login redirect
                        // runs only if UserManager then reports no logged-in user.
                        UserManager.setUser(null);
                        UserManager.clearCache();
                        if (!UserManager.isLoggedIn()) {
                            UserManager.setLogoutFlag(true);
                            showToastMsgShort(message);
                            LoginNavigator.toLogin(BaseMainActivity.this);
                            // An empty string is posted on the SUB key so its observers are
                            // notified once the redirect to login has been started.
                            LiveEventBus.get("KEY_LOGOUT_CODE_9530__SUB", String.class)
                                    .post("");

                        }
                    }
                });
    }

    /**
     * Returns early when READ_PHONE_STATE is already held or the privacy store says the prompt
     * should not show. Otherwise it builds the consent dialog and, if the feature config is
     * enabled, counts the call toward the overlay-permission step.
     */
    @PermissionRequestCode(1204)
    protected void checkDialog() {

        if (hasDevicePermissions()) return;

        if (!PrivacyPolicyStore.shouldShow()) {
            return;
        }

        new ConfirmDialogBuilder(this, "当前应用需要收集你的设备信息，保障网络安全、运营安全")
                .setTitle("")
                .setNegativeText("拒绝")
                .setPositiveText("同意")
                .setListener(new ConfirmDialogBuilder.ConfirmDialogListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirmed) {
                        // Agreeing requests READ_PHONE_STATE under request code 1204, the same
                        // code that onRequestPermissionsResult forwards.
                        if (confirmed) {
                            EasyPermissions.requestPermissions(BaseMainActivity.this, "这个应用程序需要申请以下权限", 1204, Manifest.permission.READ_PHONE_STATE);
                        } else {
                            PrivacyPolicyStore.setDeclined(false);
                        }
                    }
                });
        if (!FeatureConfigChecker.isEnabled()) {
            return;
        }
        // 多次检查后，引导用户开启悬浮窗权限
        if (count > 3) {
            // Example with every earlier check passing: calls one to four raise count from 0 to 4,
            // and the fifth sees 4 > 3, may open the overlay settings and resets count to 0.
            // Settings open only while the app is in the foreground and overlay drawing is not yet
            // allowed; request code 2005 tags that result.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String sdk = Build.VERSION.SDK;
                if (!AppStateManager.isBackground(this) && Integer.parseInt(sdk) >= Build.VERSION_CODES.M
                        && !Settings.canDrawOverlays(this)) {
                    startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION), 2005);
                }
            }
            count = 0;
        } else {
            count += 1;
        }
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initVM() {
        super.initVM();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void processClick(View v) {
    }

    /**
     * Only results for request code 1204 are passed on to EasyPermissions, with this activity as
     * the receiver.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1204) {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }
    }

    @Override
    protected void onAfterCreate(@Nullable Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press shows the exit toast and stamps exitTime; a second within 2000 ms
        // stops the session timer, finishes and exits the process. Example: presses at 10000 and
        // 11500 differ by 1500, so the second exits, while a press at 12500 differs by 2500 and
        // only shows the toast again. Because exitTime starts at 0, the very first press always
        // takes the toast branch.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                showToastMsgShort(getString(R.string.exit_application));
                exitTime = System.currentTimeMillis();
            } else {
                SessionTimerManager.getInstance(this).stop();
                finish();
                try {
                    System.exit(0);
                } catch (Exception e) {
                }
            }
            // Returning true consumes the key in both branches, so the framework's default back
            // handling never runs.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onNetworkChanger(boolean isConnected) {
        // Only a reconnect starts the timer; a lost connection leaves it as it is.
        if (isConnected) {
            try {
                startTimer();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private void upAppStart() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {

            new MainHttpApi().reportStart();

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppStateTracker.markResumed();
        long time = System.currentTimeMillis();
        if (time - lastTime > 1000) {
            lastTime = time;
        }
        startTimer();
    }

    /**
     * Starts the shared SessionTimerManager instance only when it is not already running, so
     * repeated calls from onResume, onNewIntent and onNetworkChanger never start it twice. Any
     * exception is printed and swallowed.
     */
    protected void startTimer() {
        try {
            if (!SessionTimerManager.getInstance(this).isRunning()) {
                SessionTimerManager.getInstance(this).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        startTimer();

        // Intents delivered again to this activity instance are checked here for a push payload.
        handlePushBundle(intent);
    }

    /**
     * Does nothing for a null intent or one without the PUSH_BUNDLE_EXTRA bundle; otherwise the
     * bundle goes to PushBundleHandler with the current context.
     */
    protected void handlePushBundle(Intent intent) {
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra(Constants2.PUSH_BUNDLE_EXTRA);
            if (bundle != null) {
                PushBundleHandler.handle(getContext(), bundle);
            }
        }
    }

    /**
     * Reports the agent channel. If AgentCodeReader returns non-empty text, it is parsed as a JSON
     * map and its channel value, null when the key is absent, is reported. If the text is empty or
     * null, AgentCodeProvider is asked and its result is reported as it arrives. Failures are
     * printed, not rethrown.
     */
    protected void upAgentCode() {

        try {
            String agentCode = AgentCodeReader.read(ResourceUtils.getContext(), (Application) AppContextHolder.getApp());
            if (!TextUtils.isEmpty(agentCode)) {
                Map<String, String> map = JsonUtils2.parseMap(agentCode);
                String channel = map.get("channel");
                String callback = map.get("callback");
                String taskid = map.get("taskid");
                new MainHttpApi().reportAgentCode(channel);
            } else {
                // The callback may run after this method has returned, outside the outer try, so
                // it carries its own catch.
                AgentCodeProvider.getInstance().request(new AgentCodeProvider.Callback() {
                    @Override
                    public void onResult(String agentCode) {
                        try {
                            new MainHttpApi().reportAgentCode(agentCode);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
