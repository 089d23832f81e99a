/*
 * Shows each live activity as an entrance image with a placeholder chosen by its activity type,
 * and reports taps on the cancel icon as item-child clicks. The row layout can be supplied,
 * otherwise item_activities is used.
 */
package com.galvarel.app.live.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.data.live.data.entity.LiveActivities;
import com.galvarel.app.live.R;

import java.util.List;

import unnamed.ImageLoader2;

public class LiveActivitiesAdapter extends BaseQuickAdapter<LiveActivities, BaseViewHolder> {

    public LiveActivitiesAdapter(List<LiveActivities> data) {
        this(R.layout.item_activities, data);
    }

    public LiveActivitiesAdapter(int layoutResId, List<LiveActivities> data) {
        super(layoutResId, data);
    }

    @DrawableRes
    private int getPlaceholderImg(String type) {
        int placeholder = R.drawable.bg_liveactivities_defaut;
        if ("2".equals(type)) {
            placeholder = R.drawable.ic_activities_register;
        } else if ("1".equals(type)) {
            //邀请
            placeholder = R.drawable.ic_activities_invite;
        }
        return placeholder;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveActivities item, int position) {
        String appEntranceImg = item.getAppEntranceImg();
        String activityType = item.getActivityType();
        int placeholder = getPlaceholderImg(activityType);
        ImageView ivActivities = helper.getView(R.id.ivActivities);
        ImageLoader2.loadImageWithPlaceholder(mContext, appEntranceImg, ivActivities, placeholder);
        // Only the cancel icon is registered, so taps on it reach the item-child click listener;
        // the entrance image gets no listener here.
        helper.addOnClickListener(R.id.ivCancel);
    }
}
