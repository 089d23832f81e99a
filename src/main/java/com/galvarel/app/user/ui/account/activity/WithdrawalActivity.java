/*
 * Collects a withdrawal amount, an account and a payout channel, checks them against the balance
 * and minimum passed in by the caller, and submits the request through UserHttpApi. startActivity
 * packs the amounts into intent extras, initView reads them back and shows them in whole yuan, and
 * bindEvent wires the amount, channel and submit controls. Amounts travel as integer hundredths
 * and are divided by 100 for display; entered amounts are whole yuan multiplied by 100 before
 * checking and sending. The channel picker sets withdrawWay, which postData requires before
 * anything is sent. On success the screen returns RESULT_OK to its caller and closes.
 */
package com.galvarel.app.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.galvarel.app.base.baselib.widget.CommonEditText;
import com.galvarel.app.base.common.base.SystemBarActivity;
import com.galvarel.app.base.common.widget.CommonTitleBar;
import com.galvarel.app.user.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.regex.Pattern;

import unnamed.HttpCallback;
import unnamed.ResourceUtils;
import unnamed.SpanUtils;
import unnamed.ToastUtils;
import unnamed.UserHttpApi;
import unnamed.WheelItem;
import unnamed.WheelPickerDialog;

public class WithdrawalActivity extends SystemBarActivity {

    CommonTitleBar commonTitleBar;
    /**
     * Money values are integers in hundredths of a yuan, read from the intent with 0 as default.
     */
    int alreadyMoney;
    int totalMoney;
    int totalCommission;
    private TextView tvVisit;
    private TextView tvAward;
    private TextView tvWithrawal;
    private CommonEditText cetWithrawal;
    private CommonEditText cetWithrawalAccount;
    private Button btnWithdraw;
    private TextView tvVisitHint;
    /**
     * Kept as a string and parsed with Integer.parseInt each time it is used, so it must be a
     * decimal integer string or initView throws; "1000" means a 10 yuan minimum.
     */
    private String leastMoney;
    private TextView tv_withrawal_way;
    /**
     * Stays -1 until the picker is confirmed, and postData refuses to submit while it is -1.
     */
    private int withdrawWay = -1; // 1:微信提现 2:支付宝提现
    private UserHttpApi userHttpApi = new UserHttpApi();

    public static void startActivity(Activity context, String uid, int alreadyMoney, int totalMoney, int totalCommission, String leastMoney) {
        Intent intent = new Intent();
        intent.setClass(context, WithdrawalActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("alreadyMoney", alreadyMoney);
        intent.putExtra("totalMoney", totalMoney);
        intent.putExtra("totalCommission", totalCommission);
        intent.putExtra("leastMoney", leastMoney);
        // Request code 1100 identifies this screen's result; the caller receives RESULT_OK only
        // after a successful withdrawal.
        context.startActivityForResult(intent, 1100);
    }

    /**
     * 校验微信号是否符合规范
     */
    public static boolean checkWX(String weChatNum) {
        boolean mFlag = false;
        // Letters, digits, underscore and hyphen, 5 to 19 characters in all: "abc_12" matches,
        // "abcd" is too short.
        String regex = "^[a-zA-Z0-9_-]{5,19}$";
        mFlag = Pattern.matches(regex, weChatNum);
        return mFlag;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_withrawal;
    }

    @Override
    public void initVM() {

    }

    @Override
    protected void initData() {

    }

    /**
     * The confirm listener matches a selection by comparing its name with the Alipay string, so
     * item order does not affect the mapping.
     */
    WheelItem[] wheels = new WheelItem[]{
            new WheelItem() {
                @Override
                public String getName() {
                    return ResourceUtils.getString(R.string.user_alipay);
                }
            },
            new WheelItem() {
                @Override
                public String getName() {
                    return ResourceUtils.getString(R.string.user_wechat);
                }
            }
    };

    @Override
    protected void initView() {
        commonTitleBar = (CommonTitleBar) findViewById(R.id.commonTitleBar);
        tvVisit = (TextView) findViewById(R.id.tv_visit);
        tvAward = (TextView) findViewById(R.id.award);
        tvWithrawal = (TextView) findViewById(R.id.tv_withrawal);
        cetWithrawal = (CommonEditText) findViewById(R.id.cetWithrawal);
        cetWithrawalAccount = (CommonEditText) findViewById(R.id.cet_withrawal_account);
        btnWithdraw = (Button) findViewById(R.id.btn_tixian);
        tvVisitHint = (TextView) findViewById(R.id.tv_visit_hint);
        tv_withrawal_way = (TextView) findViewById(R.id.tv_withrawal_way);
        alreadyMoney = getIntent().getIntExtra("alreadyMoney", 0);
        totalMoney = getIntent().getIntExtra("totalMoney", 0);
        totalCommission = getIntent().getIntExtra("totalCommission", 0);
        leastMoney = getIntent().getStringExtra("leastMoney");
        // Integer division drops the fraction: 12345 hundredths shows as "123".
        tvVisit.setText(totalMoney / 100 + "");
        tvAward.setText(alreadyMoney / 100 + "");
        commonTitleBar.getLeftImageButton().setColorFilter(Color.parseColor("#1e1e1e"));
        commonTitleBar.getRightImageButton().setImageResource(R.drawable.ic_yongji);
        TextView tip = (TextView) findViewById(R.id.tv_tip);
        // A leastMoney of "1000" gives a 10 yuan tip and hint.
        tip.setText("最低提取金额为" + Integer.parseInt(this.leastMoney) / 100 + "元");

        cetWithrawal.setHint("最低提取为" + Integer.parseInt(this.leastMoney) / 100 + "元");
    }

    @Override
    protected void bindEvent() {

        tv_withrawal_way.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });

