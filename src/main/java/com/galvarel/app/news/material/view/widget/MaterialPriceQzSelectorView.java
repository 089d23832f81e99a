/*
 * Offers the fixed ball diamond prices and, once the publish rule arrives through setNewData,
 * enables only those within the limit of the rule row that matches the author's level and
 * platform.
 */
package com.galvarel.app.news.material.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.galvarel.app.news.material.model.entity.MaterialPublishPrice;
import com.galvarel.app.news.material.model.entity.MaterialPublishRule;

import java.util.ArrayList;
import java.util.List;

import unnamed.NumberUtils;

/**
 * The prices in ball diamonds. The publish rule caps them by the author's level and platform
 * label: prices above the cap of the author's row can't be picked.
 */
public class MaterialPriceQzSelectorView extends MaterialPriceBaseSelectorView {

    /**
     * Ascending, so any cap disables a tail of the list.
     */
    private static final String[] PRICES = {"0", "8", "18", "28", "38", "58", "88", "128", "188"};

    public MaterialPriceQzSelectorView(Context context) {
        super(context);
    }

    public MaterialPriceQzSelectorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public List<MaterialPublishPrice> createPriceList() {
        List<MaterialPublishPrice> list = new ArrayList<>();
        for (String price : PRICES) {
            list.add(new MaterialPublishPrice(price));
        }
        return list;
    }

    public void setNewData(MaterialPublishRule rule) {
        // Without a rule or its rows, the prices keep their current enabled state.
        if (rule == null || rule.getAppProphecyRuleDTOList() == null) {
            return;
        }
        // The author's labels arrive as strings while each row holds them as ints, hence the
        // parsing before comparing.
        int level = NumberUtils.parseInt(rule.getLevelLabel());
        int platform = NumberUtils.parseInt(rule.getPlatformLabel());
        for (MaterialPublishRule.QzEntity entity : rule.getAppProphecyRuleDTOList()) {
            // Only the first matching row is applied, and if none matches nothing changes.
            // Example: a row with qzLimit 28 enables 0, 8, 18 and 28 and disables 38 and up.
            if (entity.getLevelLabel() == level && entity.getPlatformLabel() == platform) {
                for (MaterialPublishPrice price : adapter.getData()) {
                    price.setEnable(NumberUtils.toNumber(price.getPrice()) <= entity.getQzLimit());
                }
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }
}
