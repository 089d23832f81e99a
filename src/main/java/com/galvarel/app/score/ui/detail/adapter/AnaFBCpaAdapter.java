/*
 * Binds the standings rows of a league or cup table, with four item types mapped to four layouts.
 * Only type 0 (group name and logo) and type 2 (a team row) get data in convert; types 1 and 3
 * show their layouts unchanged. Rows whose team name equals the host or guest name passed to the
 * constructor are drawn in a highlight color.
 */
package com.galvarel.app.score.ui.detail.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.efs.sdk.base.core.util.Log;
import com.galvarel.app.base.baselib.api.entity.LeagueCupStat;
import com.galvarel.app.score.R;

import java.util.List;

import unnamed.ColorResolver;
import unnamed.ImageLoader2;
import unnamed.ResourceUtils;

public class AnaFBCpaAdapter extends BaseMultiItemQuickAdapter<LeagueCupStat, BaseViewHolder> {

    /**
     * Compared with equals against each row's team name to decide the highlight.
     */
    String hostName = "";
    String guestName = "";

    public AnaFBCpaAdapter(List<LeagueCupStat> data, String hostName, String guestName) {
        super(data);
        Log.d("AnaFBCpaAdapter",
            "hostName:" + hostName + ",guestName:" + guestName);
        addItemType(0, R.layout.ana_cpa_title);
        addItemType(1, R.layout.ana_cpa_header);
        addItemType(2, R.layout.ana_cpa_data);
        addItemType(3, R.layout.ana_cpa_js);
        this.hostName = hostName;
        this.guestName = guestName;
    }

    @Override
    protected void convert(BaseViewHolder helper, LeagueCupStat item, int position) {
        if (item.getItemType() == 0) {
            helper.setText(R.id.groupName, item.getTeamName());
            ImageLoader2.load(mContext, item.getTeamLogo(), (ImageView) helper.getView(R.id.groupLogo));
        } else if (item.getItemType() == 2) {
            // Odd and even ranks alternate the background color. For example, rank 3 gets
            // skin_ffffff_0affffff and rank 4 gets skin_F6F7F9_05ffffff.
            int bgColor = ColorResolver.resolve(ResourceUtils.getContext(), item.getRank() % 2 != 0 ? R.color.skin_ffffff_0affffff : R.color.skin_F6F7F9_05ffffff);
            // A row matching either team gets the fixed red color 0xFFF26161; all other rows get
            // the skin text color.
            int txtColor = (item.getTeamName().equals(hostName) || item.getTeamName().equals(guestName)) ? 0xFFF26161 : ColorResolver.resolve(ResourceUtils.getContext(), R.color.skin_505B71_CCFFFFFF);
            LinearLayout layout = (LinearLayout)helper.getView(R.id.container);
            layout.setBackgroundColor(bgColor);
            // Every child of the container is cast to TextView and gets the row text color.
            // Children 0 to 5 show rank, team, matches played, W/D/L, goals for/against and score.
            // For example, 5 wins, 2 draws and 1 loss show as "5/2/1". Any further child keeps its
            // text.
            for (int i = 0; i < layout.getChildCount(); i++) {
                TextView childLayout = (TextView)layout.getChildAt(i);
                childLayout.setTextColor(txtColor);
                String content = "";
                if (i == 0) {
                    content = item.getRank() + "";
                } else if (i == 1) {
                    content = item.getTeamName() + "";
                } else if (i == 2) {
                    content = item.getTotalNum() + "";
                } else if (i == 3) {
                    content = item.getWinNum() + "/" + item.getDrawNum() + "/" + item.getLoseNum();
                } else if (i == 4) {
                    content = item.getGoals() + "/" + item.getLoseGoals();
                } else if (i == 5) {
                    content = item.getScore() + "";
                } else {
                    continue;
                }
                childLayout.setText(content);
            }
        }
    }
}
