// Stand-in for RxLife 2.x (com.rxjava.rxlife.RxConverter): turns an Observable into an ObservableLife.
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.ObservableConverter;

/**
 * Converts only Observable here; RxLife's also converts Flowable, Single, Maybe, Completable.
 */
public class RxConverter<T> implements ObservableConverter<T, ObservableLife<T>> {

    private final LifecycleOwner owner;
    private final Scope scope;

    RxConverter(LifecycleOwner owner, Scope scope) {
        this.owner = owner;
        this.scope = scope;
    }

    @Override
    public ObservableLife<T> apply(Observable<T> upstream) {
        return new ObservableLife<>(upstream, owner, scope);
    }
}
