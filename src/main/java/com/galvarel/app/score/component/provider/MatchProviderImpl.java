package com.galvarel.app.score.component.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The provider at "/MATCH/match_service" in the route tables; nothing in the app asks it for more than being there. */
public class MatchProviderImpl implements IProvider {

    @Override
    public void init(Context context) {
    }
}
