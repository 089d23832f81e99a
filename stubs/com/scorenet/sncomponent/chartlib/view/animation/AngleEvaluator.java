package com.scorenet.sncomponent.chartlib.view.animation;

import android.animation.TypeEvaluator;

/** Stand-in for the company-internal "sncomponent" chart library's AngleEvaluator: linear Float between start and end. */
public class AngleEvaluator implements TypeEvaluator<Float> {
    @Override
    public Float evaluate(float fraction, Float startValue, Float endValue) {
        return startValue + fraction * (endValue - startValue);
    }
}
