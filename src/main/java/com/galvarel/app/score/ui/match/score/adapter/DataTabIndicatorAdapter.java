/*
 * Renders a row of tab titles. The selected one gets the gradient background and white text, and
 * the others get the _un background and #8d8e90 text. select() moves the selection and redraws.
 */
package com.galvarel.app.score.ui.match.score.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.score.R;

import unnamed.ColorResolver;

public class DataTabIndicatorAdapter extends BaseQuickAdapter<DataTabIndicatorAdapter.Indicator,BaseViewHolder> {

    public DataTabIndicatorAdapter() {
        super(R.layout.item_data_indicator);
    }

    @Override
    protected void convert(BaseViewHolder helper, Indicator item, int position) {
        TextView name = helper.getView(R.id.tv_name);

        helper.setText(R.id.tv_name,item.title);
        if(item.selected){
            name.setBackground(ColorResolver.getDrawable(mContext,R.drawable.common_indicator_gradient_4));
            name.setTextColor(ColorResolver.getColor(mContext, R.color.white));
        }else{
            name.setBackground(ColorResolver.getDrawable(mContext,R.drawable.common_indicator_gradient_4_un));
            name.setTextColor(Color.parseColor("#8d8e90"));
        }
    }

    /**
     * Marks only the indicator at position as selected and every other one unselected, then
     * rebinds all rows. A position outside the list leaves none selected.
     */
    public void select(int position){
        for(int i=0;i< getData().size();i++){
            Indicator indicator = getData().get(i);
            indicator.selected = position == i;
        }
        notifyDataSetChanged();
    }

    public static class Indicator{
        public String title;
        /**
         * Unboxed in convert, so it must be non-null before a row binds; select() always assigns
         * true or false.
         */
        public Boolean selected;

        public Indicator(String title, Boolean selected) {
            this.title = title;
            this.selected = selected;
        }
    }
}
