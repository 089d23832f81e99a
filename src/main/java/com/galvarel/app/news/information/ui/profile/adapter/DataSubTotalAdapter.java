/*
 * Fills a three-row statistics summary for each DataSubTotalInfo item, using a layout id chosen by
 * the caller. The first MultTextView shows season and competition, the second shows four fixed
 * column titles, and the third shows the matching four values. Each value pairs two counts with a
 * slash, except playing time.
 */
package com.galvarel.app.news.information.ui.profile.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.common.widget.MultTextView;
import com.galvarel.app.news.R;

import unnamed.DataSubTotalInfo;
import unnamed.ResourceUtils;

/**
 * 数据统计
 */
public class DataSubTotalAdapter extends BaseQuickAdapter<DataSubTotalInfo, BaseViewHolder> {
    public DataSubTotalAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataSubTotalInfo item, int position) {
        // A null entry leaves the recycled row's views untouched instead of failing on the getters
        // below.
        if (item == null) {
            return;
        }

        MultTextView mtTimeSection = helper.getView(R.id.mtTimeSection);
        MultTextView mtTitleSection = helper.getView(R.id.mtTitleSection);
        MultTextView mtDataTotal = helper.getView(R.id.mtDataTotal);


        mtTimeSection.setTexts(item.getSeason()+" "+item.getCompetitionName());
        // The titles are written on every bind rather than once, so a recycled row always shows
        // them regardless of what it held before.
        mtTitleSection.setTexts(ResourceUtils.getString(R.string.info_chu_chang_first_go), ResourceUtils.getString(R.string.info_chu_chang_time), ResourceUtils.getString(R.string.info_jin_qiu_zhu_gong), ResourceUtils.getString(R.string.info_yellow_red));
        // The four values line up with the four titles above, for example appearances 10 and
        // starts 8 become "10/8", and goals 3 with assists 2 become "3/2".
        mtDataTotal.setTexts(item.getAppearances() + "/" + item.getStarts(), item.getPlayingTime(), item.getGoals() + "/" + item.getAssists(), item.getYellowCards() + "/" + item.getRedCards());
    }
}
