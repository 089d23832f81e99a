/*
 * Binds each date in the date strip to a row. Today is shown as a single larger label. Any other
 * day shows month-day text over a weekday label. Selection picks the highlight color for both text
 * views.
 */
package com.galvarel.app.score.ui.match.scorelist.ui.football;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.score.data.MatchDateBean;
import com.galvarel.app.score.R;

import java.util.Date;

import unnamed.DateUtil;
import unnamed.ResourceUtils;

public class MatchDateAdapter extends BaseQuickAdapter<MatchDateBean, BaseViewHolder> {

    public MatchDateAdapter() {
        super(R.layout.item_match_date);
    }

    @Override
    public void convert(BaseViewHolder helper, MatchDateBean item, int position) {
        if (helper == null || item == null) {
            return;
        }
        // Days are compared as formatted day strings, so the time of day does not matter.
        boolean isToday = DateUtil.formatDay(new Date()).equals(DateUtil.formatDay(item.getDate()));
        if (isToday) {
            helper.setText(R.id.imdWeekTv, mContext.getString(R.string.date_today));
            helper.setTextSize(R.id.imdWeekTv, 14);
            // On today's row the date text view is hidden and only the today label is shown.
            helper.setGone(R.id.imdDateTv, false);
        } else {
            helper.setText(R.id.imdDateTv, DateUtil.formatMonthDay(item.getDate().getTime()));
            helper.setText(R.id.imdWeekTv, DateUtil.formatWeekday(item.getDate().getTime()));
            helper.setTextSize(R.id.imdWeekTv, 11);
            // Other rows must show the date view again, because recycled holders may still have it
            // hidden from a today row.
            helper.setGone(R.id.imdDateTv, true);
        }
        if (item.getSelected()) {
            helper.setTextColor(R.id.imdDateTv, ResourceUtils.getContext().getResources().getColor(R.color.color_b36716));
        } else {
            helper.setTextColor(R.id.imdDateTv, ResourceUtils.getContext().getResources().getColor(R.color.color_b1b2b7));
        }
        // The weekday text follows the same selected and unselected colors as the date text above.
        helper.setTextColor(R.id.imdWeekTv, ResourceUtils.getContext().getResources().getColor(item.getSelected() ? R.color.color_b36716 : R.color.color_b1b2b7));
    }
}
