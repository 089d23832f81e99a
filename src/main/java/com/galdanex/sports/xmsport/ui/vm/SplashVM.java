/*
 * Splash-screen view model that holds a countdown, several startup checks and the choice of a
 * launch image. startTimer posts a runnable on the creating thread's Handler; the runnable
 * publishes a decreasing count through timerData until it reaches zero, and stopTimer only removes
 * pending posts. loadImage reads a stored launch-image list off the UI thread and posts the chosen
 * entry to imageData. Channel checks use the channel read once in the constructor, and VIP_CHANNEL
 * always counts as configured.
 */
package com.galdanex.sports.xmsport.ui.vm;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scorenet.sncomponent.loglib.Logan;
import com.galdanex.sports.xmsport.httpapi.SplashHttpApi;
import com.galdanex.sports1.baselib.utils.AppUtils;
import com.galdanex.sports1.baselib.utils.DebugUtils;
import com.galdanex.sports1.baselib.utils.DefaultV;
import com.galdanex.sports1.common.base.BaseViewModel;
import com.galdanex.sports1.common.livedata.LiveDataWrap;
import com.galdanex.sports1.common.utils.ImageUtils;
import com.galdanex.sports1.common.utils.SpUtil;
import com.galdanex.sports1.common.utils.TimeUtil;
import com.galdanex.sports1.common.utils.device.EmulatorCheckUtil;
import com.galdanex.sports1.config.api.MenuConfigHelper;
import com.galdanex.sports1.config.welcome.WelcomeConfig;
import com.galdanex.sports1.information.ui.home.bean.LaunchImg;
import com.galdanex.sports1.rxjava.RxJavaUtils;
import com.galdanex.sports1.rxjava.task.RxAsyncTask;

import java.io.File;
import java.util.List;

public class SplashVM extends BaseViewModel {

