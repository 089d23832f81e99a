// Stand-in for SmartRefreshLayout 1.1.x's api.RefreshLayout under its minified name p64 (same type as
// unnamed.RefreshLayout; SmartRefreshLayout is both).
package unnamed;

public interface p64 extends RefreshLayout {
}
