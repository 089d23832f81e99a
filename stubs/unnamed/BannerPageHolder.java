// Stand-in for the pingerx BannerView's page holder (holder.BaseBannerHolder) under another name the code gives it: a page
// layout and how a page binds its item.
package unnamed;

import android.view.View;

import com.pingerx.banner.holder.BaseBannerHolder;

public interface BannerPageHolder<T> extends BaseBannerHolder<T> {

    int getLayoutId();

    void bindItem(View itemView, T data);

    @Override
    default int getHolderResId() {
        return getLayoutId();
    }

    @Override
    default void onPageClick(View view, int position, T data) {
    }

    @Override
    default void onBindData(View view, T data) {
        bindItem(view, data);
    }
}
