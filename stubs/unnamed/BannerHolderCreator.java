// Stand-in for the pingerx BannerView's page holder (BannerHolder) under the name the code gives it: a page layout,
// how a page binds (bindView, or onViewCreated) and what a tap does (onPageClick, or onBind).
package unnamed;

import android.view.View;

public interface BannerHolderCreator<T> extends fh<T> {

    int getLayoutId();

    default void bindView(View itemView, T data) {
        onViewCreated(itemView, data);
    }

    default void onViewCreated(View inflatedView, T data) {
    }

    default void onPageClick(View view, int position, T data) {
        onBind(view, position, data);
    }

    default void onBind(View view, int position, T data) {
    }

    @Override
    default int c() {
        return getLayoutId();
    }

    @Override
    default void a(View view, int position, T data) {
        onPageClick(view, position, data);
    }

    @Override
    default void b(View view, T data) {
        bindView(view, data);
    }
}
