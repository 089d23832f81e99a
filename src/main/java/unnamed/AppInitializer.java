package unnamed;

import android.app.Application;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.bumptech.glide.Glide;
import com.galvarel.app.base.manager.broadcast.ScreenStatusReceiver;
import com.galvarel.app.base.skin.SkinManager;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * The app's start-up steps, in the order the application runs them, and the third-party SDK
 * steps that the splash screen runs once the user has agreed to the privacy terms. SDKs without a
 * service in the host (share, map, payment, analytics) have nothing to set up.
 */
public class AppInitializer {

    private static volatile boolean privacyAgreed;

    // application start (XMSportApplication)

    public static void initMainProcess(Application app) {
        DensityUtils.init(app);
        ToastUtils.init(app);
    }

    public static void initEarly(Application app) {
        AppContextHolder.init(app);
    }

    public static void initCommon(Application app) {
        LiveEventBus.config().setContext(app).autoClear(true).lifecycleObserverAlwaysActive(true);
    }

    /** Applies the saved skin before the first screen. */
    public static void initAfterRouter(Application app) {
        SkinManager.getInstance().register();
    }

    public static void initFeatures(Application app) {
        // feature switches are fixed in AppFeatureFlags
    }

    public static void initExtras(Application app) {
        // nothing further in this build
    }

    public static void initHttp(Application app) {
        HttpConfig.setDebug(AppSettings.isDebug());
    }

    public static void initMainProcessHttp(Application app) {
        LoggerConfig.enabled = AppSettings.isDebug();
    }

    public static void initAfterLogger(Application app) {
        AppLogger.log("app started, channel " + ResourceUtils.getChannel());
    }

    public static void initComponents(Application app) {
        // the components set themselves up when first used
    }

    public static void initModules(Application app) {
        AppStatusManager.getInstance().init();
    }

    private static final String TIME_TO_REFRESH_SERVICE = "com.galvarel.app.base.common.service.TimeToRefreshService";

    private static Application screenReceiverApp;

    /**
     * Starts the score refresh ticker (TimeToRefreshService) and registers the screen-state receiver once: the
     * system hands the screen on/off broadcasts only to receivers registered at run time.
     */
    public static void initServices(Application app) {
        try {
            app.startService(new Intent().setClassName(app, TIME_TO_REFRESH_SERVICE));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (screenReceiverApp != app) {
            screenReceiverApp = app;
            IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_USER_PRESENT);
            if (Build.VERSION.SDK_INT >= 33) {
                app.registerReceiver(new ScreenStatusReceiver(), filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                app.registerReceiver(new ScreenStatusReceiver(), filter);
            }
        }
    }

    // after the privacy agreement (SplashActivity)

    /** The services that wait for the user's agreement: the splash and channel configuration. */
    public void initAfterAgreement() {
        AdManager.getInstance().init();
    }

    /** The app's background services, for the splash screen. */
    public void initServices() {
        initServices(AppContextHolder.getApp());
    }

    public static void setPrivacyAgreed(boolean agreed) {
        privacyAgreed = agreed;
        if (agreed) {
            AppInitHelper.setSdkInitialized();
        }
    }

    public static void initNetwork(Application app) {
        HttpConfig.setDebug(AppSettings.isDebug());
    }

    public static void initLogger(Application app) {
        LoggerConfig.enabled = AppSettings.isDebug();
    }

    public static void initMainModules(Application app) {
        initModules(app);
    }

    public static void initProcessModules(Application app) {
        initComponents(app);
    }

    public static void initImageLoader(Application app) {
        Glide.get(app);
    }

    public static void initMonitor(Application app) {
        if (privacyAgreed && AppSettings.isRelease()) {
            PerfMonitor.getInstance().start(app);
        }
    }

    public static void initPush(Application app) {
        if (privacyAgreed) {
            PushManager.init(app);
        }
    }

    public static void initAd(Application app) {
        if (privacyAgreed) {
            AdManager.getInstance().init();
        }
    }

    public static void initSensors(Application app) {
        // no analytics service in the host
    }

    public static void initShare(Application app) {
        // no share service in the host
    }

    public static void initMap(Application app) {
        // no map service in the host
    }

    public static void initPayment(Application app) {
        // no payment service in the host
    }
}
