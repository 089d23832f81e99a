package com.tencent.mm.opensdk.modelbase;

/** Stand-in for the WeChat OpenSDK's BaseResp: a response, typed by its command, with its error code (0 = done). */
public abstract class BaseResp {
    public int errCode;

    public abstract int getType();
}
