package com.galvarel.app.base.common.callback;

/** A request callback that belongs to a view model (its Scope). */
public abstract class ScopeCallback<T> extends ApiCallback<T> {

    public ScopeCallback(Object scope) {
        super(scope);
    }
}
