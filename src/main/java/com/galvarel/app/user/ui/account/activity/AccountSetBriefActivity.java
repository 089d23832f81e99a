/*
 * Edits the user's personal description. A text watcher caps the field at MaxNum characters, trims
 * any overflow and refreshes the counter and button state. On submit the text passes through
 * ChannelCodec.encode. It must be non-blank, at most 100 characters, and differ from the loaded
 * description before it is sent as "personalDesc". Success updates the cached UserInfo, posts a
 * type-7 event carrying the new text and closes the screen. Failure or rejection shows the message
 * inline in tvNotAlter.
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

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ChannelCodec;
import unnamed.ClickTracker;
import unnamed.HttpCallback;
import unnamed.UserHttpApi;
import unnamed.UserInfoEvent;
import unnamed.UserManager;

/**
 * 用户简介
 */

public class AccountSetBriefActivity extends SystemBarActivity {
    private EditText cetBriefName;
    private TextView tvNum;
    private String strSetNewName = "";
    /**
     * Starts as the description from the intent and is compared against the encoded input; it is
     * updated on success.
     */
    private String personalDesc = "";
    private Button btSend;
    private TextView tvNotAlter;
    private CommonTitleBar commonTitleBar;
    private UserHttpApi userHttpApi = new UserHttpApi();
    /**
     * Input limit used by the watcher and counter; the counter's "/100" text and the submit check
     * repeat the same 100.
     */
    private static final int MaxNum = 100;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_set_brief;
    }


    /**
     * 用户设置 修改简介
     *
     * @param nickName
     */
    public void sendUserPersonalDesc(String nickName) {
        // The loading dialog is hidden in either callback, but only while the screen is not
        // finishing.
        showDialogLoading("保存中…");
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("personalDesc", nickName);
        userHttpApi.updatePersonalDesc(stringMap, new HttpCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                if (!isFinishing()) {
                    hideDialogLoading();
                    sendUserPersonalDescSuccess();
                }
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                if (!isFinishing()) {
                    hideDialogLoading();
                    sendUserPersonalDescFailed(msg);
                }
            }
        });
    }

    public void sendUserPersonalDescFailed(String msg) {
        // Errors show inline with a "*" prefix; the watcher clears them on the next edit.
        tvNotAlter.setText("*" + msg);
    }

    public void sendUserPersonalDescSuccess() {
        showToastMsgShort(getString(R.string.user_setting_user_success));
        personalDesc = strSetNewName;
        UserInfo userInfo = UserManager.getUserInfo();
        if (userInfo != null) {
            // The cached UserInfo is updated only when one exists; the event below still carries
            // the new text in its last argument.
            userInfo.setPersonalDesc(strSetNewName);
            UserManager.saveUserInfo(userInfo);
        }
        LiveEventBus.get("KEY_UpdateUserInfo").post(new UserInfoEvent(7, "", "", "", "", strSetNewName));
        finish();
    }

    public static void startActivity(Activity activity, UserInfo info) {
        Intent intent = new Intent(activity, AccountSetBriefActivity.class);
        intent.putExtra("info", info);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        // Uses cetBriefName and tvNum, so initView must have run first; setText here fires the
        // watcher, which sets the button state and counter.
        UserInfo userInfo = getIntent().getParcelableExtra("info");
        if (userInfo != null) {
            personalDesc = userInfo.getPersonalDesc();
            if (!TextUtils.isEmpty(personalDesc)) {
                cetBriefName.setText(personalDesc);
                cetBriefName.setSelection(cetBriefName.getText().length());
            }
        }
        tvNum.setText(getInputCount() + "/100");

    }

    @Override
    protected void initView() {
        btSend = findViewById(R.id.btSend);
        cetBriefName = findViewById(R.id.cetBriefName);
        tvNum = findViewById(R.id.tvNum);
        tvNotAlter = findViewById(R.id.tv_no_alter);
        commonTitleBar = findViewById(R.id.commonTitleBar);

        cetBriefName.addTextChangedListener(mTextWatcher);

    }

    @Override
    protected void bindEvent() {
        btSend.setOnClickListener(this);
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 2) {
                    finish();
                }
            }
        });
    }

    private TextWatcher mTextWatcher = new TextWatcher() {

        // Cursor positions captured at the start of each afterTextChanged call for the trimming
        // loop.
        private int selectionStart;
        private int selectionEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {//s	变化后的所有字符
            // Any non-empty text enables the button, even whitespace only; blank text is rejected
            // at submit.
            tvNotAlter.setText("");
            btSend.setEnabled(!TextUtils.isEmpty(s));
            btSend.setAlpha(TextUtils.isEmpty(s) ? 0.5f : 1f);
            selectionStart = cetBriefName.getSelectionStart();
            selectionEnd = cetBriefName.getSelectionEnd();
            // The watcher detaches itself while deleting so the edits below do not call it again,
            // and it is re-attached afterwards.
            cetBriefName.removeTextChangedListener(mTextWatcher);
            // Overflow is removed one character at a time just before the cursor, so the newest
            // insertion is dropped and earlier text is kept. Example: 100 characters, paste 5 at
            // index 40, and the cursor is at 45; the loop deletes indices 44 down to 40, leaving
            // 100. If the cursor reaches 0, everything past MaxNum is cut.
            while (s.length() > MaxNum) {
                if (selectionStart <= 0) {
                    s.delete(MaxNum, s.length());
                    break;
                }
                s.delete(selectionStart - 1, selectionEnd);
                selectionStart--;
                selectionEnd--;
            }
            cetBriefName.addTextChangedListener(mTextWatcher);
            setLeftCount();
        }
    };


    @Override
    protected void processClick(View view) {
        if (view.getId() == R.id.btSend) {
            ClickTracker.tracker.report();
            strSetNewName = cetBriefName.getText().toString();
            // The checks and the equality test below all use the encoded text, so the 100 limit
            // applies to its encoded length.
            strSetNewName = ChannelCodec.encode(strSetNewName);
            if (strSetNewName.trim().length() == 0) {
                sendUserPersonalDescFailed("简介不能为空");
                return;
            } else if (strSetNewName.length() > 100) {
                sendUserPersonalDescFailed("简介不能超过100字");
                return;
            }
            // A null description is turned into "" so equals can compare safely against the new
            // text.
            if (TextUtils.isEmpty(personalDesc)) {
                personalDesc = "";
            }
            if (!personalDesc.equals(strSetNewName)) {//简介有修改
                sendUserPersonalDesc(strSetNewName);
            } else {
                sendUserPersonalDescFailed("请修改个人简介，再保存");
            }
        }
    }

    static String regEx = "[\u4e00-\u9fa5]";
    static Pattern p = Pattern.compile(regEx);

    private static int getChineseCount(String args) {
        int count = 0;
        Matcher m = p.matcher(args);
        while (m.find()) {
            for (int i = 0; i <= m.groupCount(); i++) {
                count = count + 1;
            }
        }
        return count;
    }

    // 字符串字节长度,1个汉字=2字节
    public static long calculateLength(CharSequence c) {
        // Characters 1 to 126 count 1 and every other character, including 0 and 127, counts 2.
        // Example: "ab中" gives 4. Only whole numbers are added, so the rounding leaves the sum
        // unchanged.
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

    /**
     * Counts characters, not bytes; returns 0 before initView assigns the field.
     */
    private long getInputCount() {
        if (cetBriefName != null && cetBriefName.getText() != null) {
            Editable e = cetBriefName.getText();
            return e.length();
        }
        return 0;
    }

    private void setLeftCount() {
        long leftCount = MaxNum - getInputCount();
        // MaxNum minus leftCount equals the input count, so the label shows characters used, such
        // as "37/100".
        tvNum.setText(MaxNum - leftCount + "/100");
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return commonTitleBar;
    }

}
