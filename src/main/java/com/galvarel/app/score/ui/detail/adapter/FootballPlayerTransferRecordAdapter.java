/*
 * Binds a player's transfer records to a single-layout list, showing for each one the reason, the
 * logos of the source and target teams, the start date and the fee. The adapter starts with no
 * data.
 */
package com.galvarel.app.score.ui.detail.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.api.data.FootballPlayerTransferRecord;
import com.galvarel.app.score.R;

import unnamed.ImageLoader2;

public class FootballPlayerTransferRecordAdapter extends BaseQuickAdapter<FootballPlayerTransferRecord.RecordItem, BaseViewHolder> {

    public FootballPlayerTransferRecordAdapter() {
        super(R.layout.item_football_player_transfer_record, null);
    }

    private String getTime(String startTime) {
        // Returns the part before the first space, so "a b" gives "a". An empty, null or
        // space-free value gives "-".
        if (!TextUtils.isEmpty(startTime) && startTime.contains(" ")) {
            String[] strings = startTime.split(" ");
            return strings[0];
        }
        return "-";
    }

    @Override
    protected void convert(BaseViewHolder helper, FootballPlayerTransferRecord.RecordItem item, int position) {
        helper.setText(R.id.tv_reason, item.getTypeReason());
        ImageLoader2.loadImage(mContext, item.fromTeamLogo, (ImageView) helper.getView(R.id.tv_from));
        helper.setText(R.id.tv_time, getTime(item.startTime));
        ImageLoader2.loadImage(mContext, item.teamLogo, (ImageView) helper.getView(R.id.tv_to));
        // A non-empty fee gets an m suffix, so 12.5 shows as 12.5m. An empty or null fee shows
        // "-".
        helper.setText(R.id.tv_salary, TextUtils.isEmpty(item.transferFee) ? "-" : item.transferFee + "m");
    }
}
