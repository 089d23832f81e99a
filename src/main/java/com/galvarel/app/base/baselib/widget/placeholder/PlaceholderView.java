/*
 * Provides a skin-aware full-page placeholder that shows one of three panels (loading, empty or
 * error) over the page and starts hidden. The show methods set optional text, then call setState.
 * setState records the current state, makes the view visible and toggles the three containers.
 * Loading also starts an endlessly repeating rotation on the loading image. hide, showContent and
 * hideLoading all stop that animation and make the view gone. The remaining setters restyle the
 * background and the empty panel, and each skips its work when the matching child view is absent.
 */
package com.galvarel.app.base.baselib.widget.placeholder;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.skin.supportappcompat.widget.SkinCompatFrameLayout;
import com.galvarel.app.baselib.R;

import unnamed.ClickListenerWrapper;
import unnamed.ColorResolver;

public class PlaceholderView extends SkinCompatFrameLayout {

    /**
     * These values are matched in the setState switch and in isError, so setState only toggles
     * panels for one of these three.
     */
    protected final int loadingState = 0;
    protected final int emptyState = 1;
    protected final int errorState = 2;


    protected ImageView loadingImage;
    protected ImageView emptyImage;
    protected TextView emptyText;
    protected TextView errorText;
    protected LinearLayout loadingContainer;
    protected LinearLayout emptyContainer;
    protected LinearLayout errorContainer;
    protected TextView retryText;
    protected FrameLayout placeholderLayout;

    /**
     * The state starts as loading even though the view starts hidden, so isError returns false
     * until showError is called.
     */
    protected int state = loadingState;

    private ObjectAnimator rotationAnimator;

    public PlaceholderView(@NonNull Context context) {
        this(context, null);
    }

    public PlaceholderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlaceholderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    private void initViews() {
        setVisibility(View.GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.base_layout_place_holder, this);

        placeholderLayout = findViewById(R.id.placeholderLayout);
        loadingImage = findViewById(R.id.iv_place_holder_loading);
        errorContainer = findViewById(R.id.ll_place_holder_error_container);
        emptyContainer = findViewById(R.id.ll_place_holder_empty_container);
        loadingContainer = findViewById(R.id.ll_place_holder_loading_container);
        errorText = findViewById(R.id.tv_place_holder_error);
        retryText = findViewById(R.id.tv_place_holder_retry);
        emptyText = findViewById(R.id.tv_place_holder_empty);
        emptyImage = findViewById(R.id.iv_place_holder_empty);
    }

    /**
     * 重置
     */
    public void hide() {
        // Both the view animation and the ObjectAnimator are stopped. state is not reset, so
        // isError still reports the last shown state after hiding.
        if (null != loadingImage) {
            loadingImage.clearAnimation();
        }

        if (null != rotationAnimator) {
            rotationAnimator.cancel();
        }
        setVisibility(View.GONE);
    }

    /** Shows the page's content: the placeholder goes away (the same as hide). */
    public void showContent() {
        hide();
    }

    /** Ends the loading state: the same as hide. */
    public void hideLoading() {
        hide();
    }

    public boolean isError() {
        return errorState == state;
    }

