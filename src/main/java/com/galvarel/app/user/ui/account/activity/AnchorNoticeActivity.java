/*
 * Lets a streamer edit an announcement text, keeps the input at no more than 50 characters, and
 * sends it to the server when the send button is tapped. The current text arrives as an intent
 * extra, is shown in the field, and is kept in personalDesc so that saving unchanged text can be
 * refused. A TextWatcher trims the input while it is typed, toggles the send button and updates
 * the "n/50" counter. After a successful save, the new text is posted on LiveEventBus under
 * "KEY_ANCHOR_NOTICE" and the screen closes.
 */
package com.galvarel.app.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.common.base.SystemBarActivity;
import com.galvarel.app.base.common.widget.CommonTitleBar;
import com.galvarel.app.user.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.UserHttpApi;
import unnamed.ClickTracker;
import unnamed.LoginUtils;
import unnamed.HttpCallback;

public class AnchorNoticeActivity extends SystemBarActivity {
    /**
     * Used only as the truncation point when the caret sits at the start. The loop limit and the
     * counter label use the literal 50.
     */
    private static final int MaxNum = 50;
    private Button btSend;
    private EditText cetBriefName;
    private CommonTitleBar commonTitleBar;
    private UserHttpApi userHttpApi = new UserHttpApi();
    private String strSetNewName = "";
    private String personalDesc = "";
    private TextView tvNum;
    /**
     * Matches one character in the range U+4E00 to U+9FA5. The pattern is compiled once in the
     * static block below.
     */
    static String regEx = "[\\u4e00-\\u9fa5]";
    static Pattern chinesePattern;

    static {
        chinesePattern = Pattern.compile(regEx);
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        private int selectionEnd;
        private int selectionStart;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // With empty text the send button is disabled and drawn at half opacity.
            btSend.setEnabled(!TextUtils.isEmpty(s));
            btSend.setAlpha(TextUtils.isEmpty(s) ? 0.5f : 1f);
            selectionStart = cetBriefName.getSelectionStart();
            selectionEnd = cetBriefName.getSelectionEnd();
            // The watcher detaches itself while it deletes characters, so its own edits do not
            // re-enter afterTextChanged. It is re-attached below.
            cetBriefName.removeTextChangedListener(mTextWatcher);
            // Removes the character before the caret one at a time until the length is 50. For
            // example, 49 characters plus a 3-character paste at the end gives length 52 with the
            // caret at 52. The loop deletes index 51 and then index 50, leaving the first 50
            // characters.
            while (s.length() > 50) {
                // If the caret is already at the start, nothing can be removed before it, so the
                // text is simply cut to its first MaxNum characters.
                if (selectionStart <= 0) {
                    s.delete(MaxNum, s.length());
                    break;
                }
                try {
                    s.delete(selectionStart - 1, selectionEnd);
                    selectionStart--;
                    selectionEnd--;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            cetBriefName.addTextChangedListener(mTextWatcher);
            setLeftCount();
        }

    };

    /**
     * The extras "info" and "AnchorDesc" are read back under the same keys in initData.
     */
    public static void startActivity(Activity activity, UserInfo userInfo, String desc) {
        Intent intent = new Intent(activity, AnchorNoticeActivity.class);
        intent.putExtra("info", userInfo);
        intent.putExtra("AnchorDesc", desc);
        activity.startActivity(intent);
    }

    @Override
    protected void bindEvent() {
        btSend.setOnClickListener(this);
        //返回
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {

            @Override
            public void onClicked(View view, int type, String s) {
                if (type == 2) {
                    finish();
                }
            }
        });
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return commonTitleBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_anchor_set_notice;
    }

    @Override
    protected void initData() {
        UserInfo mUserInfo = (UserInfo) getIntent().getParcelableExtra("info");
        String desc = getIntent().getStringExtra("AnchorDesc");
        // The starting text is kept so that processClick can reject a save when the text has not
        // changed.
        personalDesc = desc;
        if (!TextUtils.isEmpty(desc)) {
            cetBriefName.setText(desc);
            // Places the caret after the prefilled text.
            cetBriefName.setSelection(cetBriefName.getText().length());
        } else {
            cetBriefName.setHint("请填写公告信息");
        }
        tvNum.setText(getInputCount() + "/50");
    }

