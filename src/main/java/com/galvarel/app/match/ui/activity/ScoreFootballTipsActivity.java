/*
 * Shows a guide screen for one of two match notification features, chosen by the "type" intent
 * extra: 1 shows the goal-alert title, image and text, and any other value shows the match-push
 * ones. A placeholder view at the top is resized to the status bar height, and the title bar's
 * confirm button is hidden.
 */
package com.galvarel.app.match.ui.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvarel.app.base.common.base.SystemBarActivity;
import com.galvarel.app.match.R;

import pl.droidsonroids.gif.GifImageView;

import unnamed.ColorResolver;
import unnamed.StatusBarUtils2;

/**
 * 比赛进程推送引导页
 */
public class ScoreFootballTipsActivity extends SystemBarActivity {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_football_score_set_tips;
    }


    @Override
    protected void initView() {
        View statusbar = findViewById(R.id.statusbar_new);
        findView(R.id.tv_title_bar_sure).setVisibility(View.GONE);
        ViewGroup.LayoutParams layoutParams = statusbar.getLayoutParams();
        // Placeholder height matches the device status bar so the title bar sits below it.
        layoutParams.height = StatusBarUtils2.getStatusBarHeight(this);
        statusbar.setVisibility(View.VISIBLE);
        GifImageView imageView = findView(R.id.imageView);
        TextView txTip = findView(R.id.tx_tip);
        // A missing extra defaults to 1, the goal-alert guide.
        int type = getIntent().getIntExtra("type", 1);
        if (type == 1) {
            //进球提示页
            ((TextView) findView(R.id.titlebar_title)).setText("进球提示");
            Drawable drawable = ColorResolver.getDrawable(this, R.drawable.tips_in);
            imageView.setImageDrawable(drawable);
            txTip.setText("开启APP内事件提示，您将会在对应位置收到以下提示，不再错过比赛精彩瞬间。");
        } else {
            //比赛推送引导页
            ((TextView) findView(R.id.titlebar_title)).setText("比赛推送");
            txTip.setText("开启推送之后，我们将根据设置，第一时间为您呈现所关注比赛进程，您可在手机通知栏及时查阅。");
            // The push guide sets its image as the view background, while the goal guide sets it
            // as the image drawable.
            imageView.setBackgroundResource(R.drawable.tips_out);
        }
        findView(R.id.tv_title_bar_sure).setVisibility(View.GONE);
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {

    }
}
