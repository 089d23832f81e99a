/*
 * Hosts the anchor application web page in `AnchorApplyWebFragment`, which receives this
 * activity's intent extras as its arguments. The page title comes from the fragment over a
 * `LiveEventBus` channel keyed by this activity's `hashCode()`. `startOpenCamera` and
 * `startOpenAlbum` are public entry points that store a `type` tag and check permissions. They
 * then let the user pick one item with `MediaPicker` and upload that file. The uploaded image URL
 * goes back to the page by calling `onImgBack(url, type)` in the WebView. Back presses either call
 * a JavaScript function named through `setOnBackPressed` or fall to the fragment's own history
 * handling.
 */
package com.galvarel.app.live.anchor.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galvarel.app.base.common.base.SystemBarActivity;
import com.galvarel.app.base.score.data.FileDataBean;
import com.galvarel.app.live.R;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zhihu.matisse.internal.entity.Item;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ChannelCodec;
import unnamed.HttpCallback;
import unnamed.LiveHttpApi;
import unnamed.MediaPicker;
import unnamed.PickerCallback;
import unnamed.ToastUtils;

@Route(path = "/LIVE/AnchorApplyWebActivity")
public class AnchorApplyWebActivity extends SystemBarActivity {

    private static final int REQUEST_CODE_CAMERA_PERMISSION = 1000;
    private static final int REQUEST_CODE_ALBUM_PERMISSION = 1001;
    private static final int REQUEST_CODE_CAMERA_RESULT = 1002;
    private static final int REQUEST_CODE_ALBUM_RESULT = 1003;
    private ImageView ivBack;
    private TextView tvTitle;
    private LiveHttpApi httpApi = new LiveHttpApi();
    /**
     * This tag is kept from the last `startOpenCamera` or `startOpenAlbum` call and sent back with
     * the upload result. An upload that finishes after a later call reports the newer tag.
     */
    private String type;
    private AnchorApplyWebFragment anchorApplyWebFragment;
    private String[] permissionArrays = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
    private List<String> permissionList = new ArrayList<>();
    /**
     * This holds a JavaScript function name. While it is non-empty, back presses go to the page
     * instead of closing or navigating.
     */
    private String onBackPressedCallback;

    @Override
    public int getLayoutId() {
        return R.layout.activity_anchor_apply_web;
    }

