/*
 * Shows a competition's teams in one of two layouts, chosen by a flag shared by all rows: a
 * compact team card that opens a team detail screen when tapped, or a card listing up to five
 * players. setShowTeamMember flips the flag and rebinds every row, and convert then shows root1 or
 * root2. In member mode convert empties the member container and rebuilds one row per player with
 * createTeamMemberItem. That method adds a position marker for the DOTA and LOL sport codes only:
 * a text label for DOTA and a rank icon for LOL.
 */
package com.galvarel.app.match.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapternew.base.BaseQuickAdapter;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;
import com.galvarel.app.base.baselib.data.MatchEnum;
import com.galvarel.app.match.R;
import com.galvarel.app.match.model.CompetitionTeamMemberBean;
import com.galvarel.app.match.ui.activity.CompetetionTeamDataDetailActivity;

import java.util.List;

import unnamed.ColorResolver;
import unnamed.DensityUtils;
import unnamed.ImageLoader2;

public class CompetitionTeamRcvAdapter extends BaseQuickAdapter<CompetitionTeamMemberBean, BaseViewHolder> {
    /**
     * False by default, so rows start in the compact card layout until setShowTeamMember(true) is
     * called.
     */
    private boolean isShowTeamMember;
    /**
     * Fixed at construction; it picks the position marker style and is passed on to the detail
     * screen.
     */
    private int sportId;
    /**
     * Overwritten on every bind, so it only refers to the container of the last bound row.
     */
    private LinearLayout viewGroup;

    public CompetitionTeamRcvAdapter(List<CompetitionTeamMemberBean> data, int sportId) {
        super(R.layout.item_competition_team_content, data);
        this.sportId = sportId;
    }

    /**
     * Builds one horizontal player row (optional position marker, flag, name) and appends it to
     * the given container; position is the player's index, 0 to 4.
     */
    private void createTeamMemberItem(LinearLayout ll_contaner_view, CompetitionTeamMemberBean.Players ps, int position) {
        final LinearLayout parent = new LinearLayout(getContext());
        // A height of 0 with weight 1 makes the rows share a vertical container's height equally,
        // whether there are five players or fewer.
        LinearLayout.LayoutParams paramsItem = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0);
        paramsItem.weight = 1F;
        parent.setGravity(Gravity.CENTER_VERTICAL);
        View teamMemberPosition;
        // Sports other than DOTA and LOL get no position marker, so the row starts with the flag.
        if (sportId == MatchEnum.DOTA.code) {
            TextView tv = new TextView(getContext());
            teamMemberPosition = tv;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = DensityUtils.toPx(2);
            tv.setTextColor(ColorResolver.getColor(getContext(), R.color.skin_9BA7BD_99FFFFFF));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            tv.setText(getPositionText(position));
            teamMemberPosition.setLayoutParams(params);
            parent.addView(teamMemberPosition);
        } else if (sportId == MatchEnum.LOL.code) {
            ImageView iv = new ImageView(getContext());
            teamMemberPosition = iv;
            LinearLayout.LayoutParams paramsIv = new LinearLayout.LayoutParams(
                    DensityUtils.toPx(12),
                    DensityUtils.toPx(12));
            paramsIv.leftMargin = DensityUtils.toPx(2);
            // Only indexes 0 to 4 have icons; the caller never passes more than five players.
            if (position == 0) {
                iv.setBackgroundResource(R.drawable.icon_ranking_first);
            } else if (position == 1) {
                iv.setBackgroundResource(R.drawable.icon_ranking_second);
            } else if (position == 2) {
                iv.setBackgroundResource(R.drawable.icon_ranking_third);
            } else if (position == 3) {
                iv.setBackgroundResource(R.drawable.icon_ranking_four);
            } else if (position == 4) {
                iv.setBackgroundResource(R.drawable.icon_ranking_fifth);
            }
            teamMemberPosition.setLayoutParams(paramsIv);
            parent.addView(teamMemberPosition);
        }

