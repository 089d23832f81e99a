/*
 * Builds an About screen that shows the app name with its build time, the version name, a contact
 * QQ number and an owner string, plus links to the user agreement and privacy policy. initView
 * looks up every view into fields, and bindEvent and initData then attach listeners and fill text
 * through those fields, so initView has to run before either of them. The owner string is fetched
 * once in initData. The QQ number is fetched only when its text view is tapped while empty or
 * showing the placeholder, and any later tap copies it to the clipboard.
 */
package com.galvarel.app.user.ui.account.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvarel.app.base.baselib.data.ConfigData;
import com.galvarel.app.base.baselib.web.WebActivity;
import com.galvarel.app.base.common.base.SystemBarActivity;
import com.galvarel.app.base.common.widget.CommonTitleBar;
import com.galvarel.app.user.R;

import java.util.List;

import unnamed.AgreementUrls;
import unnamed.UserHttpApi;
import unnamed.UrlUtils;
import unnamed.ResourceUtils;
import unnamed.SpUtil;
import unnamed.HttpCallback;

/**
 * 关于我们页面
 */

public class AboutUsActivity extends SystemBarActivity {
    private TextView fauAppNameVersion;
    private TextView tvVersions;
    private TextView tvVersionLable;
    private TextView tvServerQQ;
    private TextView tv_owner;
    private CommonTitleBar commonTitleBar;
    private View rlAccountCheckUpdate;
    private View progressBarCheckUpdate;
    private ImageView fauAppIcon;
    private View rlAccountUploadLog;
    private View progressBarUploadLog;
    /**
     * Shared by getQQ and getOwner; each call passes a numeric config key and receives a list of
     * ConfigData entries.
     */
    private UserHttpApi userHttpApi = new UserHttpApi();
    /**
     * Placeholder text compared against tvServerQQ's current text to decide whether a tap should
     * fetch the number or copy it.
     */
    private String errorTip = "点击获取QQ号";
    private Handler mHandler = new Handler();
    /**
     * Counts taps on the app icon and is never reset, so it keeps growing for the life of this
     * activity.
     */
    private int clickCount = 0;

