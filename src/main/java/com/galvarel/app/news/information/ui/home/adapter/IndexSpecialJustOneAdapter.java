/*
 * Renders a match card with the same content and rules as IndexSpecialAdapter but keeps the
 * layout's own size and margins. Fields are read from MatchInfo2, and the scores are coloured by
 * which side leads. The status code chooses the live icon and the time text, and a tap on the root
 * view opens the match by its ids.
 */
package com.galvarel.app.news.information.ui.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.news.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import unnamed.ImageLoader2;
import unnamed.MatchInfo2;
import unnamed.MatchNavigator;
import unnamed.ResourceUtils;

public class IndexSpecialJustOneAdapter extends BaseQuickAdapter<MatchInfo2, BaseViewHolder> {
    SimpleDateFormat dataFormatter = new SimpleDateFormat("HH:mm", Locale.getDefault());

    public IndexSpecialJustOneAdapter(@Nullable List<MatchInfo2> data) {
        super(R.layout.item_home_index_special_just_one, data);
    }


    /**
     * No layout parameters are touched here, so the card's width and margins come from
     * item_home_index_special_just_one.
     */
    @Override
    protected void convert(BaseViewHolder helper, MatchInfo2 item, int position) {
        TextView tvMatchNameSpecial = helper.getView(R.id.tv_match_name_special);
        TextView tvTimeIndexSpecial = helper.getView(R.id.tv_time_index_special);
        ImageView ivHostNameIndexHot = helper.getView(R.id.iv_host_name_index_hot);
        TextView tvTitle01IndexSpecial = helper.getView(R.id.tv_title01_index_special);
        TextView tvTitle02IndexSpecial = helper.getView(R.id.tv_host_score_special);
        TextView tvGestScoreSpecial = helper.getView(R.id.tv_guest_score_special);
        ImageView ivGestNameIndexHot = helper.getView(R.id.iv_gest_name_index_hot);
        TextView tvGestNameSpecial = helper.getView(R.id.tv_gest_name_special);
        ImageView ivIconIndexSpecial = helper.getView(R.id.iv_icon_index_special);

        // 通过Model拿数据
        int status = item.getStatus();
        String timeText = item.getTimeText();
        item.getExtra();
        String matchName = item.getMatchName();
        String hostLogo = item.getHostLogo();
        String title = item.getTitle();
        int hostScore = item.getHostScore();
        String guestLogo = item.getGuestLogo();
        String guestName = item.getGuestName();
        int guestScore = item.getGuestScore();

        // 设置值
        tvMatchNameSpecial.setText(isNotNull(matchName));
        ImageLoader2.loadImageWithPlaceholder(mContext, hostLogo, ivHostNameIndexHot);
        ImageLoader2.loadImageWithPlaceholder(mContext, guestLogo, ivGestNameIndexHot);

        tvTitle01IndexSpecial.setText(isNotNull(title));
        tvGestNameSpecial.setText(isNotNull(guestName));

        // The leading side is shown in color_1e1e1e and the trailing side in color_999999, and
        // both are dark on a tie. For example, 0-3 greys the host score and darkens the guest
        // score.
        if(hostScore>guestScore){
            tvTitle02IndexSpecial.setTextColor(mContext.getResources().getColor(R.color.color_1e1e1e));
            tvGestScoreSpecial.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        }else if(hostScore==guestScore){
            tvTitle02IndexSpecial.setTextColor(mContext.getResources().getColor(R.color.color_1e1e1e));
            tvGestScoreSpecial.setTextColor(mContext.getResources().getColor(R.color.color_1e1e1e));
        }else {
            tvTitle02IndexSpecial.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            tvGestScoreSpecial.setTextColor(mContext.getResources().getColor(R.color.color_1e1e1e));
        }

        // Scores are ints, so the text is their decimal form; for example, 0 shows "0".
        tvTitle02IndexSpecial.setText(isNotNull(hostScore + ""));
        tvGestScoreSpecial.setText(isNotNull(guestScore + ""));

        // Each branch sets both the icon visibility and the time text, so recycled holders show
        // nothing left over from a previous match.
        switch (status) {
            case 2:
                ivIconIndexSpecial.setVisibility(View.VISIBLE);
                // In play (status 2), the video icon is shown when liveType is 1. The animation
                // icon needs liveType 0 and a non-zero animationFlag, and other combinations hide
                // the icon.
                if (1 == item.getLiveType()) {
                    ivIconIndexSpecial.setImageResource(R.drawable.ic_match_live_shipin);
                } else if (item.getLiveType() == 0 && item.getAnimationFlag() != 0) {
                    ivIconIndexSpecial.setImageResource(R.drawable.ic_match_live_donghua);
                } else {
                    ivIconIndexSpecial.setVisibility(View.GONE);
                }
                // 内容
                if (!TextUtils.isEmpty(timeText)) {
                    tvTimeIndexSpecial.setText(timeText);
                } else {
                    tvTimeIndexSpecial.setText("");
                }
                break;
            // Status 3 uses info_match_complete and status 1 uses info_un_start; unknown codes
            // hide the icon and clear the text.
            case 3:
                ivIconIndexSpecial.setVisibility(View.GONE);
                tvTimeIndexSpecial.setText(ResourceUtils.getString(R.string.info_match_complete));
                break;
            case 1:
                ivIconIndexSpecial.setVisibility(View.GONE);
                tvTimeIndexSpecial.setText(ResourceUtils.getString(R.string.info_un_start));
                break;
            default:
                ivIconIndexSpecial.setVisibility(View.GONE);
                tvTimeIndexSpecial.setText("");
                break;
        }

        // 监听事件
        final int matchId = item.getMatchId();
        final int groupId = item.getGroupId();
        View llRootViewSp = helper.getView(R.id.ll_root_view_sp);
        llRootViewSp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MatchNavigator.navigateToMatch(mContext, matchId, groupId);
            }
        });

    }


    /**
     * Returns "" for null or empty input and the value otherwise, keeping null out of setText.
     */
    private String isNotNull(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }
}
