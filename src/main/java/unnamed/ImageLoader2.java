/*
 * Builds one Glide request per call and sends it into an image view, through into or
 * loadRoundImage, which every public method ends in. The many public names differ only in the
 * placeholder, size and transformation they pass: plain loads use PLACEHOLDER, circular avatar
 * loads AVATAR with CircleCrop, logos LOGO with no crop, and icons and resources no placeholder at
 * all. No state is kept between calls. A null view, or a context that is a finishing or destroyed
 * Activity, drops the request silently.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.galvarel.app.baselib.R;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Loads images (URLs, files, resources) into image views with Glide: plain, circular (avatars and
 * logos), rounded, blurred, with a placeholder and an optional size.
 */
public class ImageLoader2 {

    /**
     * Default for plain and blurred loads; it is also the error image, since into sets both from
     * one value.
     */
    private static final int PLACEHOLDER = R.drawable.base_image_placeholder;
    /**
     * Circular loads that bring no placeholder of their own show this.
     */
    private static final int AVATAR = R.drawable.base_avatar_default;
    /**
     * Logo loads show this and apply no transformation, so a logo keeps its own shape.
     */
    private static final int LOGO = R.drawable.base_logo_default;

    /**
     * The model may be a URL string, a File or a resource id; Glide picks how to load it by its
     * type.
     */
    private static void into(Context context, Object model, ImageView view, int placeholder,
                             int width, int height, Transformation<Bitmap> transformation) {
        // A null view ends the call with no error and no callback.
        if (view == null) {
            return;
        }
        // With no context passed, the view's own context is used instead.
        Context ctx = context != null ? context : view.getContext();
        // Glide refuses to start a load for a destroyed Activity, so a late call from a closing
        // screen is skipped rather than failing.
        if (ctx instanceof Activity && (((Activity) ctx).isFinishing() || ((Activity) ctx).isDestroyed())) {
            return;
        }
        RequestOptions options = new RequestOptions();
        // A placeholder of 0 means none; otherwise the same resource shows while loading and stays
        // on failure.
        if (placeholder != 0) {
            options = options.placeholder(placeholder).error(placeholder);
        }
        // The size is overridden only when both sides are positive: 200 by 0 is ignored and Glide
        // sizes to the view, as with 0 by 0.
        if (width > 0 && height > 0) {
            options = options.override(width, height);
        }
        // Only one transformation is set; a caller that needs two wraps them in a
        // MultiTransformation, as loadRounded does.
        if (transformation != null) {
            options = options.transform(transformation);
        }
        // The request follows the lifecycle of ctx, so it is paused or cleared along with that
        // screen or the application.
        RequestBuilder<?> request = Glide.with(ctx).load(model);
        // Loading into the view replaces any earlier Glide request on that view, so a reused list
        // row does not show an older image.
        request.apply(options).into(view);
    }

    // plain

    public static void load(Context context, Object model, ImageView view) {
        // No size and no transformation; the default placeholder.
        into(context, model, view, PLACEHOLDER, 0, 0, null);
    }

    /**
     * Passing 0 here shows nothing while loading or on failure.
     */
    public static void load(Context context, Object model, ImageView view, int placeholder) {
        into(context, model, view, placeholder, 0, 0, null);
    }

    /**
     * Example: width 100 and height 0 gives no override at all, because into needs both sides
     * above zero.
     */
    public static void load(Context context, Object model, ImageView view, int width, int height) {
        into(context, model, view, PLACEHOLDER, width, height, null);
    }

    public static void load(Context context, Object model, ImageView view, int placeholder, int width, int height) {
        into(context, model, view, placeholder, width, height, null);
    }

    /**
     * The loadImage overloads map one to one onto the load overloads with the same arguments.
     */
    public static void loadImage(Context context, Object model, ImageView view) {
        load(context, model, view);
    }

    public static void loadImage(Context context, Object model, ImageView view, int placeholder) {
        load(context, model, view, placeholder);
    }

    public static void loadImage(Context context, Object model, ImageView view, int width, int height) {
        load(context, model, view, width, height);
    }

    public static void loadImage(Context context, Object model, ImageView view, int placeholder, int width, int height) {
        load(context, model, view, placeholder, width, height);
    }



    /**
     * This and the display, file, url, placeholder, default, cover, thumb and animated methods
     * below all end in the same plain load; their names change nothing in the request.
     */
    public static void display(Context context, Object model, ImageView view) {
        load(context, model, view);
    }

    public static void displayImage(Context context, Object model, ImageView view) {
        load(context, model, view);
    }

    public static void displayImage(Context context, Object model, ImageView view, int placeholder) {
        load(context, model, view, placeholder);
    }

    public static void displayImageSize(Context context, Object model, ImageView view, int width, int height) {
        load(context, model, view, width, height);
    }

    /**
     * A path string and a File take the same route, because the model is passed on untyped.
     */
    public static void loadFile(Context context, Object file, ImageView view, int placeholder) {
        load(context, file, view, placeholder);
    }

