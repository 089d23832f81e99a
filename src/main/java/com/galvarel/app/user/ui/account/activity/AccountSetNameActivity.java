/*
 * Screen for changing the user's nickname. It takes the current UserInfo from the launching intent
 * and shows its name, then asks the server whether a rename is allowed; if not, it hides the input
 * and shows the server's hint. On send it checks the format, then the weighted length (2 to
 * MaxNum), then that the name has changed, and then either submits at once or re-checks the status
 * first with submission chained on. A successful update refreshes the cached user, broadcasts the
 * new name and closes the screen; hasClient and isFirstClient carry status results between the
 * callbacks and the click handler.
 */
package com.galvarel.app.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.baselib.widget.CommonEditText;
import com.galvarel.app.base.common.base.SystemBarActivity;
import com.galvarel.app.base.common.widget.CommonTitleBar;
import com.galvarel.app.base.common.widget.SuperTextView;
import com.galvarel.app.user.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import unnamed.ClickTracker;
import unnamed.HttpCallback;
import unnamed.InputValidator;
import unnamed.NickNameStatus;
import unnamed.ResourceUtils;
import unnamed.SpanUtils;
import unnamed.UserHttpApi;
import unnamed.UserInfoEvent;
import unnamed.UserManager;

public class AccountSetNameActivity extends SystemBarActivity {


    /**
     * One instance serves both the status check and the nickname update.
     */
    private UserHttpApi userHttpApi = new UserHttpApi();

    /**
     * Set from the input on each send click, before any request, because both the status callback
     * and sendUserNickNameSuccess read it later.
     */
    private String strSetNewName = "";
    private Button btSend;
    private CommonEditText cetSetNewName;
    private View vNewNameLine;
    private TextView tvNoAlter;

    /**
     * Upper bound in InputValidator.getLength units, enforced both while typing and on send.
     */
    private static final int MaxNum = 24;

    private SuperTextView stvNickName;
    private CommonTitleBar commonTitleBar;
    /**
     * Stays empty if the intent carries no UserInfo; compared against the input to reject
     * unchanged names and replaced after a successful save.
     */
    private String initName = "";

    /**
     * hasClient turns true only when the status check reports a locked name with a hint, and any
     * status failure resets it; isFirstClient keeps the error hint hidden for the first check made
     * from initData.
     */
    private boolean hasClient = false,isFirstClient = true;

