// Stand-in for the pingerx BannerView's page holder (holder.BaseBannerHolder): getHolderResId = the page's layout,
// onBindData = bind the page's data to the inflated page, onPageClick = a tap on the page.
package com.pingerx.banner.holder;

import android.view.View;

public interface BaseBannerHolder<T> {

    int getHolderResId();

    void onPageClick(View view, int position, T data);

    void onBindData(View view, T data);
}
