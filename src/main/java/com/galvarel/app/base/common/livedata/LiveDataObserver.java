/*
 * Observer that unpacks each ApiResult: success data goes to onSuccess, a failure goes to onFailed
 * with the result's code and message, and a null result is reported as code -1.
 */
package com.galvarel.app.base.common.livedata;

import androidx.lifecycle.Observer;

import unnamed.ApiResult;

public abstract class LiveDataObserver<T> implements Observer<ApiResult<T>> {

    private Object tag;

    @Override
    public void onChanged(ApiResult<T> tResponse) {
        if (tResponse != null) {
            // The tag is stored before either callback runs, so getTag inside a callback returns
            // this result's tag.
            tag = tResponse.getTag();
            if (tResponse.isSuccess()) {
                onSuccess(tResponse.getData());
            } else {
                int code = tResponse.getCode();
                String msg = tResponse.getMsg();
                onFailed(code, msg);
            }
        } else {
            onFailed(-1, "response == null");
        }
    }

    public abstract void onSuccess(T t);

    public void onFailed(int code, String msg) {

    }

    public Object getTag() {
        return tag;
    }
}