    /**
     * initData reads the UserInfo back under the same "info" key.
     */
    public static void startActivity(Activity activity, UserInfo info){
        activity.startActivity(new Intent(activity, AccountSetNameActivity.class).putExtra("info", info));
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_account_set_name;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        UserInfo userInfo = intent.getParcelableExtra("info");
        if (userInfo != null){
            try {
                initName = userInfo.getNickName();
                stvNickName.setRightText(initName);
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        // Initial check with send false, so an available status changes nothing and only a locked
        // status alters the UI.
        getNickNameStatus(false);
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return commonTitleBar;
    }

    @Override
    protected void initView() {
        btSend = (Button) findViewById(R.id.btSend);
        cetSetNewName = (CommonEditText) findViewById(R.id.cetSetNewName);
        vNewNameLine = findViewById(R.id.v_reset_new_name_line);
        tvNoAlter = findViewById(R.id.tv_no_alter);

        stvNickName = findViewById(R.id.stvNickName);
        // The current name is shown on one line and truncated with an ellipsis at the end.
        stvNickName.getRightTextView().setSingleLine(true);
        stvNickName.getRightTextView().setEllipsize(TextUtils.TruncateAt.END);

        commonTitleBar = findViewById(R.id.commonTitleBar);
    }

    @Override
    protected void bindEvent() {
        btSend.setOnClickListener(this);
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String moduleName) {
                // Only title bar action 2 closes the screen; other actions are ignored.
                if(action == 2){
                    finish();
                }
            }
        });
        cetSetNewName.addTextChangedListener(mTextWatcher);
    }

    @Override
    protected void processClick(View v) {
        if (v.getId() == R.id.btSend) {
               ClickTracker.instance.track();
                strSetNewName = cetSetNewName.getText().toString();
                // A format failure shows the rule as a hint, while a length outside 2 to MaxNum
                // only raises a toast.
                if (!InputValidator.isValidName(strSetNewName)) {
                    setHintText(getString(R.string.user_setting_set_new_name_rule));
                } else {
                    int blength = InputValidator.getLength(strSetNewName);
                    if(blength > MaxNum || blength < 2){
                        showToastMsgShort(getString(R.string.user_setting_set_new_name_toast));
                    }else {
                        if (initName.equals(strSetNewName)){
                            setHintText(ResourceUtils.getString(R.string.user_please_change_nickname));
                            return;
                        }
                        // With hasClient already true the name is sent directly; otherwise the
                        // status is queried with send true so an available result submits
                        // strSetNewName.
                        if (hasClient){
                            sendUserNickName(strSetNewName);
                        }else {
                            getNickNameStatus(true);
                        }
                    }
                }
        }
    }
    //字数变化监听
    private TextWatcher mTextWatcher = new TextWatcher() {
        private int editStart;
        private int editEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any edit clears the previous hint or error.
            tvNoAlter.setText("");
            // The button is disabled and drawn at half opacity while the input is empty.
            btSend.setEnabled(!TextUtils.isEmpty(s));
            btSend.setAlpha(TextUtils.isEmpty(s) ? 0.5f : 1);
            editStart = cetSetNewName.getSelectionStart();
            editEnd = cetSetNewName.getSelectionEnd();
            // Detaching the watcher stops each delete below from re-entering afterTextChanged.
            cetSetNewName.removeTextChangedListener(mTextWatcher);
            // Each pass removes the range from one character before the selection start to the
            // selection end, then moves both back one; with the cursor at the end, trailing
            // characters are dropped until the length is back within MaxNum.
            while (InputValidator.getLength(s.toString()) > MaxNum) {
                s.delete(editStart - 1, editEnd);
                editStart -= 1;
                editEnd -= 1;
            }
            cetSetNewName.addTextChangedListener(mTextWatcher);
        }
    };


    /**
     * The loading dialog is hidden in both callbacks, but only while the activity is not
     * finishing.
     */
    public void sendUserNickName(String nickName){
        showDialogLoading(ResourceUtils.getString(R.string.user_saving));
        Map<String, String> map = new HashMap<>();
        map.put("nickName",nickName);
        userHttpApi.updateNickName(map, new HttpCallback<String>(this) {
            @Override
            public void onSuccess(String s) {
                if (!isFinishing()){
                    hideDialogLoading();
                    sendUserNickNameSuccess();
                }
            }

            @Override
            public void onFailed(int code, String message) {
                String msg = message;
                // An empty server message falls back to the generic connection failure text, shown
                // with a leading asterisk.
                if (TextUtils.isEmpty(msg)){
                    msg = ResourceUtils.getString(R.string.user_net_error_connect_fail);
                }
                if (!isFinishing()){
                    hideDialogLoading();
                    setHintText("*"+msg);
                }
            }
        });
    }

    /**
     * initName, the cached user and other listeners get the new name before the screen closes.
     */
    public void sendUserNickNameSuccess(){
        showToastMsgShort(getString(R.string.user_setting_user_success));

        initName = strSetNewName;
        UserInfo userInfo = UserManager.getUserInfo();
        if (userInfo != null){
            userInfo.setNickName(strSetNewName);
            UserManager.saveUserInfo(userInfo);
        }

        // Only the fourth argument carries data, the new nickname; the other string fields are
        // empty and the type is 1.
        LiveEventBus.get("KEY_UpdateUserInfo").post(new UserInfoEvent(1, "", "", strSetNewName, "", ""));

        AccountSetNameActivity.this.finish();
    }

    /**
     * send decides whether an available status leads straight to submitting strSetNewName.
     */
    private void getNickNameStatus(boolean send){
        userHttpApi.checkNickName(new HttpCallback<NickNameStatus>(this) {

            @Override
            public void onSuccess(NickNameStatus status) {
                isFirstClient = false;
                // The screen locks only when the status is non-null, unavailable and has a
                // non-empty hint; any other result counts as available.
                if (status != null && !status.isAvailable() && !TextUtils.isEmpty(status.getHint())){
                    btSend.setVisibility(View.GONE);
                    vNewNameLine.setVisibility(View.GONE);
                    cetSetNewName.setVisibility(View.GONE);
                    setHintText(status.getHint());
                    hasClient = true;
                }else {
                    if (send){
                        sendUserNickName(strSetNewName);
                    }
                }
            }

            @Override
            public void onFailed(int code, String message) {
                hasClient = false;
                // The connection hint appears only for an empty failure message after the first
                // check, and a non-empty server message is never shown.
                if (!isFinishing() && TextUtils.isEmpty(message) && !isFirstClient){
                    setHintText("*" + ResourceUtils.getString(R.string.user_net_error_connect_fail));
                }

                isFirstClient = false;

            }
        });

    }


    /**
     * A hint with a full-width colon shows up to and including the colon in grey and the rest in
     * purple. A longer hint whose last ten characters parse as yyyy/MM/dd shows the prefix in grey
     * and the date in purple. Anything else, including a failed date parse, is shown whole in red.
     */
    private void setHintText(String hint){
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (hint.contains("：")){
            int index = hint.indexOf("：")+1;
            spannableStringBuilder.append(SpanUtils.colorize(hint.substring(0,index),ContextCompat.getColor(mContext,R.color.color_a5a5a5)));
            spannableStringBuilder.append(SpanUtils.colorize(hint.substring(index),ContextCompat.getColor(mContext,R.color.color_6969f1)));

        }else if (hint.length() > 10) {
            String date = hint.substring(hint.length() - 10);
            DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
            try {
                // Strict parsing rejects out-of-range fields such as month 13 instead of rolling
                // them over.
                dateFormat.setLenient(false);
                dateFormat.parse(date);
                spannableStringBuilder.append(SpanUtils.colorize(hint.substring(0, hint.length() - 10), ContextCompat.getColor(mContext, R.color.color_a5a5a5)));
                spannableStringBuilder.append(SpanUtils.colorize(date, ContextCompat.getColor(mContext, R.color.color_6969f1)));
            } catch (Exception e) {
                spannableStringBuilder.append(SpanUtils.colorize(hint, ContextCompat.getColor(mContext, R.color.color_ff5d5d)));
                e.printStackTrace();
            }
        }else {
            spannableStringBuilder.append(SpanUtils.colorize(hint,ContextCompat.getColor(mContext,R.color.color_ff5d5d)));
        }
        tvNoAlter.setText(spannableStringBuilder);
    }


    // 字符长度计算，中文为两个字符
    public static long calculateLength(CharSequence c) {
        // Code units 1 to 126 count one and all others, including 0 and 127, count two; "ab中"
        // gives 1 + 1 + 2 = 4. The sum is always whole, so rounding does not change it.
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

}
