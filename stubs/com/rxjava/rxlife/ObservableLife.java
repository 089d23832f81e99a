// Stand-in for RxLife 2.x (com.rxjava.rxlife.ObservableLife): an Observable bound to a
// lifecycle owner (disposed when the owner is destroyed) or to a Scope (told of start and end),
// delivering on the main thread (the asOnMain form: the app's callbacks set LiveData and views).
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import unnamed.RequestDisposable;

/**
 * Wraps each subscription in a LifeDisposable that disposes it on ON_DESTROY, or at once if the
 * owner is already destroyed, and calls the Scope's onScopeEnd once, on whichever of complete,
 * error or dispose comes first.
 */
public class ObservableLife<T> {

    private final Observable<T> upstream;
    private final LifecycleOwner owner;
    private final Scope scope;

    ObservableLife(Observable<T> upstream, LifecycleOwner owner, Scope scope) {
        this.upstream = upstream.observeOn(AndroidSchedulers.mainThread());
        this.owner = owner;
        this.scope = scope;
    }

    public RequestDisposable subscribe() {
        return subscribe(Functions.emptyConsumer(), Functions.ON_ERROR_MISSING);
    }

    public RequestDisposable subscribe(Consumer<? super T> onNext) {
        return subscribe(onNext, Functions.ON_ERROR_MISSING);
    }

    public RequestDisposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return subscribe(onNext, onError, Functions.EMPTY_ACTION);
    }

    public RequestDisposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError, Action onDone) {
        final LifeDisposable life = new LifeDisposable();
        Action onComplete = () -> {
            life.end();
            onDone.run();
        };
        Consumer<Throwable> error = t -> {
            life.end();
            onError.accept(t);
        };
        LambdaObserver<T> observer = new LambdaObserver<>(onNext, error, onComplete, Functions.emptyConsumer());
        life.inner = observer;
        if (scope != null) {
            scope.onScopeStart(life);
        }
        if (owner != null) {
            life.bind(owner);
        }
        upstream.subscribe(observer);
        return life;
    }

    private final class LifeDisposable implements RequestDisposable, LifecycleEventObserver {
        volatile io.reactivex.disposables.Disposable inner;
        private boolean ended;

        void bind(final LifecycleOwner lifecycleOwner) {
            Runnable add = () -> {
                if (lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                    dispose();
                } else if (!isDisposed()) {
                    lifecycleOwner.getLifecycle().addObserver(this);
                }
            };
            // Lifecycle observers must be added on the main thread, so a subscribe from another
            // thread posts the registration; a dispose before the post runs skips it.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                add.run();
            } else {
                new Handler(Looper.getMainLooper()).post(add);
            }
        }

        synchronized void end() {
            if (!ended) {
                ended = true;
                if (scope != null) {
                    scope.onScopeEnd();
                }
            }
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                source.getLifecycle().removeObserver(this);
                dispose();
            }
        }

        @Override
        public void dispose() {
            io.reactivex.disposables.Disposable d = inner;
            if (d != null) {
                d.dispose();
            }
            end();
        }

        @Override
        public boolean isDisposed() {
            io.reactivex.disposables.Disposable d = inner;
            return d != null && d.isDisposed();
        }
    }
}
