/*
 * Binds each row of the rv_item_champion layout by loading a logo into ivChampion through
 * ImageLoader2 and setting tvTime to a fixed season label. The same empty image argument and the
 * same text are applied to every row, whatever ChampionInfo item is passed in.
 */
package com.galvarel.app.news.information.ui.profile.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.news.R;

import unnamed.ChampionInfo;
import unnamed.ImageLoader2;

public class ChampionAdapter extends BaseQuickAdapter<ChampionInfo, BaseViewHolder> {
    public ChampionAdapter() {
        // The layout is fixed here, so callers build the adapter without arguments and only supply
        // the data list.
        super(R.layout.rv_item_champion);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChampionInfo item, int position) {
        ImageView ivChampion = helper.getView(R.id.ivChampion);
        TextView tvTime = helper.getView(R.id.tvTime);
        ImageLoader2.loadLogo(mContext, "", ivChampion);
        tvTime.setText("2014/2015");
    }
}
