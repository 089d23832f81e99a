/*
 * Binds each DeviceItem to a row of the cast device list, showing the device's friendly name and
 * switching the loading icon, name color and icon selection from the item's status. A connecting
 * row gets a spinning icon from a freshly built endless rotation, a connected row stops it and
 * shows the success image, and any other status hides the icon.
 */
package com.galvarel.app.base.cast.engine;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.baselib.R;

import java.util.List;

import unnamed.DeviceItem;

public class CastDeviceRcvAdapter extends BaseQuickAdapter<DeviceItem, BaseViewHolder> {

    public CastDeviceRcvAdapter(int layoutResId, List<DeviceItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceItem item, int position) {
        // Items without a device return early, so a recycled row keeps whatever it showed when it
        // was last bound.
        if(item == null || item.getDevice() == null) {
            return;
        }
        TextView nameTv = (TextView) helper.getView(R.id.tv_device_name);
        ImageView loadingIv = (ImageView) helper.getView(R.id.iv_loading);
        ImageView deviceIconIv = (ImageView) helper.getView(R.id.iv_icon);
        nameTv.setText(item.getDevice().getFriendlyName());
        // 1 = connecting, 2 = connected
        if(item.getStatus() == 1) {
            loadingIv.setVisibility(View.VISIBLE);
            loadingIv.setImageResource(R.mipmap.connecting);
            loadingIv.startAnimation(getClockwiseRotateAnim());
            nameTv.setTextColor(0xFF333333);
            deviceIconIv.setSelected(false);
        } else if(item.getStatus() == 2) {
            loadingIv.setVisibility(View.VISIBLE);
            // Recycled rows may still be spinning from an earlier connecting bind, so the
            // animation is cleared before the success image is set.
            loadingIv.clearAnimation();
            loadingIv.setImageResource(R.mipmap.connect_success);
            deviceIconIv.setSelected(true);
            nameTv.setTextColor(0xFFE3AC72);
        } else {
            nameTv.setTextColor(0xFF333333);
            loadingIv.setVisibility(View.INVISIBLE);
            deviceIconIv.setSelected(false);
        }
    }

    /**
     * Builds a new rotation about the view's center, from 0 to 360 degrees every 500 ms at
     * constant speed; a repeat count of -1 repeats it without end.
     */
    private RotateAnimation getClockwiseRotateAnim() {
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(500);
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setFillAfter(true);
        return rotateAnimation;
    }

}
