/*
 * Builds a yes/no dialog through chained setters that each return the dialog, then fills its three
 * texts in initView and wires the buttons in setListener. The setters must be called before the
 * dialog's views are created, because initView reads the fields only once and a later setter does
 * not update the shown text.
 */
package com.galvarel.app.base.common.dialog;

import android.widget.TextView;

import com.galvarel.app.baselib.R;
import com.galvarel.app.base.common.base.BaseDialogFragment;

/**
 * A question with two answers: the confirm button runs the confirm listener, either button closes the dialog.
 */
public class PromptDialog extends BaseDialogFragment {
    private String title;
    private String confirmText;
    private String cancelText;
    private ConfirmClickListener confirmClickListener;

    public PromptDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public PromptDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public PromptDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public PromptDialog setConfirmClickListener(ConfirmClickListener listener) {
        this.confirmClickListener = listener;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_prompt;
    }

    /**
     * A text left null shows as an empty TextView.
     */
    @Override
    protected void initView() {
        ((TextView) findView(R.id.tv_prompt_title)).setText(title);
        ((TextView) findView(R.id.tv_prompt_confirm)).setText(confirmText);
        ((TextView) findView(R.id.tv_prompt_cancel)).setText(cancelText);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setListener() {
        findView(R.id.tv_prompt_cancel).setOnClickListener(v -> dismiss());
        // The listener runs first, and the dialog then closes whether or not a listener was set.
        findView(R.id.tv_prompt_confirm).setOnClickListener(v -> {
            if (confirmClickListener != null) {
                confirmClickListener.onConfirm();
            }
            dismiss();
        });
    }

    /**
     * Set through setConfirmClickListener; the cancel button has no listener of its own and only
     * closes the dialog.
     */
    public interface ConfirmClickListener {
        void onConfirm();
    }
}
