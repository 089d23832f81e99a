// Stand-in for the pingerx BannerView's page holder (holder.BaseBannerHolder) under the name the code gives it: a page layout,
// how a page binds (bindView, or onViewCreated) and what a tap does (onPageClick, or onBind).
package unnamed;

import android.view.View;

import com.pingerx.banner.holder.BaseBannerHolder;

public interface BannerHolderCreator<T> extends BaseBannerHolder<T> {

    int getLayoutId();

    default void bindView(View itemView, T data) {
        onViewCreated(itemView, data);
    }

    default void onViewCreated(View inflatedView, T data) {
    }

    @Override
    default void onPageClick(View view, int position, T data) {
        onBind(view, position, data);
    }

    default void onBind(View view, int position, T data) {
    }

    @Override
    default int getHolderResId() {
        return getLayoutId();
    }

    @Override
    default void onBindData(View view, T data) {
        bindView(view, data);
    }
}
