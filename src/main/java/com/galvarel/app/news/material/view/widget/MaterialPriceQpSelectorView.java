/*
 * Offers the fixed ball ticket prices with no per-author cap, so no price here is ever disabled by
 * a rule.
 */
package com.galvarel.app.news.material.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.galvarel.app.news.material.model.entity.MaterialPublishPrice;

import java.util.ArrayList;
import java.util.List;

/**
 * The prices in ball tickets.
 */
public class MaterialPriceQpSelectorView extends MaterialPriceBaseSelectorView {

    /**
     * Kept in ascending order; "0" is shown with the free label by MaterialPublishPriceAdapter.
     */
    private static final String[] PRICES = {"0", "10", "20", "30", "50", "80", "100", "150", "200"};

    public MaterialPriceQpSelectorView(Context context) {
        super(context);
    }

    public MaterialPriceQpSelectorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected List<MaterialPublishPrice> createPriceList() {
        // Builds a new list of new price objects on each call, so state set on an earlier list is
        // not carried over.
        List<MaterialPublishPrice> list = new ArrayList<>();
        for (String price : PRICES) {
            list.add(new MaterialPublishPrice(price));
        }
        return list;
    }
}
