package com.galvarel.app.base.common.callback;

/** A request callback that belongs to a view model (its Scope). */
public abstract class ScopeCallback<T> extends ApiCallback<T> {

    public ScopeCallback(Object scope) {
        super(scope);
    }

    /** What the request was made for (e.g. a list's order type), handed on with its result. */
    private String tag;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
