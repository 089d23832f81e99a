// Stand-in for XPopup (li-xiaojun), which the app carries relocated under com.galvarel.app.base.common.widget.xpopup and
// which Maven Central does not serve: a popup view shown in a plain dialog (at the bottom, or under the view it is
// attached to), with the options and callbacks the app sets.
package com.galvarel.app.base.common.widget.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * A popup: its content (onCreateContentView) is made with the view, so it can be filled before show().
 */
public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    protected FrameLayout popupContainer;
    private Dialog dialog;

    public BasePopupView(Context context) {
        super(context);
        popupContainer = new FrameLayout(context);
        addView(popupContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        View content = onCreateContentView(LayoutInflater.from(context), popupContainer);
        if (content != null) {
            popupContainer.addView(content);
            onContentViewCreated(content);
        }
    }

    protected View onCreateContentView(LayoutInflater inflater, ViewGroup group) {
        return null;
    }

    protected void onContentViewCreated(View contentView) {
    }

    protected void initPopupContent() {
    }

    protected Drawable getPopupBackground() {
        return null;
    }

    /** The gravity of the popup's window on the screen. */
    protected int getPopupGravity() {
        return Gravity.CENTER;
    }

    /** The window's distance from the top when it opens under its view (TOP gravity). */
    protected int getPopupY() {
        return 0;
    }

    public BasePopupView show() {
        if (isShow()) {
            return this;
        }
        initPopupContent();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(this);
        dialog.setCanceledOnTouchOutside(popupInfo.dismissOnTouchOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(getPopupGravity());
            WindowManager.LayoutParams params = window.getAttributes();
            params.y = getPopupY();
            window.setAttributes(params);
        }
        dialog.setOnDismissListener(d -> {
            if (popupInfo.popupCallback != null) {
                popupInfo.popupCallback.onDismiss();
            }
        });
        dialog.setOnKeyListener((d, keyCode, event) -> keyCode == android.view.KeyEvent.KEYCODE_BACK
                && event.getAction() == android.view.KeyEvent.ACTION_UP
                && popupInfo.popupCallback != null && popupInfo.popupCallback.onBackPressed());
        dialog.show();
        if (popupInfo.popupCallback != null) {
            popupInfo.popupCallback.onShow();
        }
        return this;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    public boolean isShowing() {
        return isShow();
    }
}
