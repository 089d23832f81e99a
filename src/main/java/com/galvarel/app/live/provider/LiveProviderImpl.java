package com.galvarel.app.live.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The provider at "/LIVE/live_service" in the route tables; nothing in the app asks it for more than being there. */
public class LiveProviderImpl implements IProvider {

    @Override
    public void init(Context context) {
    }
}
