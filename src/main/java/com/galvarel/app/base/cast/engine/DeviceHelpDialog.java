/*
 * Shows cast help as a full-screen bottom dialog whose back image dismisses it. initData resizes
 * the scroll view that initView looks up, so it needs initView to have run first.
 */
package com.galvarel.app.base.cast.engine;

import android.content.res.Configuration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.galvarel.app.base.common.base.BaseDialogFragment;
import com.galvarel.app.baselib.R;

import unnamed.DensityUtils;

public class DeviceHelpDialog extends BaseDialogFragment {

    private ImageView helpIv;

    private ScrollView scrollView;

    @Override
    protected int getLayoutId() {
        return R.layout.main_dialog_cast_help;
    }

    @Override
    protected void initData() {
        setFullScreen(true);
        setBottom(true);

        // In landscape the scroll view is capped at half the screen height; a screen 1080 px tall
        // gives a 540 px scroll area.
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ViewGroup.LayoutParams layoutParams = scrollView.getLayoutParams();
            layoutParams.height = DensityUtils.getScreenHeight(getHostActivity()) / 2;
            scrollView.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void initView() {
        helpIv = (ImageView) findView(R.id.iv_help_back);
        scrollView = (ScrollView) findView(R.id.scrollView);
    }

    @Override
    protected void setListener() {
        helpIv.setOnClickListener(v -> super.dismiss());
    }

}
