package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * A colour of the current skin. The skins keep their colours under the same names, so the
 * context's resources answer for the skin in use.
 */
public class SkinColorUtils {

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
