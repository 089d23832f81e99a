/*
 * A price-type tab strip that filters taps before the base Selector handles them. Tapping the
 * current item does nothing, and a position listed in canSelectItems shows a toast and is refused.
 */
package com.galvarel.app.news.material.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.galvarel.app.base.common.widget.Selector;
import com.galvarel.app.news.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ToastUtils;
import unnamed.ResourceUtils;

public class MaterialPriceSelector extends Selector {

    /**
     * Child positions whose taps are refused; null or empty lets every tap through.
     */
    private List<Integer> canSelectItems = new ArrayList<>();

    public MaterialPriceSelector(Context context) {
        this(context, null);
    }

    public MaterialPriceSelector(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialPriceSelector(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onClick(View v) {
        int position = indexOfChild(v);
        View selectItem = getChildAt(getCurrentSelected());
        // Compared by identity with the child at the current selected index, so tapping the
        // current item again skips the base handling.
        if (selectItem != null && v == selectItem) {
            return;
        }
        if (canSelectItems != null && !canSelectItems.isEmpty()) {
            for (int i = 0; i < canSelectItems.size(); i++) {
                if (position == canSelectItems.get(i)) {
                    ToastUtils.showToast(ResourceUtils.getString(R.string.info_you_rank_not_support));
                    return;
                }
            }
        }
        super.onClick(v);
    }


    public void setCanSelectItems(List<Integer> canSelectItems) {
        this.canSelectItems = canSelectItems;
    }
}
