/*
 * Shows a small centered dialog on a transparent window with one open action and two close
 * actions, forwarding them to a SureOrCancelListener. onCreate applies the layout and window
 * settings and then initView attaches the click handlers. The listener is set through its setter
 * and checked for null on each click. Outside touches and back presses are ignored and no handler
 * dismisses the dialog, so closing it falls to the listener's code.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galdanex.sports.R;

public class PermissionDialog2 extends Dialog {

    public Context context;
    private SureOrCancelListener mSureOrCancelListener;

    public PermissionDialog2(@NonNull Context context) {
        super(context);
    }

    private void initView() {
        TextView tvOpen = findViewById(R.id.tv_click_open);
        // Both the delete icon and the close text report cancel, so the listener cannot tell them
        // apart.
        ImageView ivDel = findViewById(R.id.iv_del);
        TextView tv_click_close = findViewById(R.id.tv_click_close);
        tvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSureOrCancelListener != null) {
                    mSureOrCancelListener.sure();
                }
            }
        });
        ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSureOrCancelListener != null) {
                    mSureOrCancelListener.cancel();
                }
            }
        });
        tv_click_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSureOrCancelListener != null) {
                    mSureOrCancelListener.cancel();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.l);
        try {
            setCanceledOnTouchOutside(false);
            Window window = this.getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.gravity = Gravity.CENTER;
            // A transparent window background means only the inflated layout is drawn, and with
            // WRAP_CONTENT width the dialog is only as wide as its content.
            window.setBackgroundDrawableResource(R.color.transparent);
            wl.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wl);
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSureOrCancelListener(SureOrCancelListener mSureOrCancelListener) {
        this.mSureOrCancelListener = mSureOrCancelListener;
    }

    @Override
    public void onBackPressed() {

    }


    public interface SureOrCancelListener {
        void sure();

        void cancel();
    }
}