    public static void loadUrl(Context context, Object model, ImageView view, int placeholder) {
        load(context, model, view, placeholder);
    }

    public static void loadImageWithPlaceholder(Context context, Object model, ImageView view) {
        load(context, model, view);
    }

    public static void loadImageWithPlaceholder(Context context, Object model, ImageView view, int placeholder) {
        load(context, model, view, placeholder);
    }

    public static void loadWithPlaceholder(Context context, Object model, ImageView view, int placeholder) {
        load(context, model, view, placeholder);
    }

    public static void loadPlaceholderImage(Context context, Object model, ImageView view, int placeholder) {
        load(context, model, view, placeholder);
    }

    public static void loadWithDefault(Context context, Object model, ImageView view, int placeholder) {
        load(context, model, view, placeholder);
    }

    public static void loadImageWithDefault(Context context, Object model, ImageView view, int placeholder) {
        load(context, model, view, placeholder);
    }

    public static void loadCover(Context context, Object model, ImageView view) {
        load(context, model, view);
    }

    public static void loadCover(Context context, Object model, ImageView view, int placeholder) {
        load(context, model, view, placeholder);
    }

    public static void loadThumb(Context context, Object model, ImageView view) {
        load(context, model, view);
    }

    public static void loadThumbnail(Context context, Object model, ImageView view) {
        load(context, model, view);
    }

    /**
     * No GIF-specific request is made; Glide's default drawable request already plays an animated
     * GIF.
     */
    public static void loadAnimatedImage(Context context, Object model, ImageView view) {
        load(context, model, view);
    }

    /**
     * Icons pass placeholder 0, so nothing is shown while the icon loads or if it fails.
     */
    public static void loadIcon(Context context, Object model, ImageView view) {
        into(context, model, view, 0, 0, 0, null);
    }

    /**
     * The badge, level, wealth, equipment, spell and hero methods below are the same icon load
     * under other names.
     */
    public static void loadBadge(Context context, Object model, ImageView view) {
        loadIcon(context, model, view);
    }

    public static void loadLevel(Context context, Object model, ImageView view) {
        loadIcon(context, model, view);
    }

    public static void loadWealthImage(Context context, Object model, ImageView view) {
        loadIcon(context, model, view);
    }

    public static void loadEquipment(Context context, Object model, ImageView view) {
        loadIcon(context, model, view);
    }

    public static void loadSpellImage(Context context, Object model, ImageView view) {
        loadIcon(context, model, view);
    }

    public static void loadHeroImage(Context context, Object model, ImageView view) {
        loadIcon(context, model, view);
    }

    public static void loadHeroLogo(Context context, Object model, ImageView view) {
        loadIcon(context, model, view);
    }

    /**
     * The id is boxed to an Integer model, which Glide loads as an app resource; no placeholder,
     * size or transformation.
     */
    public static void loadResource(Context context, int resId, ImageView view) {
        into(context, resId, view, 0, 0, 0, null);
    }

    /**
     * These three are the same resource load under other names.
     */
    public static void loadResourceIcon(Context context, int resId, ImageView view) {
        loadResource(context, resId, view);
    }

    public static void loadResourceImage(Context context, int resId, ImageView view) {
        loadResource(context, resId, view);
    }

    public static void loadDrawable(Context context, int resId, ImageView view) {
        loadResource(context, resId, view);
    }

    // sized

    public static void loadImageSized(Context context, Object model, ImageView view, int width, int height) {
        // Same as load with a size: the default placeholder, and the size applies only when both
        // sides are positive.
        load(context, model, view, width, height);
    }

    public static void loadImageResized(Context context, Object model, ImageView view, int width, int height) {
        load(context, model, view, width, height);
    }

    /**
     * These take their own placeholder as well as a size; all end in the six-argument load.
     */
    public static void loadWithStub(Context context, Object model, ImageView view, int placeholder, int width, int height) {
        load(context, model, view, placeholder, width, height);
    }

    public static void loadResizedImage(Context context, Object model, ImageView view, int placeholder, int width, int height) {
        load(context, model, view, placeholder, width, height);
    }

    public static void loadSizedImage(Context context, Object model, ImageView view, int placeholder, int width, int height) {
        load(context, model, view, placeholder, width, height);
    }

    public static void loadImageWithSize(Context context, Object model, ImageView view, int placeholder, int width, int height) {
        load(context, model, view, placeholder, width, height);
    }

    // circular: avatars and logos

    public static void loadCircle(Context context, Object model, ImageView view) {
        // CircleCrop crops the picture to a circle; the default avatar covers loading and failure.
        into(context, model, view, AVATAR, 0, 0, new CircleCrop());
    }

    public static void loadCircleImage(Context context, Object model, ImageView view) {
        into(context, model, view, AVATAR, 0, 0, new CircleCrop());
    }

    /**
     * The caller's placeholder replaces AVATAR; 0 shows none.
     */
    public static void loadCircleImage(Context context, Object model, ImageView view, int placeholder) {
        into(context, model, view, placeholder, 0, 0, new CircleCrop());
    }

