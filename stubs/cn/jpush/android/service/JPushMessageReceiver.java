package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;

/**
 * Stand-in for JPush's JPushMessageReceiver, the base of the app's push receiver. As the SDK does, a received broadcast
 * (action cn.jpush.android.intent.RECEIVE_MESSAGE) is handed to the callback that its kind names: the extra
 * {@link #EXTRA_TYPE} is "command" (a command result: int extra "cmd", Bundle extra "extra"), "message" (a custom
 * message), "alias", "tag" or "check_tag" (the result of that operation). The base callbacks do nothing.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public static final String EXTRA_TYPE = "cn.jpush.android.EXTRA_TYPE";

    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent == null ? null : intent.getStringExtra(EXTRA_TYPE);
        if (type == null) {
            return;
        }
        switch (type) {
            case "command":
                CmdMessage cmdMessage = new CmdMessage();
                cmdMessage.cmd = intent.getIntExtra("cmd", 0);
                cmdMessage.extra = intent.getBundleExtra("extra");
                onCommandResult(context, cmdMessage);
                break;
            case "message":
                onMessage(context, new CustomMessage());
                break;
            case "alias":
                onAliasOperatorResult(context, new JPushMessage());
                break;
            case "tag":
                onTagOperatorResult(context, new JPushMessage());
                break;
            case "check_tag":
                onCheckTagOperatorResult(context, new JPushMessage());
                break;
            default:
                break;
        }
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
