/*
 * Settings page with a single checkbox that reads and writes the boolean "personalized_push" in
 * SpUtil. initView finds the title bar and checkbox. bindEvent makes title-bar action 2 close the
 * page, saves the checkbox state on every click, and then shows the stored value.
 */
package com.galvarel.app.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.galvarel.app.base.common.base.SystemBarActivity;
import com.galvarel.app.base.common.widget.CommonTitleBar;
import com.galvarel.app.user.R;
import com.galvarel.app.user.R;

import unnamed.SpUtil;
import unnamed.ViewHelper;

//个性化推送
public class PersonalizedPushActivity extends SystemBarActivity {

    private CommonTitleBar commonTitleBar;
    private CheckBox floatPlayCb;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PersonalizedPushActivity.class));
    }

    @Override
    protected void bindEvent() {
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int action, String extra) {
                switch (action) {
                    case 2:
                        finish();
                        break;
                    default:
                        break;
                }

            }
        });
        // A CheckBox toggles before its click listener runs, so isChecked() here already holds the
        // new state that gets saved.
        floatPlayCb.setOnClickListener((View v) -> {
            SpUtil.putBoolean("personalized_push", floatPlayCb.isChecked());
        });
        // setChecked does not fire the click listener, so loading the stored value does not write
        // it back.
        floatPlayCb.setChecked(SpUtil.getBoolean("personalized_push"));
        ViewHelper.setup(floatPlayCb);

    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return commonTitleBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personalized_push;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        commonTitleBar = findViewById(R.id.commonTitleBar);
        floatPlayCb = findView(R.id.cb_setting_float_play);
    }
}
