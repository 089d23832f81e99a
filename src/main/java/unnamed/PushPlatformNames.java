package unnamed;

/** Names of the push channels a push SDK command result can come from (by the platform number it reports). */
public class PushPlatformNames {
    public static final String PLATFORM_1 = "xiaomi";
    public static final String PLATFORM_2 = "huawei";
    public static final String PLATFORM_3 = "meizu";
    public static final String PLATFORM_4 = "oppo";
    public static final String PLATFORM_5 = "vivo";
    public static final String PLATFORM_8 = "fcm";
}
