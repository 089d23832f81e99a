// Stand-in for the pingerx BannerView's BannerHolderCreator (the code calls it BannerPageSupplier): makes the holder
// (a BaseBannerHolder) of each page. create, createHolder and createHolderCreator are the three spellings the code overrides.
package unnamed;

public interface BannerPageSupplier<T, VH> {

    default VH create() {
        return createHolder();
    }

    default VH createHolder() {
        return createHolderCreator();
    }

    default VH createHolderCreator() {
        throw new IllegalStateException("BannerPageSupplier makes no holder");
    }
}
