/*
 * Hosts WalletWebFragment in flContainer to show a recharge page. goWalletActivity puts the URL,
 * the amount and the order id in the intent. getIntentData turns the URL into the fragment's
 * arguments, with an empty title and JS type 206, and initView attaches the fragment with those
 * arguments, so getIntentData has to run before initView.
 */
package com.galvarel.app.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.galvarel.app.base.common.base.SystemBarActivity;
import com.galvarel.app.user.R;
import com.galvarel.app.user.ui.account.fragment.WalletWebFragment;

/**
 * 钱包充值
 **/

public class WalletWebActivity extends SystemBarActivity {
    private ImageView ivBack;
    private TextView tvTitle;
    private WalletWebFragment webFragment;
    /**
     * Filled by getIntentData and handed to the fragment as its arguments in initView.
     */
    private Bundle bundle;
    public static void goWalletActivity(Activity context,  String wallUrl, String amount, String orderId) {
        Intent intent = new Intent(context, WalletWebActivity.class);
        intent.putExtra("wallUrl", wallUrl);
        intent.putExtra("amount", amount);
        intent.putExtra("recharge", orderId);
        context.startActivity(intent);
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.r_j0;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        ivBack = findView(R.id.ivBack);
        tvTitle = findView(R.id.tv_title);

        try {
            // A failure while adding the fragment is logged and leaves the container empty.
            webFragment = new WalletWebFragment();
            webFragment.setArguments(bundle);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.flContainer, webFragment);
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets hosted content set the header text; calls are ignored until initView has found the
     * title view.
     */
    public void showTitle(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    @Override
    protected void bindEvent() {
        if (ivBack != null) {
            ivBack.setOnClickListener(v -> finish());
        }
    }

    @Override
    protected void getIntentData() {
        Intent intent = getIntent();
        // Without an intent, the screen closes at once and no arguments are built.
        if (intent == null) {
            finish();
            return;
        }
        String wallUrl = intent.getStringExtra("wallUrl");
        bundle = new Bundle();
        bundle.putString("KEY_WEB_URL", wallUrl);
        bundle.putString("KEY_WEB_TITLE", "");
        bundle.putInt("KEY_WEB_JS_TYPE", 206);
    }
}
