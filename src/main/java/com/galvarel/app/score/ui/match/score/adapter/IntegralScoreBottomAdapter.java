/*
 * Binds one Promotion per row: its Chinese name and a colour swatch parsed from the promotion's
 * colour string.
 */
package com.galvarel.app.score.ui.match.score.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.api.data.Promotion;
import com.galvarel.app.score.R;

import java.util.List;

/**
 * The legend under a standings table: one row per promotion zone, its colour and its name.
 */
public class IntegralScoreBottomAdapter extends BaseQuickAdapter<Promotion, BaseViewHolder> {

    public IntegralScoreBottomAdapter(List<Promotion> data) {
        super(R.layout.item_integral_score_bottom, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Promotion item, int position) {
        helper.setText(R.id.tv_promotion_name, item.getPromotionCnName());
        // Gray is kept when the colour string is null, empty or can't be parsed by
        // Color.parseColor. A bad value then shows a gray swatch instead of failing the bind.
        int color = Color.GRAY;
        if (!TextUtils.isEmpty(item.getPromotionColour())) {
            try {
                color = Color.parseColor(item.getPromotionColour());
            } catch (IllegalArgumentException ignored) {
            }
        }
        helper.getView(R.id.v_promotion_color).setBackgroundColor(color);
    }
}