    protected void setState(int state) {

        // The loading image's background is resolved and set again on every state change, whatever
        // the target state.
        loadingImage.setBackground(ColorResolver.resolveDrawable(getContext(),R.drawable.shape_mine_ffffff_181920_bg));


        this.state = state;
        // The view becomes visible before the switch, so a value other than the three constants
        // shows the view with its containers left as they were.
        setVisibility(View.VISIBLE);
        switch (state) {
            case loadingState:
                if (loadingContainer != null) {
                    loadingContainer.setVisibility(View.VISIBLE);
                }
                if (emptyContainer != null) {
                    emptyContainer.setVisibility(View.GONE);
                }
                if (errorContainer != null) {
                    errorContainer.setVisibility(View.GONE);
                }
                break;
            case emptyState:
                if (loadingContainer != null) {
                    loadingContainer.setVisibility(View.GONE);
                }
                if (emptyContainer != null) {
                    emptyContainer.setVisibility(View.VISIBLE);
                }
                if (errorContainer != null) {
                    errorContainer.setVisibility(View.GONE);
                }
                break;
            case errorState:
                if (loadingContainer != null) {
                    loadingContainer.setVisibility(View.GONE);
                }
                if (emptyContainer != null) {
                    emptyContainer.setVisibility(View.GONE);
                }
                if (errorContainer != null) {
                    errorContainer.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * 显示空内容（空内容不需要停止旋转）
     */
    public void showEmpty(String emptyTips) {
        // A null or empty tip keeps the empty text's current value.
        if (!TextUtils.isEmpty(emptyTips)) {
            emptyText.setText(emptyTips);
        }
        setState(emptyState);
    }

    /**
     * 显示错误
     */
    public void showError(String httpErrorInfo) {
        if (!TextUtils.isEmpty(httpErrorInfo)) {
            errorText.setText(httpErrorInfo);
        }
        setState(errorState);


    }

    /**
     * 显示Loading
     */
    public void showLoading() {
        // The rotation is started before the state change. Other states do not stop it, so it
        // keeps running until hide cancels it.
        startRotation(loadingImage);
        setState(loadingState);
    }

    protected void startRotation(ImageView imageView) {
        if (imageView == null) {
            return;
        }

        // Cancelling the previous animator keeps repeated showLoading calls from stacking several
        // animators on the same image. The field holds only the newest one, which is the one hide
        // cancels.
        if (null != rotationAnimator) {
            rotationAnimator.cancel();
        }
        // The linear interpolator gives a constant speed. For example, 500 ms into a cycle the
        // image sits at 179.5 degrees, and after 1000 ms it jumps back to 0 and the cycle repeats.
        rotationAnimator = ObjectAnimator.ofFloat(imageView, "rotation", 0, 359).setDuration(1000);
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.start();
    }

    /**
     * 设置背景颜色
     */
    public void setBgColor(@ColorInt int color) {
        if (null != placeholderLayout) {
            placeholderLayout.setBackgroundColor(color);
        }
    }

    /**
     * The drawable goes on the inner placeholder layout, not on this view. It does nothing if that
     * layout is missing.
     */
    public void setBgDraw(Drawable drawable) {
        if (null != placeholderLayout) {
            placeholderLayout.setBackground(drawable);
        }
    }

    /**
     * 设置空视图的图标
     */
    public void setEmptyImage(@DrawableRes int res) {
        if (emptyImage != null) {
            emptyImage.setImageResource(res);
        }
    }

    /**
     * 设置空视图的文字上边距
     */
    public void setEmptyTvMarginTop(int marginTop) {
        if (emptyText != null) {
            // The cast requires the empty text's parent to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyText.getLayoutParams();
            // The margin is added to the current value rather than replacing it, so calls
            // accumulate. For example, calling this twice with 10 on a 20 margin leaves it at 40.
            layoutParams.topMargin += marginTop;
            emptyText.setLayoutParams(layoutParams);
        }
    }

    /**
     * 设置空视图的文字颜色
     */
    public void setEmptyTvTextColor(int color) {
        if (emptyText != null) {
            emptyText.setTextColor(color);
        }
    }

    /**
     * 设置空视图的文字大小
     */
    public void setEmptyTvTextSize(float size) {
        if (emptyText != null) {
            // The size is taken in scaled pixels (sp), so it follows the user's font scale
            // setting.
            emptyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    /**
     * 重试监听
     */
    public void setPageErrorRetryListener(View.OnClickListener listener) {
        // Attaching a listener also makes the retry text visible, and no method here hides it
        // again.
        retryText.setVisibility(View.VISIBLE);
        // The listener is wrapped in a ClickListenerWrapper before it is attached, so clicks reach
        // it only through that wrapper.
        ClickListenerWrapper wrapper = new ClickListenerWrapper(listener);
        retryText.setOnClickListener(wrapper);
    }
}
