/*
 * Exposes build-time flags from BuildConfig as static fields and maps build settings to
 * ThirdImClient type constants. getPushRoomId combines the application's current environment model
 * with getPushType to pick one of several fixed room ids.
 */
package com.galdanex.sports.xmsport.utils;

import com.galdanex.sports.BuildConfig;
import com.galdanex.sports1.common.baseapp.BaseApplication;
import com.galdanex.sports1.common.im.ThirdImClient;

public class AppConfig {

    /**
     * These are copied when the class loads; they are not final, so other code can overwrite them
     * at runtime.
     */
    public static boolean SCORE_SWITCH = BuildConfig.k; // 是否显示积分
    public static boolean COMMUNITY_SWITCH = BuildConfig.a; // 是否显示社区
    public static boolean INTELLIGENCE_SWITCH = BuildConfig.g; // 是否显示情报
    public static boolean INFORMATION_SWITCH = BuildConfig.f; // 是否显示资讯
    public static boolean USER_SWITCH = BuildConfig.n; // 是否显示我的界面。
    public static boolean LIVE_SWITCH = BuildConfig.h; // 是否可以看球
    public static int ENV_DEVELOP = BuildConfig.b;//测试模式
    public static boolean ENV_SWITCH = BuildConfig.d; // 是否打开环境切换
    public static boolean ENV_LOG = BuildConfig.c; // 是否开启调试日志
    public static boolean TINKER_DEVICE = BuildConfig.m; //tinker debug device


    /**
     * BuildConfig.j values 1, 2 and 3 map to the three ThirdImClient constants in the order
     * listed; any other value returns 0.
     */
    public static int getPushType() {
        int pushType = BuildConfig.j;
        if (pushType == 1) {
            return ThirdImClient.JPushIM;
        } else if (pushType == 2) {
            return ThirdImClient.RongYunIM;
        } else if (pushType == 3) {
            return ThirdImClient.NIM;
        } else {
            return 0;
        }
    }

    /**
     * Same mapping as getPushType, but read from BuildConfig.e.
     */
    public static int getIMType() {
        int imType = BuildConfig.e;
        if (imType == 1) {
            return ThirdImClient.JPushIM;
        } else if (imType == 2) {
            return ThirdImClient.RongYunIM;
        } else if (imType == 3) {
            return ThirdImClient.NIM;
        } else {
            return 0;
        }
    }

    public static Long getPushRoomId(BaseApplication application) {
        Long roomId = 0L;
        // Models 1 and 2 take their first id unless the push type is ThirdImClient.NIM. Model 3,
        // model 4 and any other value take their first id only when it is NIM, and any other value
        // shares model 4's ids. For example, model 2 with BuildConfig.j set to 3 gives NIM, so the
        // comparison is false and the method returns 127334114.
        if (application.getCurrentEnvModel() == 1) {
            // 开发环境
            roomId = ThirdImClient.NIM
                    != getPushType() ? Long.valueOf(23099246) : Long.valueOf(127334114);
        } else if (application.getCurrentEnvModel() == 2) {
            // 测试环境
            roomId = ThirdImClient.NIM
                    != getPushType() ? Long.valueOf(23099247) : Long.valueOf(127334114);
        } else if (application.getCurrentEnvModel() == 3) {
            // 灰度环境
            roomId = ThirdImClient.NIM
                    == getPushType() ? Long.valueOf(127320740) : Long.valueOf(23468176);
        } else if (application.getCurrentEnvModel() == 4) {
            // 线上环境
            roomId = ThirdImClient.NIM
                    == getPushType() ? Long.valueOf(127331261) : Long.valueOf(23468269);
        } else {
            // 线上环境
            roomId = ThirdImClient.NIM
                    == getPushType() ? Long.valueOf(127331261) : Long.valueOf(23468269);
        }
        // 推送默认正式服流程
        return roomId;
    }

}
