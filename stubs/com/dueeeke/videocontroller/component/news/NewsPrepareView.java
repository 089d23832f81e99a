package com.dueeeke.videocontroller.component.news;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dueeeke.videocontroller.component.PrepareView;

/**
 * Stand-in for the DKPlayer fork's news-list PrepareView: the cover of a news video. setThumbURL keeps the video's
 * URL and has the thumb-load callback load the cover. A tap goes to the simple-mode listener when one is set;
 * otherwise it tells the play listener (with the cover and URL) and, after setClickStart, starts the player.
 */
public class NewsPrepareView extends PrepareView {
    public interface OnClickPlayListener {
        void onClickPlay(ImageView thumb, String url);
    }

    public interface OnLoadThumbCallback {
        void onLoadThumb(ImageView thumb, String url);
    }

    private String thumbUrl;
    private boolean clickStart;
    private OnClickPlayListener onClickPlayListener;
    private OnLoadThumbCallback onLoadThumbCallback;
    private OnClickListener simpleModeClickListener;

    public NewsPrepareView(Context context) {
        this(context, null);
    }

    public NewsPrepareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsPrepareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(v -> {
            if (simpleModeClickListener != null) {
                simpleModeClickListener.onClick(v);
                return;
            }
            if (onClickPlayListener != null) {
                onClickPlayListener.onClickPlay(mThumb, thumbUrl);
            }
            if (clickStart && mControlWrapper != null) {
                mControlWrapper.start();
            }
        });
    }

    @Override
    public void setClickStart() {
        clickStart = true;
    }

    public void setThumbURL(String url) {
        thumbUrl = url;
        if (onLoadThumbCallback != null) {
            onLoadThumbCallback.onLoadThumb(mThumb, url);
        }
    }

    public void setOnLoadThumbCallback(OnLoadThumbCallback callback) {
        onLoadThumbCallback = callback;
    }

    public void setOnClickPlayListener(OnClickPlayListener listener) {
        onClickPlayListener = listener;
    }

    public void setOnSimpleModeClickListener(OnClickListener listener) {
        simpleModeClickListener = listener;
    }
}
