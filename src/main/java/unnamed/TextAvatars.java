package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/** Round avatars drawn from a text, for items without a picture. */
public class TextAvatars {

    private static final int SIZE = 96;
    private static final int[] COLORS = {0xFF3C7BFF, 0xFF22B573, 0xFFFE9100, 0xFFE6162D};

    /** The text on a coloured disc; style picks the colour. */
    public static Bitmap create(String text, int style) {
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(COLORS[Math.abs(style) % COLORS.length]);
        canvas.drawCircle(SIZE / 2f, SIZE / 2f, SIZE / 2f, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(SIZE * 0.5f);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        canvas.drawText(text == null ? "" : text, SIZE / 2f, SIZE / 2f - (fm.ascent + fm.descent) / 2, paint);
        return bitmap;
    }
}
