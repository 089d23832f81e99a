package unnamed;

/**
 * A tap on one of the best posts of the community's hot page.
 */
public interface ItemClickListener2 {

    void onItemClick(BannerItemData item, int position);
}