    public LiveDataWrap<Long> timerData = new LiveDataWrap<>();
    public LiveDataWrap<LaunchImg> imageData = new LiveDataWrap<>();
    /*
     * 处理闪屏页关闭逻辑和闪屏图展示的倒计时
     **/
    private boolean isTimerFinish;
    private long time = 4;
    private boolean isTimerStart = false;
    private final Handler handler = new Handler();
    /**
     * Each run decrements time and publishes it. Starting from 4, the first run happens at once
     * and publishes 3; then 2, 1 and 0 follow a second apart. At 0 isTimerFinish is set and no
     * further run is posted, and any later run returns without publishing.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (isTimerFinish) {
                return;
            }
            time--;
            if (time <= 0) {
                time = 0;
                isTimerFinish = true;
            }
            timerData.setData(time);
            if (!isTimerFinish) {
                handler.postDelayed(this, 1000);
            }
        }
    };


    private static final String VIP_CHANNEL = "F0";
    private String channel;

    public SplashVM(@NonNull Application application) {
        super(application);
        channel = AppUtils.w();
        Logan.i("0xSplash/channel", "channel=" + DefaultV.d(channel));
    }

    public boolean hasImageConfig() {
        return SpUtil.a("SP_LAUNCH_IMG_LIST");
    }

    public boolean hasChannelConfig() {
        boolean hasConfig;
        // The VIP channel skips the helper checks and returns true, both here and in
        // enableShowGuide.
        if (VIP_CHANNEL.equals(channel)) {
            hasConfig = true;
        } else {
            hasConfig = MenuConfigHelper.b().d();
        }
        Logan.i("0xSplash/channel", "MenuConfigHelper hasChannelConfig=" + hasConfig);
        return hasConfig;
    }

    public boolean enableShowGuide() {
        boolean enable;
        if (VIP_CHANNEL.equals(channel)) {
            enable = true;
        } else {
            enable = WelcomeConfig.b();
        }
        Logan.i("0xSplash/channel", "menuConfig enableShowGuide=" + enable);
        return enable;
    }

    public boolean getPermissionSwitch() {
        return SplashHttpApi.getPermissionSwitchCache();
    }

    public boolean isSuspectDevice(Context context) {
        boolean needShow = false;
        // When DebugUtils.g() is false, the device is never flagged and nothing is stored.
        if (!DebugUtils.g()) {
            return needShow;
        }
        int hint = SpUtil.f("is_suspect_device", -1);
        // A lookup of -1 runs the emulator check and stores its result as 1 or 0 under the same
        // key. A lookup of 1 returns true, and any other value returns false. The callback passed
        // to the check is empty, so only its return value is used.
        if (hint == -1) {
            boolean ret = EmulatorCheckUtil.i(context, result -> {
            });
            SpUtil.n("is_suspect_device", ret ? 1 : 0);
            needShow = ret;
        } else if (hint == 1) {
            needShow = true;
        } else {
            needShow = false;
        }
        return needShow;
    }

    public boolean isWifiProxy(Context context) {
        if (!DebugUtils.g()) {
            return false;
        }
        String proxyAddress = System.getProperty(BaseCommonConstant.z);
        String portStr = System.getProperty(BaseCommonConstant.A);
        // When the port property is absent, the string BaseCommonConstant.m2 is parsed instead.
        // The result is true only for a non-empty address together with a port other than -1.
        int proxyPort = Integer.parseInt(portStr != null ? portStr : BaseCommonConstant.m2);
        return (!TextUtils.isEmpty(proxyAddress)) && proxyPort != -1;
    }

    public boolean isFinishTimer() {
        return isTimerFinish;
    }

    public boolean isTimerStart() {
        return isTimerStart;
    }

    public void startTimer() {
        isTimerStart = true;
        handler.post(runnable);
    }

    /**
     * Only pending posts are removed; time and both flags keep their values. A later startTimer
     * therefore resumes from the remaining count, or publishes nothing if the countdown had
     * already finished.
     */
    public void stopTimer() {
        try {
            handler.removeCallbacks(runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadImage() {
        RxAsyncTask task = new RxAsyncTask<String, LaunchImg>("") {

            @Override
            public LaunchImg doInThread(String s) {
                try {
                    String launchJson = SpUtil.k("SP_LAUNCH_IMG_LIST");
                    List<LaunchImg> list = new Gson().fromJson(launchJson,
                            new TypeToken<List<LaunchImg>>() {
                            }.getType());
                    long nowTime = System.currentTimeMillis();
                    for (LaunchImg img : list) {
                        long startTime = TimeUtil.i(
                                BaseCommonConstant.k, img.getStartDate());
                        long endTime = TimeUtil.i(
                                BaseCommonConstant.k, img.getEndDate());
                        // An entry qualifies when its status is 1 and now falls between its start
                        // and end dates, both inclusive. Type 1 also needs its local file to exist
                        // and gets a bitmap decoded with the argument 1200; type 2 is returned as
                        // is. The first qualifying entry in list order wins.
                        if (img.getStatus() == 1
                                && (nowTime >= startTime && nowTime <= endTime)) {
                            if (img.getFileType() == 1) {
                                File file = new File(img.getLocalPath());
                                if (file.exists()) {
                                    Bitmap b = ImageUtils.d(
                                            img.getLocalPath(), 1200);
                                    img.setBitmap(b);
                                    return img;
                                }
                            } else if (img.getFileType() == 2) {
                                return img;
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure while reading, parsing or converting dates ends the search and
                    // falls through to the empty result below.
                    e.printStackTrace();
                }
                // When nothing matches, the result is a new empty LaunchImg rather than null, so
                // doInThread never returns null.
                return new LaunchImg();
            }

            @Override
            public void doInUIThread(LaunchImg s) {
                if (imageData != null && s != null) {
                    imageData.setData(s);
                }
            }
        };
        RxJavaUtils.c(task);
    }
}
