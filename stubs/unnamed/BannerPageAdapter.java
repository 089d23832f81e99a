// Stand-in for MZBannerView's MZViewHolder under another name the code gives it (same as BannerViewHolder).
package unnamed;

public interface BannerPageAdapter<T> extends BannerViewHolder<T> {
}
