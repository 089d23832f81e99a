/*
 * Keeps the day/night skin in force and pushes it into the application's and every open screen's
 * resources by switching only the night bits of their configuration. register() hooks the
 * lifecycle callbacks: each new screen is tracked weakly, has its night bits set before it
 * inflates anything, and gets an inflater factory that records which views use "skin" resources.
 * applySkin computes the wanted skin from the saved mode, updates all resources, and only on a
 * real change re-reads the recorded views, walks each screen for skinnable views and posts
 * KEY_SKIN_CHANGED. The skin package bean and its enabled flag are stored as JSON apart from the
 * mode, and the methods that change them re-run applySkin.
 */
package com.galvarel.app.base.skin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.view.LayoutInflaterCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;

import unnamed.AppContextHolder;
import unnamed.SkinBean;
import unnamed.Skinnable;
import unnamed.SpUtil;

/**
 * The app's light and dark skins. The mode (day, night, follow the system) is saved; the skin in
 * force is applied in place: the night resources serve the dark skin, and open screens re-read theirs.
 * A chosen skin package is kept as the current skin bean.
 */
public class SkinManager {

    /**
     * The two skin values returned by getCurrentSkin and held in savedSkin; isDarkMode compares
     * against SKIN_NIGHT.
     */
    public static final int SKIN_DAY = 0;
    public static final int SKIN_NIGHT = 1;

    /**
     * The mode is stored as the SkinModeType name and the bean as Gson JSON, both through SpUtil.
     */
    private static final String KEY_SKIN_MODE = "SP_SKIN_MODE";
    private static final String KEY_SKIN_BEAN = "SP_SKIN_BEAN";
    private static final String KEY_SKIN_ENABLED = "SP_SKIN_ENABLED";
    /** Posted with the new dark state whenever the skin in force changes. */
    public static final String KEY_SKIN_CHANGED = "KEY_SKIN_CHANGED";

    /**
     * Created eagerly; getInstance and l both return this object, so all callers share savedSkin
     * and the tracked screens and views.
     */
    private static final SkinManager INSTANCE = new SkinManager();

    /**
     * -1 means not computed yet; getSavedSkin fills it lazily and applySkin overwrites it.
     */
    private int savedSkin = -1;
    private Application registeredApp;
    /**
     * Weak references let a screen be collected without this list holding it; stale entries are
     * pruned in onActivityDestroyed and skipped by openActivities.
     */
    private final List<WeakReference<Activity>> activities = new ArrayList<>();
    /**
     * Keyed weakly by view, each value being {background id, text colour id}, where 0 means none;
     * an entry goes away once its view is collected.
     */
    private final Map<View, int[]> skinnedViews = new WeakHashMap<>();

    public static SkinManager getInstance() {
        return INSTANCE;
    }

    public static SkinManager l() {
        return INSTANCE;
    }

    /**
     * An unknown stored name, for example after an enum constant is renamed, falls back to DAY
     * instead of throwing.
     */
    public SkinModeType getSkinMode() {
        String mode = SpUtil.getString(KEY_SKIN_MODE, SkinModeType.DAY.name());
        try {
            return SkinModeType.valueOf(mode);
        } catch (IllegalArgumentException e) {
            return SkinModeType.DAY;
        }
    }

    /**
     * The mode is persisted first, because applySkin reads it back through getCurrentSkin.
     */
    public void setSkinMode(SkinModeType mode) {
        SpUtil.putString(KEY_SKIN_MODE, mode.name());
        applySkin(AppContextHolder.getContext());
    }

    /** The skin that the mode asks for now: the system's when it follows the system. */
    public int getCurrentSkin(Context context) {
        SkinModeType mode = getSkinMode();
        if (mode == SkinModeType.NIGHT) {
            return SKIN_NIGHT;
        }
        // In SYSTEM mode the answer depends on the system's night setting at the moment of the
        // call, so it can differ from savedSkin until applySkin runs again.
        if (mode == SkinModeType.SYSTEM) {
            // the system's own mode: the app's resources take the skin in force
            int night = Resources.getSystem().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            return night == Configuration.UI_MODE_NIGHT_YES ? SKIN_NIGHT : SKIN_DAY;
        }
        return SKIN_DAY;
    }

    /** The skin in force (last applied). */
    public int getSavedSkin() {
        // Computed once on first use; afterwards only applySkin changes it, so in SYSTEM mode a
        // system theme switch is not seen here until applySystem or applySkin runs.
        if (savedSkin < 0) {
            savedSkin = getCurrentSkin(AppContextHolder.getContext());
        }
        return savedSkin;
    }

    public boolean isDarkMode() {
        return getSavedSkin() == SKIN_NIGHT;
    }

