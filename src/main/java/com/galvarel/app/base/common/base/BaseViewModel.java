/*
 * Base ViewModel that sends HTTP requests through one HttpApi instance and delivers each result on
 * the main thread to an optional callback and an optional LiveDataWrap. Every public request
 * method goes through queryEntity or queryEntityList. Both start a RequestTracker, subscribe, and
 * register the subscription in a lazily created CompositeDisposable. Subscriptions passed in
 * through onScopeStart join the same container, and onCleared disposes all of them when the
 * ViewModel is cleared. The public static error routines finish a tracker and report an
 * ApiException to the same two kinds of consumer.
 */
package com.galvarel.app.base.common.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;

import com.galvarel.app.base.common.livedata.LiveDataWrap;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.ApiException;
import unnamed.MainThreadScheduler;
import unnamed.CompositeDisposable;
import unnamed.Disposable;
import unnamed.EntityErrorHandler;
import unnamed.EntityListErrorHandler;
import unnamed.HttpApi;
import unnamed.RequestTracker;
import unnamed.ScopeListener;
import unnamed.UrlUtils;

/**
 *
 * @describe Base ViewModel
 */
public class BaseViewModel extends AndroidViewModel implements ScopeListener {

    /**
     * Created once in the constructor and shared by every request this ViewModel sends.
     */
    protected HttpApi baseHttpApi;
    /**
     * Null until the first subscription is added.
     */
    protected CompositeDisposable mDisposables;
    /**
     * Set through setOwner and returned by getOwner; no request method here reads it.
     */
    protected LifecycleOwner owner;

    public BaseViewModel(@NonNull Application application) {
        super(application);
        baseHttpApi = new HttpApi();
    }

    protected UrlUtils getRxHttp(UrlUtils urlUtils) {
        return baseHttpApi.getApi(urlUtils);
    }

    public <T> void getEntity(Map<String, Object> paramsMap, String url, LiveDataWrap<T> liData, Class<T> clz) {
        queryEntity(true, paramsMap, url, liData, null, null, clz);
    }

    public <T> void getEntity(Map<String, Object> paramsMap, String url, LiveDataWrap<T> liData, Function1<? super T, Unit> successCallback, Function1<? super ApiException, Unit> errorCallback, Class<T> clz) {
        queryEntity(true, paramsMap, url, liData, successCallback, errorCallback, clz);
    }

    public <T> void getEntityList(Map<String, Object> paramsMap, String url, LiveDataWrap<List<T>> liData, Class<T> clz) {
        queryEntityList(true, paramsMap, url, liData, null, null, clz);
    }

    /**
     * Callback-only variant: the LiveDataWrap is passed as null, so only successCallback and
     * errorCallback see the outcome.
     */
    public <T> void getEntityList(Map<String, Object> paramsMap, String url, Function1<? super List<T>, Unit> successCallback, Function1<? super ApiException, Unit> errorCallback, Class<T> clz) {
        queryEntityList(true, paramsMap, url, null, successCallback, errorCallback, clz);
    }

    public <T> void getEntityList(Map<String, Object> paramsMap, String url, LiveDataWrap<List<T>> liData, Function1<? super List<T>, Unit> successCallback, Function1<? super ApiException, Unit> errorCallback, Class<T> clz) {
        queryEntityList(true, paramsMap, url, liData, successCallback, errorCallback, clz);
    }

    /**
     * Sends a POST with no result consumer: the response is requested as String, and neither a
     * callback nor a LiveDataWrap receives it.
     */
    public <T> void post(Map<String, Object> paramsMap, String url) {
        queryEntity(false, paramsMap, url, null, null, null, String.class);
    }

    public <T> void postEntityList(Map<String, Object> paramsMap, String url, LiveDataWrap<List<T>> liData, Function1<? super List<T>, Unit> successCallback, Function1<? super ApiException, Unit> errorCallback, Class<T> clz) {
        queryEntityList(false, paramsMap, url, liData, successCallback, errorCallback, clz);
    }

