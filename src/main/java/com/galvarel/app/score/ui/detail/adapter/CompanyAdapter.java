package com.galvarel.app.score.ui.detail.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.api.entity.CusDataBean;
import com.galvarel.app.score.R;

import java.util.List;

/**
 * All odds companies the user can pick for the index pages: each row its name and an add / remove button whose state
 * shows whether the company is picked (a banned company's button is dimmed: it cannot be removed).
 */
public class CompanyAdapter extends BaseQuickAdapter<CusDataBean, BaseViewHolder> {

    public CompanyAdapter(List<CusDataBean> data) {
        super(R.layout.item_company_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CusDataBean item, int position) {
        helper.setText(R.id.tv_company_name, item.getCnName());
        helper.setImageResource(R.id.iv_edit, item.isSelected() ? R.drawable.icon_wdde_moshi_xz : R.drawable.icon_wdde_moshi_wxz);
        helper.getView(R.id.iv_edit).setAlpha(item.isSelected() && item.isBan() ? 0.4f : 1f);
        helper.addOnClickListener(R.id.iv_edit);
    }
}
