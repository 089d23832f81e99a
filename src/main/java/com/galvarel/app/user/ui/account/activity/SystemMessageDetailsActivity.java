/*
 * Shows the text of one system message. startActivity stores a Serializable SystemMessage under
 * the "info" extra, and initData reads it back into tvContent, leaving the text empty when the
 * extra is absent. initData and bindEvent use the views that initView looks up, so initView must
 * run before them.
 */
package com.galvarel.app.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galvarel.app.base.common.base.SystemBarActivity;
import com.galvarel.app.base.common.widget.CommonTitleBar;
import com.galvarel.app.user.R;

import unnamed.SystemMessage;

/**
 * 系统消息详情
 */
public class SystemMessageDetailsActivity extends SystemBarActivity {
    private CommonTitleBar commonTitleBar;
    private SystemMessage systemMessagerBean;
    private TextView tvContent;


    public static void startActivity(Activity activity, SystemMessage bean) {
        Intent intent = new Intent();
        intent.setClass(activity, SystemMessageDetailsActivity.class);
        // The key "info" must match the one that initData reads.
        intent.putExtra("info", bean);
        activity.startActivity(intent);
    }

    @Override
    protected void bindEvent() {
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int type, String title) {
                // As on the other screens, only a title-bar click of type 2 closes the screen.
                if (type == 2) {
                    finish();
                }
            }

        });
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return commonTitleBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_system_message_details;
    }
    @Override
    protected void initData() {
        // The cast relies on the sender having stored a SystemMessage under this key.
        systemMessagerBean = (SystemMessage) getIntent().getSerializableExtra("info");
        if (systemMessagerBean != null) {
            tvContent.setText(systemMessagerBean.getContent());
        }
    }

    @Override
    protected void initView() {
        commonTitleBar = findViewById(R.id.commonTitleBar);
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    protected void processClick(View v) {

    }
}
