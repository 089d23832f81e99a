package com.galvarel.app.base.common.callback;

import androidx.lifecycle.LifecycleOwner;

import com.rxjava.rxlife.Scope;

import unnamed.ApiException;

/**
 * Told the outcome of a request: onSuccess with the data, or onFailed with the error code and
 * message. Made with the screen (a LifecycleOwner) or the view model (a Scope) that the request
 * belongs to, so the request ends with it.
 */
public abstract class ApiCallback<T> {

    private final LifecycleOwner owner;
    private final Scope scope;

    public ApiCallback() {
        this(null);
    }

    public ApiCallback(Object owner) {
        this.owner = owner instanceof LifecycleOwner ? (LifecycleOwner) owner : null;
        this.scope = owner instanceof Scope ? (Scope) owner : null;
    }

    public abstract void onSuccess(T data);

    public abstract void onFailed(int code, String msg);

    /** A failed request: its code and message go to onFailed. */
    public void onError(Throwable error) {
        ApiException e = new ApiException(error);
        onFailed(e.getCode(), e.getMsg());
    }

    public LifecycleOwner getOwner() {
        return owner;
    }

    public Scope getScope() {
        return scope;
    }
}
