package com.galvarel.app.base.skin;

import android.content.Context;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;

import unnamed.AppContextHolder;
import unnamed.SkinBean;
import unnamed.SpUtil;

/**
 * The app's light and dark skins. The mode (day, night, follow the system) is saved; the skin in
 * force is applied through AppCompat's night mode, so the night resources serve the dark skin.
 * A chosen skin package is kept as the current skin bean.
 */
public class SkinManager {

    public static final int SKIN_DAY = 0;
    public static final int SKIN_NIGHT = 1;

    private static final String KEY_SKIN_MODE = "SP_SKIN_MODE";
    private static final String KEY_SKIN_BEAN = "SP_SKIN_BEAN";
    private static final String KEY_SKIN_ENABLED = "SP_SKIN_ENABLED";
    /** Posted with the new dark state whenever the skin in force changes. */
    public static final String KEY_SKIN_CHANGED = "KEY_SKIN_CHANGED";

    private static final SkinManager INSTANCE = new SkinManager();

    private int savedSkin = -1;

    public static SkinManager getInstance() {
        return INSTANCE;
    }

    public static SkinManager l() {
        return INSTANCE;
    }

    public SkinModeType getSkinMode() {
        String mode = SpUtil.getString(KEY_SKIN_MODE, SkinModeType.DAY.name());
        try {
            return SkinModeType.valueOf(mode);
        } catch (IllegalArgumentException e) {
            return SkinModeType.DAY;
        }
    }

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
        if (mode == SkinModeType.SYSTEM && context != null) {
            int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            return night == Configuration.UI_MODE_NIGHT_YES ? SKIN_NIGHT : SKIN_DAY;
        }
        return SKIN_DAY;
    }

    /** The skin in force (last applied). */
    public int getSavedSkin() {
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

    public void toggleDarkMode() {
        setSkinMode(isDarkMode() ? SkinModeType.DAY : SkinModeType.NIGHT);
    }

    /** Applies the skin that the mode asks for, when it differs from the one in force. */
    public void changeSkin(Context context) {
        applySkin(context);
    }

    public void applySystem(Context context) {
        if (getSkinMode() == SkinModeType.SYSTEM) {
            applySkin(context);
        }
    }

    public void applySkin(Context context) {
        int skin = getCurrentSkin(context);
        boolean changed = skin != savedSkin;
        savedSkin = skin;
        int nightMode = getSkinMode() == SkinModeType.SYSTEM ? AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                : skin == SKIN_NIGHT ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO;
        if (AppCompatDelegate.getDefaultNightMode() != nightMode) {
            AppCompatDelegate.setDefaultNightMode(nightMode);
        }
        if (changed) {
            LiveEventBus.get(KEY_SKIN_CHANGED, Boolean.class).post(skin == SKIN_NIGHT);
        }
    }

    /** Applies the chosen skin package, or the default skin when skins are off. */
    public void applySkin(boolean enabled) {
        setSkinEnabled(enabled);
        applySkin(AppContextHolder.getContext());
    }

    /** Applies the saved skin mode at start. */
    public void register() {
        applySkin(AppContextHolder.getContext());
    }

    public void setSkinEnabled(boolean enabled) {
        SpUtil.putBoolean(KEY_SKIN_ENABLED, enabled);
        SkinBean bean = getSkinBean();
        if (bean != null) {
            bean.enabled = enabled;
            saveSkinBean(bean);
        }
    }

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
        SpUtil.putString(KEY_SKIN_BEAN, bean == null ? "" : new Gson().toJson(bean));
    }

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
        return bean == null || bean.builtIn || !bean.enabled;
    }

    /** Back to the built-in skin, keeping the day/night mode. */
    public void restoreDefaultSkin() {
        saveSkinBean(null);
        applySkin(AppContextHolder.getContext());
    }

    public void resetSkin() {
        SkinBean bean = getSkinBean();
        if (bean != null) {
            bean.enabled = false;
            saveSkinBean(bean);
        }
        applySkin(AppContextHolder.getContext());
    }

    public void clearSkin() {
        saveSkinBean(null);
        SpUtil.remove(KEY_SKIN_MODE);
        applySkin(AppContextHolder.getContext());
    }

    /** The skins the backend offers, as the JSON text of their list. */
    public void requestSkinList(final com.galvarel.app.base.common.callback.ApiCallback<String> callback) {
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
