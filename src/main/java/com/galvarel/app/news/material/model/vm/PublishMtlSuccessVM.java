package com.galvarel.app.news.material.model.vm;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.galvarel.app.base.common.base.BaseViewModel;

/**
 * The publish success page: the published tip's id, and whether the user acted so the page must
 * not close itself (ifNotSendFinish).
 */
public class PublishMtlSuccessVM extends BaseViewModel {

    private boolean ifNotSendFinish;

    public PublishMtlSuccessVM(@NonNull Application application) {
        super(application);
    }

    public String getMtlId(Intent intent) {
        return intent == null ? null : intent.getStringExtra("MTL_ID");
    }

    public boolean isIfNotSendFinish() {
        return ifNotSendFinish;
    }

    public void setIfNotSendFinish(boolean ifNotSendFinish) {
        this.ifNotSendFinish = ifNotSendFinish;
    }
}
