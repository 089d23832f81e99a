/*
 * View model for the splash screen that answers startup checks and drives a countdown. The boolean
 * checks combine the channel, read once at construction, with global helpers: guide display,
 * permission switch, channel config, stored launch images, a cached suspect-device result and a
 * proxy test. startTimer posts a Runnable on a Handler that lowers time once per second and
 * publishes it to timerData until it reaches zero; stopTimer removes it. loadImage picks the first
 * active launch item from a stored JSON list and publishes it to imageData.
 */
package com.galvarel.app.xmsport.ui.vm;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.livedata.LiveDataWrap;
import com.galvarel.app.base.common.utils.ImageUtils;
import com.scorenet.sncomponent.loglib.Logan;

import java.io.File;
import java.util.List;

import unnamed.AdManager;
import unnamed.AppSettings;
import unnamed.ChannelCodec;
import unnamed.Constants2;
import unnamed.DateUtils;
import unnamed.DeviceDetector;
import unnamed.FeatureConfigChecker;
import unnamed.GuideConfig;
import unnamed.ResourceUtils;
import unnamed.SpUtil;
import unnamed.SplashImageItem;
import unnamed.TaskExecutor;
import unnamed.ThreadTask;

public class SplashVM extends BaseViewModel {
    /**
     * Compared against channel in hasChannelConfig; enableShowGuide checks the same literal
     * directly.
     */
    private static final String VIP_CHANNEL = "F0";
    // 倒计时剩余秒数
    public LiveDataWrap<Long> timerData = new LiveDataWrap<>();
    /**
     * Receives whatever doInUIThread gets, including an empty SplashImageItem when no stored item
     * matches.
     */
    public LiveDataWrap<SplashImageItem> imageData = new LiveDataWrap<>();

    /**
     * Set only by the runnable when time reaches zero; stopTimer does not set it.
     */
    private boolean isTimerFinish;

    /**
     * Start value of the countdown; the runnable lowers it in place, so it is not reset between
     * runs.
     */
    private long time = 4L; // 倒计时