    public boolean isNightMode() {
        return isDarkMode();
    }

    public boolean isDarkSkin() {
        return isDarkMode();
    }

    public boolean isDark() {
        return isDarkMode();
    }

    public boolean u() {
        return isDarkMode();
    }

    /**
     * Decides from the skin in force, so from SYSTEM mode it pins a fixed DAY or NIGHT and stops
     * following the system.
     */
    public void toggleDarkMode() {
        setSkinMode(isDarkMode() ? SkinModeType.DAY : SkinModeType.NIGHT);
    }

    /** Applies the skin that the mode asks for, when it differs from the one in force. */
    public void changeSkin(Context context) {
        applySkin(context);
    }

    /**
     * Does nothing in DAY or NIGHT mode, so a system theme change reaches the app only while it
     * follows the system.
     */
    public void applySystem(Context context) {
        if (getSkinMode() == SkinModeType.SYSTEM) {
            applySkin(context);
        }
    }

    public void applySkin(Context context) {
        int skin = getCurrentSkin(context);
        // Compared before savedSkin is overwritten; on the first call savedSkin is -1, so with
        // skin 0 changed is true, and views are re-skinned and false is posted once.
        boolean changed = skin != savedSkin;
        savedSkin = skin;
        // The skin changes in place, as skin-support makes it: the resources in use turn to the night (or day) ones
        // and every open screen re-reads its skinned parts; no screen is recreated.
        boolean night = skin == SKIN_NIGHT;
        // Resources are updated on every call, even unchanged ones; setNight itself skips any
        // resources whose night bits already match.
        if (registeredApp != null) {
            setNight(registeredApp.getResources(), night);
        }
        for (Activity activity : openActivities()) {
            setNight(activity.getResources(), night);
        }
        // Views are re-read and the event is posted only on a real change, so repeated calls with
        // the same skin cost only the resource checks.
        if (changed) {
            notifySkinChanged();
            LiveEventBus.get(KEY_SKIN_CHANGED, Boolean.class).post(night);
        }
    }

    /**
     * Returns a fresh list of live, not destroyed screens; cleared references stay in activities
     * until a destroy callback prunes them.
     */
    private List<Activity> openActivities() {
        List<Activity> open = new ArrayList<>();
        for (WeakReference<Activity> ref : activities) {
            Activity activity = ref.get();
            if (activity != null && !activity.isDestroyed()) {
                open.add(activity);
            }
        }
        return open;
    }

    /**
     * Works on a copy of the configuration and touches only the night bits: with uiMode 0x11
     * (normal type, not night), turning night on gives (0x11 & ~0x30) | 0x20 = 0x21, and the type
     * bits are kept.
     */
    private static void setNight(Resources res, boolean night) {
        int mode = night ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO;
        Configuration config = new Configuration(res.getConfiguration());
        if ((config.uiMode & Configuration.UI_MODE_NIGHT_MASK) != mode) {
            config.uiMode = (config.uiMode & ~Configuration.UI_MODE_NIGHT_MASK) | mode;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
    }

    /** Re-reads the skinned views' resources, then lets skinnable views and screens re-read theirs. */
    private void notifySkinChanged() {
        // An identity set makes sure each view's applySkin runs at most once, even when a
        // skinnable view is both recorded in skinnedViews and found again in the decor walk.
        Set<View> done = Collections.newSetFromMap(new IdentityHashMap<>());
        // Loops over a copied list instead of iterating the weak map itself while it may change.
        for (Map.Entry<View, int[]> entry : new ArrayList<>(skinnedViews.entrySet())) {
            View view = entry.getKey();
            // The null check covers keys the weak map has already cleared.
            if (view != null && done.add(view)) {
                applyViewSkin(view, entry.getValue());
            }
        }
        for (Activity activity : openActivities()) {
            // peekDecorView does not create a decor, so a screen without content yet is skipped
            // rather than forced to build one.
            View decor = activity.getWindow().peekDecorView();
            if (decor != null) {
                applySkinnable(decor, done);
            }
            // The screen's own applySkin runs after its views have been re-skinned.
            if (activity instanceof Skinnable) {
                ((Skinnable) activity).applySkin();
            }
        }
    }

    /**
     * ids[0] is the background and ids[1] the text colour, the order SkinFactory stores them in.
     * The padding is saved because setting a background can replace it with the drawable's own
     * padding.
     */
    private static void applyViewSkin(View view, int[] ids) {
        if (ids[0] != 0) {
            int left = view.getPaddingLeft(), top = view.getPaddingTop();
            int right = view.getPaddingRight(), bottom = view.getPaddingBottom();
            // AppCompatResources reads from the resources setNight just updated, so the night or
            // day variant of the same id resolves here.
            view.setBackground(AppCompatResources.getDrawable(view.getContext(), ids[0]));
            view.setPadding(left, top, right, bottom);
        }
        if (ids[1] != 0 && view instanceof TextView) {
            ((TextView) view).setTextColor(AppCompatResources.getColorStateList(view.getContext(), ids[1]));
        }
        if (view instanceof Skinnable) {
            ((Skinnable) view).applySkin();
        }
    }

    /**
     * Depth-first walk over the whole view tree; views already in done are skipped, but their
     * children are still visited.
     */
    private static void applySkinnable(View view, Set<View> done) {
        if (view instanceof Skinnable && done.add(view)) {
            ((Skinnable) view).applySkin();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applySkinnable(group.getChildAt(i), done);
            }
        }
    }

