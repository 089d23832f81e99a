package com.galvarel.app.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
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

import cn.jpush.android.service.JPushMessageReceiver;

/** The push receiver is registered for the push SDK's messages and reads the push token out of a command result that the SDK broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class PushTagReceiverTest {

    @Test
    public void registeredAndLogsTheTokenOfItsPlatform() throws Exception {
        Intent intent = new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> receivers = RuntimeEnvironment.getApplication().getPackageManager().queryBroadcastReceivers(intent, 0);
        assertEquals(PushTagReceiver.class.getName(), receivers.get(0).activityInfo.name);

        // the push SDK's command result broadcast, handed to the receiver that the manifest names, as the system does
        Bundle extra = new Bundle();
        extra.putString("token", "tok-1");
        extra.putInt("platform", 2);
        Intent broadcast = new Intent(intent).putExtra(JPushMessageReceiver.EXTRA_TYPE, "command").putExtra("cmd", 10000).putExtra("extra", extra);
        ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).getDeclaredConstructor().newInstance())
                .onReceive(RuntimeEnvironment.getApplication(), broadcast);

        assertTrue(ShadowLog.getLogsForTag("PushTagReceiver").stream().anyMatch(l -> l.msg.equals("获取到 huawei 的token:tok-1")));
    }
}
