// Stand-in for RxLife 2.x (the minified RxLife class e): d(owner) binds a request to a lifecycle
// owner, e(scope) (or d(scope)) to a Scope (a view model). A null owner or scope binds it to nothing.
// Results arrive on the main thread.
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

public final class e {

    public static <T> RxConverter<T> d(LifecycleOwner owner) {
        return new RxConverter<>(owner, null);
    }

    public static <T> RxConverter<T> d(Scope scope) {
        return new RxConverter<>(null, scope);
    }

    public static <T> RxConverter<T> e(Scope scope) {
        return new RxConverter<>(null, scope);
    }
}
