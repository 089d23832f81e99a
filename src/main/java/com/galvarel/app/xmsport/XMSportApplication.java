/*
 * Application entry point that sets up app-wide services when the process starts. onCreate does
 * main-process-only setup (executors, status manager, the OkHttp interceptor chain, ads), then the
 * init steps shared by all processes. It also starts ARouter and hands SDK setup (logging, toasts,
 * video player, HTTP cache, refresh-layout defaults, Glide) to ThreadExecutor. onAppStart wires
 * HttpConfig and UrlUtils: a reflective debug API map, headers, request signing, server time,
 * detection of response code 9530, DNS and base and upload URLs. Both rely on the isMainProcess
 * flag inherited from BaseApplication. SpUtil flags decide whether ARouter starts synchronously or
 * on a background thread.
 */
package com.galvarel.app.xmsport;

import android.content.Context;
import android.net.http.HttpResponseCache;

import androidx.appcompat.app.AppCompatDelegate;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import com.dueeeke.videoplayer.ijk.IjkPlayerFactory;
import com.dueeeke.videoplayer.player.DKVideoViewConfig;
import com.dueeeke.videoplayer.player.DKVideoViewManager;
import com.galvarel.app.base.common.baseapp.BaseApplication;
import com.galvarel.app.base.common.manager.levitation.suspension.SuspensionManager;
import com.galvarel.app.base.common.smartrefresh.CustomClassicsHeader;
import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.galdanex.sports.R;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.RxConsumer;
import unnamed.LogoutCodeCallback;
import unnamed.UserHttpApi;
import unnamed.HttpConfig;
import unnamed.UserHttpApi2;
import unnamed.LogInterceptor;
import unnamed.AppStatusManager;
import unnamed.LiveHttpApi;
import unnamed.ToastUtils;
import unnamed.DefaultHeaderProvider;
import unnamed.DnsProvider;
import unnamed.ErrorHandlerInterceptor;
import unnamed.UrlUtils;
import unnamed.BackgroundExecutor;
import unnamed.LoggerConfig;
import unnamed.LiveHttpApi2;
import unnamed.ExceptionInterceptor;
import unnamed.TaskManager;
import unnamed.AdManager;
import unnamed.AppLogger;
import unnamed.MicroVideoApi;
import unnamed.RxErrorHandler;
import unnamed.CacheInterceptor;
import unnamed.SpUtil;
import unnamed.AccountHttpApi;
import unnamed.RefreshFooter;
import unnamed.RefreshHeader;
import unnamed.HttpApi;
import unnamed.UpdateTimeHeaderText;
import unnamed.AppDownloadUrlRequest;
import unnamed.RetryInterceptor;
import unnamed.PushManager;
import unnamed.SignatureInterceptor;
import unnamed.ScoreHttpApi;
import unnamed.RefreshLayout;
import unnamed.AppInitializer;
import unnamed.SignatureCallback;
import unnamed.ThreadExecutor;
import unnamed.Constants2;
import unnamed.AppConfig;
import unnamed.ConfigHttpApi;
import unnamed.ComponentImpl;
import unnamed.UserManager;
import unnamed.InterceptorChain;
import unnamed.AppFeatureFlags;
import unnamed.AppSettings;
import unnamed.SignatureUtil;
import unnamed.PerfMonitor;

public class XMSportApplication extends BaseApplication {

    /**
     * Lazily created by getAppConfig. After the first call, every later call returns this same
     * ComponentImpl.
     */
    private ComponentImpl configHolder = null;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public int getAppType() {
        return AppFeatureFlags.APP_TYPE;
    }

    @Override
    public AppConfig getAppConfig() {
        if (configHolder == null) {
            configHolder = new ComponentImpl();
        }
        return configHolder;
    }

