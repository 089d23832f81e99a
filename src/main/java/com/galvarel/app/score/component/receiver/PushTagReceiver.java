/*
 * Handles callbacks from the JPush SDK. Alias, tag and tag-check results go straight to the base
 * class, and custom messages are passed to processCustomMessage. Command results are the only ones
 * read here. For command code 10000, the token and platform number are taken from the extras, the
 * number is mapped to a name from PushPlatformNames, and both are logged at error level.
 */
package com.galvarel.app.score.component.receiver;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import unnamed.PushPlatformNames;

public class PushTagReceiver extends JPushMessageReceiver {
    private static final String TAG = "PushTagReceiver";

    public PushTagReceiver() {
    }

    private void processCustomMessage(final Context context, CustomMessage customMessage) {
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage aliasMessage) {
        super.onAliasOperatorResult(context, aliasMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage tagMessage) {
        super.onCheckTagOperatorResult(context, tagMessage);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e(TAG, "[onCommandResult] " + cmdMessage);
        Log.e(TAG, "[onCommandResult] " + cmdMessage);
        // A null command message skips all handling. The log calls above still run, because string
        // concatenation prints null as the text "null".
        if (cmdMessage != null) {
            // Only code 10000 with a non-null extras bundle is handled. Every other command passes
            // through with no effect beyond the log.
            if (cmdMessage.cmd == 10000 && cmdMessage.extra != null) {
                String token = cmdMessage.extra.getString("token");
                int platform = cmdMessage.extra.getInt("platform");
                String platformStr = "unkown";
                // Numbers 1 to 5 and 8 select a PushPlatformNames constant. The values 6, 7 and
                // any other number keep the fallback label set just above, so the token is still
                // logged.
                switch (platform) {
                    case 1:
                        platformStr = PushPlatformNames.PLATFORM_1;
                        break;
                    case 2:
                        platformStr = PushPlatformNames.PLATFORM_2;
                        break;
                    case 3:
                        platformStr = PushPlatformNames.PLATFORM_3;
                        break;
                    case 4:
                        platformStr = PushPlatformNames.PLATFORM_4;
                        break;
                    case 5:
                        platformStr = PushPlatformNames.PLATFORM_5;
                        break;
                    case 8:
                        platformStr = PushPlatformNames.PLATFORM_8;
                        break;
                }

                Log.e(TAG, "获取到 " + platformStr + " 的token:" + token);
            }

        }
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        processCustomMessage(context, customMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
    }

}
