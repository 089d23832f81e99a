/*
 * Hosts InfoAuditFragment for one user, whose id arrives in the Intent extra "userId" that start
 * sets.
 */
package com.galvarel.app.news.information.ui.personal.view.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.galvarel.app.news.R;

/**
 * The user's news items that are still in review or were refused (InfoAuditFragment).
 */
public class InfoAuditActivity extends AppCompatActivity {

    public static void start(Context context, String userId) {
        Intent intent = new Intent(context, InfoAuditActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_activity_fragment_host);
        // Only a fresh start adds the fragment; after recreation the FragmentManager restores the
        // earlier one, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.news_fragment_host, InfoAuditFragment.newInstance(getIntent().getStringExtra("userId")))
                    .commit();
        }
    }
}
