/*
 * Shows a centered, full-width dialog that makes the user tick an agreement box before confirming,
 * with two text links that each open WebActivity on a URL from H5UrlConstant. onCreate sets the
 * content view and window attributes, then initView looks up views and wires the clicks. The
 * caller supplies a SureOrCancelListener through the setter, which is null-checked at click time,
 * so it may be set before or after show. Neither button dismisses the dialog here, and outside
 * touches and back presses are ignored, so closing it is left to the listener.
 */
package com.galdanex.sports.xmsport.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bfw.util.ToastUtils;
import com.galdanex.sports.R;
import com.galdanex.sports1.baselib.web.WebActivity;
import com.galdanex.sports1.common.api.H5UrlConstant;

public class FirstInfoDialog extends Dialog {

    public TextView tvCancel, tvSure;
    public View viewLineCenter;
    public Context context;
    public String title;
    private SureOrCancelListener mSureOrCancelListener;
    private CheckBox rbRead;
    /**
     * Mirrors the check box as toggled by the parent row; a refused confirm also resets it to
     * false.
     */
    private boolean isChecked;

    public FirstInfoDialog(@NonNull Context context, String title) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.title = title;
    }

    private void initView() {
        tvCancel = findViewById(R.id.tv_title_publish_cancel);
        tvSure = findViewById(R.id.tv_title_publish_sure);
        viewLineCenter = findViewById(R.id.view_line_center);
        rbRead = findViewById(R.id.rbRead);
        tvSure.setOnClickListener(v -> {
            // Reads the CheckBox itself rather than isChecked; while it is unchecked, ToastUtils.f
            // gets the prompt string and the listener is not called.
            if (!rbRead.isChecked()) {
                ToastUtils.f("请勾选用户协议和隐私政策");
                isChecked = false;
                return;
            }
            if (mSureOrCancelListener != null) {
                mSureOrCancelListener.sure();
            }
        });
        tvCancel.setOnClickListener(v -> {
            if (mSureOrCancelListener != null) {
                mSureOrCancelListener.cancel();
            }
        });

        TextView tvTitlePublish01 = findViewById(R.id.tv_title_publish01);
        TextView tvTitlePublish02 = findViewById(R.id.tv_title_publish02);
        tvTitlePublish01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.start(getContext(), H5UrlConstant.h(), context.getString(R.string.p), true, true, 0);
            }
        });

        tvTitlePublish02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.start(getContext(), H5UrlConstant.d(), context.getString(R.string.k), true, true, 0);
            }
        });

        // Tapping the surrounding row flips isChecked and pushes it into the box, e.g. false
        // becomes true and the box is checked.
        findViewById(R.id.rbReadParent).setOnClickListener(v -> {
            isChecked = !isChecked;
            rbRead.setChecked(isChecked);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content must be set before initView, whose findViewById calls would otherwise return
        // null.
        setContentView(R.layout.h);
        try {
            setCanceledOnTouchOutside(false);
            Window window = this.getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.gravity = Gravity.CENTER;
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(wl);
            // initView runs last inside the try, so an exception from the window setup also skips
            // wiring the click listeners.
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSureOrCancelListener(SureOrCancelListener mSureOrCancelListener) {
        this.mSureOrCancelListener = mSureOrCancelListener;
    }

    /**
     * 屏蔽返回键
     */
    @Override
    public void onBackPressed() {

    }

    public interface SureOrCancelListener {
        void sure();

        void cancel();
    }

}
