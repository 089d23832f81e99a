// Stand-in for MZBannerView's MZHolderCreator under another name the code gives it: create() makes the holder of
// each page; usable wherever a HolderCreator is.
package unnamed;

public interface BannerHolderFactory<VH extends BannerViewHolder> extends HolderCreator<VH> {

    VH create();

    @Override
    default VH createHolder() {
        return create();
    }
}
