/*
 * Tips screen that reuses the layout's title bar: initView hides iv_shore_web and
 * tv_title_bar_sure, sets the title text and sizes a status-bar spacer, while bindEvent and
 * initData do nothing.
 */
package com.galvarel.app.match.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.galvarel.app.base.common.base.SystemBarActivity;
import com.galvarel.app.match.R;

import unnamed.StatusBarUtils2;

public class MatchTipsActivity extends SystemBarActivity {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_match_set_tips;
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_shore_web).setVisibility(View.GONE);
        View statusbar_new = findViewById(R.id.statusbar_new);
        // The spacer's height is set to the status bar height before it is shown, so the content
        // below starts under the bar.
        statusbar_new.getLayoutParams().height = StatusBarUtils2.getStatusBarHeight(this);
        statusbar_new.setVisibility(View.VISIBLE);

        ((TextView) findView(R.id.titlebar_title)).setText("APP内比赛信息设置");
        findView(R.id.tv_title_bar_sure).setVisibility(View.GONE);
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
    }
}
