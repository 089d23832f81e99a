/*
 * Binds the rows of a team information page as a multi-type list keyed on each bean's titleType:
 * info rows (0), honor rows (2), the two section headers (1 and 3) and player transfer rows (4).
 * Types 0 and 2 share one content layout and 1 and 3 share the header layout. The transfer header
 * stores the selected direction in the type field, and every transfer row bound after it reads
 * that field to choose which team and which date to show, so those rows depend on the header
 * having been bound first.
 */
package com.galvarel.app.match.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapternew.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;
import com.galvarel.app.base.skin.SkinManager;
import com.galvarel.app.match.R;
import com.galvarel.app.match.model.CompetetionTeamInfoBean;

import org.jetbrains.annotations.NotNull;

import unnamed.ImageLoader2;
import unnamed.NumberUtils;

public class CompetetionTeamInfoAdapter extends BaseMultiItemQuickAdapter<CompetetionTeamInfoBean, BaseViewHolder> {

    /**
     * Only a type-3 bind writes this and only type-4 binds read it, so transfer rows use whatever
     * direction the most recently bound transfer header held.
     */
    private int type;//球员转会筛选条件，0 转入  1转出

    public CompetetionTeamInfoAdapter() {
        super(null);
        // These clicks are only registered here; the filter buttons update the row's selected
        // state in convert, and any reaction to a click must come from a listener attached
        // elsewhere.
        addChildClickViewIds(R.id.tv_inspect_more, R.id.tv_transfer_in, R.id.tv_transfer_out);
        addItemType(0, R.layout.item_competetionteam_info_content_1);
        addItemType(2, R.layout.item_competetionteam_info_content_1);
        addItemType(1, R.layout.item_competetionteam_info_titile);
        addItemType(3, R.layout.item_competetionteam_info_titile);
        addItemType(4, R.layout.item_competetionteam_info_content_2);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, CompetetionTeamInfoBean data) {
        switch (data.titleType) {
            case 0:
                holder.setImageResource(R.id.iv_head_pic, data.leftDrawable);
                holder.setText(R.id.tv_left, data.leftText);
                holder.setText(R.id.tv_middle, "");
                holder.setText(R.id.tv_right_text, data.rightText);
                if (SkinManager.getInstance().isNightMode()) {
                    // A leftText containing 奖金 marks the prize row, which keeps the same accent
                    // text colour and a gradient background in both skin modes; other rows use
                    // white or dark text depending on night mode.
                    holder.setTextColor(R.id.tv_right_text, Color.parseColor(data.leftText.contains("奖金") ? "#4E42E2" : "#E5FFFFFF"));
                } else {
                    holder.setTextColor(R.id.tv_right_text, Color.parseColor(data.leftText.contains("奖金") ? "#4E42E2" : "#222222"));
                }
                holder.setBackgroundResource(R.id.view_bg, data.leftText.contains("奖金") ? R.drawable.common_gradient_fff0cc_fff6e4 : R.drawable.common_corner_16_f6f7f9);
                break;
            case 1:
                holder.setText(R.id.tv_title, "赛事荣誉");
                // The honor header shows the more link and hides the in/out filter, while the
                // transfer header does the opposite.
                holder.setGone(R.id.tv_inspect_more, false);
                holder.setGone(R.id.ll_filter, true);
                break;
            case 2:
                // Same ranking rule as CompetetionTeamHonorAdapter: letters and brackets are
                // stripped, only the first number of a range such as 9-16 counts, places 1 to 3
                // get medal styling, and 4 and above or -1 get the plain style.
                String nowRankNum = data.ranking.replaceAll("[a-zA-Z]*(（|）|\\(|\\))*", "");
                if (!TextUtils.isEmpty(nowRankNum)) {
                    int rankNum;
                    if (nowRankNum.contains("-")) {//名次数据中有“-”，例如9-16，需要截取获取
                        rankNum = NumberUtils.parseInt(nowRankNum.split("-")[0]);
                    } else {
                        rankNum = NumberUtils.parseInt(nowRankNum);
                    }
                    if (rankNum >= 4 || rankNum == -1) {
                        holder.setText(R.id.tv_left, data.ranking);
                        holder.setBackgroundResource(R.id.view_bg, R.drawable.common_corner_16_f6f7f9);
                        holder.setImageResource(R.id.iv_head_pic, R.drawable.icon_common_ranking);
                    } else {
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
                holder.setText(R.id.tv_middle, data.middleText);
                holder.setText(R.id.tv_right_text, getHonorTime(data.honorTime));
                holder.setTextColor(R.id.tv_right_text, Color.parseColor("#999999"));
                break;
            case 3:
                holder.setText(R.id.tv_title, "转会记录");
                holder.setGone(R.id.tv_inspect_more, true);
                holder.setGone(R.id.ll_filter, false);

                this.type = data.transfer;
                // transfer 0 selects the in button and 1 the out button; any other value leaves
                // both unselected, and type then makes rows show the destination team and leave
                // time.
                holder.getView(R.id.tv_transfer_in).setSelected(data.transfer == 0);
                holder.getView(R.id.tv_transfer_out).setSelected(data.transfer == 1);

                break;
            case 4:
                holder.setText(R.id.tv_name, data.leftText);
                holder.setText(R.id.tv_pos, data.postion);
                ImageLoader2.loadAvatar(getContext(), data.playerLogo, (ImageView) holder.getView(R.id.iv_head_pic));
                // Direction 0 shows where the player came from and when they joined; any other
                // direction shows where they went and when they left.
                holder.setText(R.id.tv_right_text, type == 0 ? data.fromTeamName : data.toTeamName);
                holder.setText(R.id.tv_time, getRecordTime(type == 0 ? data.joinTime : data.leaveTime));
                break;
        }
    }

    private String getHonorTime(String honorTime) {
        // Empty values and the literal text "null", matched without regard to case, both display
        // as an empty string.
        if (TextUtils.isEmpty(honorTime) || honorTime.equalsIgnoreCase("null"))
            return "";

        // Only values that contain a space are trimmed: a value shaped yyyy-MM-dd HH:mm:ss becomes
        // MM-dd. A value with no space is returned unchanged, year included.
        if (honorTime.contains(" ")){//带时分秒时只取日期，并去掉年份
            honorTime=honorTime.split(" ")[0];

            if (honorTime.contains("-")){
                honorTime=honorTime.substring(honorTime.indexOf("-")+1);
            }
        }
        return honorTime;
    }

    private String getRecordTime(String date) {
        if (TextUtils.isEmpty(date) || date.equalsIgnoreCase("null"))
            return "";
        // Unlike getHonorTime, this keeps the year: only the part before the first space is
        // returned.
        if (!date.contains(" ")) {
            return date;
        }else {
            date = date.split(" ")[0];
            return date;
        }
    }
}
