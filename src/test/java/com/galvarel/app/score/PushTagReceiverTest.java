package com.galvarel.app.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.galvarel.app.score.component.receiver.PushTagReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import cn.jpush.android.api.CmdMessage;

/** The push receiver is registered for the push SDK's messages and reads the push token out of a command result. */
@RunWith(RobolectricTestRunner.class)
public class PushTagReceiverTest {

    @Test
    public void registeredAndLogsTheTokenOfItsPlatform() {
        Intent intent = new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> receivers = RuntimeEnvironment.getApplication().getPackageManager().queryBroadcastReceivers(intent, 0);
        assertEquals(PushTagReceiver.class.getName(), receivers.get(0).activityInfo.name);

        CmdMessage result = new CmdMessage();
        result.cmd = 10000;
        result.extra = new Bundle();
        result.extra.putString("token", "tok-1");
        result.extra.putInt("platform", 2);
        new PushTagReceiver().onCommandResult(RuntimeEnvironment.getApplication(), result);

        assertTrue(ShadowLog.getLogsForTag("PushTagReceiver").stream().anyMatch(l -> l.msg.equals("获取到 huawei 的token:tok-1")));
    }
}
