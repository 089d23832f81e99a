/*
 * Binds a team's transfer list, where type 1 items are section headers and type 2 items are player
 * transfers. Both kinds render a fee string from getFeeString as HTML, so incoming and outgoing
 * transfers get different colours. Headers also carry an in/out label. The header at adapter
 * position 0 titles its team column "来自", and any later header "去往".
 */
package com.galvarel.app.score.ui.match.score.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.api.data.PlayerTransferIn;
import com.galvarel.app.score.R;

import java.util.List;

import unnamed.ImageLoader2;

public class MatchLibTeamDetailTransferAdapter extends BaseMultiItemQuickAdapter<PlayerTransferIn, BaseViewHolder> {
    public MatchLibTeamDetailTransferAdapter(@Nullable List<PlayerTransferIn> data) {
        super(data);
        addItemType(1, R.layout.match_lib_team_detail_transfer_header);
        addItemType(2, R.layout.match_lib_team_detail_transfer_row);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlayerTransferIn item, int pos) {
        Log.d("打印转会球员记录", item.getTransferType() + "&&&&" + item.getItemType());
        if (item.getItemType() == 1) {
            ((TextView) helper.getView(R.id.tv_zhuru)).setText(Html.fromHtml(getFeeString(item, item.getItemType())));
            TextView tv = ((TextView) helper.getView(R.id.tv_comefrom));
            // Position alone decides the column title, so the first section's header must sit at
            // position 0 and every other header further down.
            if (pos == 0) {
                tv.setText("来自");
            } else {
                tv.setText("去往");
            }

        } else {
            ImageLoader2.loadLogo(mContext, item.getPlayerPicUrl(), (ImageView) helper.getView(R.id.tv_logo));
            // Names longer than seven characters are cut to seven plus "...", so a nine-character
            // name shows its first seven characters and the ellipsis. Null or empty names pass
            // through unchanged.
            String n1 = item.getPlayerCnName();
            if (!TextUtils.isEmpty(n1) && n1.length() > 7) {
                n1 = n1.substring(0, 7) + "...";
            }
            ((TextView) helper.getView(R.id.tv_name)).setText(n1);
            // Each missing part becomes "-" while its unit stays, so position "G" with no height
            // and weight 80 gives "G/-cm/80kg".
            String custom = TextUtils.isEmpty(item.getPlayerPosition()) ? "-" : item.getPlayerPosition();
            custom += "/";
            custom += TextUtils.isEmpty(item.getPlayerHeight()) ? "-cm" : item.getPlayerHeight() + "cm";
            custom += "/";
            custom += TextUtils.isEmpty(item.getPlayerWeight()) ? "-kg" : item.getPlayerWeight() + "kg";

            ((TextView) helper.getView(R.id.tv_age)).setText(custom);
            ((TextView) helper.getView(R.id.tv_type)).setText(item.getTypeName());

            String a2 = item.getTransferTeamCnAlias();
            // Team aliases follow the same rule with a five-character limit.
            if (!TextUtils.isEmpty(a2) && a2.length() > 5) {
                a2 = a2.substring(0, 5) + "...";
            }
            ((TextView) helper.getView(R.id.tv_comeform)).setText(a2);
            ((TextView) helper.getView(R.id.tv_time)).setText(item.getStartTime().split(" ")[0]);
            ((TextView) helper.getView(R.id.tv_money)).setText(Html.fromHtml(getFeeString(item, item.getItemType())));
        }
    }


    /**
     * Transfer type 1 counts as incoming and any other value as outgoing. A viewType of 1 adds the
     * prefix 转入 or 转出, which only header rows request.
     */
    String getFeeString(PlayerTransferIn item, int viewType) {
        int type = item.getTransferType();
        String s = "";
        if (type == 1) {
            String f = "";
            if (viewType == 1) {
                f = "<font  color=#959db0>转入</font>";
            }
            // The fee is formatted to one decimal, or "-" when null, followed by the unit or by
            // nothing when the unit is null. Fee 12.34 with unit "M" yields "12.3M".
            s = f + "<font color=#ff4343>" + (item.getTransferFee() == null ? "-" : String.format("%.1f", item.getTransferFee())) + (item.getTransferFeeUnit() == null ? "" : item.getTransferFeeUnit()) + "</font>";
        } else {
            String f = "";
            if (viewType == 1) {
                f = "<font color=#959db0>转出</font>";
            }
            s = f + "<font color=#009900>" + (item.getTransferFee() == null ? "-" : String.format("%.1f", item.getTransferFee())) + (item.getTransferFeeUnit() == null ? "" : item.getTransferFeeUnit()) + "</font>";
        }
        return s;
    }
}
