/*
 * Static helpers resolve colours, colour lists and drawables through ContextCompat, and a null
 * context falls back to the app context from AppContextHolder. The singleton's instance methods
 * pass null, so they always resolve against that app context, while the mode checks ask
 * SkinManager. The many same-shaped methods are aliases that end in getColor, getDrawable or
 * setTextStyle.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.galvarel.app.base.skin.SkinManager;

/**
 * Resolves colours, drawables and text styles of the skin in force (the skin's resources follow
 * the day/night mode that SkinManager applies).
 */
public class ColorResolver {

    private static final ColorResolver INSTANCE = new ColorResolver();

    public static ColorResolver getInstance() {
        return INSTANCE;
    }

    public static ColorResolver getResolver() {
        return INSTANCE;
    }

    /**
     * The single place where null becomes the application context; every lookup goes through it.
     */
    private static Context context(Context context) {
        return context != null ? context : AppContextHolder.getContext();
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context(context), colorRes);
    }

    public static int resolve(Context context, int colorRes) {
        return getColor(context, colorRes);
    }

    public static int resolveColor(Context context, int colorRes) {
        return getColor(context, colorRes);
    }

    public static ColorStateList getColorStateList(Context context, int colorRes) {
        return ContextCompat.getColorStateList(context(context), colorRes);
    }

    public static Drawable getDrawable(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context(context), drawableRes);
    }

    public static Drawable resolveDrawable(Context context, int drawableRes) {
        return getDrawable(context, drawableRes);
    }

    /**
     * Passes null, so the colour comes from the application context, not from a screen's context.
     */
    public int resolve(int colorRes) {
        return getColor(null, colorRes);
    }

    public int getSkinColor(int colorRes) {
        return getColor(null, colorRes);
    }

    public Drawable getDrawable(int drawableRes) {
        return getDrawable(null, drawableRes);
    }

    public boolean isDarkMode() {
        return SkinManager.getInstance().isDarkMode();
    }

    /**
     * Day is exactly "not dark"; there is no third mode here.
     */
    public boolean isDayMode() {
        return !isDarkMode();
    }

    /** Dark status bar text suits the light skin. */
    public boolean isLightStatusBar() {
        return !isDarkMode();
    }

    /** Gives the text view the style's appearance and then the skin's colour. */
    public static void setTextStyle(TextView textView, int styleRes, int colorRes) {
        if (textView == null) {
            return;
        }
        // Order matters: a text appearance can carry its own colour, so the skin colour is set
        // after it and wins.
        TextViewCompat.setTextAppearance(textView, styleRes);
        // A colour state list keeps any pressed or disabled variants that the colour resource
        // defines.
        textView.setTextColor(getColorStateList(textView.getContext(), colorRes));
    }


    /**
     * Another name for setTextStyle, as are the four methods below.
     */
    public static void applyTextColor(TextView textView, int styleRes, int colorRes) {
        setTextStyle(textView, styleRes, colorRes);
    }

    public static void applyTextSkin(TextView textView, int styleRes, int colorRes) {
        setTextStyle(textView, styleRes, colorRes);
    }

    public static void applySkinTextStyle(TextView textView, int styleRes, int colorRes) {
        setTextStyle(textView, styleRes, colorRes);
    }

    public static void applyTextStyle(TextView textView, int styleRes, int colorRes) {
        setTextStyle(textView, styleRes, colorRes);
    }

    public static void applySkinTextColor(TextView textView, int styleRes, int colorRes) {
        setTextStyle(textView, styleRes, colorRes);
    }
}
