// Stand-in for MZBannerView's MZViewHolder (the code calls it BannerViewHolder): makes a banner page's view and binds
// the page's item to it.
package unnamed;

import android.content.Context;
import android.view.View;

public interface BannerViewHolder<T> {

    View createView(Context context, int position);

    void bindView(Context context, int position, T data, View view);
}
