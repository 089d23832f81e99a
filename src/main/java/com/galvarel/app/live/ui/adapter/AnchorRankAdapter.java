/*
 * Binds an anchor's contribution ranking. Each row shows a rank badge or number, an avatar with a
 * frame for the top three, a contribution score, a nickname, optional noble and wealth icons, and
 * a trend icon. Entries whose user id is the placeholder text 没有用户,占位置用的 show only the rank, the
 * avatar and a no-user label, and their clicks are disabled. Taps on real rows go to the
 * ClickListener set through setOnClickListener.
 */
package com.galvarel.app.live.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.data.live.data.AnchorContribution;
import com.galvarel.app.live.R;

import java.util.List;

import unnamed.ImageLoader2;
import unnamed.ViewClickListener;
import unnamed.NumberFormatUtils2;

public class AnchorRankAdapter extends BaseQuickAdapter<AnchorContribution, BaseViewHolder> {

    private List<AnchorContribution> data;
    private static final int MAX = 50;

    public AnchorRankAdapter(@Nullable List<AnchorContribution> data) {
        super(R.layout.main_item_live_anchor_contributions, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AnchorContribution item, final int position) {
        if (item == null) {
            return;
        }
        ImageView imgIcon = helper.getView(R.id.iv_header);
        ImageLoader2.loadAvatar(mContext, item.getHeadImgUrl(), imgIcon, R.mipmap.img_morentu);
        TextView tvPos = helper.getView(R.id.tv_pos);
        // The text is cleared first because a recycled row may still hold a number from a lower
        // position. The top three show background images only.
        tvPos.setText("");
        if (position == 0) {
            tvPos.setBackgroundResource(R.drawable.ic_rank_1_v1);
            imgIcon.setBackgroundResource(R.drawable.img_dengji_top_1);
        } else if (position == 1) {
            tvPos.setBackgroundResource(R.drawable.ic_rank_2_v1);
            imgIcon.setBackgroundResource(R.drawable.img_dengji_top_2);
        } else if (position == 2) {
            tvPos.setBackgroundResource(R.drawable.ic_rank_3_v1);
            imgIcon.setBackgroundResource(R.drawable.img_dengji_top_3);
        } else {
            // Rows from position 3 on show position + 1 through formatRank; for example, position
            // 3 gives formatRank("4"). These rows also lose the avatar frame.
            tvPos.setBackgroundResource(R.color.transparent);
            tvPos.setText(NumberFormatUtils2.formatRank(String.valueOf(position + 1)));
            imgIcon.setBackground(null);
        }
        // The placeholder check comes after the rank and avatar are set, so placeholders still
        // show their position. getUserId must be non-null, since equals is called on it.
        if (item.getUserId().equals("没有用户,占位置用的")) {
            helper.getView(R.id.tv_rank_not_user_name).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_score, "").setText(R.id.tv_rank_user_name, "");
            // Clearing the listener keeps a recycled row from reporting the previous item's tap.
            helper.getView(R.id.ll_root_view).setOnClickListener(null);
            return;
        }
        // Real rows hide the no-user label again, because a recycled placeholder row may have
        // shown it.
        helper.getView(R.id.tv_rank_not_user_name).setVisibility(View.GONE);
        helper.setText(R.id.tv_score, NumberFormatUtils2.formatScore(item.getAnchorContribution())).setText(R.id.tv_rank_user_name, item.getNickname());

        ImageView iv_rank_vip = helper.getView(R.id.iv_rank_vip);
        // The noble and wealth icons show only when their image URL is non-empty. Otherwise they
        // are set to GONE, so recycled rows don't keep old icons.
        if (!TextUtils.isEmpty(item.getNobleImg())) {
            iv_rank_vip.setVisibility(View.VISIBLE);
            ImageLoader2.loadIcon(mContext, item.getNobleImg(), iv_rank_vip);
        } else {
            iv_rank_vip.setVisibility(View.GONE);
        }

        ImageView iv_rank_wealth = helper.getView(R.id.iv_rank_wealth);
        if (!TextUtils.isEmpty(item.getWealthImg())) {
            iv_rank_wealth.setVisibility(View.VISIBLE);
            ImageLoader2.loadIcon(mContext, item.getWealthImg(), iv_rank_wealth);
        } else {
            iv_rank_wealth.setVisibility(View.GONE);
        }

        // A rankType of 1 shows the up icon, 2 shows the down icon, and any other value shows the
        // flat icon.
        if (item.getRankType() == 1) {
            helper.getView(R.id.iv_rank_type).setBackgroundResource(R.drawable.icon_xiangshang);
        } else if (item.getRankType() == 2) {
            helper.getView(R.id.iv_rank_type).setBackgroundResource(R.drawable.icon_xiangxia);
        } else {
            helper.getView(R.id.iv_rank_type).setBackgroundResource(R.drawable.icon_heng);
        }
        helper.getView(R.id.ll_root_view).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // The placeholder id is checked again when the tap happens, as well as at bind
                // time.
                if (mOnClickListener != null && !item.getUserId().equals("没有用户,占位置用的")) {
                    mOnClickListener.onItemClick(item);
                }
            }
        });
    }

    /**
     * Null until setOnClickListener is called. Taps do nothing while it is null.
     */
    private ClickListener mOnClickListener;

    public void setOnClickListener(ClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public interface ClickListener {
        void onItemClick(AnchorContribution item);
    }
}
