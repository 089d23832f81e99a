/*
 * Shows MatchLib entries as tiles with a logo, a name cut to five characters and a delete icon,
 * and lets the user reorder them by dragging. Outside edit mode, a long press passes the holder
 * and position to OnDragAdapterListener.onLongPress. In edit mode, long presses are not consumed,
 * and a touch that moves more than 100 ms after ACTION_DOWN calls onPress. onItemMove reorders the
 * backing list, and setEditMode rebinds every tile. Each bind re-registers one shared attach
 * listener, which starts an endless shake on tiles attached while edit mode is on.
 */
package com.galvarel.app.base.baselib.widget.drag;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.MotionEventCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.baselib.R;
import com.galvarel.app.baselib.R;
import com.galvarel.app.baselib.R;
import com.galvarel.app.baselib.R;

import java.util.List;

import unnamed.ImageLoader2;
import unnamed.ResourceUtils;
import unnamed.StringTruncator;

public class MatchDragAdapter extends BaseQuickAdapter<MatchLib, DragViewHolder> implements OnItemMoveListener {
    private OnDragAdapterListener dragAdapterListener;
    private boolean isEditMode;

    /**
     * Pixel size used for both the width and the height of every loaded logo.
     */
    private int dp_30 = (int) ResourceUtils.getDimension(R.dimen.dp_32);

    /**
     * Time of the last ACTION_DOWN seen in edit mode, reset to 0 on up or cancel; it is one field
     * shared by every tile.
     */
    private long startTime;

    /**
     * A single instance shared by all tiles, so the remove call in convert can find and drop the
     * registration made by an earlier bind.
     */
    private final View.OnAttachStateChangeListener addOnAttachStateChangeListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View view) {
            if (view != null && isEditMode) {
                view.startAnimation(shakeAnimation());
            }
        }

        @Override
        public void onViewDetachedFromWindow(View view) {

        }
    };

    public MatchDragAdapter(Context context) {
        super(R.layout.item_match_drag_layout);
    }

    /**
     * 抖动动画
     */
    public static Animation shakeAnimation() {
        // Rotates between -2 and 2 degrees around the view centre, 150 ms each way, so one full
        // back-and-forth sway takes 300 ms.
        Animation rotateAnim = new RotateAnimation(-2, 2, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim.setDuration(150);
        // -1 is Animation.INFINITE, so the shake runs until clearAnimation is called.
        rotateAnim.setRepeatCount(-1);
        rotateAnim.setRepeatMode(Animation.REVERSE);
        return rotateAnim;
    }

    @Override
    protected void convert(final DragViewHolder helper, MatchLib matchLib, final int pos) {
        // A null item leaves the view as its previous binding left it.
        if (matchLib == null) {
            return;
        }

        ImageView ivAnchor = helper.itemView.findViewById(R.id.iv_anchor);
        ImageView ivDelete = helper.itemView.findViewById(R.id.iv_delete);

        // 开启编辑模式时才显示删除按钮
        boolean showDelete = matchLib.getIsEdit() && isEditMode;
        // INVISIBLE keeps the icon's space in the layout, so tiles do not change size when edit
        // mode toggles.
        ivDelete.setVisibility(showDelete ? View.VISIBLE : View.INVISIBLE);

        TextView tvName = helper.itemView.findViewById(R.id.tv_name);
        ImageLoader2.load(mContext, matchLib.getLogo(), ivAnchor, R.mipmap.ic_placeholder_match_event, dp_30, dp_30);
        tvName.setText(StringTruncator.truncate(matchLib.getCnAlias(), 5));

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // pos is the position at bind time; the click reaches BaseQuickAdapter's
                // child-click listener only if one is set.
                if (getOnItemChildClickListener() != null){
                    getOnItemChildClickListener().onItemChildClick(MatchDragAdapter.this, view, pos);
                }
            }
        });
        helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning false leaves the long press unconsumed while editing, so dragging
                // starts from the touch listener instead.
                if (isEditMode){
                    return false;
                }
                if (dragAdapterListener != null) {
                    dragAdapterListener.onLongPress(helper, pos);
                }
                return true;
            }
        });
        helper.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent ev) {
                if (isEditMode){
                    int action = MotionEventCompat.getActionMasked(ev);
                    switch (action) {
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_UP:
                            startTime = 0L;
                            break;
                        case MotionEvent.ACTION_DOWN:
                            startTime = System.currentTimeMillis();
                            break;
                        case MotionEvent.ACTION_MOVE: {
                            // Example: DOWN at 1000 ms and MOVE at 1050 ms gives 50, so nothing
                            // happens; a MOVE at 1150 ms gives 150, so onPress fires, and it fires
                            // again on every later MOVE.
                            long t = System.currentTimeMillis() - startTime;
                            if (t > 100) {
                                if (dragAdapterListener != null) {
                                    dragAdapterListener.onPress(helper, pos);
                                }
                            }
                            break;
                        }
                    }
                }

                // Always returns false so the view's own click and long-click handling still run.
                return false;
            }
        });
        // Clears any shake left from the previous binding; removing before adding keeps exactly
        // one registration per view.
        helper.itemView.clearAnimation();
        helper.itemView.removeOnAttachStateChangeListener(addOnAttachStateChangeListener);
        helper.itemView.addOnAttachStateChangeListener(addOnAttachStateChangeListener);
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Removes the item, then inserts it at the target index; e.g. [A,B,C,D] moved 0→2 becomes
        // [B,C,A,D]. Any exception, such as a bad index, is printed and swallowed.
        try {
            List<MatchLib> topTypeList = getData();
            MatchLib channelBean = topTypeList.get(fromPosition);
            topTypeList.remove(fromPosition);
            topTypeList.add(toPosition, channelBean);
            notifyItemMoved(fromPosition, toPosition);
            // Rebinds both end positions so the positions captured by their click and touch
            // listeners match the new order.
            notifyItemChanged(fromPosition, false);
            notifyItemChanged(toPosition, false);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setDragAdapterListener(OnDragAdapterListener dragAdapterListener) {
        this.dragAdapterListener = dragAdapterListener;
    }

    /**
     * Rebinds all tiles even when the value is unchanged, so the delete icons and touch handling
     * follow the new mode.
     */
    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
        if (getData() != null && !getData().isEmpty()) {
            notifyDataSetChanged();
        }
    }
}
