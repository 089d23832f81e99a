/*
 * MutableLiveData holding an ApiResult, with helpers that write data, tag or error into the held
 * result and publish it. Each helper reuses the ApiResult already held and creates one only when
 * nothing is held yet, so helpers without a tag argument leave any earlier tag on the object. The
 * post variants publish through postValue, which may be called off the main thread; the set
 * variants use setValue, which LiveData requires on the main thread.
 */
package com.galvarel.app.base.common.livedata;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import unnamed.ApiResult;

public class LiveDataWrap<T> extends MutableLiveData<ApiResult<T>> {

    @Nullable
    public T getData() {
        // Returns null both when nothing is held and when the held result is not a success.
        ApiResult<T> result = getValue();
        if (result != null && result.isSuccess()) {
            return result.getData();
        }
        return null;
    }

    public void postData(T t) {
        // The held instance is changed in place and posted again, so observers receive the same
        // object they were given before.
        ApiResult<T> result = getValue();
        if (result == null) {
            result = new ApiResult<>();
        }
        result.setData(t);
        super.postValue(result);
    }

    public void postData(T t, Object tag) {
        ApiResult<T> result = getValue();
        if (result == null) {
            result = new ApiResult<>();
        }
        result.setTag(tag);
        result.setData(t);
        super.postValue(result);
    }

    public void postError(int errorCode, String msg) {
        ApiResult<T> result = getValue();
        if (result == null) {
            result = new ApiResult<>();
        }
        result.setError(errorCode, msg);
        super.postValue(result);
    }

    public void setData(T t) {
        ApiResult<T> result = getValue();
        if (result == null) {
            result = new ApiResult<>();
        }
        result.setData(t);
        super.setValue(result);
    }

    public void setData(T t, Object tag) {
        ApiResult<T> result = getValue();
        if (result == null) {
            result = new ApiResult<>();
        }
        result.setTag(tag);
        result.setData(t);
        super.setValue(result);
    }

    public void setError(int errorCode, String msg) {
        ApiResult<T> result = getValue();
        if (result == null) {
            result = new ApiResult<>();
        }
        result.setError(errorCode, msg);
        super.setValue(result);
    }


    public void setError(int errorCode, String msg, Object tag) {
        ApiResult<T> result = getValue();
        if (result == null) {
            result = new ApiResult<>();
        }
        result.setTag(tag);
        result.setError(errorCode, msg);
        super.setValue(result);
    }

}