    /** Follows the open screens; each one's views are made through the skin's factory, and its resources take the skin in force. */
    private final class SkinLifecycle implements Application.ActivityLifecycleCallbacks {
        /**
         * Runs before the screen's onCreate (the platform calls this from API 29), so the night
         * bits and the inflater factory are in place before the first layout is inflated.
         */
        @Override
        public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
            activities.add(new WeakReference<>(activity));
            setNight(activity.getResources(), isDarkMode());
            if (activity instanceof AppCompatActivity) {
                LayoutInflater inflater = activity.getLayoutInflater();
                // An inflater accepts a factory only once, so an existing one is left in place.
                // Setting ours first means SkinFactory has to call AppCompat's delegate itself to
                // keep AppCompat's widget substitution.
                if (inflater.getFactory() == null) {
                    LayoutInflaterCompat.setFactory2(inflater, new SkinFactory(((AppCompatActivity) activity).getDelegate()));
                }
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // One pass removes both the destroyed screen and any references that were already
            // cleared.
            for (Iterator<WeakReference<Activity>> it = activities.iterator(); it.hasNext(); ) {
                Activity open = it.next().get();
                if (open == null || open == activity) {
                    it.remove();
                }
            }
        }
    }

    /**
     * Makes a screen's views as AppCompat makes them (or as the inflater would) and keeps those whose background or
     * text colour is a skin resource (named "skin..."), or that are skinnable, to re-skin them on a skin change.
     */
    private final class SkinFactory implements LayoutInflater.Factory2 {
        /**
         * Index 0 is the text colour and 1 the background; onCreateView reads them by these
         * indexes.
         */
        private final int[] SKIN_ATTRS = {android.R.attr.textColor, android.R.attr.background};
        private final AppCompatDelegate delegate;

        SkinFactory(AppCompatDelegate delegate) {
            this.delegate = delegate;
        }

        @Override
        public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
            // AppCompat's delegate makes its own versions of the framework widgets and returns
            // null for names it does not handle.
            View view = delegate.createView(parent, name, context, attrs);
            // For "fragment" a null is returned, so the inflater's own handling runs.
            if (view == null && !"fragment".equals(name)) {
                view = createView(name, context, attrs);
            }
            if (view != null) {
                // the view's own attributes or its style's
                TypedArray a = context.obtainStyledAttributes(attrs, SKIN_ATTRS);
                // getResourceId yields 0 for literal values such as a hex colour, so only
                // attributes set through a resource reference can be re-skinned.
                int textColor = skinResource(context, a.getResourceId(0, 0));
                int background = skinResource(context, a.getResourceId(1, 0));
                a.recycle();
                // The stored array is {background, textColor}, the reverse of SKIN_ATTRS, because
                // applyViewSkin expects the background first. Skinnable views are kept even
                // without skin ids, and then get {0, 0}.
                if (background != 0 || textColor != 0 || view instanceof Skinnable) {
                    skinnedViews.put(view, new int[]{background, textColor});
                }
            }
            return view;
        }

        @Override
        public View onCreateView(String name, Context context, AttributeSet attrs) {
            return onCreateView(null, name, context, attrs);
        }

