// Stand-in for SmartRefreshLayout 1.1.x's api.RefreshFooter under its minified name k64.
package unnamed;

public interface k64 extends RefreshFooter {
}
