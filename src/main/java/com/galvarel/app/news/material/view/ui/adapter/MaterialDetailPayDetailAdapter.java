/*
 * Lists purchase records with buyer name, price and time, plus one pay-type icon chosen for all
 * rows by the adapter-wide payType.
 */
package com.galvarel.app.news.material.view.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.news.R;
import com.galvarel.app.news.material.model.entity.MaterialBuy;

import java.util.List;

import unnamed.ColorResolver;

public class MaterialDetailPayDetailAdapter extends BaseQuickAdapter<MaterialBuy, BaseViewHolder> {
    /**
     * Shared by every row; defaults to "1".
     */
    private String payType = "1";

    public MaterialDetailPayDetailAdapter(@Nullable List<MaterialBuy> data) {
        super(R.layout.item_material_detail_pay, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialBuy item, int pos) {
        TextView timeView = helper.getView(R.id.tv_time);
        TextView nameView = helper.getView(R.id.tv_user_name);
        TextView priceView = helper.getView(R.id.tv_price);
        ImageView payTypeView = helper.getView(R.id.iv_pay_type);

        nameView.setText(item.getNickName());
        priceView.setText(item.getPrice());
        timeView.setText(item.getCreatedDate());
        // "1" picks the qp icon; any other pay type, including null, picks the qz icon.
        payTypeView.setImageDrawable(ColorResolver.getDrawable(mContext, "1".equals(payType) ? R.drawable.icon_material_price_qp_light : R.drawable.icon_material_price_qz_light));

    }

    /**
     * Does not refresh, so set it before data is shown or notify the adapter afterwards.
     */
    public void setPayType(String type) {
        payType = type;
    }
}
