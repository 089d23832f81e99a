/*
 * Shows a fixed, portrait-only screen of rule text that sets the share a user gets from each
 * expert level's paid plans. Callers open it through lunch from a Fragment or an Activity.
 * initView moves the root view below a 44dp bar plus the status bar, fills the text view with the
 * rules and wires the close button to finish the screen.
 */
package com.galvarel.app.news.material.view.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;
import com.galvarel.app.base.common.base.SystemBarActivity;
import com.galvarel.app.news.R;

import unnamed.ScreenUtils2;
import unnamed.StatusBarUtils2;

/**
 * 方案-授权规则
 */
public class MaterialSpecialRuleActivity extends SystemBarActivity {

    /**
     * A null owner is ignored. A Fragment starts the screen itself, with its host activity as the
     * Intent context. An owner that is neither a Fragment nor an Activity starts nothing.
     */
    public static void lunch(LifecycleOwner lifecycleOwner) {
        if (lifecycleOwner == null) {
            return;
        }

        if (lifecycleOwner instanceof Fragment) {
            Fragment fragment = (Fragment) lifecycleOwner;
            FragmentActivity activity = fragment.getActivity();
            fragment.startActivity(new Intent(activity, MaterialSpecialRuleActivity.class));
        } else if (lifecycleOwner instanceof Activity) {
            Activity activity = (Activity) lifecycleOwner;
            activity.startActivity(new Intent(activity, MaterialSpecialRuleActivity.class));
        }

    }


    @Override
    protected void doBeforeSetcontentView() {
        super.doBeforeSetcontentView();
        // The orientation is locked before the content view is set. Any exception is printed and
        // ignored so the screen still opens.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_materil_special_auth_rule;
    }

    @Override
    protected void initView() {
        try {
            // The top margin is the bar height in pixels plus the status bar height. For example,
            // if dp2px gives 132 and the status bar is 72, the margin is 204.
            int height = ScreenUtils2.dp2px(getContext(), 44.0F);
            int statusHeight = StatusBarUtils2.getStatusBarHeight(this);

            View flRoot = findView(R.id.root_view);
            // The cast requires root_view's parent to be a FrameLayout. Otherwise the catch
            // swallows the exception, and the text below is never set.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) flRoot.getLayoutParams();
            layoutParams.topMargin = height + statusHeight;
            flRoot.setLayoutParams(layoutParams);

            // Each rule sits on its own line through \n, and the StringChartEncrypt.hong_dan
            // constant is joined into the closing note.
            String strText = "·初级专家无法发布收费方案，用户不抽成；\n" +
                    "·中级专家发布的收费方案用户可提成方案金额50%；\n" +
                    "·高级专家发布的收费方案用户可提成方案金额60%；\n" +
                    "·资深专家发布的收费方案用户可提成方案金额的70%；\n" +
                    "·媒体大咖、退役球员、专业彩民发布的收费方案用户可提成方案金额的70%。\n" +
                    "注：(不中返还球钻的方案当" + StringChartEncrypt.hong_dan + "时，用户获得相应提成，黑单时用户支付的球钻返还到用户账户)";

            TextView tx1 = findView(R.id.tv_1);
            tx1.setText(strText);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // This sits outside the try so the close button still works when the layout or text step
        // fails.
        View ivClose = findViewById(R.id.ivClose);
        ivClose.setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void processClick(View v) {

    }


}
