package com.galvarel.app.base.baselib.widget.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text that floats up from a balance and fades out (the amount just spent or won).
 */
public class FlowLikeView extends AppCompatTextView {

    public FlowLikeView(Context context) {
        this(context, null);
    }

    public FlowLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.INVISIBLE);
    }

    /** Shows text dx to the right of where the view stands, startY above it, then floats it up and away. */
    public void showText(String text, int dx, int startY) {
        animate().cancel();
        setText(text);
        setTranslationX(dx);
        setTranslationY(-startY);
        setAlpha(1f);
        setVisibility(View.VISIBLE);
        animate().translationY(-startY - getResources().getDisplayMetrics().density * 40).alpha(0f)
                .setDuration(1000).withEndAction(() -> setVisibility(View.INVISIBLE)).start();
    }
}
