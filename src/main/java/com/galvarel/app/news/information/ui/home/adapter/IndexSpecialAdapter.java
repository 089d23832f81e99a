/*
 * Renders match cards, each sized to half the screen width minus padding, showing the competition,
 * teams, logos, scores, a status line and a live icon. Scores are coloured so the leading side is
 * dark and the trailing side grey, and the status code picks the icon and the time text. Tapping a
 * card opens the match through MatchNavigator using its match and group ids.
 */
package com.galvarel.app.news.information.ui.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.news.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import unnamed.AppContextHolder;
import unnamed.DensityUtils;
import unnamed.ImageLoader2;
import unnamed.MatchInfo2;
import unnamed.MatchNavigator;
import unnamed.ResourceUtils;
import unnamed.ScreenUtils2;

public class IndexSpecialAdapter extends BaseQuickAdapter<MatchInfo2, BaseViewHolder> {
    SimpleDateFormat dataFormatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
    /**
     * Read once in the constructor from the application context, so every card width is derived
     * from that value.
     */
    int screenWidth = 0;

    public IndexSpecialAdapter(@Nullable List<MatchInfo2> data) {
        super(R.layout.item_home_index_special, data);

        screenWidth = ScreenUtils2.getScreenWidth(AppContextHolder.getContext());
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchInfo2 item, int position) {
        View rootViewSp = helper.getView(R.id.ll_root_view_sp);
        // The cast needs ll_root_view_sp to be the item's root view held directly by the
        // RecyclerView, since only then are its params RecyclerView.LayoutParams.
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) rootViewSp.getLayoutParams();
        // Two cards fit across. With a 1080px screen and dp2px(32) giving 96px, each card is (1080
        // - 96) / 2 = 492px wide.
        layoutParams.width = (screenWidth - DensityUtils.dp2px(16 * 2)) / 2;
        // The first card gets a 12dp leading margin and the rest get 8dp as the gap between cards.
        layoutParams.leftMargin = DensityUtils.dp2px((position == 0) ? 12 : 8);
        rootViewSp.setLayoutParams(layoutParams);

        TextView tvMatchNameSpecial = helper.getView(R.id.tv_match_name_special);
        TextView tvTimeIndexSpecial = helper.getView(R.id.tv_time_index_special);
        ImageView ivHostNameIndexHot = helper.getView(R.id.iv_host_name_index_hot);
        TextView tvTitle01IndexSpecial = helper.getView(R.id.tv_title01_index_special);
        TextView tvTitle02IndexSpecial = helper.getView(R.id.tv_host_score_special);
        ImageView ivGestNameIndexHot = helper.getView(R.id.iv_gest_name_index_hot);
        TextView tvGestNameSpecial = helper.getView(R.id.tv_gest_name_special);
        TextView tvGestScoreSpecial = helper.getView(R.id.tv_gest_score_special);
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

        tvTitle01IndexSpecial.setText(isNotNull(title));

        ImageLoader2.loadImageWithPlaceholder(mContext, guestLogo, ivGestNameIndexHot);
        tvGestNameSpecial.setText(isNotNull(guestName));

        // For example, host 2 and guest 1 makes the host score dark and the guest score grey; 1-1
        // makes both dark; 0-1 reverses the first case.
        if (hostScore > guestScore) {
            tvTitle02IndexSpecial.setTextColor(mContext.getResources().getColor(R.color.color_1e1e1e));
            tvGestScoreSpecial.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        } else if (hostScore == guestScore) {
            tvTitle02IndexSpecial.setTextColor(mContext.getResources().getColor(R.color.color_1e1e1e));
            tvGestScoreSpecial.setTextColor(mContext.getResources().getColor(R.color.color_1e1e1e));
        } else {
            tvTitle02IndexSpecial.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            tvGestScoreSpecial.setTextColor(mContext.getResources().getColor(R.color.color_1e1e1e));
        }

        tvTitle02IndexSpecial.setText(isNotNull(hostScore + ""));
        tvGestScoreSpecial.setText(isNotNull(guestScore + ""));

        // Every branch sets both the icon visibility and the time text, so a recycled holder never
        // shows values from an earlier match.
        switch (status) {
            case 2:
                ivIconIndexSpecial.setVisibility(View.VISIBLE);
                // For status 2, liveType 1 shows the video icon, liveType 0 with a non-zero
                // animationFlag shows the animation icon, and any other combination hides the
                // icon.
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
            case 3:
                ivIconIndexSpecial.setVisibility(View.GONE);
                tvTimeIndexSpecial.setText(ResourceUtils.getString(R.string.info_match_complete));
                break;
            case 1:
                ivIconIndexSpecial.setVisibility(View.GONE);
                // This label is a literal rather than a string resource.
                tvTimeIndexSpecial.setText("未开始");
                break;
            default:
                ivIconIndexSpecial.setVisibility(View.GONE);
                tvTimeIndexSpecial.setText("");
                break;
        }

        // 监听事件
        final int matchId = item.getMatchId();
        final int groupId = item.getGroupId();
        helper.getView(R.id.ll_root_view_sp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MatchNavigator.navigateToMatch(mContext,matchId,groupId);

            }
        });

    }


    /**
     * Maps null or empty strings to "" and returns any other value unchanged, so setText receives
     * non-null text.
     */
    private String isNotNull(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }
}
