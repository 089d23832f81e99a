/*
 * An image view that clears its selected state whenever a LogoutEvent is posted under the
 * "KEY_LogoutEvent" bus key, and widens its own touch area through its parent. The observer is
 * registered forever on attach and removed on detach with the same instance, so its lifetime
 * follows the view's window attachment.
 */
package com.galvarel.app.base.material.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.TouchDelegate;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.github.skin.supportappcompat.widget.SkinCompatImageView;
import com.jeremyliao.liveeventbus.LiveEventBus;

import unnamed.LogoutEvent;

/**
 * 关注
 *
 */
@SuppressLint("AppCompatCustomView")
public class AttentionView extends SkinCompatImageView {
    private static final String TAG = "AttentionView";


    /**
     * Kept in a field so the exact same instance reaches removeObserver in onDetachedFromWindow; a
     * new lambda there would not match the registered one.
     */
    private Observer<LogoutEvent> loginOrLogoutEventBusObserver = logoutEvent -> setSelected(false);

    public AttentionView(Context context) {
        super(context);
    }

    public AttentionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AttentionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observeForever(loginOrLogoutEventBusObserver);
        // 图标太小，点击的时候容易漏掉，通过该方式增大图标的点击区域
        final ViewGroup parent = (ViewGroup) getParent();
        // Posted so the hit rect and measured size are read after the parent has laid out. For
        // example, a 40x40 view at (100,100) grows by 20 on each side to a delegate area from
        // (80,80) to (160,160).
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect();
                getHitRect(bounds);
                bounds.top -= getMeasuredHeight() / 2;
                bounds.bottom += getMeasuredHeight() / 2;
                bounds.left -= getMeasuredWidth() / 2;
                bounds.right += getMeasuredWidth() / 2;
                TouchDelegate touchDelegate = new TouchDelegate(bounds, AttentionView.this);
                parent.setTouchDelegate(touchDelegate);
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).removeObserver(loginOrLogoutEventBusObserver);
    }

}
