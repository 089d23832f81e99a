// Stand-in for RxLife 2.x (com.rxjava.rxlife.RxLife): d(owner) = asOnMain(owner), binds a request to a
// lifecycle owner or to a scope (a view model; a null owner binds it to nothing); results arrive on the main thread.
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

public final class RxLife {

    public static <T> RxConverter<T> d(LifecycleOwner owner) {
        return new RxConverter<>(owner, null);
    }

    public static <T> RxConverter<T> d(Scope scope) {
        return new RxConverter<>(null, scope);
    }
}
