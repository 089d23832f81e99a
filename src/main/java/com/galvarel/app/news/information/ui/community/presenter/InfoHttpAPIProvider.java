package com.galvarel.app.news.information.ui.community.presenter;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The provider at "/INFORMATION/info_http_api_provider" in the route tables; nothing in the app asks it for more than being there. */
public class InfoHttpAPIProvider implements IProvider {

    @Override
    public void init(Context context) {
    }
}
