/*
 * Asks the user to allow installs from unknown sources for this app, and then installs a
 * downloaded package. The file path arrives in the "path" extra. initView shows a toast and opens
 * the system settings page for this package. On return, the file is installed only on Android O or
 * later, only if the permission is now granted and only if a path is present. The screen finishes
 * after that result, on a tap of its container, or when the settings page cannot be opened.
 */
package com.galvarel.app.base.common.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.galvarel.app.base.common.base.BaseRefreshActivity;
import com.galvarel.app.baselib.R;

import unnamed.ToastUtils;
import unnamed.ResourceUtils;
import unnamed.UpdateManager;

public class InstallPermissoinActivity extends BaseRefreshActivity {

    private String apkPath;

    public static void startActivity(Context context, String filePath){
        if (context == null) return;
        Intent intent = new Intent(context, InstallPermissoinActivity.class);
        // The "path" key must match the one read in initVM.
        intent.putExtra("path", filePath);
        // NEW_TASK lets callers without an activity context start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    protected void doBeforeSetcontentView() {
        super.doBeforeSetcontentView();
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_install_permission_layout;
    }

    @Override
    public void initVM() {
        Intent intent = getIntent();
        if (intent != null) {
            apkPath = intent.getStringExtra("path");
            // A missing extra becomes empty, and the result handler treats empty as nothing to
            // install.
            if (apkPath == null) apkPath = "";
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initView() {
        findView(R.id.layout_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ToastUtils.showLongToast(mContext.getString(R.string.need_open_unknow_permission));

        // The package URI scopes the settings page to this app's own permission.
        Uri selfPackageUri = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, selfPackageUri);
        try {
            // 10087 is the request code that onActivityResult checks for.
            startActivityForResult(intent, 10087);
        } catch (Exception e) {
            e.printStackTrace();
            // If the settings page cannot be opened, the screen closes without installing.
            finish();
        }
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10087) {
            PackageManager packageManager = ResourceUtils.getApp().getPackageManager();

            // canRequestPackageInstalls exists only from API 26 (O), so older versions never
            // install from here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (packageManager != null) {
                    if (packageManager.canRequestPackageInstalls() && !TextUtils.isEmpty(apkPath)){
                        UpdateManager.getInstance().installApk(apkPath);
                    }
                }
            }
        }
        // Finishes whatever the request code or result, so the screen never stays open after
        // returning.
        finish();
    }
}