        //国旗
        ImageView ivIcon = new ImageView(getContext());
        LinearLayout.LayoutParams paramsImg = new LinearLayout.LayoutParams(
                DensityUtils.toPx(20),
                DensityUtils.toPx(12));
        // A placeholder is shown while the player's flag loads or when it cannot be shown.
        ImageLoader2.loadWithPlaceholder(getContext(), ps.logo, ivIcon, R.drawable.icon_nationity_default);
        paramsImg.leftMargin = DensityUtils.toPx(2);
        ivIcon.setLayoutParams(paramsImg);
        parent.addView(ivIcon);

        //数据
        TextView tvData = new TextView(getContext());
        LinearLayout.LayoutParams paramsTv = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsTv.leftMargin = DensityUtils.toPx(1);
        // Names are limited to one line and end with an ellipsis so long names cannot push the row
        // taller.
        tvData.setMaxLines(1);
        tvData.setEllipsize(TextUtils.TruncateAt.END);
        tvData.setTextColor(ColorResolver.getColor(getContext(), R.color.skin_20242D_e5FFFFFF));
        tvData.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        tvData.setText(ps.getPlayerName());
        tvData.setLayoutParams(paramsTv);
        parent.addView(tvData);

        //add root
        ll_contaner_view.addView(parent, paramsItem);
    }

    /**
     * Returns a fixed label for slots 0 to 4 and an empty string for any other index.
     */
    private String getPositionText(int position) {
        String text = "";
        switch (position) {
            case 0:
                text = "一号位";
                break;
            case 1:
                text = "二号位";
                break;
            case 2:
                text = "三号位";
                break;
            case 3:
                text = "四号位";
                break;
            case 4:
                text = "五号位";
                break;
        }
        return text;
    }


    @Override
    protected void convert(BaseViewHolder helper, CompetitionTeamMemberBean item) {
        viewGroup = helper.getView(R.id.ll_member_container);

        if (isShowTeamMember) {
            helper.getView(R.id.root1).setVisibility(View.GONE);
            helper.getView(R.id.root2).setVisibility(View.VISIBLE);
            // Holders are reused, so old player rows must be removed first or a rebind would add a
            // second set.
            viewGroup.removeAllViews();
            viewGroup.setVisibility(View.VISIBLE);
            if (item.players != null && item.players.size() > 0) {
                // At most five players are shown; with a list of 7, only indexes 0 to 4 are built,
                // and a null or empty list leaves the container empty.
                int maxSize = Math.min(item.players.size(), 5);
                for (int i = 0; i < maxSize; i++) {
                    createTeamMemberItem(viewGroup, item.players.get(i), i);
                }
            }
        } else {
            helper.getView(R.id.root1).setVisibility(View.VISIBLE);
            helper.getView(R.id.root2).setVisibility(View.GONE);
        }

        // The listener is set on every bind but only opens the detail screen in compact mode; the
        // context is cast to Activity, so the adapter must be used within one.
        helper.itemView.setOnClickListener(view -> {
            if (!isShowTeamMember) {
                CompetetionTeamDataDetailActivity.newInstance((Activity) getContext(), item.teamId, sportId);
            }
        });


        ImageLoader2.loadImage(getContext(), item.teamLogo, helper.getView(R.id.iv_team_logo));
        helper.setText(R.id.tv_team_name, item.getCompetetionTeamName());
        helper.setText(R.id.tv_team_name2, item.getCompetetionTeamName());
        // Registers the logo for the base adapter's child-click callback, separate from the
        // whole-row click above.
        addChildClickViewIds(R.id.iv_team_logo);
    }

    /**
     * Changing the mode rebinds every row because the layout and click behavior of all rows depend
     * on the flag.
     */
    public void setShowTeamMember(boolean isShowTeamMember) {
        this.isShowTeamMember = isShowTeamMember;
        notifyDataSetChanged();
    }
}