    @Override
    protected void initView() {
        btSend = findViewById(R.id.btSend);
        cetBriefName = findViewById(R.id.cetBriefName);
        tvNum = findViewById(R.id.tvNum);
        commonTitleBar = findViewById(R.id.commonTitleBar);
        //设置可输入长度
        cetBriefName.addTextChangedListener(mTextWatcher);
    }

    @Override
    protected void processClick(View v) {
        int id = v.getId();
        if (id == R.id.btSend) {
            ClickTracker.INSTANCE.track();
            // The checks run in order, and each failure shows its own toast and stops. Blank or
            // whitespace-only text fails first, then a length outside 2 to 50, then text equal to
            // the original. Only after all three pass is the request sent.
            strSetNewName = this.cetBriefName.getText().toString();
            if (strSetNewName == null) {
                strSetNewName = "";
            }
            int iLength = strSetNewName.length();
            if (iLength == 0 || strSetNewName.trim().length() == 0) {
                showToastMsgShort(getString(R.string.user_setting_set_new_notice_empty_toast));
                return;
            }

            if (iLength > 50 || iLength < 2) {
                showToastMsgShort(getString(R.string.user_setting_set_new_notice_toast));
                return;
            }

            // A null or empty original is normalised to "" so the equals check below can run.
            if (TextUtils.isEmpty(personalDesc)) {
                personalDesc = "";
            }
            if (!personalDesc.equals(strSetNewName)) {
                sendUserPersonalDesc(strSetNewName);
            } else {
                showToastMsgShort("请修改公告信息，再保存");
            }
        }
    }

    public void sendUserPersonalDesc(String personalDesc) {
        // The loading dialog stays up until one of the callbacks hides it. Both callbacks do
        // nothing if the activity is already finishing.
        showDialogLoading("保存中…");
        userHttpApi.updateAnchorNotice(personalDesc, new HttpCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                if (isFinishing()) {
                    return;
                }
                hideDialogLoading();
                // Here personalDesc is the method parameter, which shadows the field, so the newly
                // saved text is what gets broadcast.
                LiveEventBus.get("KEY_ANCHOR_NOTICE").post(personalDesc);
                sendUserPersonalDescSuccess();
            }

            @Override
            public void onFailed(int errorCode, String message) {
                if (isFinishing()) {
                    return;
                }
                hideDialogLoading();
                sendUserPersonalDescFailed(message);
            }
        });
    }

    public void sendUserPersonalDescFailed(String msg) {
        LoginUtils.Companion.getInstance().showIconToast(getLayouInflater(), msg, R.mipmap.aw_dc);
    }

    public void sendUserPersonalDescSuccess() {
        showToastMsgShort(getString(R.string.user_setting_user_notice_success));
        finish();
    }

    //计算字数
    public static long calculateLength(CharSequence c) {
        double len = 0;
        for (int i = 0; i < c.length(); i++) {
            int tmp = (int) c.charAt(i);
            if (tmp > 0 && tmp < 127) {
                len += 1;
            } else {
                len += 2;
            }
        }
        return Math.round(len);
    }

    private static int getChineseCount(String str) {
        int count = 0;
        // The pattern has no groups, so groupCount() is 0 and the inner loop adds 1 per match. For
        // example, "a" followed by two Chinese characters gives 2.
        Matcher matcher = chinesePattern.matcher(str);
        while (matcher.find()) {
            for (int i = 0; i <= matcher.groupCount(); i++) {
                count++;
            }
        }
        return count;
    }

    //获取输入字数
    private long getInputCount() {
        // This is the number of UTF-16 chars, not the weighted length from calculateLength.
        return cetBriefName.getText().toString().length();
    }

    //显示已输入字数
    private void setLeftCount() {
        // The label shows the current length over 50.
        tvNum.setText((50 + getInputCount() - 50) + "/50");
    }
}
