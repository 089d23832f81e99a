/*
 * Payment confirmation panel: show() takes packet parameters and the user's spendable balance,
 * works out whether the balance covers the amount, refreshes the texts and makes the view visible.
 * The pay button then sends code 6 with those parameters when the balance is enough, otherwise
 * code 7, and the back button sends code 5. updateTexts runs once during construction with default
 * values and again on every show.
 */
package com.galvarel.app.live.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvarel.app.base.baselib.data.live.data.entity.LuckyPkgParams;
import com.galvarel.app.live.R;
import com.galvarel.app.live.R;

import unnamed.LuckyPkgDialog;
import unnamed.NumberFormatUtils2;

public class LuckyPkgPayView extends RelativeLayout {

    private TextView payAmountText;
    private TextView surplusText;
    private TextView payButton;
    private TextView backButton;
    private Context context;

    private LuckyPkgDialog.OnViewClickListener listener;
    /**
     * Amount as read from params.getMount(), in whole units, not scaled like the balance.
     */
    private long requiredAmount;
    private long balance;
    /**
     * Set only by show. Before the first show it is false, so the panel starts in the not-enough
     * state.
     */
    private boolean sufficient;
    private LuckyPkgParams params;

    public LuckyPkgPayView(Context context) {
        this(context, null);
    }

    public LuckyPkgPayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckyPkgPayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must be set before initViews, which inflates the layout from it.
        this.context = context;
        initViews();
        bindClickListeners();
    }

    private void bindClickListeners() {
        backButton.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onViewClick(5);
                        }
                    }
                });
        payButton.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the state from the last show call. With no show yet, a tap sends
                        // code 7.
                        if (sufficient) {
                            if (listener != null) {
                                // Sends the same params object last passed to show.
                                listener.onViewClickWithParams(6, params);
                            }
                        } else {
                            if (listener != null) {
                                listener.onViewClick(7);
                            }
                        }
                    }
                });
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.layout_red_packet_3, this, true);
        payAmountText = findViewById(R.id.tv_pay_mount);
        surplusText = findViewById(R.id.tv_surplus_mount);
        payButton = findViewById(R.id.tv_come_pay);
        backButton = findViewById(R.id.tv_back);
        // At this point requiredAmount and balance are 0 and sufficient is false, so the first
        // render shows a zero amount in the not-enough style.
        updateTexts();
    }

    private void updateTexts() {
        // The required amount is printed raw, while the balance below, kept in hundredths, goes through formatMoney.
        payAmountText.setText(requiredAmount + "球钻");
        // Chooses the grey balance line and the "确认支付" label when the balance is enough, else the
        // red line and the "去充值" label.
        if (sufficient) {
            surplusText.setText(
                    "余额: " + NumberFormatUtils2.formatMoney(balance + "") + "球钻"
            );
            surplusText.setTextColor(
                    Color.parseColor("#a2a2a2"));
            payButton.setText("确认支付");
        } else {
            surplusText.setText(
                    "余额不足(余额" + NumberFormatUtils2.formatMoney(balance + "") + "球钻)"
            );
            surplusText.setTextColor(
                    Color.parseColor("#f5001e"));
            payButton.setText("去充值");
        }
    }

    public void show(LuckyPkgParams params, long userCanSpendAmount) {
        // A null params returns early, leaving the earlier state, texts and visibility unchanged.
        if (params == null) {
            return;
        }
        requiredAmount = params.getMount();
        balance = userCanSpendAmount;
        // The amount is scaled by 100 to match the balance's hundredths. For example, mount 5
        // needs 500: a balance of 499 is not enough, while 500 is enough.
        sufficient = balance >= requiredAmount * 100;
        this.params = params;
        updateTexts();
        setVisibility(VISIBLE);
    }

    public void setOnViewClickListener(LuckyPkgDialog.OnViewClickListener listener) {
        this.listener = listener;
    }


}
