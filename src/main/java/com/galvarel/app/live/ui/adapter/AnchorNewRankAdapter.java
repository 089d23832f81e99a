/*
 * Binds anchor contribution rows. Each row has an avatar, a nickname line, an experience line, a
 * medal image for the first three places or a numeric rank for the rest, and a follow label. Row
 * taps go to the ClickListener set through setOnClickListener. That field is read only when a tap
 * happens, so it can be set after rows are bound.
 */
package com.galvarel.app.live.ui.adapter;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.data.live.data.AnchorContribution;
import com.galvarel.app.base.baselib.widget.round.RoundTextView;
import com.galvarel.app.base.common.widget.STCircleImageView;
import com.galvarel.app.live.R;

import java.util.List;

import unnamed.ImageLoader2;
import unnamed.ViewClickListener;

/**
 * 主播贡献排行
 */
public class AnchorNewRankAdapter extends BaseQuickAdapter<AnchorContribution, BaseViewHolder> {

    private List<AnchorContribution> data;
    private static final int MAX = 20;

    public AnchorNewRankAdapter(@Nullable List<AnchorContribution> data) {
        super(R.layout.item_anchor_rank, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AnchorContribution item, int position) {
        // A null entry binds nothing, so a recycled row keeps its previous content.
        if (item == null) {
            return;
        }
        STCircleImageView imgIcon = helper.getView(R.id.iv_header);
        ImageLoader2.loadAvatar(mContext, item.getHeadImgUrl(), imgIcon, R.mipmap.ic_u_avatar);
        //TODO 假数据
        helper.setText(R.id.tv_nick_name, "梅西")
                .setText(R.id.tv_content, Html.fromHtml(String.format("<font color='#8e8e93'>获取</font><font color='#d6b577'> %s </font>经验值", "98981")));
        ImageView imgRank = helper.getView(R.id.iv_ranking);
        TextView tv_ranking = helper.getView(R.id.tv_ranking);
        RoundTextView tv_follow_status = helper.getView(R.id.tv_follow_status);
        // Positions 0 to 2 show ic_rank_1 to ic_rank_3 and hide the text rank. From position 3 on,
        // the text shows position + 1; for example, position 3 shows "4".
        if (position == 0) {
            helper.setImageResource(R.id.iv_ranking, R.mipmap.ic_rank_1);
            imgRank.setVisibility(View.VISIBLE);
            tv_ranking.setVisibility(View.GONE);
        } else if (position == 1) {
            helper.setImageResource(R.id.iv_ranking, R.mipmap.ic_rank_2);

            imgRank.setVisibility(View.VISIBLE);
            tv_ranking.setVisibility(View.GONE);
        } else if (position == 2) {
            helper.setImageResource(R.id.iv_ranking, R.mipmap.ic_rank_3);

            imgRank.setVisibility(View.VISIBLE);
            tv_ranking.setVisibility(View.GONE);
        } else {
            helper.setText(R.id.tv_ranking, (position + 1) + "");
            imgRank.setVisibility(View.GONE);
            tv_ranking.setVisibility(View.VISIBLE);
        }

        // The follow label gets the same text, colour and left icon on every bind, whatever the
        // item.
        Drawable drawableLeft = mContext.getResources().getDrawable(R.mipmap.ic_attention_tip);
        tv_follow_status.setText("关注");
        tv_follow_status.setStrokeColor(mContext.getResources().getColor(R.color.color_d5a674));
        tv_follow_status.setTextColor(mContext.getResources().getColor(R.color.color_d5a674));
        tv_follow_status.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);

        // item is final, so the tap reports the item this row was bound with.
        helper.getView(R.id.ll_root_view).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onItemClick(item);
                }
            }
        });
    }

    /**
     * Null until setOnClickListener is called. Taps are ignored while it is null.
     */
    private ClickListener mOnClickListener;

    public void setOnClickListener(ClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public interface ClickListener {
        void onItemClick(AnchorContribution item);
    }
}
