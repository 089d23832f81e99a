/*
 * Hosts a web fragment that loads a channel campaign page built from the anchor id, the URL and
 * the current user id passed in by the static launcher. getIntentData packs the final URL and a
 * title into a bundle, and initView hands that bundle to the fragment, so getIntentData must run
 * first or the fragment gets no arguments. Back presses first ask the page through JavaScript
 * whether it handles going back itself. Leaving posts a refresh event on LiveEventBus. The public
 * helpers save a base64 image, open the anchor's live room, or copy a decoded share text to the
 * clipboard.
 */
package com.galvarel.app.live.ui.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.common.base.SystemBarActivity;
import com.galvarel.app.base.common.baserx.BaseRxRunner;
import com.galvarel.app.base.launcher.entity.LiveParams;
import com.galvarel.app.live.R;
import com.galvarel.app.live.ui.fragment.RegisterInfoWebFragment;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.io.File;

import unnamed.ChannelCodec;
import unnamed.ImageSaver;
import unnamed.LiveNavigator;
import unnamed.MainThreadCallback;
import unnamed.SubThreadTask;
import unnamed.ToastUtils;
import unnamed.UserManager;

/**
 * 渠道活动H5界面
 */
public class RegisterInfoWebActivity extends SystemBarActivity {
    private String hotAnchorId;
    private Bundle bundle;
    private RegisterInfoWebFragment webFragment;
    private ImageView ivBack;

    /**
     * Starts nothing when no user is logged in. The numeric uid is passed as a string extra.
     */
    public static void toRegisterInfoWebActivity(Activity activity, String hotAnchorId,
                                                 String activitiesUrl, boolean isFromH5) {
        UserInfo userInfo = UserManager.getUserInfo();
        if (userInfo == null) {
            return;
        }
        Intent intent = new Intent(activity, RegisterInfoWebActivity.class);
        intent.putExtra("hotAnchorId", hotAnchorId);
        intent.putExtra("activitiesUrl", activitiesUrl);
        intent.putExtra("userId", userInfo.getUid() + "");
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.register_info_layout;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f)
                .statusBarColor(getStatusBarColor())
                .navigationBarColor(R.color.white)
                .init();
    }

    @Override
    protected void initView() {
        ivBack = (ImageView) findView(R.id.ivBack);
        try {
            // The fragment reads its URL and title from the bundle built in getIntentData. If the
            // transaction throws, the error is only logged and the container stays empty.
            webFragment = new RegisterInfoWebFragment();
            webFragment.setArguments(bundle);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.flContainer, webFragment);
            fragmentTransaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        hotAnchorId = intent.getStringExtra("hotAnchorId");
        String userId = intent.getStringExtra("userId");
        // Appends the query parameters with a leading '&', so the incoming URL is expected to
        // already carry a query string. Example: "p?a=1" with userId 42 and anchorId 7 becomes
        // "p?a=1&chanel=1&userId=42&anchorId=7".
        String activitiesUrl = intent.getStringExtra("activitiesUrl") + "&chanel=1&userId=" + userId + "&anchorId=" + hotAnchorId;
        bundle = new Bundle();
        bundle.putString("KEY_WEB_URL", activitiesUrl);
        bundle.putString("KEY_WEB_TITLE", "看球领现金,提取秒到账");
    }

    @Override
    protected void bindEvent() {
        if (ivBack != null) {
            ivBack.setOnClickListener(v -> onBackPressed());
        }
    }

    @Override
    protected void processClick(View v) {
    }

    @Override
    public void onBackPressed() {
        // With no fragment attached, a back press does nothing at all.
        if (webFragment != null) {
            WebView webView = webFragment.getWebView();
            // The page is consulted only when its WebView exists, loading is enabled, and the load
            // has finished successfully. In every other case the screen posts the refresh event
            // and closes at once.
            if (webView != null && webFragment.checkEnableLoad() && !webFragment.isLoading() && webFragment.isSuccess()) {
                // evaluateJavascript returns the result JSON-encoded, so a string comes back
                // wrapped in quotes. The reply "\"isProxy\"" means the page handled back itself
                // and the activity stays open; any other reply posts the refresh event and
                // finishes.
                webView.evaluateJavascript("javascript:toWebGoBack1()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        if (RegisterInfoWebActivity.this == null || RegisterInfoWebActivity.this.isFinishing()) {
                            return;
                        }
                        // Posting and finishing are moved onto the UI thread. Exceptions there are
                        // caught so the callback cannot crash the app.
                        runOnUiThread(() -> {
                            try {
                                if (!"\"isProxy\"".equals(value)) {
                                    //通知刷新
                                    LiveEventBus.get("KEY_H5_ACTIVITIES_RESULT", Boolean.class)
                                            .post(true);
                                    finish();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                    }
                });
            } else {
                //通知刷新
                LiveEventBus.get("KEY_H5_ACTIVITIES_RESULT", Boolean.class)
                        .post(true);
                finish();
            }
        }
    }

    /**
     * 保存base64格式图片 到相册
     */
    public void saveImageBase64(String base64) {
        // Decoding and saving run on a worker thread, and the returned path is delivered to the
        // main-thread callback. An empty string is the failure signal: it covers undecodable data,
        // a null bitmap and any exception.
        BaseRxRunner.execute(new SubThreadTask<String>() {
            @Override
            public String onSubThread() {
                try {
                    byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    if (bitmap == null) {
                        return "";
                    }
                    return ImageSaver.saveBitmap("demoalbum", bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        }, new MainThreadCallback<String>() {
            @Override
            public void onMainThread(@NonNull String mainThread) {
                if (TextUtils.isEmpty(mainThread)) {
                    ToastUtils.show("保存失败，请稍后重试");
                } else {
                    ToastUtils.show("图片已保存至本地");
                    String path = mainThread;
                    File file = new File(path);
                    Uri uri = Uri.fromFile(file);
                    // Broadcasts a media-scan request for the saved file so gallery apps pick it
                    // up.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                    sendBroadcast(intent);
                }
            }
        });
    }

    /**
     * 点击开始聊球
     */
    public void toLiveDetailsActivityOnChat(String msg) {
        // Opens the live details page for the anchor id taken from the intent. The msg argument is
        // ignored, and this behaves exactly like toLiveDetailsActivityOnLive.
        if (!TextUtils.isEmpty(hotAnchorId)) {
            LiveParams liveParams = new LiveParams(hotAnchorId);
            LiveNavigator.toLiveDetails(this, liveParams);
        } else {
            showToastMsgShort("主播Id不能为空~");
        }
    }

    /**
     * 点击开始看球
     */
    public void toLiveDetailsActivityOnLive(String msg) {
        if (!TextUtils.isEmpty(hotAnchorId)) {
            LiveParams liveParams = new LiveParams(hotAnchorId);
            LiveNavigator.toLiveDetails(this, liveParams);
        } else {
            showToastMsgShort("主播Id不能为空~");
        }
    }

    //分享 字符串
    public void toShareString(String msg) {
        // Decodes msg with ChannelCodec and copies the trimmed result to the clipboard before
        // telling the user the link was copied.
        String newContent = ChannelCodec.decode(msg);
        ClipboardManager cm = (ClipboardManager) getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(newContent.trim());
        showToastMsgLong("链接已复制成功\n去微信分享给好友吧～");
    }
}
