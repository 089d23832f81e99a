/*
 * Binds a dated ranking list whose rows show a medal or rank number, avatar, name, streak and
 * new-post badges, a platform or level label, and two stat columns chosen by the item's type.
 * convert drives all of it and uses the two span helpers to enlarge the number part of a value
 * that has its unit appended. Taps on the row root are registered as child clicks, and the last
 * row's divider runs full width.
 */
package com.galvarel.app.news.material.view.ui.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.common.widget.STCircleImageView;
import com.galvarel.app.news.R;
import com.galvarel.app.news.material.model.entity.LevelLabel;
import com.galvarel.app.news.material.model.entity.PlatformLabel;
import com.galvarel.app.news.material.model.entity.ProphecyListBean;

import java.util.List;

import unnamed.ResourceUtils;
import unnamed.ImageLoader2;

public class RankingDateAdapter extends BaseQuickAdapter<ProphecyListBean.RankingBean, BaseViewHolder> {

    public RankingDateAdapter(@Nullable List<ProphecyListBean.RankingBean> data) {
        super(R.layout.item_ranking_date, data);
    }

    /**
     * Concatenates number and unit and enlarges only the number to sp_26; for "85" and "%" the
     * size span covers indices 0 to 2, leaving the percent sign at the view's own size.
     */
    private SpannableString getUnitString(String sourceString, String unitString) {
        int start = sourceString.length();
        SpannableString sp = new SpannableString(sourceString + unitString);
        sp.setSpan(new AbsoluteSizeSpan((int) mContext.getResources().getDimension(R.dimen.sp_26)), 0, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    /**
     * Works as getUnitString but also colors the unit; for "7" and a two-character unit the size
     * span covers 0 to 1 and the color span 1 to 3.
     */
    private SpannableString getUnitStringColor(String sourceString, String unitString) {
        int start = sourceString.length();
        int end = start + unitString.length();
        SpannableString sp = new SpannableString(sourceString + unitString);
        sp.setSpan(new AbsoluteSizeSpan((int) mContext.getResources().getDimension(R.dimen.sp_26)), 0, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_999999)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProphecyListBean.RankingBean item, int position) {
        ImageView ivRanking = helper.getView(R.id.ivRanking);
        TextView tvRanking = helper.getView(R.id.tvRanking);
        STCircleImageView stCircleImageView = helper.getView(R.id.ivHeader);
        helper.addOnClickListener(R.id.rl_root);
        // The first three positions show medal drawables and hide the number; from position 3 on,
        // the number text is position plus one, so position 3 reads 4.
        switch (position) {
            case 0:
                ivRanking.setImageResource(R.drawable.hz_1);
                ivRanking.setVisibility(View.VISIBLE);
                tvRanking.setVisibility(View.GONE);
                break;
            case 1:
                ivRanking.setImageResource(R.drawable.hz_2);
                ivRanking.setVisibility(View.VISIBLE);
                tvRanking.setVisibility(View.GONE);
                break;
            case 2:
                ivRanking.setImageResource(R.drawable.hz_3);
                ivRanking.setVisibility(View.VISIBLE);
                tvRanking.setVisibility(View.GONE);
                break;
            default:
                tvRanking.setText((position + 1) + "");
                ivRanking.setVisibility(View.GONE);
                tvRanking.setVisibility(View.VISIBLE);
        }

        View vDivider = helper.getView(R.id.vDivider);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vDivider.getLayoutParams();
        // The last row's divider spans the full width while the others start dp_110 in; both
        // branches set margins, so recycled rows do not keep a stale inset.
        if (position == getItemCount() - 1) {
            layoutParams.setMargins(0, 0, 0, 0);
        } else {
            layoutParams.setMargins((int) mContext.getResources().getDimension(R.dimen.dp_110), 0, 0, 0);
        }
        vDivider.setLayoutParams(layoutParams);
        ImageLoader2.loadImage(mContext, item.headImgUrl, stCircleImageView);
        helper.setText(R.id.tvName, item.nickname);

        // Text is written even when the badge is hidden, so each chained call leaves current
        // content in the view.
        helper.setVisible(R.id.tvRedContinuous, item.getContinuousRed() > 0).setText(R.id.tvRedContinuous, item.continuousRed + ResourceUtils.getString(R.string.mtl_con_red));
        helper.setVisible(R.id.tvNewCount, item.newCount > 0).setText(R.id.tvNewCount, ResourceUtils.getString(R.string.info_publish_new) + item.newCount);
        try {
            int platformLabel = item.getPlatformLabel();
            // The platform block is shown only for a label above zero, and its icon and name are
            // looked up only then.
            helper.setGone(R.id.layout_id_01, platformLabel > 0 ? true : false);
            if (platformLabel > 0) {
                PlatformLabel mPlatform = PlatformLabel.getPlatform(platformLabel);
                helper.setImageResource(R.id.iv_id_01, mPlatform.getIcon());
                helper.setText(R.id.tv_id_01, mPlatform.getName());
            }

            LevelLabel mLevelLable = LevelLabel.getLevel(item.getLevelLabel());
            helper.setImageResource(R.id.iv_id_02, mLevelLable.getIcon());
            helper.setText(R.id.tv_id_02, mLevelLable.getName());

            View mLayoutId01View = helper.getView(R.id.layout_id_01);
            View mLayoutId02View = helper.getView(R.id.layout_id_02);
            // Reads the visibility just set above, so the level block appears exactly when there
            // is no platform block, though the level label is bound either way.
            if (mLayoutId01View.getVisibility() == View.VISIBLE) {
                mLayoutId02View.setVisibility(View.GONE);
            } else {
                mLayoutId02View.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The constant-first equals lets a null type fall through to the last branch, which shows
        // counts and responseRate. An empty sumCount shows "-", and sumCount "12" with winCount 7
        // reads 12, the mtl_buy_dialog_z text, then 7.
        if ("WIN".equals(item.type)) {
            helper.setText(R.id.tvWin, (TextUtils.isEmpty(item.sumCount) ? "-" : item.sumCount) + ResourceUtils.getString(R.string.mtl_buy_dialog_z) + item.winCount);
            helper.setText(R.id.tvReward, TextUtils.isEmpty(item.winRate) ? "-" : getUnitString(item.winRate, "%"));
        } else {
            // Streak rows replace the count column with the info_most_high text and show the
            // longest streak with the streak unit in color.
            if ("STREAK".equals(item.type)) {
                helper.setText(R.id.tvWin, ResourceUtils.getString(R.string.info_most_high));
                helper.setText(R.id.tvReward, getUnitStringColor(item.maxStreakCount + "", ResourceUtils.getString(R.string.mtl_con_red)));
            } else {
                helper.setText(R.id.tvWin, (TextUtils.isEmpty(item.sumCount) ? "-" : item.sumCount) + ResourceUtils.getString(R.string.mtl_buy_dialog_z) + item.winCount);
                helper.setText(R.id.tvReward, TextUtils.isEmpty(item.responseRate) ? "-" : getUnitString(item.responseRate + "", "%"));
            }

        }
    }

}
