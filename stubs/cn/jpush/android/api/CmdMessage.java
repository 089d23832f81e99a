package cn.jpush.android.api;

import android.os.Bundle;

/** Stand-in for JPush's CmdMessage: a command result (its command code and extras). */
public class CmdMessage {
    public int cmd;
    public Bundle extra;

    @Override
    public String toString() {
        return "CmdMessage{cmd=" + cmd + ", extra=" + extra + "}";
    }
}
