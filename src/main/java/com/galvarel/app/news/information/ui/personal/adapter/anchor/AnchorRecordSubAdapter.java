/*
 * Binds one past live broadcast per row: start time as hour and minute, title, thumbnail with a
 * fallback image, formatted view and barrage counts, and total length. Private helpers turn the
 * raw string fields into display text. The start time falls back to "00:00" when it cannot be
 * shown.
 */
package com.galvarel.app.news.information.ui.personal.adapter.anchor;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.anchor.AnchorRecordBean;
import com.galvarel.app.news.R;

import java.util.List;

import unnamed.CountFormatter;
import unnamed.ImageLoadUtils;
import unnamed.NumberUtils;
import unnamed.TimeUtils;

public class AnchorRecordSubAdapter extends BaseQuickAdapter<AnchorRecordBean, BaseViewHolder> {
    private Context context;

    public AnchorRecordSubAdapter(Context context, List<AnchorRecordBean> dataList) {
        super(R.layout.item_sub_anchor_record_layout, dataList);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorRecordBean item, int position) {
        if (item == null){
            return;
        }
        helper.setText(R.id.tv_time, getOpenTime(item.getOpenDate()));
        helper.setText(R.id.tv_title, item.getLiveTitle());

        ImageView ivThumb = helper.getView(R.id.iv_thumb);
        ImageLoadUtils.loadImage(context, item.getRecordImg(), ivThumb, R.mipmap.liebiao_bg);
        helper.setText(R.id.tv_browser, CountFormatter.format(NumberUtils.parseCount(item.getBrowseNum())));
        helper.setText(R.id.tv_danmu, CountFormatter.format(NumberUtils.parseCount(item.getBarrageCount())));
        helper.setText(R.id.tv_duration, getDuration(item.getTotalTime()));
    }

    /**
     * Treats totalTime as milliseconds and splits it into zero-padded hours, minutes and seconds.
     * For example, 3725000 gives 1 hour; the remainder 125000 gives 2 minutes; the 5000 left gives
     * 5 seconds, so the result is "01:02:05". Hours are not capped, so 100 hours or more show
     * three digits.
     */
    private String getDuration(String totalTime) {
        long time = NumberUtils.parseLong(totalTime);
        long hour = time / (60 * 60 * 1000);
        time -= hour * (60 * 60 * 1000);
        long minute = time / (60 * 1000);
        time -= minute * (60 * 1000);
        long second = time / 1000;
        StringBuilder builder = new StringBuilder();
        builder.append(hour < 10 ? "0" + hour : hour + "");
        builder.append(":");
        builder.append(minute < 10 ? "0" + minute : minute + "");
        builder.append(":");
        builder.append(second < 10 ? "0" + second : second + "");
        return builder.toString();
    }

    /**
     * Returns "00:00" when the date is empty, when parsing yields 0, or when formatting yields
     * empty text. Otherwise only the hour and minute of the open time are shown, so the date part
     * is dropped.
     */
    private String getOpenTime(String openDate) {
        if (TextUtils.isEmpty(openDate)) {
            return "00:00";
        }
        long i = TimeUtils.parseTime(openDate, "yyyy-MM-dd HH:mm:ss");
        if (i == 0L) {
            return "00:00";
        }
        String time = TimeUtils.formatTime(i, "HH:mm");
        if (TextUtils.isEmpty(time)) {
            return "00:00";
        } else {
            return time;
        }
    }

    public Context getContext() {
        return this.context;
    }
}