    /**
     * isGet selects GET when true and POST when false; the get* methods pass true and the post*
     * methods pass false. The tracker starts before subscribing and is also handed to the error
     * handler.
     */
    private <T> void queryEntity(boolean isGet, Map<String, Object> paramsMap, String url, final LiveDataWrap<T> liData, final Function1<? super T, Unit> successCallback, final Function1<? super ApiException, Unit> errorCallback, Class<T> clz) {
        final RequestTracker requestTracker = new RequestTracker();
        requestTracker.start();
        addDisposable(baseHttpApi.queryEntity(isGet, paramsMap, url, clz)
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(t -> {
                    // On success the tracker finishes first, and the callback runs before setData,
                    // so the callback sees the value before the LiveDataWrap is updated.
                    requestTracker.finish();
                    if (successCallback != null) {
                        successCallback.invoke(t);
                    }
                    if (liData != null) {
                        liData.setData(t);
                    }
                }, new EntityErrorHandler(requestTracker, errorCallback, liData)));

    }

    /**
     * Same flow as queryEntity, except the result is typed as a list of clz and failures go to
     * EntityListErrorHandler.
     */
    private <T> void queryEntityList(boolean isGet, Map<String, Object> paramsMap, String url, final LiveDataWrap<List<T>> liData, final Function1<? super List<T>, Unit> successCallback, final Function1<? super ApiException, Unit> errorCallback, Class<T> clz) {
        final RequestTracker requestTracker = new RequestTracker();
        requestTracker.start();
        addDisposable(baseHttpApi.queryEntityList(isGet, paramsMap, url, clz)
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(list -> {
                    requestTracker.finish();
                    if (successCallback != null) {
                        successCallback.invoke(list);
                    }
                    if (liData != null) {
                        liData.setData(list);
                    }
                }, new EntityListErrorHandler(requestTracker, errorCallback, liData)));
    }

    /**
     * The container is created lazily, so a ViewModel that never sends a request never allocates
     * one.
     */
    private void addDisposable(Disposable disposable) {
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(disposable);
    }

    /**
     * Nothing to release if no subscription was ever added.
     */
    private void dispose() {
        if (mDisposables == null) {
            return;
        }
        mDisposables.dispose();
    }

    @Override
    public void onScopeStart(Disposable disposable) {
        // Subscriptions started elsewhere are tied to this ViewModel and disposed together with
        // its own requests in onCleared.
        addDisposable(disposable);
    }

    @Override
    public void onScopeEnd() {

    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes every subscription collected through addDisposable, so outstanding requests end
        // with the ViewModel's lifetime.
        dispose();
    }

    public LifecycleOwner getOwner() {
        return owner;
    }

    public void setOwner(LifecycleOwner owner) {
        this.owner = owner;
    }

    /**
     * Finishes the tracker, then informs the callback before the LiveDataWrap receives the error
     * code and message; either consumer may be null.
     */
    private static void handleEntityError(RequestTracker requestTracker, Function1<? super ApiException, Unit> errorCallback, LiveDataWrap liData, ApiException it) throws Exception {
        requestTracker.finish();
        if (errorCallback != null) {
            errorCallback.invoke(it);
        }
        if (liData != null) {
            liData.setError(it.getCode(), it.getErrorMsg());
        }
    }

    /**
     * Public static entry point that rethrows whatever the handler throws through sneakyThrow,
     * without declaring it.
     */
    public static void invokeEntityErrorHandler(RequestTracker requestTracker, Function1<? super ApiException, Unit> errorCallback, LiveDataWrap liData, ApiException it) {
        try {
            handleEntityError(requestTracker, errorCallback, liData, it);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private static void handleListError(RequestTracker tracker, Function1<? super ApiException, Unit> errorCallback, LiveDataWrap liData, ApiException it) throws Exception {
        tracker.finish();
        if (errorCallback != null) {
            errorCallback.invoke(it);
        }
        if (liData != null) {
            liData.setError(it.getCode(), it.getErrorMsg());
        }
    }

    /**
     * List counterpart of invokeEntityErrorHandler, with the same order: tracker, then callback,
     * then LiveDataWrap.
     */
    public static void invokeListErrorHandler(RequestTracker tracker, Function1<? super ApiException, Unit> errorCallback, LiveDataWrap liData, ApiException it) {
        try {
            handleListError(tracker, errorCallback, liData, it);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Generic erasure makes the cast to T unchecked, so the original throwable, checked or not,
     * propagates unchanged and callers need no throws clause. The RuntimeException return type
     * only lets callers write throw sneakyThrow(t); the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T)t;
    }
}
