/*
 * Shows a prompt screen. start packs the channel and the content into the intent, and onCreate
 * puts the content into the dialog layout's text view and makes both buttons finish the screen.
 */
package com.galvarel.app.base.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.galdanex.sports.R;

/**
 * Shows the invitation text of a pasted code (##channel##$$intro$$) over the main screen; either button
 * closes it.
 */
public class DouWordPromptActivity extends AppCompatActivity {

    private static final String KEY_CHANNEL = "KEY_CHANNEL";
    private static final String KEY_CONTENT = "KEY_CONTENT";

    public static void start(Context context, String channel, String content) {
        Intent intent = new Intent(context, DouWordPromptActivity.class);
        intent.putExtra(KEY_CHANNEL, channel);
        intent.putExtra(KEY_CONTENT, content);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_dou_word);
        ((TextView) findViewById(R.id.tv_dialog_content)).setText(getIntent().getStringExtra(KEY_CONTENT));
        // The copy button only closes the screen here, and nothing is copied.
        findViewById(R.id.btn_dialog_copy).setOnClickListener(v -> finish());
        findViewById(R.id.imt_close).setOnClickListener(v -> finish());
    }
}
