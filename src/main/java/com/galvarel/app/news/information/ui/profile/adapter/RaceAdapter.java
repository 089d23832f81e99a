/*
 * Lists matches under month headers from a list of RaceItem entries. Type 1 rows show the year and
 * month of matchTime, and type 2 rows show one match. A match row has its date, competition, round
 * and group. It also shows both teams with logos and either "VS" or the score, depending on
 * status. Times are read as epoch milliseconds and formatted with the device's default locale and
 * time zone.
 */
package com.galvarel.app.news.information.ui.profile.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.news.R;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.List;

import unnamed.ImageLoader2;
import unnamed.RaceItem;

public class RaceAdapter extends BaseMultiItemQuickAdapter<RaceItem, BaseViewHolder> {
    public RaceAdapter(List<RaceItem> data) {
        super(data);
        addItemType(1, R.layout.rv_item_race_header);
        addItemType(2, R.layout.rv_item_race_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, RaceItem item, int position) {
        int type = item.getItemType();
        switch (type) {
            case 1:
                TextView tvTime = helper.getView(R.id.tvTime);
                // Format.format is given a long, which SimpleDateFormat treats as milliseconds
                // since the epoch.
                @SuppressLint("SimpleDateFormat") Format f = new SimpleDateFormat("yyyy年MM月");
                long matchTime = item.getMatchTime();
                // The header text is only set when matchTime is positive. Zero or a negative time
                // returns without writing to tvTime.
                if (matchTime > 0) {
                    tvTime.setText(f.format(matchTime));
                } else {
                    return;
                }
                break;
            case 2:
                TextView tvDate = helper.getView(R.id.tvDate);
                TextView tvMatchInfo = helper.getView(R.id.tvMatchInfo);
                TextView tvScore = helper.getView(R.id.tvScore);
                ImageView ivHostLogo = helper.getView(R.id.ivHostLogo);
                ImageView ivGuestLogo = helper.getView(R.id.ivGuestLogo);
                TextView tvHostTeamName = helper.getView(R.id.tvHostTeamName);
                TextView tvGuestTeamName = helper.getView(R.id.tvGuestTeamName);
                // A new formatter is built on each bind because SimpleDateFormat is not
                // thread-safe; it is only used here on the binding thread.
                @SuppressLint("SimpleDateFormat") Format dateFormat = new SimpleDateFormat("MM-dd HH:mm");


                // A missing or non-positive time shows "-" in place of a date.
                if (item.getMatchTime() > 0) {
                    tvDate.setText(dateFormat.format(item.getMatchTime()));
                } else {
                    tvDate.setText("-");
                }
                // Competition, round and group are joined with single spaces. A null part appears
                // as the text "null", because string concatenation is used.
                tvMatchInfo.setText(item.getCompetitionName() + " " + item.getRoundName() + " " + item.getGroupName());

                int status = item.getStatus();
                // Status 1 is shown as not yet scored, with grey "VS". Any other status shows the
                // score in orange, so host 2 and guest 1 display as "2-1".
                if (status == 1) {
                    tvScore.setText("VS");
                    tvScore.setTextColor(Color.parseColor("#999999"));
                } else {
                    tvScore.setText(item.getHostScore() + "-" + item.getGuestScore());
                    tvScore.setTextColor(Color.parseColor("#ff7801"));
                }

                ImageLoader2.loadLogo(mContext, item.getHostLogo(), ivHostLogo);
                ImageLoader2.loadLogo(mContext,item.getGuestLogo(),ivGuestLogo);
                tvHostTeamName.setText(item.getHostName());
                tvGuestTeamName.setText(item.getGuestName());
                break;

        }
    }
}