        private View createView(String name, Context context, AttributeSet attrs) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // A name without a dot is a framework widget and is tried under three packages in
            // turn; a dotted name is a full class name, created once with a null prefix.
            String[] prefixes = name.indexOf('.') >= 0 ? new String[]{null}
                    : new String[]{"android.widget.", "android.view.", "android.webkit."};
            for (String prefix : prefixes) {
                try {
                    return inflater.createView(context, name, prefix, attrs);
                } catch (ClassNotFoundException e) {
                    // not in this package: try the next
                }
            }
            // Returning null lets the inflater fall back to creating the view itself.
            return null;
        }

        /**
         * Selects by resource entry name: "skin_text_main" is kept, "text_main" gives 0, and an id
         * that cannot be found also gives 0.
         */
        private int skinResource(Context context, int id) {
            if (id == 0) {
                return 0;
            }
            try {
                return context.getResources().getResourceEntryName(id).contains("skin") ? id : 0;
            } catch (Resources.NotFoundException e) {
                return 0;
            }
        }
    }

    /** Applies the chosen skin package, or the default skin when skins are off. */
    public void applySkin(boolean enabled) {
        // Only the enabled flag changes; applySkin(Context) then applies the day/night skin from
        // the saved mode.
        setSkinEnabled(enabled);
        applySkin(AppContextHolder.getContext());
    }

    /** Applies the saved skin mode at start. */
    public void register() {
        // Safe to call again: callbacks are registered once per Application, and switching to a
        // different Application clears the tracked screens and views first.
        Context context = AppContextHolder.getContext();
        if (context != null && context.getApplicationContext() instanceof Application
                && registeredApp != context.getApplicationContext()) {
            registeredApp = (Application) context.getApplicationContext();
            activities.clear();
            skinnedViews.clear();
            registeredApp.registerActivityLifecycleCallbacks(new SkinLifecycle());
        }
        // Runs on every call, so register also re-applies the saved mode.
        applySkin(context);
    }

    public void setSkinEnabled(boolean enabled) {
        // The preference flag and the bean's own enabled field are set together so that both read
        // the same.
        SpUtil.putBoolean(KEY_SKIN_ENABLED, enabled);
        SkinBean bean = getSkinBean();
        if (bean != null) {
            bean.enabled = enabled;
            saveSkinBean(bean);
        }
    }

    /**
     * An empty string means no bean. Each call parses a new object, so changes to the returned
     * bean persist only through saveSkinBean.
     */
    public SkinBean getSkinBean() {
        String json = SpUtil.getString(KEY_SKIN_BEAN, "");
        if (json.isEmpty()) {
            return null;
        }
        return new Gson().fromJson(json, SkinBean.class);
    }

    public SkinBean getCurrentSkin() {
        return getSkinBean();
    }

    private void saveSkinBean(SkinBean bean) {
        // A null bean is stored as "", which getSkinBean reads back as no bean.
        SpUtil.putString(KEY_SKIN_BEAN, bean == null ? "" : new Gson().toJson(bean));
    }

    /**
     * A null bean is ignored; otherwise it is marked selected and enabled, saved, and the skin is
     * applied again.
     */
    public void loadSkin(SkinBean bean) {
        if (bean == null) {
            return;
        }
        bean.selected = true;
        bean.enabled = true;
        saveSkinBean(bean);
        SpUtil.putBoolean(KEY_SKIN_ENABLED, true);
        applySkin(AppContextHolder.getContext());
    }

    public boolean isDefaultSkin() {
        SkinBean bean = getSkinBean();
        // Counts as the default skin when no bean is saved, the bean is built in, or it is turned
        // off.
        return bean == null || bean.builtIn || !bean.enabled;
    }

    /** Back to the built-in skin, keeping the day/night mode. */
    public void restoreDefaultSkin() {
        saveSkinBean(null);
        applySkin(AppContextHolder.getContext());
    }

    /**
     * Keeps the bean but turns it off, while restoreDefaultSkin drops it completely.
     */
    public void resetSkin() {
        SkinBean bean = getSkinBean();
        if (bean != null) {
            bean.enabled = false;
            saveSkinBean(bean);
        }
        applySkin(AppContextHolder.getContext());
    }

    /**
     * Also removes the mode, so getSkinMode falls back to DAY and the following applySkin uses the
     * day skin.
     */
    public void clearSkin() {
        saveSkinBean(null);
        SpUtil.remove(KEY_SKIN_MODE);
        applySkin(AppContextHolder.getContext());
    }

    /** The skins the backend offers, as the JSON text of their list. */
    public void requestSkinList(final com.galvarel.app.base.common.callback.ApiCallback<String> callback) {
        // Sends a GET with no parameters and parses the reply as a JsonElement; the callback gets
        // its JSON text, or null when the data is null, and failures pass through unchanged.
        new unnamed.HttpApi().getRequest(unnamed.HttpApi.getBaseUrl() + "-usercenter/app/skin/list",
                new java.util.HashMap<String, Object>(), com.google.gson.JsonElement.class,
                new com.galvarel.app.base.common.callback.ApiCallback<com.google.gson.JsonElement>() {
                    @Override
                    public void onSuccess(com.google.gson.JsonElement data) {
                        callback.onSuccess(data == null ? null : data.toString());
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        callback.onFailed(code, msg);
                    }
                });
    }
}
