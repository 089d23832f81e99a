// Stand-in for MZBannerView's ScaleInTransformer (pinguo-zhouwei), which the code keeps beside MZBannerView: the
// page in the middle shows at full size and its neighbours shrink towards minScale as they move off the middle.
package com.galvarel.app.base.common.widget.banner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScaleInTransformer implements ViewPager.PageTransformer {

    private final float minScale;

    public ScaleInTransformer(float minScale, int pageMargin) {
        this.minScale = minScale;
    }

    @Override
    public void transformPage(View page, float position) {
        float scale = Math.abs(position) >= 1 ? minScale : Math.max(minScale, 1 - Math.abs(position) * (1 - minScale));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
