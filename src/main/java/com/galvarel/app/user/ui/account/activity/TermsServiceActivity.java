/*
 * Shows one legal page in a WebView that fills the whole screen. Type 1 loads the privacy policy
 * URL, and every other type loads the user agreement URL.
 */
package com.galvarel.app.user.ui.account.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.AgreementUrls;

/** The user agreement (type 0) or the privacy policy (type 1), shown from the registration form. */
public class TermsServiceActivity extends AppCompatActivity {

    private static final String KEY_TYPE = "type";

    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, TermsServiceActivity.class);
        intent.putExtra(KEY_TYPE, type);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        // When the extra is missing the value is 0, which loads the user agreement.
        int type = getIntent().getIntExtra(KEY_TYPE, 0);
        webView.loadUrl(type == 1 ? AgreementUrls.getPrivacyPolicyUrl() : AgreementUrls.getUserAgreementUrl());
    }
}
