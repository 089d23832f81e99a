// Stand-in for SmartRefreshLayout 1.1.x's api.RefreshHeader (the code imports it under this name; its members are
// those of the minified l64, which the code also uses).
package unnamed;

public interface RefreshHeader extends l64 {
}
