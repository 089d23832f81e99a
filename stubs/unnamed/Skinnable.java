// Stand-in for skin-support 4.x's SkinCompatSupportable (the code imports it under this name): a view or screen
// that re-reads its skinned resources when the skin changes.
package unnamed;

public interface Skinnable {
    void applySkin();
}
