/*
 * Builds the live-anchor application page and checks whether the current user qualifies. initView
 * wires the title bar and renders two tappable links that open web pages. bindEvent adds the
 * user's uid to userList and calls loadData. loadData sends two independent requests: checkAnchor
 * drives the placeholder from loading to hidden or to an error message, and getConfigList caches a
 * contact value in SpUtil under "LIVE_CONTRACT_QQ" and shows it. initData shows the cached value
 * right away and makes the placeholder's retry call loadData again.
 */
package com.galvarel.app.user.ui.account.activity;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galvarel.app.base.baselib.data.ConfigData;
import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.baselib.web.WebActivity;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.SystemBarActivity;
import com.galvarel.app.base.common.widget.CommonTitleBar;
import com.galvarel.app.user.R;
import com.galvarel.app.user.R;
import com.galvarel.app.user.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.HttpCallback;
import unnamed.ResourceUtils;
import unnamed.SpUtil;
import unnamed.UrlProvider;
import unnamed.UserHttpApi;
import unnamed.UserManager;

/**
 *  直播主播
 */
public class OpenLiveActivity extends SystemBarActivity {

    /**
     * Shows the contact value stored under "LIVE_CONTRACT_QQ".
     */
    private TextView contactQQ;
    PlaceholderView placeholder;
    /**
     * One API instance serves both requests, including the ones made on retry.
     */
    private UserHttpApi userHttpApi = new UserHttpApi();
    /**
     * Uid strings sent to checkAnchor; retries reuse this same list.
     */
    List<String> userList = new ArrayList<>();
    private TextView tvProtocol;

    /**
     * Returns "直播协议  |  " followed by the content-management label, where each label is its own
     * tappable span.
     */
    private SpannableStringBuilder getSpannable(String openLiveLocation, String applyLiveDeadline) {

        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        SpannableString protocol = new SpannableString("直播协议");
        protocol.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Opens the protocol page in WebActivity and uses the protocol string resource as
                // its title.
                WebActivity.start(OpenLiveActivity.this, UrlProvider.protocolUrl(),
                        ResourceUtils.getString(R.string.user_dou_qiu_live_protocol), true, 1);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super keeps the default link drawing, such as the underline, and the next line
                // only replaces the colour with #6969f1.
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#6969f1"));
            }
        }, 0, protocol.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        SpannableString contentManage = new SpannableString(ResourceUtils.getString(R.string.user_content_guanli));
        contentManage.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Opens the content-management page and uses its own string resource as the title.
                WebActivity.start(OpenLiveActivity.this, UrlProvider.contentManageUrl(),
                        ResourceUtils.getString(R.string.user_dou_qiu_content_guanli), true, 1);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#6969f1"));
            }
        }, 0, contentManage.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.append(protocol);
        spannableString.append("  |  ");
        spannableString.append(contentManage);
        return spannableString;

    }

    @Override
    protected void bindEvent() {

        UserInfo info = UserManager.getUserInfo();
        // Each bindEvent call appends the current uid, so the list holds one entry per call.
        userList.add(String.valueOf(info.getUid()));

        loadData(userList);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_open_live;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }


    @Override
    protected void initData() {
        // The retry resends checkAnchor and getConfigList with the same userList.
        placeholder.setPageErrorRetryListener(v -> {
            //retry
            loadData(userList);
        });

        // Shows the last cached contact value at once, so the field is not blank while
        // getConfigList is in flight.
        contactQQ.setText(SpUtil.getString("LIVE_CONTRACT_QQ"));

    }

    @Override
    protected void initView() {
        ((CommonTitleBar) findViewById(R.id.commonTitleBar)).setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int action, String extra) {
                // Only action 2 closes this page.
                switch (action) {
                    case 2:
                        finish();
                        break;
                    default:
                        break;
                }

            }
        });
        contactQQ = (TextView) findView(R.id.contactQQ);
        placeholder = findViewById(R.id.placeholder);
        tvProtocol = (TextView) findViewById(R.id.tv_protocol);

        // Without LinkMovementMethod, the TextView never passes taps to the ClickableSpans.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        // 点击高亮色透明
        tvProtocol.setHighlightColor(getResources().getColor(android.R.color.transparent));

        tvProtocol.setText(getSpannable("", ""));

    }


    /**
     * 查询主播权限接口
     */
    public void loadData(List<String> userList) {
        // Loading shows until checkAnchor answers; success hides the placeholder, and every other
        // path replaces it with a message.
        placeholder.showLoading();
        userHttpApi.checkAnchor(userList, new HttpCallback<String>(OpenLiveActivity.this) {
            @Override
            public void onSuccess(String result) {
                try {
                    String msg = "";
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject object = new JSONObject(result);
                        // Only a response code of 200 counts as success. It shows the clAnchor
                        // section, hides linear_in_development, hides the placeholder, and returns
                        // before showEmpty.
                        if (200 == object.optInt("code")) {
                            String data = object.optString("data");

                            if (!TextUtils.isEmpty(data) && data.length() > 2) {
                                findViewById(R.id.clAnchor).setVisibility(View.VISIBLE);
                                findViewById(R.id.linear_in_development).setVisibility(View.GONE);
                            } else {
                                findViewById(R.id.clAnchor).setVisibility(View.VISIBLE);
                                findViewById(R.id.linear_in_development).setVisibility(View.GONE);
                            }

                            placeholder.setVisibility(View.GONE);
                            return;

                        }
                        // Reached for non-200 codes: the server's "msg" field becomes the message,
                        // or "" if the field is absent.
                        msg = object.optString("msg");
                    } else {
                        msg = ResourceUtils.getString(R.string.user_net_exception_please_try_again);
                    }
                    placeholder.showEmpty(msg);
                } catch (Exception e) {
                    String msg = ResourceUtils.getString(R.string.user_net_exception_please_try_again);
                    placeholder.showEmpty(msg);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // An empty failure message falls back to the generic network message.
                String resultMsg = TextUtils.isEmpty(msg) ? ResourceUtils.getString(R.string.user_net_exception_please_try_again) : msg;
                placeholder.showEmpty(resultMsg);
            }
        });

        // Runs in parallel with checkAnchor and does not touch the placeholder, so a failure here
        // is silently ignored.
        userHttpApi.getConfigList(1, new HttpCallback<List<ConfigData>>(this) {
            @Override
            public void onSuccess(List<ConfigData> configDataList) {
                if (configDataList == null || configDataList.size() == 0) {
                    return;
                }
                // Only the first entry is read, and it is stored only when its value is non-empty,
                // so a blank value never overwrites the cached one.
                if (configDataList.get(0) != null && !TextUtils.isEmpty(configDataList.get(0).value)) {
                    SpUtil.putString("LIVE_CONTRACT_QQ", configDataList.get(0).value);
                }

                // The value is persisted even after the page starts finishing; only the view
                // update is skipped.
                if (isFinishing()) {
                    return;
                }

                contactQQ.setText(SpUtil.getString("LIVE_CONTRACT_QQ"));

            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });

    }

    @Override
    protected void processClick(View view) {

    }
}
