/*
 * Binds one honor row per CompetetionTeamInfoBean: the ranking text, a background and a head icon
 * chosen from the ranking number, plus the price and a middle text. The ranking is cleaned of
 * letters and brackets, and for a range only its first number counts; places 1 to 3 get dedicated
 * medal styling and the rest share a plain style.
 */
package com.galvarel.app.match.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapternew.base.BaseQuickAdapter;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;
import com.galvarel.app.match.R;
import com.galvarel.app.match.model.CompetetionTeamInfoBean;

import org.jetbrains.annotations.NotNull;

import unnamed.NumberUtils;

public class CompetetionTeamHonorAdapter extends BaseQuickAdapter<CompetetionTeamInfoBean, BaseViewHolder> {
    public CompetetionTeamHonorAdapter() {
        super(R.layout.item_competetionteam_honor_content);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, CompetetionTeamInfoBean data) {
        // The regex removes ASCII letters and ASCII or full-width parentheses, leaving digits,
        // dashes and anything else; for example "3(B)" becomes "3".
        String nowRankNum = data.ranking.replaceAll("[a-zA-Z]*(（|）|\\(|\\))*", "");

        // When nothing is left after cleaning, tv_left, the background and the icon are not set in
        // this bind, so a recycled view keeps whatever it last showed.
        if (!TextUtils.isEmpty(nowRankNum)) {
            int rankNum;
            if (nowRankNum.contains("-")){//名次数据中有“-”，例如9-16，需要截取获取
                rankNum= NumberUtils.parseInt(nowRankNum.split("-")[0]);
            }else {
                rankNum= NumberUtils.parseInt(nowRankNum);
            }
            // 4 and above, and -1, use the plain style. Any other value below 4 that is not 1, 2
            // or 3 sets only the text and matches no case in the switch below.
            if (rankNum >= 4 || rankNum==-1){
                holder.setText(R.id.tv_left, data.ranking);
                holder.setBackgroundResource(R.id.view_bg, R.drawable.common_corner_16_f6f7f9);
                holder.setImageResource(R.id.iv_head_pic, R.drawable.icon_common_ranking);
            }else {
                holder.setText(R.id.tv_left, data.ranking);
                switch (rankNum) {
                    case 1:
                        holder.setBackgroundResource(R.id.view_bg, R.drawable.common_gradient_fff3d6_f6f7f9);
                        holder.setImageResource(R.id.iv_head_pic, R.drawable.icon_champion);
                        break;
                    case 2:
                        holder.setBackgroundResource(R.id.view_bg, R.drawable.common_gradient_f6f7f9_eff5ff);
                        holder.setImageResource(R.id.iv_head_pic, R.drawable.icon_runer_up);
                        break;
                    case 3:
                        holder.setBackgroundResource(R.id.view_bg, R.drawable.common_gradient_f6f7f9_ffefe5);
                        holder.setImageResource(R.id.iv_head_pic, R.drawable.icon_2nd_runner_up);
                }
            }
        }


        holder.setText(R.id.tv_middle, !TextUtils.isEmpty(data.price) ? data.price : "");
        holder.setText(R.id.tv_right_text, data.middleText);
    }
}
