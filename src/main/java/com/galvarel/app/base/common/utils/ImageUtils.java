package com.galvarel.app.base.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Picture helpers of the app. */
public class ImageUtils {

    /** Decodes the picture file, scaled down by powers of two until its longer side is at most maxSize. */
    public static Bitmap decodeBitmap(String path, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > maxSize) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
