package unnamed;

/**
 * A scope that requests belong to (a view model): it is given each request's Disposable as the
 * request starts, so it can dispose of them all when it ends.
 */
public interface ScopeListener extends com.rxjava.rxlife.Scope {
    void onScopeStart(Disposable disposable);

    void onScopeEnd();
}
