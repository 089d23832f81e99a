/*
 * Binds an expert ranking list of at most maxCount rows, in which the last shown row is a fixed
 * "more" entry instead of its data item. The constructor resolves the avatar size once, and
 * convert fills each recycled row from a RankingBean. getItemCount caps the list, and convert's
 * last-row check follows that cap. Each data row shows either a response-rate text or a platform
 * or level label, never both.
 */
package com.galvarel.app.news.material.view.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.material.widget.MaterialLabelView;
import com.galvarel.app.news.R;
import com.galvarel.app.news.material.model.entity.ProphecyListBean;

import unnamed.ResourceUtils;
import unnamed.ImageLoader2;
import unnamed.StringTruncator;
import unnamed.LabelInfo;
import unnamed.ColorResolver;
import unnamed.LabelFactory;

/**
 * 专家榜
 */
public class MaterialRankProAdapter extends BaseQuickAdapter<ProphecyListBean.RankingBean, BaseViewHolder> {

    /**
     * Upper bound on rows shown: with 25 items only positions 0 to 9 appear, and position 9
     * becomes the "more" entry.
     */
    public static final int maxCount = 10;

    private int dp_1;
    private int dp_32;

    public MaterialRankProAdapter() {
        super(R.layout.main_item_material_hot2);
        dp_1 = (int) ResourceUtils.getDimension(R.dimen.dp_1);
        // Pixel size read once here and used as both width and height when each avatar is loaded.
        dp_32 = (int) ResourceUtils.getDimension(R.dimen.dp_32);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProphecyListBean.RankingBean item, int position) {
        try {
            ImageView anchorPic = helper.itemView.findViewById(R.id.iv_anchor);
            ImageView anchorBg = helper.itemView.findViewById(R.id.iv_anchor_bg);
            TextView tvContinuousRed = helper.itemView.findViewById(R.id.tv_red_continuous);
            TextView tvRate = helper.itemView.findViewById(R.id.tv_percent);
            MaterialLabelView mMaterialLabelView = helper.itemView.findViewById(R.id.layout_label);

            tvContinuousRed.setVisibility(View.GONE);
            // Rows are recycled, and the label branch below never sets the rate text, so the text
            // is cleared first; the final emptiness check then hides the rate in that branch
            // instead of showing a previous row's value.
            tvRate.setText("");

            TextView tvName = helper.itemView.findViewById(R.id.tv_name);
            // Compared against the capped count, so with 3 items position 2 is the more entry and
            // with 12 items position 9 is; the item passed in for that slot is not shown.
            if (position == getItemCount() - 1) {
                // last slot is the "more" entry
                anchorBg.setVisibility(View.INVISIBLE);
                anchorPic.setImageDrawable(ColorResolver.getDrawable(mContext, R.drawable.bg_rank_more1));
                tvName.setText(ResourceUtils.getString(R.string.info_rank));
                tvContinuousRed.setVisibility(View.GONE);
                tvRate.setText("");
                mMaterialLabelView.setVisibility(View.GONE);
                tvRate.setVisibility(View.INVISIBLE);
            } else {
                if (item.getNewCount() > 0) {
                    tvContinuousRed.setVisibility(View.VISIBLE);
                } else {
                    tvContinuousRed.setVisibility(View.GONE);
                }
                anchorBg.setVisibility(View.VISIBLE);
                anchorBg.setBackground(ColorResolver.getDrawable(mContext, R.drawable.bg_cir_st_circle));
                ImageLoader2.loadImageResized(mContext, item.getHeadImgUrl(), anchorPic, dp_32, dp_32);
                tvName.setText(StringTruncator.truncate(item.getNickname(), 6));

                String responseRate = item.getResponseRate();
                // A rate containing the info_ming_jia text shows a label instead of the rate. The
                // platform label wins over the level label, and the label is hidden when neither
                // resolves. A null rate shows neither a label nor a rate.
                if (responseRate != null && responseRate.contains(ResourceUtils.getString(R.string.info_ming_jia))) {
                    tvRate.setVisibility(View.INVISIBLE);
                    // Both labels are turned into strings before lookup, and a null result means
                    // the factory did not resolve that value.
                    LabelInfo mPlatformLabelInfo = LabelFactory.ofPlatform("" + item.getPlatformLabel());
                    LabelInfo mLevelLabelInfo = LabelFactory.ofLevel("" + item.getLevelLabel());
                    if (mPlatformLabelInfo != null) {
                        mMaterialLabelView.setVisibility(View.VISIBLE);
                        mMaterialLabelView.setLabel(mPlatformLabelInfo);
                    } else if (mLevelLabelInfo != null) {
                        mMaterialLabelView.setVisibility(View.VISIBLE);
                        mMaterialLabelView.setLabel(mLevelLabelInfo);
                    } else {
                        mMaterialLabelView.setVisibility(View.GONE);
                    }
                } else {
                    tvRate.setVisibility(View.VISIBLE);
                    mMaterialLabelView.setVisibility(View.GONE);
                    tvRate.setText(responseRate);
                }

                // Final visibility follows the text alone, so an empty or null rate leaves the
                // slot invisible but still taking its space.
                if (!TextUtils.isEmpty(tvRate.getText())
                ) {
                    tvRate.setVisibility(View.VISIBLE);
                } else {
                    tvRate.setVisibility(View.INVISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Replaces the base count with the data size capped at maxCount: 4 items give 4 and 25
        // give 10. An empty list gives 0 rows, so convert is never reached.
        if (getData().isEmpty()) {
            return 0;
        } else if (getData().size() > maxCount) {
            return maxCount;
        } else {
            return getData().size();
        }
    }

}
