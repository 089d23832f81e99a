/*
 * Loading dialog that ignores touches outside it. It shows optional text, and an optional icon
 * that spins without end. Callers set it up through the chaining setters before it is shown;
 * initData applies those values and starts the rotation, and onDestroyView stops it.
 */
package com.galvarel.app.base.common.dialog;

import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.galvarel.app.base.common.base.BaseDialogFragment;
import com.galvarel.app.baselib.R;
import com.galvarel.app.baselib.R;
import com.galvarel.app.baselib.R;

import unnamed.ColorResolver;

public class LoadingDialog extends BaseDialogFragment {
    /**
     * Zero, the default, keeps the layout's own image; initData applies only positive ids.
     */
    @DrawableRes
    private int iconResId;
    private String contentText;

    private ImageView loadingIv;
    private TextView contentTv;
    private View root;
    private ObjectAnimator rotateAnimator;

    @Override
    protected void setListener() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_dialog_loading;
    }

    @Override
    protected void initView() {
        loadingIv = (ImageView) findView(R.id.iv_common_dialog_loading);
        contentTv = (TextView) findView(R.id.tv_common_dialog_text);
        root = findView(R.id.root);
    }

    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(contentText)) {
            contentTv.setText(contentText);
        }
        getDialog().setCanceledOnTouchOutside(false);
        if (iconResId > 0) {
            loadingIv.setImageResource(iconResId);
        }
        startRotateAnim(loadingIv);
    }

    private void startRotateAnim(ImageView loadingView) {
        if (loadingView == null) return;
        root.setBackground(ColorResolver.getDrawable(getContext(), R.drawable.place_holder_loading_pic));
        // Turns from 0 to 359 degrees every 1200 ms with linear timing and endless repeats, which
        // is a steady speed of about 0.3 degrees per millisecond.
        ObjectAnimator animator = ObjectAnimator.ofFloat(loadingView, "rotation", 0.0f, 359.0f).setDuration(1200L);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        // Cancelling any earlier animator stops a repeated initData call from running two
        // rotations on the same view.
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        rotateAnimator = animator;
        animator.start();
    }

    @Override
    public void onDestroyView() {
        // The animator repeats forever, so it is cancelled and dropped here before the view is
        // torn down.
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
        super.onDestroyView();
    }

    public LoadingDialog setIconResId(@DrawableRes int iconResId) {
        this.iconResId = iconResId;
        return this;
    }

    public LoadingDialog setContentText(String contentText) {
        this.contentText = contentText;
        return this;
    }
}