    /**
     * Circle with a size; the same both-sides-positive rule as into applies.
     */
    public static void loadCircleImage(Context context, Object model, ImageView view, int width, int height) {
        into(context, model, view, AVATAR, width, height, new CircleCrop());
    }

    public static void loadAvatar(Context context, Object model, ImageView view) {
        into(context, model, view, AVATAR, 0, 0, new CircleCrop());
    }

    public static void loadAvatar(Context context, Object model, ImageView view, int placeholder) {
        into(context, model, view, placeholder, 0, 0, new CircleCrop());
    }

    /**
     * The head, hero and player avatar methods below all end in loadAvatar with AVATAR.
     */
    public static void loadHead(Context context, Object model, ImageView view) {
        loadAvatar(context, model, view);
    }

    public static void loadHeadImage(Context context, Object model, ImageView view) {
        loadAvatar(context, model, view);
    }

    public static void loadHeroAvatar(Context context, Object model, ImageView view) {
        loadAvatar(context, model, view);
    }

    public static void loadPlayerAvatar(Context context, Object model, ImageView view) {
        loadAvatar(context, model, view);
    }

    /**
     * The two sized avatar methods below differ only in name; both use AVATAR.
     */
    public static void loadAvatarSized(Context context, Object model, ImageView view, int width, int height) {
        into(context, model, view, AVATAR, width, height, new CircleCrop());
    }

    public static void loadSizedHeadImage(Context context, Object model, ImageView view, int width, int height) {
        into(context, model, view, AVATAR, width, height, new CircleCrop());
    }

    /**
     * Circle with the caller's placeholder and size.
     */
    public static void loadSizedAvatar(Context context, Object model, ImageView view, int placeholder, int width, int height) {
        into(context, model, view, placeholder, width, height, new CircleCrop());
    }

    /**
     * The three logo methods are identical: LOGO as placeholder and no crop.
     */
    public static void loadLogo(Context context, Object model, ImageView view) {
        into(context, model, view, LOGO, 0, 0, null);
    }

    public static void loadTeamLogo(Context context, Object model, ImageView view) {
        into(context, model, view, LOGO, 0, 0, null);
    }

    public static void loadCountryLogo(Context context, Object model, ImageView view) {
        into(context, model, view, LOGO, 0, 0, null);
    }

    // rounded and blurred

    /** Rounded corners of radiusDp (or a circle), over the placeholder. */
    public static void loadRounded(Context context, Object model, ImageView view, int placeholder, int radiusDp, boolean circle) {
        // When circle is true radiusDp is ignored. Otherwise the image is center-cropped first so
        // the corners fall on the cropped frame, and the radius is kept at least 1 px because
        // RoundedCorners refuses a radius of zero: radiusDp 0 gives dp2px 0, which becomes 1.
        Transformation<Bitmap> t = circle ? new CircleCrop()
                : new MultiTransformation<>(new CenterCrop(), new RoundedCorners(Math.max(1, DensityUtils.dp2px(radiusDp))));
        // No size is passed, so Glide sizes to the view.
        into(context, model, view, placeholder, 0, 0, t);
    }

    /** Loads into an image view with the caller's own options (e.g. rounded corners); centerCrop crops first. */
    public static void loadRoundImage(Context context, Object model, android.view.View view, int placeholder,
                                      RequestOptions options, boolean centerCrop) {
        // Any View may be passed; one that is not an ImageView is ignored.
        if (!(view instanceof ImageView)) {
            return;
        }
        // With centerCrop, the crop comes first and the caller's options are applied over it;
        // without it, the caller's options are used as given.
        RequestOptions all = centerCrop ? new RequestOptions().centerCrop().apply(options) : options;
        // Set after the caller's options, so a non-zero placeholder here wins over any placeholder
        // in options.
        if (placeholder != 0) {
            all = all.placeholder(placeholder).error(placeholder);
        }
        // The same context fallback and destroyed-Activity check as into.
        Context ctx = context != null ? context : view.getContext();
        if (ctx instanceof Activity && (((Activity) ctx).isFinishing() || ((Activity) ctx).isDestroyed())) {
            return;
        }
        // No size is forced here; only a size inside the caller's options applies.
        Glide.with(ctx).load(model).apply(all).into((ImageView) view);
    }

    /**
     * The caller's options as given, with no center crop first.
     */
    public static void loadImageWithOptions(Context context, Object model, ImageView view, int placeholder, RequestOptions options) {
        loadRoundImage(context, model, view, placeholder, options, false);
    }

    public static void loadRoundedImage(Context context, Object model, ImageView view, int placeholder, int radiusDp, boolean circle) {
        loadRounded(context, model, view, placeholder, radiusDp, circle);
    }

    /**
     * The radius goes straight to BlurTransformation, over the default placeholder and with no
     * size override.
     */
    public static void loadBlurImage(Context context, Object model, ImageView view, int radius) {
        into(context, model, view, PLACEHOLDER, 0, 0, new BlurTransformation(radius));
    }
}
