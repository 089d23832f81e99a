/*
 * Basketball variant of the filter panel. It keeps all of MaterialAllView's selection, confirm and
 * rollback logic and only changes the default tabs and the mapping from tab index to sub-filter
 * group. That gives three tabs (all, hot, jc) and never shows the five group.
 */
package com.galvarel.app.news.material.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;
import com.galvarel.app.news.R;
import com.galvarel.app.news.material.model.entity.MaterialFilter;
import com.galvarel.app.news.material.model.entity.MaterialFilterGroup;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceUtils;

/**
 * 全部 篮球料斗类型导航
 */
public class MaterialBasketballView extends MaterialAllView {


    public MaterialBasketballView(@NonNull Context context) {
        super(context);
    }

    public MaterialBasketballView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialBasketballView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected List<MaterialFilter> getDefaultData() {
        List<MaterialFilter> defaults = new ArrayList<>();
        MaterialFilter all = new MaterialFilter(ResourceUtils.getString(R.string.info_all_basketball));
        all.setSelected(true);
        all.setLastSelected(true);
        all.setLeagueId("");
        MaterialFilter hot = new MaterialFilter(ResourceUtils.getString(R.string.info_hot));
        hot.setLeagueId("9");
        MaterialFilter jc = new MaterialFilter(StringChartEncrypt.getJCai());
        jc.setLeagueId("6");
        defaults.add(all);
        defaults.add(hot);
        defaults.add(jc);
        return defaults;
    }

    @Override
    protected List<MaterialFilter> getFilterList(int index) {

        if (filterGroup == null) {
            return new ArrayList<>();
        }
        if (index == 0) {
            return filterGroup.getAll();
        } else if (index == 1) {
            return filterGroup.getHot();
        } else if (index == 2) {
            return filterGroup.getJc();
        }
        return new ArrayList<>();
    }

}