        tvWithrawal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fills in the whole-yuan part of the balance, such as "50" for 5050, which always
                // passes the balance check in postData.
                cetWithrawal.setText(String.valueOf(totalMoney / 100));
            }
        });
        // Typing is limited to ASCII letters, digits and the listed punctuation; spaces and other
        // characters are rejected.
        cetWithrawalAccount.setKeyListener(new DigitsKeyListener() {
            @Override
            public int getInputType() {
                return InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }

            @Override
            protected char[] getAcceptedChars() {
                String str = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ~!@#$%^&*()_+{}|:?\"<>/.,';\\][=-`";
                return str.toCharArray();
            }
        });
        btnWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postData();
            }
        });
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int i, String s) {
                // Actions 1 and 2 close the screen; 3 and 4 open the withdrawal records with the
                // commission and withdrawn totals.
                switch (i) {
                    case 2:
                    case 1:
                        finish();
                        break;
                    case 4:
                    case 3:
                        WithdrawalRecordActivity.startActivity(WithdrawalActivity.this, totalCommission, alreadyMoney);
                        break;
                    default:
                        break;
                }
            }
        });
        // Refreshes the withdrawn figure when another screen posts a new total in hundredths.
        LiveEventBus.get("KEY_WITHDRAW_ALREADYMONEY", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                tvAward.setText(integer / 100 + "");
            }
        });
    }

    //提现
    private void postData() {
        String withrawal = cetWithrawal.getText().toString().trim();
        String withrawalAccount = cetWithrawalAccount.getText().toString().trim();
        // Checks run in a fixed order and the first failure toasts and stops: channel, amount,
        // account, balance, then minimum.
        if (-1 == withdrawWay) {
            ToastUtils.show(ResourceUtils.getString(R.string.user_withrawal_way));
            return;
        }
        if (TextUtils.isEmpty(withrawal)) {
            ToastUtils.show(ResourceUtils.getString(R.string.user_please_write_num));
            return;
        }
        if (TextUtils.isEmpty(withrawalAccount)) {
            ToastUtils.show("请输入提取支付宝账号");
            return;
        }
        // Multiplying by 100L keeps the product in long; with totalMoney 5050, entering 51 gives
        // 5100 and is refused while 50 passes.
        if (Integer.parseInt(withrawal) * 100L > totalMoney) {
            ToastUtils.show("余额不足");
            return;
        }
        // The minimum is compared in whole yuan: with leastMoney "1000", entering 9 is refused and
        // 10 passes.
        if (Integer.parseInt(withrawal) < Integer.parseInt(leastMoney) / 100) {
            ToastUtils.show(String.format("最低提取金额为" + Integer.parseInt(leastMoney) / 100 + "元"));
            return;
        }
        showDialogLoading();
        // The amount is sent as a string in hundredths, so entering 50 sends "5000", together with
        // the channel code.
        userHttpApi.withdraw(withrawalAccount, String.valueOf(Integer.parseInt(withrawal) * 100), withdrawWay,
                new HttpCallback<String>(this) {
                    @Override
                    public void onSuccess(String message) {
                        // Toasting, setting RESULT_OK and finishing are delayed by 1000 ms.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show("提取成功，等待审核");
                                setResult(RESULT_OK);
                                finish();
                            }
                        }, 1000);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        // A failure hides the loading dialog and leaves the form as entered so the
                        // user can retry.
                        hideDialogLoading();
                        ToastUtils.show(message);
                    }
                });
    }

    @Override
    protected void processClick(View view) {

    }

    /**
     * 微信、支付宝提现弹窗
     */
    private void showDialog() {
        WheelPickerDialog dialog = new WheelPickerDialog<>(this);
        // The picker shows four rows with padding and text size from dimension resources; the
        // title and items are set after show().
        dialog.setVisibleItems(4);
        dialog.setPaddingPx((int) (getResources().getDimension(R.dimen.dp_20)));
        dialog.setTextSize(getResources().getDimension(R.dimen.sp_17));
        dialog.show();
        dialog.setTitle(ResourceUtils.getString(R.string.user_withrawal_way));
        dialog.setWheelItems(wheels);
        dialog.setCancelButton(
                SpanUtils.withColor(ResourceUtils.getString(R.string.user_cancel), Color.parseColor("#a5a5a5")),
                new WheelPickerDialog.OnSelectListener<WheelItem>() {
                    @Override
                    public boolean onSelected(View v, WheelItem selectItem) {
                        if (null != dialog) {
                            dialog.dismiss();
                        }
                        return false;
                    }
                });
        dialog.setConfirmButton(
                SpanUtils.withColor(ResourceUtils.getString(R.string.user_sure), Color.parseColor("#cb9a66")),
                new WheelPickerDialog.OnSelectListener<WheelItem>() {
                    @Override
                    public boolean onSelected(View v, WheelItem selectItem) {
                        if (null != dialog) {
                            dialog.dismiss();
                        }
                        //1:微信提现 2:支付宝提现
                        withdrawWay = selectItem.getName().equals(ResourceUtils.getString(R.string.user_alipay)) ? 2 : 1;
                        tv_withrawal_way.setText(selectItem.getName());
                        return false;
                    }
                });
    }

}
