/*
 * A form for creating a lucky packet: the user enters a total amount and a count, toggles between
 * two sub-types, picks a live-room or fans type from a drop-down, then taps send. Text watchers
 * strip leading zeros as digits are typed and check the amount and count limits, showing a toast
 * for the first rule broken. The send button reruns both checks and, only if they pass, packs the
 * values into LuckyPkgParams and passes them to the listener with action code 4; the close icon
 * reports code 0. The type choice lives as a Boolean tag on typeText, read back by isFansType.
 * show can reset every input before making the view visible.
 */
package com.galvarel.app.live.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvarel.app.base.baselib.data.live.data.entity.LuckyPkgParams;
import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;
import com.galvarel.app.live.R;

import unnamed.LuckyPkgDialog;
import unnamed.NumberUtils;
import unnamed.SpanUtils;
import unnamed.StringTruncator;
import unnamed.ToastUtils;

public class LuckyPkgEditView extends FrameLayout {

    private ImageView closeIcon;
    private TextView typeText;
    private ViewGroup typeLayout;
    private ImageView typeArrowIcon;
    private ViewGroup type01Layout;
    private ViewGroup type02Layout;
    private EditText mountInput;
    private EditText numInput;
    private TextView subTypeText;
    private TextView sendButton;
    /**
     * Owner callback; every use is null-checked, so actions are dropped while it is unset.
     */
    private LuckyPkgDialog.OnViewClickListener clickCallback;
    private ViewGroup typeSelectLayout;
    private ImageView liveTypeIcon;
    private TextView liveTypeText;
    private ImageView fansTypeIcon;
    private TextView fansTypeText;

    public LuckyPkgEditView(@NonNull Context context) {
        super(context);
        initView(context);
        bindListeners();
    }

