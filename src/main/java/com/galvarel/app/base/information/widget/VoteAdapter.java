/*
 * Binds vote options to rows of a quick adapter, each with a progress bar, option text and a
 * count. One flag switches every row between the before-voting look and the results look. Flipping
 * it with setVote changes only rows bound afterwards, so callers need to rebind the rows to see
 * the change.
 */
package com.galvarel.app.base.information.widget;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.common.data.bean.VoteItem;
import com.galvarel.app.baselib.R;

import java.util.List;

import unnamed.Constants2;
import unnamed.NumberUtils;

public class VoteAdapter extends BaseQuickAdapter<VoteItem, BaseViewHolder> {

    /**
     * False by default, so rows start in the before-voting look.
     */
    private boolean isVote = false;

    public VoteAdapter(@Nullable List<VoteItem> data) {
        super(R.layout.item_vote_show_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoteItem item, int position) {
        // A null item leaves the recycled row as it was.
        if (null == item) return;
        ProgressBar progressBar = helper.itemView.findViewById(R.id.progress_bar);
        TextView content = helper.itemView.findViewById(R.id.tv_content);
        TextView num = helper.itemView.findViewById(R.id.tv_num);
        int gravity;

        if (isVote) {
            // The parsed ratio is truncated to int, so 42.7 sets progress 42; the bar's maximum
            // decides how full that looks.
            progressBar.setProgress((int) NumberUtils.parseRatio(item.getRatio()));
            num.setVisibility(View.VISIBLE);
            // Count followed by the fixed suffix, e.g. 12 plus the suffix.
            num.setText(item.getVoteSum() + Constants2.VOTE_SUFFIX);
            content.setTextColor(Color.parseColor("#787878"));
            gravity = Gravity.LEFT;
        } else {
            // Before voting the bar is emptied and the count hidden, so recycled rows never show
            // stale results.
            progressBar.setProgress(0);
            num.setVisibility(View.GONE);
            content.setTextColor(Color.parseColor("#cb9a66"));
            gravity = Gravity.CENTER;
        }
        content.setGravity(gravity);
        content.setText(item.getVoteOption());
    }

    /**
     * 已投票显示投票结果样式
     *
     * @param vote
     */
    public void setVote(boolean vote) {
        // Only sets the flag; rows already on screen keep their look until rebound.
        isVote = vote;
    }

}
