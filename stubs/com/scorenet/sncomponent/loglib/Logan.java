package com.scorenet.sncomponent.loglib;

import android.util.Log;

/**
 * Stand-in for the company-internal "sncomponent" log library (Logan), writing through android.util.Log.
 * d/i/w/e(message) or (tag, values...). The numbered forms (i0, w1 .. w5, i2, e4) log on the channel that init
 * named at that index ("t0", "dev1" ...), with the letter as the priority. init turns logging on or off and sets the
 * lowest priority written (0 writes all).
 */
public final class Logan {
    private static boolean enabled = true;
    private static int minPriority = 0;
    private static String[] channels = new String[0];

    private Logan() {
    }

    public static void init(boolean enable, int level, String[] channelNames) {
        enabled = enable;
        minPriority = level;
        channels = channelNames == null ? new String[0] : channelNames.clone();
    }

    public static void d(Object... args) {
        tagged(Log.DEBUG, args);
    }

    public static void i(Object... args) {
        tagged(Log.INFO, args);
    }

    public static void w(Object... args) {
        tagged(Log.WARN, args);
    }

    public static void e(Object... args) {
        tagged(Log.ERROR, args);
    }

    public static void i0(Object... args) {
        channel(Log.INFO, 0, args);
    }

    public static void w1(Object... args) {
        channel(Log.WARN, 1, args);
    }

    public static void i2(Object... args) {
        channel(Log.INFO, 2, args);
    }

    public static void w2(Object... args) {
        channel(Log.WARN, 2, args);
    }

    public static void w3(Object... args) {
        channel(Log.WARN, 3, args);
    }

    public static void w4(Object... args) {
        channel(Log.WARN, 4, args);
    }

    public static void e4(Object... args) {
        channel(Log.ERROR, 4, args);
    }

    public static void w5(Object... args) {
        channel(Log.WARN, 5, args);
    }

    private static void tagged(int priority, Object[] args) {
        if (args != null && args.length >= 2 && args[0] instanceof String) {
            write(priority, (String) args[0], join(args, 1));
        } else {
            write(priority, "Logan", join(args, 0));
        }
    }

    private static void channel(int priority, int index, Object[] args) {
        String tag = index < channels.length ? channels[index] : "Logan" + index;
        write(priority, tag, join(args, 0));
    }

    private static void write(int priority, String tag, String message) {
        if (!enabled || priority < minPriority) {
            return;
        }
        Log.println(priority, tag, message);
    }

    private static String join(Object[] args, int from) {
        if (args == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (int k = from; k < args.length; k++) {
            if (k > from) {
                sb.append(' ');
            }
            sb.append(args[k]);
        }
        return sb.toString();
    }
}
