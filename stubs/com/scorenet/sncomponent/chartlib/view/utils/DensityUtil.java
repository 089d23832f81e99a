package com.scorenet.sncomponent.chartlib.view.utils;

import android.content.Context;

/** Stand-in for the company-internal "sncomponent" chart library's DensityUtil: dp to px with the display density. */
public final class DensityUtil {
    private DensityUtil() {
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