    @Override
    public void onCreate() {
        // Only the main process gets the executors, status manager, interceptor chain and ad
        // setup. ThreadExecutor and BackgroundExecutor are initialised here, before the later
        // steps that queue work on them.
        super.onCreate();
        //主进程初始化
        if (isMainProcess) {
            SpUtil.putBoolean("SP_APP_APPLICATION", true);
            ThreadExecutor.getInstance().init();
            BackgroundExecutor.getInstance().init();
            AppStatusManager.getInstance().init();
            AppInitializer.initMainProcess(this);
            initOkHttp();
            AdManager.getInstance().init();//广告
        }
        AppInitializer.initEarly(this);
        AppInitializer.initCommon(this);
        // Despite its name, this queues initAppSdks on ThreadExecutor, so SDK setup may still be
        // running when onCreate returns.
        initLiveEventBus();
        // Returns at once in secondary processes, so ARouter is only set up in the main process.
        initARouter();
        AppInitializer.initAfterRouter(this);
        AppInitializer.initFeatures(this);
        AppInitializer.initExtras(this);

        // The suspension reset is queued on BackgroundExecutor after all other init calls have
        // been issued, so it does not block onCreate.
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                SuspensionManager.getInstance().reset();
            }
        });
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        TaskManager.getInstance().release();
    }

    /**
     * 推送初始化
     */
    @Override
    public void initPush() {
        PushManager.init(this);
    }

    @Override
    protected void onAppStart() {
        AppInitializer.initHttp(this);
        initRxErrorHandler();
        // Non-release builds turn on debug mode in both UrlUtils and HttpConfig, and only they get
        // the API map below.
        UrlUtils.setDebug(!AppSettings.isRelease());
        HttpConfig.setDebug(!AppSettings.isRelease());
        if (!AppSettings.isRelease()) {
            // The maps are merged in this order with putAll, so when two APIs share a key the
            // class added later wins. Classes named by string are loaded reflectively by
            // putApiMapOf and add nothing when absent.
            HashMap<String, String> hashMap = new HashMap<>();
            putApiMapOf(hashMap, "unnamed.ExpertRequest");
            putApiMapOf(hashMap, "unnamed.ChatRoomSession");
            hashMap.putAll(AccountHttpApi.getApiMap());
            putApiMapOf(hashMap, "unnamed.ImHttpApi");
            hashMap.putAll(AppDownloadUrlRequest.getApiMap());
            hashMap.putAll(LiveHttpApi2.getApiMap());
            hashMap.putAll(ScoreHttpApi.getApiMap());
            hashMap.putAll(UserHttpApi2.getApiMap());
            putApiMapOf(hashMap, "com.galvarel.app.base.score.data.FollowedHttpApi");
            putApiMapOf(hashMap, "unnamed.BannerHttpApi");
            putApiMapOf(hashMap, "unnamed.WalletHttpApi");
            putApiMapOf(hashMap, "unnamed.GameHttpApi");
            putApiMapOf(hashMap, "unnamed.PayHttpApi");
            putApiMapOf(hashMap, "unnamed.MaterialApi");
            hashMap.putAll(MicroVideoApi.getApiMap());
            hashMap.putAll(LiveHttpApi.getApiMap());
            putApiMapOf(hashMap, "com.galvarel.app.base.baselib.api.MatchHttpApi");
            hashMap.putAll(UserHttpApi.getApiMap());
            hashMap.putAll(ConfigHttpApi.getApiMap());
            HttpConfig.setApiMap(hashMap);
        }
        HttpConfig.setHeaderProvider(new DefaultHeaderProvider());
        // Every request signed through HttpConfig gets its signature from SignatureUtil, computed
        // over the URL, query params and body. The signature is also logged at debug level.
        HttpConfig.setSignatureCallback(new SignatureCallback() {
            @Override
            public String sign(String url, Map<String, String> params, String body) {
                String signature = SignatureUtil.getInstance().sign(url, params, body);
                AppLogger.debug("--------->signature:" + signature);
                return signature;
            }
        });
        HttpConfig.setTimeProvider(new HttpConfig.TimeProvider() {
            @Override
            public long currentTime() {
                // Requests are stamped with the app's server time from BaseApplication rather than
                // the device clock.
                return XMSportApplication.this.getServerTime();
            }
        });
        HttpConfig.setResponseCallback(new LogoutCodeCallback() {
            @Override
            public void onResponse(String body) {
                // Responses are only inspected while a real (non-guest) user is signed in; a
                // missing user or a guest skips parsing entirely.
                if (UserManager.getUser() == null) {
                    return;
                }
                if (UserManager.isGuest()) {
                    return;
                }
                // A body that is not a JSON object, or that has code 9530 but no "msg", throws
                // here. The exception is only printed, so nothing is posted.
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    if (jsonObject.has("code")
                            && jsonObject.getInt("code") == 9530) {
                        // The server message is posted on the KEY_LOGOUT_CODE_9530__ channel for
                        // whoever observes it.
                        LiveEventBus.get("KEY_LOGOUT_CODE_9530__", String.class)
                                .post(jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Custom DNS and the main-process HTTP init apply only in the main process; other
        // processes keep the default resolver.
        if (isMainProcess) {
            AppInitializer.initMainProcessHttp(this);
            HttpConfig.setDns(DnsProvider.getInstance());
        }
        // The base URL is resolved on each call through HttpApi.getBaseUrl rather than captured
        // once here.
        UrlUtils.setBaseUrlProvider(new HttpConfig.BaseUrlProvider() {
            @Override
            public String getBaseUrl() {
                return HttpApi.getBaseUrl();
            }
        });
        // The part-upload and single-upload endpoints share the StringChartEncrypt.url_qiu prefix
        // and differ only in the path suffix.
        UrlUtils.setUploadUrls(StringChartEncrypt.url_qiu
                + "-support/UploadPart", StringChartEncrypt.url_qiu + "-support/upload");
        UrlUtils.setLogUploadUrls(HttpApi.getUploadBaseUrl(), HttpApi.getLogUploadUrl());
    }

    private void initLiveEventBus() {
        ThreadExecutor.getInstance().execute(this::initAppSdks);
    }

    private void initARouter() {
        if (!isMainProcess) {
            return;
        }
        com.alibaba.android.arouter.routes.RouteTables.register();
        // SP_APP_INSTALLED is false on the first launch after install, so ARouter is then started
        // on BackgroundExecutor. On every later launch it is started synchronously on this thread.
        boolean isArouterInit = SpUtil.getBoolean("SP_APP_INSTALLED");
        if (isArouterInit) {
            if (AppSettings.isDebug()) {
                ARouter.openLog();
            }
            try {
                ARouter.init(this);
                SpUtil.putBoolean("SP_APP_AROUTER_INIT", true);
            } catch (Exception e) {
                // On failure the init is retried once with ARouter debug mode on. If that also
                // throws, the exception leaves onCreate.
                e.printStackTrace();
                ARouter.openDebug();
                ARouter.init(this);
                SpUtil.putBoolean("SP_APP_AROUTER_INIT", true);
            }
        } else {
            BackgroundExecutor.getInstance().execute(() -> {
                initARouterInThread();
            });
        }
        // Written after either branch, so only the very first launch takes the background path.
        SpUtil.putBoolean("SP_APP_INSTALLED", true);
    }

    private void initHttpCache() {
        try {
            // Installs a 128 MB (128 × 1024 × 1024 = 134217728 bytes) platform HttpResponseCache
            // under the app cache dir. If installation fails, the error is only printed and HTTP
            // runs without this cache.
            File httpCacheDir = new File(BaseApplication.getInstance().getCacheDir(),
                    Constants2.HTTP_CACHE_DIR);
            // 128 MB
            long httpCacheSize = 134217728L;
            HttpResponseCache.install(httpCacheDir, httpCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initVideoPlayer() {
        // Log output follows the build type, IJK is the decoding backend, and playback is allowed
        // on mobile data without a prompt.
        DKVideoViewManager.setConfig(DKVideoViewConfig.newBuilder()
                .setLogEnabled(!AppSettings.isRelease())
                .setPlayerFactory(IjkPlayerFactory.create())
                .setPlayOnMobileNetwork(true)
                .build());
    }

    private void initOkHttp() {
        // The logger config is disabled before the interceptor chain is built. LogInterceptor is
        // registered as a network interceptor; the other five are added as application
        // interceptors in the listed order.
        LoggerConfig.enabled = false;
        InterceptorChain.with(XMSportApplication.this)
                .addNetworkInterceptor(new LogInterceptor())
                .addInterceptor(new CacheInterceptor())
                .addInterceptor(new SignatureInterceptor())
                .addInterceptor(new ErrorHandlerInterceptor())
                .addInterceptor(new RetryInterceptor())
                .addInterceptor(new ExceptionInterceptor())
                .init();
        // Lets AppCompat inflate vector drawables referenced from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private void initSmartRefresh() {
        // 设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(
                (context, layout) -> createHeader(context, layout));
        // 设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(
                (context, layout) -> createFooter(context, layout));
    }

    /**
     * Background twin of the synchronous branch in initARouter, with the same single retry in
     * debug mode.
     */
    private void initARouterInThread() {
        if (AppSettings.isDebug()) {
            ARouter.openLog();
        }
        try {
            ARouter.init(BaseApplication.getInstance());
            SpUtil.putBoolean("SP_APP_AROUTER_INIT", true);
        } catch (Exception e) {
            e.printStackTrace();
            ARouter.openDebug();
            ARouter.init(this);
            SpUtil.putBoolean("SP_APP_AROUTER_INIT", true);
        }
    }

    private void initAppSdks() {
        // Non-release builds enable Logan's debug output. AppInitializer.initAfterLogger runs
        // right after, which relies on the logger already being set up.
        Logan.init(!AppSettings.isRelease(), 0,
                new String[]{"t0", "dev1", "dev2", "dev3", "dev4", "dev5"});
        AppInitializer.initAfterLogger(this);

        AppInitializer.initComponents(BaseApplication.getInstance());
        AppInitializer.initModules(BaseApplication.getInstance());
        AppInitializer.initServices(BaseApplication.getInstance());

        ToastUtils.init(BaseApplication.getInstance());
        // The performance monitor is started only in release builds.
        if (AppSettings.isRelease()) {
            PerfMonitor.getInstance().start(BaseApplication.getInstance());
        }

        initVideoPlayer();
        initHttpCache();
        initSmartRefresh();
        try {
            // Swaps Glide's GlideUrl-to-InputStream loader for HttpGlideUrlLoader, so image loads
            // go through that loader. A failure is printed and Glide keeps its existing
            // registration.
            Glide.get(this)
                    .getRegistry().replace(GlideUrl.class, InputStream.class,
                            new HttpGlideUrlLoader.Factory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Header for every refresh layout: last-update time hidden, title text and arrow/progress
     * drawables at 13, right margin 16, and the update-time label taken from R.string.update_time.
     */
    private RefreshHeader createHeader(Context context, RefreshLayout layout) {
        return ((ClassicsHeader) new CustomClassicsHeader(context)
                .setEnableLastTime(false)
                .setTextSizeTitle(13)
                .setDrawableArrowSize(13)
                .setDrawableProgressSize(13)
                .setDrawableMarginRight(16))
                .setTimeFormat(new UpdateTimeHeaderText(getResources().getString(R.string.update_time)));
    }

    /**
     * Footer counterpart of createHeader with the same text and drawable sizes, so headers and
     * footers look alike.
     */
    private static RefreshFooter createFooter(Context context, RefreshLayout layout) {
        return new ClassicsFooter(context)
                .setTextSizeTitle(13)
                .setDrawableArrowSize(13)
                .setDrawableProgressSize(13)
                .setDrawableMarginRight(16);
    }

    private void initRxErrorHandler() {
        // The installed consumer ignores every throwable, so errors that reach RxErrorHandler are
        // dropped silently instead of crashing the process.
        RxErrorHandler.setErrorHandler(new RxConsumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // 忽略未处理的异常
            }
        });
    }

    @Override
    public boolean isDebuggable() {
        return AppFeatureFlags.DEBUGGABLE;
    }

    @Override
    public boolean isTestEnvironment() {
        return AppFeatureFlags.TEST_ENVIRONMENT;
    }

    @Override
    protected void onForegroundChanged() {
        super.onForegroundChanged();
        TaskManager.getInstance().resume();
    }

    /**
     * Adds the debug api map of a request class found by name (its static getApiMap()); a class
     * that is not in the app adds nothing.
     */
    @SuppressWarnings("unchecked")
    private static void putApiMapOf(Map<String, String> into, String className) {
        // Loads the class by name and calls its static no-argument getApiMap (invoke with a null
        // receiver). A missing class or method only logs the name, and a non-Map return adds
        // nothing.
        try {
            Object map = Class.forName(className).getMethod("getApiMap").invoke(null);
            if (map instanceof Map) {
                into.putAll((Map<String, String>) map);
            }
        } catch (Exception e) {
            AppLogger.debug("no api map of " + className);
        }
    }
}