    @Override
    protected void initView() {
        ivBack = findView(R.id.ivBack);
        tvTitle = findView(R.id.tvTitle);
        anchorApplyWebFragment = new AnchorApplyWebFragment();
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // With no extras, the fragment is added with no arguments.
                anchorApplyWebFragment.setArguments(bundle);
            }
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        beginTransaction.add(R.id.flContainer, anchorApplyWebFragment);
        beginTransaction.commit();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {
        if (ivBack != null) {
            ivBack.setOnClickListener(view -> {
                onBackPressed();
            });
        }

        // The key ends with this instance's hash, so that each activity hears only the title
        // posted by its own fragment. The fragment builds the same key from
        // `getActivity().hashCode()`.
        LiveEventBus.get("KEY_LIVE_APPLY_TITLE__x" + this.hashCode(), String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                tvTitle.setText(ChannelCodec.decode(s));
            }
        });
    }

    @Override
    protected void processClick(View v) {

    }

    public void startOpenCamera(String type) {
        this.type = type;
        // The list is cleared so that permissions from an earlier call are not requested again.
        permissionList.clear();
        for (String p : permissionArrays) {
            int permission = ContextCompat.checkSelfPermission(this, p);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(p);
            }
        }

        int count = permissionList.size();

        if (count > 0) {
            // Only the permissions not yet granted are requested. The camera opens from
            // `onRequestPermissionsResult` once all are granted.
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[count]), REQUEST_CODE_CAMERA_PERMISSION);
        } else {
            openCamera();
        }
    }

    public void startOpenAlbum(String type) {
        this.type = type;
        int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission == PackageManager.PERMISSION_GRANTED) {
            openAlbum();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_ALBUM_PERMISSION);
        }
    }

    public void setOnBackPressed(String method) {
        this.onBackPressedCallback = method;
    }

    public void setPageTitle(String title){
        if(tvTitle != null){
            tvTitle.setText(title);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean select = false;
        switch (requestCode) {
            case REQUEST_CODE_CAMERA_PERMISSION://camera
                // An empty result array, as when the request is interrupted, counts as denied.
                select = grantResults.length == 0;
                for (int mGrantResult : grantResults) {
                    if (mGrantResult == PackageManager.PERMISSION_DENIED) {
                        select = true;
                        break;
                    }
                }
                if (!select) {
                    openCamera();
                }
                break;
            case REQUEST_CODE_ALBUM_PERMISSION://album
                select = grantResults.length == 0;
                for (int mGrantResult : grantResults) {
                    if (mGrantResult == PackageManager.PERMISSION_DENIED) {
                        select = true;
                    }
                }
                if (!select) {
                    openAlbum();
                }
                break;
        }
        // Only the two request codes above can set `select`, so other codes never show the toast.
        if (select) {
            ToastUtils.showToast("请确认手机拍照或选取相册照片等相关权限");
        }
    }

    private void openCamera() {
        MediaPicker.pick(this, 1, new PickerCallback() {
            @Override
            public void onSelected(ArrayList<String> paths, ArrayList<Uri> uris, List<Item> itemList) {
                onCameraBack(paths);
            }

            @Override
            public void cancel() {

            }
        });
    }

    private void openAlbum() {
        MediaPicker.pick(this, 1, new PickerCallback() {
            @Override
            public void onSelected(ArrayList<String> paths, ArrayList<Uri> uris, List<Item> itemList) {
                onAlbumBack(paths);
            }

            @Override
            public void cancel() {
            }
        });
    }

    private void onCameraBack(List<String> paths) {
        // A cancelled or empty pick does nothing. When several paths come back, only the first is
        // used, and a path with no file behind it is skipped.
        if (paths == null || paths.size() == 0) return;
        String videoUrl = paths.get(0);
        File file = new File(videoUrl);
        if (file.exists()) {
            uploadImageFile(file);
        }
    }

    private void onAlbumBack(List<String> paths) {
        if (paths == null || paths.size() == 0) return;
        String videoUrl = paths.get(0);
        File file = new File(videoUrl);
        if (file.exists()) {
            uploadImageFile(file);
        }
    }

    private static final String RESPONSE_FILE_IMAGE = "image";

    /**
     * The loading dialog is hidden in both callbacks. With URL `a.jpg` and type `front`, the page
     * receives `javascript:onImgBack("a.jpg", "front")`. A null bean counts as an upload error.
     */
    private void uploadImageFile(File file) {
        showDialogLoading(getString(R.string.app_loading));
        httpApi.uploadFile(file, RESPONSE_FILE_IMAGE, 0, new HttpCallback<FileDataBean>(this) {
            @Override
            public void onSuccess(FileDataBean bean) {
                hideDialogLoading();
                if (bean != null) {
                    if (anchorApplyWebFragment != null) {
                        WebView webView = anchorApplyWebFragment.getWebView();
                        if (webView != null) {
                            webView.loadUrl("javascript:onImgBack(\"" + bean.imgUrl + "\", \"" + type + "\")");
                        }
                    }
                } else {
                    ToastUtils.showToast(getString(R.string.app_loading_error));
                }
            }

            @Override
            public void onFailed(int code, @Nullable String msg) {
                hideDialogLoading();
                ToastUtils.showToast(TextUtils.isEmpty(msg) ? getString(R.string.app_loading_error) : msg);
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (!TextUtils.isEmpty(onBackPressedCallback)) {
            if (anchorApplyWebFragment != null) {
                WebView webView = anchorApplyWebFragment.getWebView();
                if (webView != null) {
                    // For a callback named `goBackH`, this runs `javascript:goBackH("")`. The
                    // activity never closes on its own while a callback is set.
                    webView.loadUrl("javascript:" + onBackPressedCallback + "(\"\")");
                }
            }
        } else {
            if (anchorApplyWebFragment != null) {
                anchorApplyWebFragment.back();
            } else {
                // The fragment is created in `initView`, so this branch runs only if back arrives
                // before that.
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
