/*
 * Provides a compact overlay that shows one of three child panels (loading, empty or error) on a
 * white background. It starts hidden. Each show call runs showState, which reveals one panel,
 * hides the other two and makes the overlay visible, while hide only makes the whole view gone
 * again. The retry text stays in its layout state until a listener is attached.
 */
package com.galvarel.app.base.baselib.widget.placeholder;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;

import com.galvarel.app.baselib.R;

import unnamed.ViewUtils;

public class PlaceholderSmallView extends FrameLayout {
    private LinearLayout errorContainer;
    private LinearLayout emptyContainer;
    private LinearLayout loadingContainer;
    private TextView errorText;
    private TextView emptyText;
    private ContentLoadingProgressBar progressBar;
    private TextView retryText;

    public PlaceholderSmallView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public PlaceholderSmallView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PlaceholderSmallView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }


    /**
     * Every constructor calls this, so the child view fields are set before any show method can
     * use them. The layout is inflated into this view itself, and the overlay starts gone so it
     * takes no space until a state is shown.
     */
    private void initViews(Context context) {
        setVisibility(View.GONE);
        setBackgroundColor(ViewUtils.INSTANCE.getColor(R.color.white));

        LayoutInflater.from(getContext()).inflate(R.layout.base_layout_place_holder_small, this);
        errorContainer = findViewById(R.id.errorContainer);
        emptyContainer = findViewById(R.id.emptyContainer);
        loadingContainer = findViewById(R.id.loadingContainer);
        retryText = findViewById(R.id.tvErrorRetry);
        errorText = findViewById(R.id.tvError);
        emptyText = findViewById(R.id.tvEmpty);
        progressBar = findViewById(R.id.contentLoadingProgressBar);
    }

    /**
     * The flags are checked in order: loading, then empty, then error, so the first true flag
     * wins. For example, (true, false, true) shows only loading. With all three false, no
     * container changes, but the overlay still becomes visible.
     */
    private void showState(boolean showLoading, boolean showEmpty, boolean showError) {
        if (showLoading) {
            ViewUtils.INSTANCE.showView(loadingContainer);
            ViewUtils.INSTANCE.hideView(emptyContainer);
            ViewUtils.INSTANCE.hideView(errorContainer);
        } else if (showEmpty) {
            ViewUtils.INSTANCE.showView(emptyContainer);
            ViewUtils.INSTANCE.hideView(loadingContainer);
            ViewUtils.INSTANCE.hideView(errorContainer);
        } else if (showError) {
            ViewUtils.INSTANCE.showView(errorContainer);
            ViewUtils.INSTANCE.hideView(loadingContainer);
            ViewUtils.INSTANCE.hideView(emptyContainer);
        }
        setVisibility(View.VISIBLE);
    }

    /**
     * 重置
     */
    public void hide() {
        setVisibility(View.GONE);
    }

    /**
     * 显示错误
     */
    public void showError(String error) {
        // A null or empty message keeps whatever text the error view already holds.
        if (!TextUtils.isEmpty(error)) {
            errorText.setText(error);
        }
        showState(false, false, true);
    }

    /**
     * 显示Loading
     */
    public void showLoading() {
        // If the state change throws, the stack trace is printed. The progress bar's indeterminate
        // drawable is then tinted with a colour in MULTIPLY mode, and the same state change is
        // tried once more, this time without a catch.
        try {
            showState(true, false, false);
        } catch (Exception e) {
            e.printStackTrace();
            progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getContext(), R.color.color_ff8a02), PorterDuff.Mode.MULTIPLY);
            showState(true, false, false);
        }
    }

    /**
     * 重试监听
     */
    public void setPageErrorRetryListener(View.OnClickListener listener) {
        // Attaching a listener is also what makes the retry text visible, and nothing in this
        // class hides it again.
        retryText.setVisibility(View.VISIBLE);
        retryText.setOnClickListener(listener);
    }
}
