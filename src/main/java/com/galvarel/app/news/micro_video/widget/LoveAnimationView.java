/*
 * Overlay layout that plays a heart animation at a touch point for a like. showLikeAnimation adds
 * a new ImageView centred on the event's coordinates, runs one AnimatorSet of scale, fade and
 * upward movement on it, and removes the view when the set ends, so each call adds one short-lived
 * child. The static helpers build linear ObjectAnimators with a duration and a start delay, and
 * the set is built from them.
 */
package com.galvarel.app.news.micro_video.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galvarel.app.news.R;

import unnamed.DensityUtils;

/**
 * 喜欢动画展示
 *
 */
public class LoveAnimationView extends RelativeLayout {
    /**
     * Set by init from whichever constructor ran; it is used to create the heart ImageView.
     */
    private Context context;

    private float[] offsets = {-35, -25, 0, 25, 35};

    public LoveAnimationView(Context context) {
        super(context);
        init(context);
    }

    public LoveAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoveAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
    }

    /**
     * @param target 目标
     * @param start  起始Y坐标
     * @param y      结束的Y坐标
     * @param time   执行时间
     * @param delay  延迟
     * @return 动画对象
     */
    public static ObjectAnimator createTranslateYAnimator(View target, float start, float y, long time, long delay) {
        // translationY is an offset from the view's laid-out position, so a start of 0 means the
        // margin position and negative values move the view up.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(target, "translationY", start, y);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setStartDelay(delay);
        objectAnimator.setDuration(time);
        return objectAnimator;
    }


    /**
     * @param target       目标
     * @param startScale   起始值
     * @param propertyName 执行属性
     * @param endScale     结束值
     * @param time         执行时间
     * @param delay        延迟
     * @return 动画对象
     */
    public static ObjectAnimator createPropertyAnimator(View target, String propertyName, float startScale,
                                                        float endScale, long time, long delay) {
        // propertyName must name a float property of the view, such as scaleX or scaleY. The three
        // helpers share the same linear setup and differ only in which property they animate.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(target, propertyName, startScale, endScale);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setStartDelay(delay);
        objectAnimator.setDuration(time);
        return objectAnimator;
    }

    /**
     * @param target     目标
     * @param startAlpha 起始透明度 0-1
     * @param endAlpha   结束透明度 0-1
     * @param time       执行时间
     * @param delay      延迟
     * @return 动画对象
     */
    public static ObjectAnimator createAlphaAnimator(View target, float startAlpha, float endAlpha, long time, long delay) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(target, "alpha", startAlpha, endAlpha);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setStartDelay(delay);
        objectAnimator.setDuration(time);
        return objectAnimator;
    }


    public void showLikeAnimation(MotionEvent motionEvent) {
        //创建一个imageview
        final ImageView loveAnimationImage = new ImageView(context);
        // The heart is 100dp wide with a 300:252 aspect ratio; integer math truncates, e.g. a
        // width of 300px gives 300*252/300 = 252px height.
        int expectedWidth = DensityUtils.dp2px(100.0F);
        int expectedHeight = expectedWidth * 252 / 300;
        LayoutParams layoutParams = new LayoutParams(expectedWidth, expectedHeight);
        // Subtracting half the size puts the image's centre on the touch point, e.g. a touch at
        // x=500 with a 300px width gives leftMargin 350. getX and getY are relative to the view
        // that received the event, so they line up only when that view shares this layout's
        // origin.
        layoutParams.leftMargin = (int) motionEvent.getX() - expectedWidth / 2;
        int expectedTopMargin = (int) motionEvent.getY();
        layoutParams.topMargin = expectedTopMargin - expectedHeight / 2;

        loveAnimationImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_double_tap_like));
        loveAnimationImage.setLayoutParams(layoutParams);

        //添加进LoveAnimationView中
        addView(loveAnimationImage);

        AnimatorSet animatorSet = new AnimatorSet();
        // All nine animators start together and are staggered only by their delays. From 0 to
        // 100ms the heart shrinks from 2x to 0.9x while fading in, and from 150 to 200ms it
        // settles at 1x. From 400ms it fades out by 700ms, grows to 3x by 1100ms and rises 600px
        // by 1200ms.
        animatorSet.play(createPropertyAnimator(loveAnimationImage,
                "scaleX", 2f, 0.9f, 100, 0))
                .with(createPropertyAnimator(loveAnimationImage,
                        "scaleY", 2f, 0.9f, 100, 0))
                .with(createAlphaAnimator(loveAnimationImage,
                        0, 1.0f, 100, 0))
                .with(createPropertyAnimator(loveAnimationImage,
                        "scaleX", 0.9f, 1f, 50, 150))
                .with(createPropertyAnimator(loveAnimationImage,
                        "scaleY", 0.9f, 1f, 50, 150))
                .with(createTranslateYAnimator(loveAnimationImage,
                        0, -600, 800, 400))
                .with(createAlphaAnimator(loveAnimationImage,
                        1.0f, 0, 300, 400))
                .with(createPropertyAnimator(loveAnimationImage,
                        "scaleX", 1f, 3f, 700, 400))
                .with(createPropertyAnimator(loveAnimationImage,
                        "scaleY", 1f, 3f, 700, 400));
        animatorSet.start();

        // Adding the listener right after start still catches the end, which comes once the last
        // animator finishes at 1200ms.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Removing each finished image stops repeated taps from piling up child views;
                // removeViewInLayout removes it without requesting a new layout pass.
                removeViewInLayout(loveAnimationImage);
            }
        });
    }
}
