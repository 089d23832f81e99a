/*
 * Login prompt for match live content that the back key and outside touches cannot close. Taps on
 * the login button and on the content image both go to LoginClickListener. The close button
 * dismisses the dialog and then notifies CloseClickListener, and onDismiss passes each dismissal
 * on to DismissListener. setShowClose switches between a centred layout with a close button and a
 * top-anchored layout 311 dp wide without one, and applies the change 200 ms later through a
 * LifecycleHandler.
 */
package com.galvarel.app.base.common.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galvarel.app.base.common.base.BaseDialogFragment;
import com.galvarel.app.base.common.base.LifecycleHandler;
import com.galvarel.app.baselib.R;
import com.galvarel.app.baselib.R;

import unnamed.DensityUtils;

/**
 * 赛事直播未登录弹窗
 */
public class MatchLiveLoginDialog extends BaseDialogFragment {

    // 回调接口
    public interface DismissListener {
        void dismiss();
    }
    private DismissListener dismissListener;

    public interface LoginClickListener {
        void onLoginClick();
    }
    private LoginClickListener clickListener;

    public interface CloseClickListener {
        void onCloseClick();
    }
    private CloseClickListener closeClickListener;

    private Button loginBtn;
    private Button closeBtn;
    private ImageView iv_content;
    /**
     * Used only by setShowClose, to run its change after a delay.
     */
    private Handler mHandler = new LifecycleHandler(this);

    @Override
    protected void setListener() {
        loginBtn.setOnClickListener(view -> {
            if(clickListener != null){
                clickListener.onLoginClick();
            }
        });

        closeBtn.setOnClickListener(view -> {
            // The close button dismisses the dialog itself before notifying, so the listener only
            // has to react.
            dismiss();
            if(closeClickListener != null){
                closeClickListener.onCloseClick();
            }
        });

        iv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(clickListener != null){
                    clickListener.onLoginClick();
                }
            }
        });
    }

    @Override
    protected void initDialog() {
        if (null == getDialog()) {
            return;
        }
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Both ways of cancelling are switched off, and with the key listener below this means
        // only an explicit dismiss removes the dialog.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        if (null != getDialog().getWindow()) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }


        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true for the back key consumes it so it does nothing; other keys
                // return false and are handled as usual.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after the base class handling, including when the close button dismisses the
        // dialog.
        if(dismissListener != null){
            dismissListener.dismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_match_live_login;
    }

    @Override
    protected void initView() {
        loginBtn = (Button) findView(R.id.btn_dialog_match_live_login);
        closeBtn = (Button) findView(R.id.btn_dialog_match_close);
        iv_content = (ImageView) findView(R.id.iv_content);
    }

    @Override
    protected void initData() {

    }

    public void setOnLoginClickListener(LoginClickListener listener){
        this.clickListener = listener;
    }

    public void setOnCloseClickListener(CloseClickListener listener){
        this.closeClickListener = listener;
    }

    public void setOnDialogDismissListener(DismissListener listener){
        this.dismissListener = listener;
    }

    public void setShowClose(boolean show) {
        // Runs 200 ms later. If the views are not bound by then, closeBtn is still null and the
        // call does nothing.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (closeBtn == null){
                    return;
                }

                closeBtn.setVisibility(show ? View.VISIBLE : View.GONE);
                if(show){
                    if(getDialog() == null || getDialog().getWindow() == null){
                        return;
                    }
                    // Showing the button only sets the gravity, so a width or y offset left by an
                    // earlier hide stays in place.
                    getDialog().getWindow().setGravity(Gravity.CENTER);
                }else {
                    if(getDialog() == null || getDialog().getWindow() == null){
                        return;
                    }
                    // Without the close button, the window is 311 dp wide with wrapped height and
                    // sits 44 dp below the top edge, because with TOP gravity layoutParams.y is an
                    // offset from the top.
                    getDialog().getWindow().setLayout(DensityUtils.dp2px(311), LinearLayout.LayoutParams.WRAP_CONTENT);

                    // 获取Window对象的布局参数
                    WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
                    layoutParams.y = DensityUtils.dp2px(44);
                    getDialog().getWindow().setAttributes(layoutParams);
                    getDialog().getWindow().setGravity(Gravity.TOP);
                }
            }
        }, 200);
    }
}
