/*
 * Shows the companies as rows whose handle reports presses and long presses, with the holder and
 * its position, to a drag listener the screen sets. The drag helper then calls onItemMove, which
 * swaps entries in the adapter's own list and animates the move. Remove taps go through the base
 * adapter's item child click.
 */
package com.galvarel.app.score.ui.detail.adapter;

import android.annotation.SuppressLint;
import android.view.MotionEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.api.entity.CusDataBean;
import com.galvarel.app.base.baselib.widget.drag.OnDragAdapterListener;
import com.galvarel.app.base.baselib.widget.drag.OnItemMoveListener;
import com.galvarel.app.score.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The user's own odds companies: each row has a remove button (an item child click) and a handle that starts a
 * drag on long press; a drag moves the company in the list.
 */
public class MyCompanyAdapter extends BaseQuickAdapter<CusDataBean, BaseViewHolder> implements OnItemMoveListener {
    /**
     * Null until setDragAdapterListener runs, and until then presses on the handle are ignored.
     */
    private OnDragAdapterListener dragAdapterListener;

    public MyCompanyAdapter() {
        // Starts from an empty ArrayList, a mutable list that onItemMove can swap in place.
        super(R.layout.item_my_company, new ArrayList<>());
    }

    public void setDragAdapterListener(OnDragAdapterListener dragAdapterListener) {
        this.dragAdapterListener = dragAdapterListener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void convert(BaseViewHolder helper, CusDataBean item) {
        helper.setText(R.id.tv_name, item.getCnName());
        helper.addOnClickListener(R.id.iv_remove);
        helper.getView(R.id.iv_drag).setOnLongClickListener(v -> {
            if (dragAdapterListener != null) {
                dragAdapterListener.onLongPress(helper, helper.getAdapterPosition());
            }
            return true;
        });
        helper.getView(R.id.iv_drag).setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN && dragAdapterListener != null) {
                dragAdapterListener.onPress(helper, helper.getAdapterPosition());
            }
            // Returning false leaves the touch unconsumed, so the view still detects the long
            // press above.
            return false;
        });
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Positions outside the list, such as RecyclerView's NO_POSITION of -1, are ignored.
        if (fromPosition < 0 || toPosition < 0 || fromPosition >= getData().size() || toPosition >= getData().size()) {
            return;
        }
        // Only the two entries trade places: with A, B, C, a move from 1 to 2 gives A, C, B.
        Collections.swap(getData(), fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }
}
