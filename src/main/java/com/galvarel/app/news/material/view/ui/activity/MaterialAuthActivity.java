/*
 * Explains to a user without the expert authorisation that they cannot publish tips, on a page
 * whose only action is a button that closes it. launch is the entry point and does nothing when
 * given a null activity.
 */
package com.galvarel.app.news.material.view.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galvarel.app.news.R;

/**
 * Tells a user who is not an expert that publishing tips needs the expert authorisation.
 */
public class MaterialAuthActivity extends AppCompatActivity {

    public static void launch(Activity activity) {
        if (activity != null) {
            activity.startActivity(new Intent(activity, MaterialAuthActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they would return null
        // and the casts and setText calls would throw.
        setContentView(R.layout.news_activity_auth);
        ((TextView) findViewById(R.id.news_auth_title)).setText(R.string.news_auth_expert_title);
        ((TextView) findViewById(R.id.news_auth_text)).setText(R.string.news_auth_expert_text);
        findViewById(R.id.news_auth_close).setOnClickListener(v -> finish());
    }
}
