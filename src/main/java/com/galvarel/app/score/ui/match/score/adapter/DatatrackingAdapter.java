/*
 * Binds each DataTrackingBean to a row with a master switch and three option checkboxes. The
 * checkboxes come from the first three entries of the bean's filter list, so every bean needs at
 * least three entries. The switch and boxes write their state back into the bean, and after each
 * change the whole adapter list is saved through DataTrackingStore. The switch also shows or hides
 * the ll_group container, and clearing all three boxes turns the switch off.
 */
package com.galvarel.app.score.ui.match.score.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.api.data.DataTrackingBean;
import com.galvarel.app.score.R;

import java.util.List;

import unnamed.ClickTracker;
import unnamed.DataTrackingStore;

public class DatatrackingAdapter extends BaseQuickAdapter<DataTrackingBean, BaseViewHolder> {

    public DatatrackingAdapter(List<DataTrackingBean> data) {
        super(R.layout.item_data_tracking, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataTrackingBean item, int position) {

        helper.setText(R.id.tv_title, item.getFilterTitle());
        ((CheckBox) helper.getView(R.id.redYellowSwitch)).setOnCheckedChangeListener(null);
        helper.setChecked(R.id.redYellowSwitch, item.isOpen());
        View view = helper.getView(R.id.ll_group);
        if (item.isOpen()) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
        CheckBox cb = helper.getView(R.id.redYellowSwitch);
        // Turning the switch on selects all three options and ticks their boxes, which fires the
        // listener of any box that was unticked. Turning it off deselects all three in the bean
        // and hides the group.
        cb.setOnCheckedChangeListener((compoundButton, cked) -> {
            ClickTracker.INSTANCE.track();
            item.setOpen(cked);
            if(cked){
                view.setVisibility(View.VISIBLE);
            }else{
                view.setVisibility(View.GONE);
            }

            if (cked) {
                item.getFilterList().get(0).setSelect(true);
                item.getFilterList().get(1).setSelect(true);
                item.getFilterList().get(2).setSelect(true);
                helper.setChecked(R.id.ck_1, item.getFilterList().get(0).isSelect());
                helper.setChecked(R.id.ck_2, item.getFilterList().get(1).isSelect());
                helper.setChecked(R.id.ck_3, item.getFilterList().get(2).isSelect());
            } else {
                item.getFilterList().get(0).setSelect(false);
                item.getFilterList().get(1).setSelect(false);
                item.getFilterList().get(2).setSelect(false);
            }
            DataTrackingStore.INSTANCE.save(getData());
        });
        helper.setText(R.id.ck_1, item.getFilterList().get(0).getFilterDesc());
        helper.setText(R.id.ck_2, item.getFilterList().get(1).getFilterDesc());
        helper.setText(R.id.ck_3, item.getFilterList().get(2).getFilterDesc());

        ((CheckBox) helper.getView(R.id.ck_1)).setOnCheckedChangeListener(null);
        ((CheckBox) helper.getView(R.id.ck_2)).setOnCheckedChangeListener(null);
        ((CheckBox) helper.getView(R.id.ck_3)).setOnCheckedChangeListener(null);
        helper.setChecked(R.id.ck_1, item.getFilterList().get(0).isSelect());
        helper.setChecked(R.id.ck_2, item.getFilterList().get(1).isSelect());
        helper.setChecked(R.id.ck_3, item.getFilterList().get(2).isSelect());

        CheckBox cb1 = helper.getView(R.id.ck_1);
        cb1.setOnCheckedChangeListener((compoundButton, cked) -> {
            item.getFilterList().get(0).setSelect(cked);
            // If all three options are now unselected and the switch was on, unticking it runs the
            // switch listener. That listener closes the bean, clears its options and saves before
            // this listener's own save.
            if (!item.getFilterList().get(0).isSelect() && !item.getFilterList().get(1).isSelect() && !item.getFilterList().get(2).isSelect()) {
                helper.setChecked(R.id.redYellowSwitch, false);
                view.setVisibility(View.GONE);
            }
            DataTrackingStore.INSTANCE.save(getData());
        });
        CheckBox cb2 = helper.getView(R.id.ck_2);
        cb2.setOnCheckedChangeListener((compoundButton, cked) -> {
            item.getFilterList().get(1).setSelect(cked);
            if (!item.getFilterList().get(0).isSelect() && !item.getFilterList().get(1).isSelect() && !item.getFilterList().get(2).isSelect()) {
                helper.setChecked(R.id.redYellowSwitch, false);
                view.setVisibility(View.GONE);
            }
            DataTrackingStore.INSTANCE.save(getData());
        });
        CheckBox cb3 = helper.getView(R.id.ck_3);
        cb3.setOnCheckedChangeListener((compoundButton, cked) -> {
            item.getFilterList().get(2).setSelect(cked);
            if (!item.getFilterList().get(0).isSelect() && !item.getFilterList().get(1).isSelect() && !item.getFilterList().get(2).isSelect()) {
                helper.setChecked(R.id.redYellowSwitch, false);
                view.setVisibility(View.GONE);
            }
            DataTrackingStore.INSTANCE.save(getData());
        });
    }
}
