// Stand-in for skin-support 4.x's content.res.SkinCompatResources (relocated to com.github.skin.support): with
// only the app's own skin here, a resource is the app's own. g = getDrawableCompat.
package com.github.skin.support.content.res;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

public class SkinCompatResources {

    public static Drawable g(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }
}
