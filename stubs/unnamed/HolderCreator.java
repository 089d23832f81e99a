// Stand-in for MZBannerView's MZHolderCreator (the code calls it HolderCreator): makes the holder of each page.
package unnamed;

public interface HolderCreator<VH extends BannerViewHolder> {

    VH createHolder();
}
