/*
 * Binds search-result match rows: clock time, league, logos, names cut to 7 characters, a bold
 * centre score and a status badge. When sportType parses to 2, host and guest are swapped
 * throughout, so the guest team fills the host-side views and the score reads guest first;
 * otherwise the host is on the left. The centre shows "VS" at size 14 for status "1" and a score
 * at size 18 otherwise, coloured by status. The badge's text, colour and background follow the
 * same status string.
 */
package com.galvarel.app.live.anchor.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.data.live.data.anchor.entity.MatchInfo;
import com.galvarel.app.live.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import unnamed.ColorResolver;
import unnamed.ImageLoader2;
import unnamed.NumberUtils;
import unnamed.StringTruncator;

/**
 * 搜索赛事
 */
public class AnchorSearchMatchAdapter extends BaseQuickAdapter<MatchInfo, BaseViewHolder> {
    public AnchorSearchMatchAdapter(@Nullable List<MatchInfo> data) {
        super(R.layout.item_search_anchor_match, data);
    }

    /**
     * Keeps only hour and minute in the default time zone; a null or non-numeric time makes
     * Long.valueOf throw and the row shows an empty time.
     */
    private String millisToDate(String time) {
        try {
            Date date = new Date(Long.valueOf(time));
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            return sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    @Override
    protected void convert(BaseViewHolder holder, MatchInfo item, int position) {
        if (item == null) {
            return;
        }
        holder.setText(R.id.tv_time, millisToDate(item.getMatchTime()));
        holder.setText(R.id.tv_league, item.getLeagueName());
        boolean nomal = "1".equals(item.getStatus());
        String sportType = item.getSportType();
        // Example: sportType "2" with host score "3" and guest score "1" puts the guest logo and
        // name under the host ids and shows "1-3".
        if (NumberUtils.toInt(sportType) == 2) {
            ImageLoader2.loadTeamLogo(this.mContext, item.getHostTeamLogo(), (ImageView) holder.getView(R.id.iv_logo_guest));
            ImageLoader2.loadTeamLogo(this.mContext, item.getGuestTeamLogo(), (ImageView) holder.getView(R.id.iv_logo_host));
            holder.setText(R.id.tv_name_host, StringTruncator.truncate(item.getGuestTeamName(), 7));
            holder.setText(R.id.tv_name_guest, StringTruncator.truncate(item.getHostTeamName(), 7));
            // Both branches set colour, text and size, so a recycled row never keeps another row's
            // score styling.
            if (nomal) {
                holder.setTextColor(R.id.tv_score, ColorResolver.getColor(mContext,R.color.skin_9BA7BD_99FFFFFF));
                holder.setText(R.id.tv_score, "VS");
                holder.setTextSize(R.id.tv_score, 14f);
            } else {
                // Status "2" uses the live red, "3" the dark finished colour, and any other
                // non-"1" value, including null, the grey used for "VS".
                if ("2".equals(item.getStatus())){
                    holder.setTextColor(R.id.tv_score, ColorResolver.getColor(mContext, R.color.color_f26161));
                }else if ("3".equals(item.getStatus())){
                    holder.setTextColor(R.id.tv_score, ColorResolver.getColor(mContext, R.color.skin_20242D_B2FFFFFF));
                }else {
                    holder.setTextColor(R.id.tv_score, ColorResolver.getColor(mContext, R.color.skin_9BA7BD_99FFFFFF));
                }
                // Both scores go through NumberUtils.toInt before joining, so the centre text is
                // built from int values rather than the raw strings.
                holder.setText(R.id.tv_score, NumberUtils.toInt(item.getGuestTeamScore()) + "-" + NumberUtils.toInt(item.getHostTeamScore()));
                holder.setTextSize(R.id.tv_score, 18f);
            }
        } else {
            ImageLoader2.loadTeamLogo(this.mContext, item.getHostTeamLogo(), (ImageView) holder.getView(R.id.iv_logo_host));
            ImageLoader2.loadTeamLogo(this.mContext, item.getGuestTeamLogo(), (ImageView) holder.getView(R.id.iv_logo_guest));
            holder.setText(R.id.tv_name_host, StringTruncator.truncate(item.getHostTeamName(), 7));
            holder.setText(R.id.tv_name_guest, StringTruncator.truncate(item.getGuestTeamName(), 7));
            if (nomal) {
                holder.setTextColor(R.id.tv_score, ColorResolver.getColor(mContext,R.color.skin_9BA7BD_99FFFFFF));
                holder.setText(R.id.tv_score, "VS");
                holder.setTextSize(R.id.tv_score, 14f);
            } else {
                if ("2".equals(item.getStatus())){
                    holder.setTextColor(R.id.tv_score, ColorResolver.getColor(mContext, R.color.color_f26161));
                }else if ("3".equals(item.getStatus())){
                    holder.setTextColor(R.id.tv_score, ColorResolver.getColor(mContext, R.color.skin_20242D_B2FFFFFF));
                }else {
                    holder.setTextColor(R.id.tv_score, ColorResolver.getColor(mContext, R.color.skin_9BA7BD_99FFFFFF));
                }
                holder.setText(R.id.tv_score, NumberUtils.toInt(item.getHostTeamScore()) + "-" + NumberUtils.toInt(item.getGuestTeamScore()));
                holder.setTextSize(R.id.tv_score, 18f);
            }
        }
        TextView tv_score = holder.getView(R.id.tv_score);
        // Fake bold is set on every bind, so each row's score paint is bold whichever branch ran.
        tv_score.getPaint().setFakeBoldText(true);

        TextView tv_status = holder.getView(R.id.tv_status);
        // The not-started and finished badges share one background and differ only in text colour;
        // null or any status besides "1" and "2" is shown as finished.
        if ("1".equals(item.getStatus())) {
            tv_status.setText("未开赛");
            tv_status.setTextColor(ColorResolver.getColor(mContext,R.color.skin_9BA7BD_99FFFFFF));
            tv_status.setBackgroundResource(R.drawable.bg_status_finish);
        } else if ("2".equals(item.getStatus())) {
            tv_status.setBackgroundResource(R.drawable.bg_status_going);
            tv_status.setTextColor(ColorResolver.getColor(mContext, R.color.color_f26161));
            tv_status.setText("直播中");
        } else {
            tv_status.setBackgroundResource(R.drawable.bg_status_finish);
            tv_status.setTextColor(ColorResolver.getColor(mContext,R.color.skin_20242D_B2FFFFFF));
            tv_status.setText("已结束");
        }
    }
}