    /**
     * Reads the CURRENT_TIME string from the application's manifest meta-data and strips
     * underscores. Any exception, such as a missing meta-data bundle, is printed and leaves the
     * initial empty string. A missing key makes getString return null, and that null is returned
     * as is.
     */
    private String getAppBuildTime() {
        String buildTime = "";
        try {
            buildTime = this.getPackageManager().getApplicationInfo(this.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("CURRENT_TIME");
            if (!TextUtils.isEmpty(buildTime)) {
                // For example, "12_34" becomes "1234".
                buildTime = buildTime.replace("_", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buildTime;
    }

    private void getQQ() {
        // Keeps only the first entry's value, and only if the list, that entry and its value are
        // all non-empty. Failures are ignored, so the view keeps its old text.
        userHttpApi.getConfigs(3, new HttpCallback<List<ConfigData>>(this) {
            @Override
            public void onSuccess(List<ConfigData> data) {
                if (data == null || data.size() == 0) {
                    return;
                }
                if (null == data.get(0)) {
                    return;
                }
                if (TextUtils.isEmpty(data.get(0).value)) {
                    return;
                }
                // The value is stored before the isFinishing check, so it persists even when the
                // screen has already closed.
                SpUtil.put("CUSTOMER_CONTRACT_QQ", data.get(0).value);
                if (isFinishing()) {
                    return;
                }
                // Reads the stored value back rather than using data directly, so the view shows
                // what SpUtil holds.
                tvServerQQ.setText(SpUtil.get("CUSTOMER_CONTRACT_QQ"));
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
            }
        });
    }

    private void getOwner() {
        // Follows the same first-entry checks as getQQ, but shows the value directly and does not
        // store it.
        userHttpApi.getConfigs(17, new HttpCallback<List<ConfigData>>(this) {
            @Override
            public void onSuccess(List<ConfigData> data) {
                if (data == null || data.size() == 0) {
                    return;
                }
                if (null == data.get(0)) {
                    return;
                }
                if (TextUtils.isEmpty(data.get(0).value)) {
                    return;
                }
                tv_owner.setText(data.get(0).value);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
            }
        });
    }

    public static void startActivity(Context mContext) {
        Intent intent = new Intent();
        intent.setClass(mContext, AboutUsActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void bindEvent() {
        // Title-bar action code 2 closes this screen; other actions are ignored.
        commonTitleBar.setListener((view, action, extra) -> {
            if (action == 2) {
                finish();
            }
        });
        rlAccountCheckUpdate.setOnClickListener(v -> {

        });
        ((TextView) findViewById(R.id.tvBtn01)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        ((TextView) findViewById(R.id.tvBtn01)).getPaint().setAntiAlias(true);
        ((TextView) findViewById(R.id.tvBtn02)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        ((TextView) findViewById(R.id.tvBtn02)).getPaint().setAntiAlias(true);
        findViewById(R.id.tvBtn01).setOnClickListener(v -> {
            WebActivity.start(mContext, AgreementUrls.getUserAgreementUrl(), "示例应用用户协议", true, 0);
        });
        findViewById(R.id.tvBtn02).setOnClickListener(v -> {
            WebActivity.start(mContext, AgreementUrls.getPrivacyPolicyUrl(), "示例应用隐私政策", true, 0);
        });
        fauAppIcon.setOnClickListener(v -> {
            // The check runs before the increment: taps one to three see counts 0, 1 and 2 and do
            // nothing. The fourth tap sees 3 and enables debug mode, and so does every tap after
            // it.
            if (clickCount > 2) {
                UrlUtils.setDebugMode(true);
            }
            clickCount++;

        });
        tvVersions.setOnClickListener(v -> {
        });
        tvVersionLable.setOnClickListener(v -> {
        });

    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return commonTitleBar;
    }

    @Override
    protected void initData() {
        // The title is the app name followed by ResourceUtils' formatting of the build time from
        // getAppBuildTime.
        StringBuilder stringBuilder = new StringBuilder(getString(R.string.app_name)).append(ResourceUtils.formatBuildTime(false, getAppBuildTime()));
        fauAppNameVersion.setText(stringBuilder.toString());
        tvVersions.setText("V " + ResourceUtils.getVersionName());
        tvServerQQ.setOnClickListener(v -> {
            // An empty view or the placeholder means no number is known yet, so a fetch is
            // started; otherwise the trimmed text is copied.
            if (TextUtils.isEmpty(tvServerQQ.getText()) || errorTip.equals(tvServerQQ.getText())) {
                getQQ();
            } else {
                ClipboardManager cmb;
                cmb = (ClipboardManager) getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(tvServerQQ.getText().toString().trim());
                showToastMsgLong("已经复制");
            }
        });
        // A long press repeats the click logic.
        tvServerQQ.setOnLongClickListener(v -> {
            if (TextUtils.isEmpty(tvServerQQ.getText()) || errorTip.equals(tvServerQQ.getText())) {
                getQQ();
            } else {
                ClipboardManager cmb;
                cmb = (ClipboardManager) getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(tvServerQQ.getText().toString().trim());
                showToastMsgLong("已经复制");
            }
            // Returning true consumes the long press, so the click listener does not also run
            // when the finger lifts.
            return true;
        });
        // The owner is requested every time initData runs, while the QQ number waits for a tap.
        getOwner();
    }

    @Override
    protected void initView() {
        // Populates the fields that bindEvent and initData later dereference.
        fauAppNameVersion = findViewById(R.id.fauAppNameVersion);
        tvVersions = findViewById(R.id.tvVersions);
        tvVersionLable = findViewById(R.id.tvVersionLable);
        tvServerQQ = findViewById(R.id.tvServerQQ);
        tv_owner = findView(R.id.tv_owner);
        commonTitleBar = findViewById(R.id.commonTitleBar);
        rlAccountCheckUpdate = findViewById(R.id.rlAccountCheckUpdate);
        progressBarCheckUpdate = findViewById(R.id.progressBar_CheckUpdate);
        fauAppIcon = findViewById(R.id.fauAppIcon);
        rlAccountUploadLog = findViewById(R.id.rlAccountUploadLog);
        progressBarUploadLog = findViewById(R.id.progressBar_uploadLog);
    }

    @Override
    protected void processClick(View v) {
    }
}
