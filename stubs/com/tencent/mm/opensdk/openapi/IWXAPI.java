package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

/** Stand-in for the WeChat OpenSDK's IWXAPI (see WXAPIFactory). */
public interface IWXAPI {
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
