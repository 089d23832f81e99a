/*
 * Shows a result string as text over tinted images. A one-character result, or the cancel string,
 * uses a single image, while any other longer string uses two images coloured by its first two
 * characters. colorOf maps text equal to the win, lose or go strings to fixed colours and anything
 * else to grey. The two half images are adjusted once the view has been laid out.
 */
package com.galvarel.app.news.material.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvarel.app.news.R;

import unnamed.ResourceUtils;

public class MaterialResultView extends FrameLayout {

    private ImageView firstImage;
    private ImageView secondImage;
    private ImageView thirdImage;
    private TextView singleText;
    private TextView multiText;
    // 赢
    private int winColor = Color.parseColor("#ff5d5d");
    // 输
    private int loseColor = Color.parseColor("#3ca5ff");
    // 走
    private int goColor = Color.parseColor("#559b05");
    // 默认
    private int defaultColor = Color.parseColor("#bbbbbb");

    public MaterialResultView(@NonNull Context context) {
        super(context);

        init();
    }

    public MaterialResultView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public MaterialResultView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    /**
     * TextView.setTextSize(float) takes scaled-pixel units.
     */
    private void setSingleTextSize(float size) {
        singleText.setTextSize(size);
    }

    private void setMultiTextSize(float size) {
        multiText.setTextSize(size);
    }

    /**
     * 获取文字颜色
     *
     * @param text 文字内容
     * @return 颜色值
     */
    private int colorOf(String text) {
        // Compares against localized strings, so text only gets a result colour when it equals the
        // matching resource string exactly. Anything else, including the cancel string unless it
        // equals one of them, falls back to defaultColor.
        int color;
        if (text.equals(ResourceUtils.getString(R.string.info_match_win))) {
            color = winColor;
        } else if (text.equals(ResourceUtils.getString(R.string.info_match_lose))) {
            color = loseColor;
        } else if (text.equals(ResourceUtils.getString(R.string.info_match_go))) {
            color = goColor;
        } else {
            color = defaultColor;
        }
        return color;
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_material_match_result, this, true);
        firstImage = (ImageView) findViewById(R.id.iv_01);
        secondImage = (ImageView) findViewById(R.id.iv_02);
        thirdImage = (ImageView) findViewById(R.id.iv_03);
        singleText = (TextView) findViewById(R.id.tv_01);
        multiText = (TextView) findViewById(R.id.tv_02);
        // Posted so it runs after layout, when getWidth is known. With a width of 60 px, the first
        // image gets -30 px right padding and the second gets -30 px left padding.
        post(new Runnable() {
            @Override
            public void run() {
                firstImage.setPadding(0, 0, -(int) ((getWidth() / 2f)), 0);
                secondImage.setPadding(-(int) ((getWidth() / 2f)), 0, 0, 0);
            }
        });
    }

    public void setText(String content) {
        // Null or empty content hides the whole view; a later call with text makes it visible
        // again.
        if (TextUtils.isEmpty(content)) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(VISIBLE);
        int length = content.length();
        if (length == 1) {
            multiText.setVisibility(View.GONE);
            singleText.setVisibility(View.VISIBLE);
            thirdImage.setVisibility(View.VISIBLE);
            firstImage.setVisibility(View.GONE);
            secondImage.setVisibility(View.GONE);
            singleText.setText(content);
            int color = colorOf(content);
            thirdImage.setColorFilter(color);
        } else {
            // A multi-character cancel result is drawn like a single result, with one tinted
            // image, but its text goes to multiText.
            if (ResourceUtils.getString(R.string.info_cancel).equals(content)) {
                multiText.setVisibility(View.VISIBLE);
                singleText.setVisibility(View.GONE);
                thirdImage.setVisibility(View.VISIBLE);
                firstImage.setVisibility(View.GONE);
                secondImage.setVisibility(View.GONE);
                multiText.setText(content);
                int color = colorOf(content);
                thirdImage.setColorFilter(color);
            } else {
                multiText.setVisibility(View.VISIBLE);
                singleText.setVisibility(View.GONE);
                thirdImage.setVisibility(View.GONE);
                firstImage.setVisibility(View.VISIBLE);
                secondImage.setVisibility(View.VISIBLE);
                multiText.setText(content);
                // Only the first two characters pick colours; a three-character result shows all
                // three in text, but only two are tinted.
                char[] uniResult = content.toCharArray();
                int firstColor = colorOf(String.valueOf(uniResult[0]));
                firstImage.setColorFilter(firstColor);
                int secondColor = colorOf(String.valueOf(uniResult[1]));
                secondImage.setColorFilter(secondColor);
            }
        }
    }


}
