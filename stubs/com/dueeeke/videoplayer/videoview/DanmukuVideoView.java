package com.dueeeke.videoplayer.videoview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.tencent.superplayer.SuperPlayerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the DKPlayer fork's DanmukuVideoView: the video view (no decoding) with a danmaku layer. Added bullet
 * comments are drawn as lines of text over the video, the newest last (at most the last few), until cleared; a bubble
 * comment's images are not drawn, only its text. It also keeps the name of the definition (resolution) playing.
 */
public class DanmukuVideoView extends SuperPlayerView {
    private static final int MAX_LINES = 5;
    private final List<String> texts = new ArrayList<>();
    private final List<Integer> colors = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String definitionName;

    public DanmukuVideoView(Context context) {
        super(context);
    }

    public DanmukuVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmukuVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getDefinitionName() {
        return definitionName;
    }

    public void setDefinitionName(String definitionName) {
        this.definitionName = definitionName;
    }

    public void addDanmu(String text, int color) {
        texts.add(text);
        colors.add(color);
        while (texts.size() > MAX_LINES) {
            texts.remove(0);
            colors.remove(0);
        }
        invalidate();
    }

    public void addBubbleDanma(String text, Bitmap left, Bitmap middle, Bitmap right) {
        addDanmu(text, 0xFFFFFFFF);
    }

    public void clearDanmuOnScreen() {
        texts.clear();
        colors.clear();
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float size = 14 * getResources().getDisplayMetrics().scaledDensity;
        paint.setTextSize(size);
        for (int i = 0; i < texts.size(); i++) {
            paint.setColor(colors.get(i));
            canvas.drawText(String.valueOf(texts.get(i)), size / 2, size * (i + 1.5f), paint);
        }
    }
}
