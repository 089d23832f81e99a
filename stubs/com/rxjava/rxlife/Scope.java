// Stand-in for RxLife 2.x (com.rxjava.rxlife.Scope): something that requests belong to (a view
// model); it is told when a request starts and ends.
package com.rxjava.rxlife;

import unnamed.Disposable;

public interface Scope {
    void onScopeStart(Disposable disposable);

    void onScopeEnd();
}
