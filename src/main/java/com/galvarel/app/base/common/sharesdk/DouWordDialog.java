/*
 * Shows a share phrase in a dialog and copies it to the clipboard as soon as the dialog binds its
 * data. The text must be supplied through setContentStr before the dialog reaches initData, and
 * both buttons only dismiss it.
 */
package com.galvarel.app.base.common.sharesdk;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galvarel.app.base.common.base.BaseDialogFragment;
import com.galvarel.app.baselib.R;

import unnamed.ClipboardUtil;

/**
 * <p>
 * 复制粘贴口令弹窗
 * </p>
 */
public class DouWordDialog extends BaseDialogFragment {
    private TextView contentTv;
    private Button copyBtn;
    private ImageButton imt_close;

    /**
     * Filled only by setContentStr, so it stays null if the dialog is shown without that call.
     */
    private String contentStr;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_live_dou_word;
    }

    @Override
    protected void initView() {
        this.contentTv = findView(R.id.tv_dialog_content);
        this.copyBtn = findView(R.id.btn_dialog_copy);
        this.imt_close = findView(R.id.imt_close);
    }

    @Override
    protected void initData() {
        this.contentTv.setText(contentStr);
        // The copy happens here, when data is bound, not when the copy button is pressed; that
        // button only closes the dialog.
        ClipboardUtil.copyText(getHostActivity(), contentStr);
    }

   /**
    * Package-private and returns this, so callers in this package can chain it straight after the
    * constructor.
    */
   DouWordDialog setContentStr(String content) {
        this.contentStr = content;
        return this;
   }

    @Override
    protected void setListener() {
        copyBtn.setOnClickListener(v -> {
            isShowing();
            dismiss();
        });
        imt_close.setOnClickListener(v -> {
            isShowing();
            dismiss();
        });

    }
}
