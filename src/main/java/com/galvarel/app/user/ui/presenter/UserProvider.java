package com.galvarel.app.user.ui.presenter;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The provider at "/USER/info_http_api_provider" in the route tables; nothing in the app asks it for more than being there. */
public class UserProvider implements IProvider {

    @Override
    public void init(Context context) {
    }
}
