// Stand-in for SmartRefreshLayout 1.1.x's api.RefreshHeader under its minified name l64.
package unnamed;

public interface l64 extends RefreshHeader {
}
