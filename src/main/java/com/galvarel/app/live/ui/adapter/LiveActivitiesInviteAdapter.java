/*
 * Binds each invite-reward tier of a live-room activity into one list row. For every tier, convert
 * builds a numbered title from the row position and the required registration count. It then shows
 * or hides four reward groups (a qz count, a horn count, a noble tier with days, and a colour
 * barrage count), each depending on whether its parsed amount is positive. Finally it prints
 * registration progress and styles the claim button from the tier's status string. The claim
 * button is registered as a child-click target, so claim handling belongs to whoever listens to
 * this adapter.
 */
package com.galvarel.app.live.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.data.live.data.entity.LiveActivitiesInvite;
import com.galvarel.app.live.R;

import java.util.List;

import unnamed.NobleUtils;
import unnamed.NumberUtils;

public class LiveActivitiesInviteAdapter extends BaseQuickAdapter<LiveActivitiesInvite, BaseViewHolder> {

    public LiveActivitiesInviteAdapter(List<LiveActivitiesInvite> data) {
        super(R.layout.item_live_activities_invite, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveActivitiesInvite item, int position) {
        TextView tvTitle = helper.getView(R.id.tvTitle);
        TextView tvQiuzuan = helper.getView(R.id.tvQiuzuan);
        LinearLayout llQiuzuan = helper.getView(R.id.llQiuzuan);
        ImageView ivQiuzuan = helper.getView(R.id.ivQiuzuan);
        TextView tvQiuzuanCount = helper.getView(R.id.tvQiuzuanCount);
        TextView tvHorn = helper.getView(R.id.tvHorn);
        LinearLayout llHorn = helper.getView(R.id.llHorn);
        ImageView ivHorn = helper.getView(R.id.ivHorn);
        TextView tvHornCount = helper.getView(R.id.tvHornCount);
        TextView tvVip = helper.getView(R.id.tvVip);
        LinearLayout llVip = helper.getView(R.id.llVip);
        ImageView ivVip = helper.getView(R.id.ivVip);
        TextView tvVipCount = helper.getView(R.id.tvVipCount);
        TextView tvBarrage = helper.getView(R.id.tvBarrage);
        LinearLayout llBarrage = helper.getView(R.id.llBarrage);
        ImageView ivBarrage = helper.getView(R.id.ivBarrage);
        TextView tvBarrageCount = helper.getView(R.id.tvBarrageCount);
        TextView tvReceiveProgress = helper.getView(R.id.tvReceiveProgress);
        TextView tvReceive = helper.getView(R.id.tvReceive);
        View line = helper.getView(R.id.line);

        // Only the final row hides its divider; INVISIBLE rather than GONE keeps the divider's
        // space, so the last row stays the same height as the others.
        line.setVisibility(position == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);

        String requiredRegCount = item.getRequiredRegCount();
        // Tier numbers are one-based: position 0 with a required count of 5 gives a title that
        // starts with SP1 and contains 5.
        String title = "SP" + (position + 1) + "· 邀请" + requiredRegCount + "位好友注册";
        tvTitle.setText(title);

        // Each reward group is shown only when its parsed amount is above zero. The else branch
        // both hides the views and clears the count, because rows are recycled and would otherwise
        // keep the previous tier's values.
        if (NumberUtils.toLong(item.getQzCount()) > 0) {
            tvQiuzuan.setVisibility(View.VISIBLE);
            llQiuzuan.setVisibility(View.VISIBLE);
            ivQiuzuan.setVisibility(View.VISIBLE);
            tvQiuzuanCount.setText("x" + NumberUtils.toLong(item.getQzCount()));
        } else {
            tvQiuzuan.setVisibility(View.GONE);
            llQiuzuan.setVisibility(View.GONE);
            ivQiuzuan.setVisibility(View.GONE);
            tvQiuzuanCount.setText("");
        }

        long h = NumberUtils.toLong(item.getHornCount());
        if (h > 0) {
            tvHorn.setVisibility(View.VISIBLE);
            llHorn.setVisibility(View.VISIBLE);
            ivHorn.setVisibility(View.VISIBLE);
            tvHornCount.setText("x" + h);
        } else {
            tvHorn.setVisibility(View.GONE);
            llHorn.setVisibility(View.GONE);
            ivHorn.setVisibility(View.GONE);
            tvHornCount.setText("");
        }

        // The noble reward needs both an icon resource above -1 for the id and a positive number
        // of days. For example, a known id with 0 days hides the whole group, and so does 30 days
        // with an id whose icon lookup gives -1.
        int nobilityId = NumberUtils.toInt(item.getNobilityId());
        int nobilityImg = NobleUtils.getNobleIconRes(nobilityId);
        String nobilityName = NobleUtils.getNobleName(nobilityId);
        long nobDays = NumberUtils.toLong(item.getNobExpDays());
        if (nobilityImg > -1 && nobDays > 0) {
            tvVip.setVisibility(View.VISIBLE);
            llVip.setVisibility(View.VISIBLE);
            ivVip.setVisibility(View.VISIBLE);
            ivVip.setImageResource(nobilityImg);
            tvVip.setText("贵族" + nobilityName);
            tvVipCount.setText(nobDays + "天");
        } else {
            tvVip.setVisibility(View.GONE);
            llVip.setVisibility(View.GONE);
            ivVip.setVisibility(View.GONE);
            tvVip.setText("");
            tvVipCount.setText("");
        }

        long colorCount = NumberUtils.toLong(item.getColorCount());
        if (colorCount > 0) {
            tvBarrage.setVisibility(View.VISIBLE);
            llBarrage.setVisibility(View.VISIBLE);
            ivBarrage.setVisibility(View.VISIBLE);
            tvBarrageCount.setText("x" + colorCount);
        } else {
            tvBarrage.setVisibility(View.GONE);
            llBarrage.setVisibility(View.GONE);
            ivBarrage.setVisibility(View.GONE);
            tvBarrageCount.setText("");
        }

        // Progress is plain string joining of the registered and required counts, e.g. 3 and 5
        // give 3/5; neither value is parsed here.
        tvReceiveProgress.setText(item.getRegCount() + "/" + requiredRegCount);

        // "2": already claimed, "1": ready to claim, anything else: not completed yet
        String status = item.getStatus();
        // Each branch sets text, text colour and background together, so a recycled row never
        // mixes one status's look with another's.
        if ("2".equals(status)) {
            tvReceive.setText("已领取");
            tvReceive.setTextColor(0xFFFFFFFF);
            tvReceive.setBackgroundResource(R.drawable.btn_invite_yilingqu);
        } else if ("1".equals(status)) {
            tvReceive.setText("领取");
            tvReceive.setTextColor(0xFFFFFFFF);
            tvReceive.setBackgroundResource(R.drawable.btn_invite_lingqu);
        } else {
            tvReceive.setText("未完成");
            tvReceive.setTextColor(0xFFD2A65F);
            tvReceive.setBackgroundResource(R.drawable.btn_invite_weiwancheng);
        }

        // The listener is registered for every status, including claimed and unfinished tiers, so
        // the adapter's child-click listener receives taps in all three states.
        helper.addOnClickListener(R.id.tvReceive);
    }
}