    public LuckyPkgEditView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        bindListeners();
    }

    public LuckyPkgEditView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        bindListeners();
    }

    private void bindListeners() {
        mountInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The "0" hint is cleared while the field has focus and restored only when it
                // loses focus empty, so a typed value never shows beside a hint.
                if (hasFocus) {
                    mountInput.setHint("");
                } else if (TextUtils.isEmpty(mountInput.getText().toString())) {
                    mountInput.setHint("0");
                }
            }
        });
        mountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field's whole text rather than s; setText below re-enters this watcher
                // with the shortened text, so each pass removes one leading zero, e.g. "007"
                // becomes "07" and then "7".
                String originText = mountInput.getText().toString();
                String numString = trimLeadingZeros(originText);
                if (!originText.equals(numString)) {
                    mountInput.setText(numString);
                }
                // Only five or more digits can exceed the 20000 cap, so shorter values skip the
                // check; "20001" shows the limit toast while "9999" does not.
                if (numString.length() >= 5) {
                    validateMount();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        numInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    numInput.setHint("");
                } else if (TextUtils.isEmpty(numInput.getText().toString())) {
                    numInput.setHint("0");
                }
            }
        });
        numInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String originText = numInput.getText().toString();
                String numString = trimLeadingZeros(originText);
                if (!originText.equals(numString)) {
                    // Returning here leaves the check to the re-entered call, which sees the
                    // trimmed text.
                    numInput.setText(numString);
                    return;
                }
                // An emptied field is not reported while typing; the empty-count toast appears
                // only on send.
                if (originText.length() > 0) {
                    validateNum();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        closeIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickCallback != null){
                    clickCallback.onViewClick(0);
                }
            }
        });
        subTypeText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected state itself is the sub-type flag: selected maps to subType 1 on
                // send, unselected to 0.
                subTypeText.setSelected(!subTypeText.isSelected());
                setSubTypeText(subTypeText);
            }
        });

        typeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling selection opens or closes the drop-down and flips the arrow; the type
                // rows call performClick on this layout to close it again after a choice.
                typeLayout.setSelected(!typeLayout.isSelected());
                if(typeLayout.isSelected()){
                    typeArrowIcon.setRotation(180);
                    typeSelectLayout.setVisibility(VISIBLE);
                } else{
                    typeArrowIcon.setRotation(0);
                    typeSelectLayout.setVisibility(GONE);
                }
            }
        });

        type01Layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // false marks the live-room type; isFansType reads this tag as the type flag.
                typeText.setTag(false);
                updateTypeText();
                typeLayout.performClick();
            }
        });
        type02Layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                typeText.setTag(true);
                updateTypeText();
                typeLayout.performClick();
            }
        });

        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // && stops at the first failing check, so at most one toast is shown per tap, and
                // the amount is checked before the count.
                if (validateMount() && validateNum()) {
                    if(clickCallback != null){
                        LuckyPkgParams params = new LuckyPkgParams();
                        // Both fields are parsed again from their text, so the values sent are
                        // those shown after leading zeros are stripped.
                        params.setMount(NumberUtils.toInt(mountInput.getText().toString()));
                        params.setNum(NumberUtils.toInt(numInput.getText().toString()));
                        params.setSubType(subTypeText.isSelected() ? 1 : 0);
                        params.setType(isFansType() ? 1 : 0);
                        clickCallback.onViewClickWithParams(4, params);
                    }
                }
            }
        });
    }

    private boolean validateMount() {
        String mountText = mountInput.getText().toString();
        String toastText = "";
        // An empty field fails first; otherwise the text is read as a number and must not exceed
        // 20000, with exactly 20000 accepted.
        if (TextUtils.isEmpty(mountText)) {
            toastText = "请输入" + StringChartEncrypt.string_encrypt2 + "金额!";
        } else if (NumberUtils.toDouble(mountText) > 20000) {
            toastText = StringChartEncrypt.string_encrypt2 + "金额单次最高20000球钻";
        }
        if (TextUtils.isEmpty(toastText)) {
            return true;
        } else {
            ToastUtils.show(toastText);
            return false;
        }
    }

    private boolean validateNum() {
        String numText = numInput.getText().toString();
        String toastText = "";
        if (TextUtils.isEmpty(numText)) {
            toastText = "请输入" + StringChartEncrypt.string_encrypt2+"个数!";
        } else {
            double num = NumberUtils.toDouble(numText);
            // The count cap depends on the amount: below 10 at most 100, at 10 or more at most
            // 1000. For example, amount 5 with count 150 fails, while amount 10 with count 150
            // passes.
            double mount = NumberUtils.toDouble(mountInput.getText().toString());
            if (mount < 10 && num > 100) {
                toastText = StringChartEncrypt.string_encrypt2+"总球钻小于10时，最多设置100个" +StringChartEncrypt.string_encrypt2;
            } else if (mount >= 10 && num > 1000) {
                toastText = StringChartEncrypt.string_encrypt2+"总球钻大于等于10时，最多设置1000个" +StringChartEncrypt.string_encrypt2;
            }
        }
        if (TextUtils.isEmpty(toastText)) {
            return true;
        } else {
            ToastUtils.show(toastText);
            return false;
        }
    }

    private void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.lucky_pkg_edite_layout, this);
        mountInput = (EditText) rootView.findViewById(R.id.et_input_mount);
        numInput = (EditText) rootView.findViewById(R.id.et_input_num);
        closeIcon = (ImageView) rootView.findViewById(R.id.iv_close);
        subTypeText = (TextView) rootView.findViewById(R.id.tv_lucky_pkg_sub_type);
        typeLayout = (ViewGroup) rootView.findViewById(R.id.layout_lucky_pkg_type);
        typeArrowIcon = (ImageView) rootView.findViewById(R.id.iv_lucky_pkg_type);
        typeSelectLayout = (ViewGroup) rootView.findViewById(R.id.layout_select_lucky_pkg_type);
        typeText = (TextView) rootView.findViewById(R.id.tv_lucky_pkg_type);
        type01Layout = (ViewGroup) rootView.findViewById(R.id.layout_lucky_pkg_type_01);
        type02Layout = (ViewGroup) rootView.findViewById(R.id.layout_lucky_pkg_type_02);
        liveTypeIcon = (ImageView) rootView.findViewById(R.id.iv_lucky_pkg_type_live);
        liveTypeText = (TextView) findViewById(R.id.tv_luck_pkg_type_live);
        fansTypeIcon = (ImageView) rootView.findViewById(R.id.iv_lucky_pkg_type_fans);
        fansTypeText = (TextView) findViewById(R.id.tv_luck_pkg_type_fans);
        sendButton = (TextView) rootView.findViewById(R.id.tv_send);
        // Runs before bindListeners in each constructor, so the initial clear does not reach the
        // text watchers.
        resetInputs();
    }

    private void resetInputs() {
        // When called later from show, clearing the fields does fire the watchers, but empty text
        // passes the zero trim unchanged and skips both validations.
        mountInput.getEditableText().clear();
        numInput.getEditableText().clear();

        mountInput.setHint("0");
        numInput.setHint("0");

        subTypeText.setSelected(false);
        setSubTypeText(subTypeText);

        // Resets to a closed drop-down with the live-room type, matching the unrotated arrow.
        typeLayout.setSelected(false);
        typeSelectLayout.setVisibility(GONE);
        typeText.setTag(false);
        updateTypeText();

        mountInput.clearFocus();
        numInput.clearFocus();
    }

    private void setSubTypeText(TextView subTypeText) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // The label names the current sub-type and offers the other one, with the offered name
        // drawn in a highlight colour.
        if (subTypeText.isSelected()) {
            sb.append("当前为运气" + StringChartEncrypt.string_encrypt2 + "，改为").append(
                    SpanUtils.colorText("普通" + StringChartEncrypt.string_encrypt2, Color.parseColor("#fde5af")));
        } else {
            sb.append("当前为普通" + StringChartEncrypt.string_encrypt2 + "，改为").append(
                    SpanUtils.colorText("运气" + StringChartEncrypt.string_encrypt2, Color.parseColor("#fde5af")));
        }
        subTypeText.setText(sb);
    }

    /**
     * 删除左侧的0
     */
    private String trimLeadingZeros(String numStr) {
        // A lone "0" becomes empty so the hint can show instead; any other zero-led string loses
        // just its first character per call, e.g. "05" returns "5" and "007" returns "07".
        if (!TextUtils.isEmpty(numStr) && numStr.startsWith("0")) {
            if (numStr.equals("0")) {
                return "";
            }
            numStr = StringTruncator.substring(numStr, 1, numStr.length());
            trimLeadingZeros(numStr);
        }
        return numStr;
    }

    private void updateTypeText(){
        // Only one of the two type rows is marked selected at a time, and typeText shows the
        // chosen type's name.
        if(isFansType()){
            typeText.setText("粉丝" + StringChartEncrypt.string_encrypt2);
            liveTypeIcon.setSelected(false);
            liveTypeText.setSelected(false);
            fansTypeIcon.setSelected(true);
            fansTypeText.setSelected(true);

        } else{
            typeText.setText("直播间" + StringChartEncrypt.string_encrypt2);
            liveTypeIcon.setSelected(true);
            liveTypeText.setSelected(true);
            fansTypeIcon.setSelected(false);
            fansTypeText.setSelected(false);
        }
    }

    private boolean isFansType(){
        // A missing or non-Boolean tag counts as the live-room type.
        return (typeText.getTag() != null && typeText.getTag() instanceof Boolean && (Boolean) typeText.getTag());
    }

    public void setOnViewClickListener(LuckyPkgDialog.OnViewClickListener listener) {
        clickCallback = listener;
    }

    public void show(boolean needClear) {
        // With needClear false, the previous inputs and type choice remain when the form
        // reappears.
        if(needClear){
            resetInputs();
        }
        setVisibility(VISIBLE);
    }


}
