/*
 * Lists skins by name and mirrors each bean's selected flag onto the selected state of both the
 * status icon and the name, so state-dependent drawables and text colors follow the current
 * choice.
 */
package com.galvarel.app.user.ui.account.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.user.R;

import unnamed.SkinBean;

public class SkinListAdapter extends BaseQuickAdapter<SkinBean, BaseViewHolder> {

    public SkinListAdapter() {
        super(R.layout.item_skin_manager);
    }

    @Override
    protected void convert(BaseViewHolder helper, SkinBean item, int position) {
        helper.setText(R.id.tvSkinName, item.name);
        helper.getView(R.id.ivSkinStatus).setSelected(item.selected);
        helper.getView(R.id.tvSkinName).setSelected(item.selected);
    }
}