    private boolean isTimerStart = false;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the view model, so
     * ticks run on that thread.
     */
    private final Handler handler = new Handler();

    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Guards against further ticks if the runnable is posted again after the countdown
            // ended.
            if (isTimerFinish) {
                return;
            }
            // The first tick runs at once from startTimer, so time goes 4 to 3 immediately, then
            // 2, 1, 0 at one-second gaps: four values in about three seconds.
            time--;
            // Clamps at zero, so timerData never receives a negative value.
            if (time <= 0) {
                time = 0;
                isTimerFinish = true;
            }
            timerData.setData(time);
            // Reposts itself only while unfinished; after publishing 0 the chain stops.
            if (!isTimerFinish) {
                handler.postDelayed(this, 1000);
            }
        }
    };
    /**
     * Field initializers run before the constructor body, so channel is already set when the
     * constructor logs it.
     */
    private final String channel = ResourceUtils.getChannel();

    public SplashVM(@NonNull Application application) {
        super(application);
        Logan.i("0xSplash/channel", "channel=" + ChannelCodec.encode(channel));
    }

    /**
     * 是否展示引导页
     *
     * @return true-将展示引导页 false-将不展示引导页
     */
    public boolean enableShowGuide() {
        // Equal to VIP_CHANNEL's value, so the VIP channel always shows the guide; other channels
        // depend on GuideConfig.
        boolean enableShowGuide = "F0".equals(channel) || GuideConfig.isEnabled();
        Logan.i("0xSplash/channel", "menuConfig enableShowGuide=" + enableShowGuide);
        return enableShowGuide;
    }

    /**
     * @return 是否开启权限开关
     */
    public boolean getPermissionSwitch() {
        return FeatureConfigChecker.isPermissionEnabled();
    }

    /**
     * 是否有渠道配置
     *
     * @return true - VIP渠道或已有渠道配置
     */
    public boolean hasChannelConfig() {
        // The VIP channel counts as configured without asking AdManager.
        boolean hasChannelConfig = VIP_CHANNEL.equals(channel) || AdManager.getInstance().isChannelConfigured();
        Logan.i("0xSplash/channel", "MenuConfigHelper hasChannelConfig=" + hasChannelConfig);
        return hasChannelConfig;
    }

    public boolean hasImageConfig() {
        // Only checks that the key exists; loadImage still copes with content that cannot be
        // parsed.
        return SpUtil.contains("SP_LAUNCH_IMG_LIST");
    }

    public boolean isFinishTimer() {
        return isTimerFinish;
    }

    /**
     * 是否可疑设备，检测结果缓存在本地
     *
     * @param context context
     * @return true-可疑
     */
    public boolean isSuspectDevice(Context context) {
        // When settings are disabled the answer is false and the cached value is neither read nor
        // written.
        if (!AppSettings.isEnabled()) {
            return false;
        }
        // Stored values are tri-state: -1 means not yet checked, 1 suspect, 0 not suspect.
        final int unknown = -1;
        int isSuspectDevice = SpUtil.getInt("is_suspect_device", unknown);
        if (isSuspectDevice == unknown) {
            // Detection runs only on the first call; the message callback discards whatever it is
            // given.
            boolean isSuspect = DeviceDetector.isSuspect(context, msg -> {
            });
            int value = isSuspect ? 1 : 0;
            // Caching the result means later calls, even in later sessions, skip detection.
            SpUtil.putInt("is_suspect_device", value);
            return isSuspect;
        } else {
            return isSuspectDevice == 1;
        }
    }

    public boolean isTimerStart() {
        return isTimerStart;
    }

    /**
     * 是否设置代理
     *
     * @param context context
     * @return true-设置代理
     */
    public boolean isWifiProxy(Context context) {
        if (!AppSettings.isEnabled()) {
            return false;
        }
        // Proxy settings are read from JVM system properties; context is not used.
        String host = System.getProperty(Constants2.PROXY_HOST_KEY);
        String port = System.getProperty(Constants2.PROXY_PORT_KEY);
        // A missing port falls back to DEFAULT_PORT; a non-numeric value makes parseInt throw
        // NumberFormatException out of this method.
        int portReal = Integer.parseInt(port == null ? Constants2.DEFAULT_PORT : port);
        // True only when a host is set and the port is not -1; for example host set with no port
        // gives the default port.
        return !TextUtils.isEmpty(host) && portReal != -1;
    }

    public void loadImage() {
        // doInThread builds the item and doInUIThread publishes whatever item it receives.
        TaskExecutor.execute(new ThreadTask<String, SplashImageItem>("") {
            @Override
            public SplashImageItem doInThread(String data) {
                try {
                    // If the key is absent and this yields null, Gson returns null, the loop
                    // throws, and the catch leads to the empty item.
                    String json = SpUtil.getString("SP_LAUNCH_IMG_LIST");
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the List<SplashImageItem> generic
                    // type at runtime for Gson.
                    List<SplashImageItem> list = gson.fromJson(json, new TypeToken<List<SplashImageItem>>() {
                    }.getType());
                    // One timestamp is used for every item, so all windows are judged at the same
                    // instant.
                    long now = System.currentTimeMillis();
                    for (SplashImageItem item : list) {
                        long start = DateUtils.parseMillis(Constants2.DATE_FORMAT, item.getStartTime());
                        long end = DateUtils.parseMillis(Constants2.DATE_FORMAT, item.getEndTime());
                        // Both bounds are inclusive; an item whose status is not 1 is skipped
                        // whatever its window.
                        if (item.getStatus() == 1 && now >= start && now <= end) {
                            //图片类型
                            if (item.getType() == 1) {
                                File file = new File(item.getPath());
                                // A type-1 item whose file is gone is skipped and the loop moves
                                // on to the next item.
                                if (file.exists()) {
                                    item.setImage(ImageUtils.decodeBitmap(item.getPath(), 1200));
                                    return item;
                                }
                            } else if (item.getType() == 2) {
                                // Type-2 items are returned with no bitmap loaded.
                                return item;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached when nothing matches or anything throws, so the caller always gets a
                // non-null item.
                return new SplashImageItem();
            }

            @Override
            public void doInUIThread(SplashImageItem result) {
                if (imageData != null && result != null) {
                    imageData.setData(result);
                }
            }
        });
    }

    public void startTimer() {
        // Marked started before posting, so isTimerStart is true even if the first tick has not
        // run yet.
        isTimerStart = true;
        // Posted without delay, so the first decrement happens right away rather than after a
        // second.
        handler.post(runnable);
    }

    public void stopTimer() {
        try {
            // Removes pending ticks only; time and isTimerFinish keep their values, so a later
            // startTimer continues from the current count.
            handler.removeCallbacks(runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
