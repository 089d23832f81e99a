// Stand-in for RxLife 2.x (com.rxjava.rxlife.RxLife): asOnMain binds a request to a
// lifecycle owner or to a scope (a view model; a null owner binds it to nothing); results arrive on the main thread.
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

public final class RxLife {

    public static <T> RxConverter<T> asOnMain(LifecycleOwner owner) {
        return new RxConverter<>(owner, null);
    }

    public static <T> RxConverter<T> asOnMain(Scope scope) {
        return new RxConverter<>(null, scope);
    }
}
