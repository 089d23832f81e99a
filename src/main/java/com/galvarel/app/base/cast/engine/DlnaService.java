package com.galvarel.app.base.cast.engine;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The DLNA control point: while started it searches the network for cast devices. */
public class DlnaService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        CastManager.getInstance().startSearch();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
