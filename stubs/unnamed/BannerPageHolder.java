// Stand-in for the pingerx BannerView's page holder (BannerHolder) under another name the code gives it: a page
// layout and how a page binds its item.
package unnamed;

import android.view.View;

public interface BannerPageHolder<T> extends fh<T> {

    int getLayoutId();

    void bindItem(View itemView, T data);

    @Override
    default int c() {
        return getLayoutId();
    }

    @Override
    default void a(View view, int position, T data) {
    }

    @Override
    default void b(View view, T data) {
        bindItem(view, data);
    }
}
