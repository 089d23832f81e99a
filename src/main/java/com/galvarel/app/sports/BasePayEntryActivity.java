/*
 * Receives WeChat Open SDK callbacks in an activity by handing each incoming intent to IWXAPI,
 * which calls back onReq or onResp. For payment responses, the extData carried by the pay request
 * or response is passed with the response to PayResultDispatcher, and the activity then finishes.
 */
package com.galvarel.app.sports;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.AppConfig;
import unnamed.PayResultDispatcher;

public class BasePayEntryActivity extends Activity implements IWXAPIEventHandler {
	protected String appId = AppConfig.INSTANCE.getWxAppId();
	protected String payExtData;

	protected IWXAPI api;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		api = WXAPIFactory.createWXAPI(this, AppConfig.INSTANCE.getWxAppId());
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// setIntent keeps getIntent() in step with the intent just handled when the existing
		// instance is reused.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq baseReq) {
		try {
			if (baseReq.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && baseReq instanceof PayReq) {
				payExtData = ((PayReq)baseReq).extData;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResp(BaseResp baseResp) {
		try {
			if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && baseResp instanceof PayResp) {
				payExtData = ((PayResp)baseResp).extData;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Only payment responses are dispatched and close the activity; other response types leave
		// it open. If extraction above failed, payExtData keeps its earlier value, possibly null.
		if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			PayResultDispatcher.dispatch(payExtData, baseResp);
			finish();
		}
	}
}
