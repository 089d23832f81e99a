/*
 * Shows a single-choice list of odds companies, in which selIndex holds the checked row. A tap on
 * another row moves selIndex, rebinds the old row so it unchecks, and checks the tapped view
 * directly. Every tap, including one on the already checked row, is then passed to the BiCallback
 * with the item and its position.
 */
package com.galvarel.app.score.ui.match.score.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.widget.CheckableTextView;
import com.galvarel.app.base.score.data.QueryOddsBookBeen;
import com.galvarel.app.score.R;

import java.util.List;

import unnamed.BiCallback;

public class ScoreFootballSetOddCompanyAdapter extends BaseQuickAdapter<QueryOddsBookBeen, BaseViewHolder> {
    public ScoreFootballSetOddCompanyAdapter(List<QueryOddsBookBeen> datas) {
        super(R.layout.item_foot_score_set_odd_company, datas);
    }

    /**
     * Defaults to 0; getSelData indexes mData with it, so it must stay within the list size.
     */
    public int selIndex;

    @Override
    protected void convert(BaseViewHolder helper, QueryOddsBookBeen item, int position) {
        final CheckableTextView tvContent = helper.getView(R.id.tv_content);
        tvContent.setText(item.getName());
        tvContent.setChecked(position == selIndex);
        helper.itemView.setOnClickListener(v -> {
            if(position != selIndex) {
                int oldIndex = selIndex;
                selIndex = position;
                notifyItemChanged(oldIndex);
                tvContent.setChecked(true);
            }

            if(clickListenre != null) {
                clickListenre.call(item, position);
            }
        });
    }

    /**
     * Returns the item at selIndex, which is the first item until another row is tapped.
     */
    public QueryOddsBookBeen getSelData() {
        return mData.get(selIndex);
    }

    private BiCallback<QueryOddsBookBeen, Integer> clickListenre;

    public void setClickListenre(BiCallback<QueryOddsBookBeen, Integer> clickListenre) {
        this.clickListenre = clickListenre;
    }
}
