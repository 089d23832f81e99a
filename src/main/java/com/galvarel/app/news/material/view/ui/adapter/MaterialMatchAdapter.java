package com.galvarel.app.news.material.view.ui.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.news.R;
import com.galvarel.app.news.material.model.entity.MaterialData;

/**
 * The tips on one match's page. They are all about that match, so a tip shows no match block.
 */
public class MaterialMatchAdapter extends MaterialAdapter {

    @Override
    protected void setLayoutParams(BaseViewHolder helper, MaterialData item, int position) {
        helper.setGone(R.id.layout_match, false);
    }
}
