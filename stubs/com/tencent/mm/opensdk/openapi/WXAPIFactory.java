package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelpay.PayResp;

/**
 * Stand-in for the WeChat OpenSDK's WXAPIFactory. There is no WeChat app here, so no payment is ever made: an intent
 * handed to handleIntent carries a pay answer only when a test puts one in it (int extra "wx_pay_err_code", 0 = paid,
 * and optional string "wx_pay_ext_data"); handleIntent then reports that PayResp to the handler. Any other intent is
 * not a WeChat answer and is left alone.
 */
public final class WXAPIFactory {
    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra("wx_pay_err_code")) {
                    return false;
                }
                PayResp resp = new PayResp();
                resp.errCode = intent.getIntExtra("wx_pay_err_code", -2);
                resp.extData = intent.getStringExtra("wx_pay_ext_data");
                if (handler != null) {
                    handler.onResp(resp);
                }
                return true;
            }
        };
    }
}
