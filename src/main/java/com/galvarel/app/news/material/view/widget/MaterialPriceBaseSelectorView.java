/*
 * An abstract three-column grid of price options, where a subclass supplies the entries through
 * createPriceList and at most one enabled entry is selected. The chosen entry is kept in
 * selectedPrice, and the selected flags on the data objects drive the adapter's redraw.
 * clearSelection and setMaxInput let a parent view reset or restrict the options.
 */
package com.galvarel.app.news.material.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.news.R;
import com.galvarel.app.news.material.model.entity.MaterialPublishPrice;
import com.galvarel.app.news.material.view.ui.adapter.MaterialPublishPriceAdapter;

import java.util.List;

import com.galdanex.sports1.base.ScreenUtils;
import unnamed.NumberUtils;

/**
 * 自定义内容价格选择器
 */
public abstract class MaterialPriceBaseSelectorView extends LinearLayout {

    public MaterialPublishPriceAdapter adapter;
    // 选中的价格
    private MaterialPublishPrice selectedPrice;

    public MaterialPriceBaseSelectorView(Context context) {
        this(context, null);
    }

    public MaterialPriceBaseSelectorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialPriceBaseSelectorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 初始化控件
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_material_publish_price_selector, this, true);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_price);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        // The dp_1 dimension in pixels scales 318 + 24 = 342 units, and leftMargin centres that
        // width on screen: at 3 px per unit on a 1080 px screen, baseWidth is 1026 and leftMargin
        // is 27.
        float density = getResources().getDimension(R.dimen.dp_1);
        float baseWidth = 318 * density + density * 24;
        int leftMargin = (int) ((ScreenUtils.getScreenWidth(getContext()) - baseWidth) / 2f);
        recyclerView.addItemDecoration(new BaseFilterView.GridSpaceItemDecoration(3, (int) (12 * density), leftMargin));
        // createPriceList runs inside the superclass constructor, before a subclass's own field
        // initializers, so an override cannot rely on its instance fields.
        adapter = new MaterialPublishPriceAdapter(createPriceList());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onPriceClick);
    }


    /**
     * 价格点击
     */
    private void onPriceClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps on disabled entries are ignored. Otherwise every flag is cleared before the tapped
        // one is set, which keeps a single selection, and the whole list is redrawn.
        List<MaterialPublishPrice> data = this.adapter.getData();
        if (!data.get(position).isEnable()) {
            return;
        }
        for (MaterialPublishPrice price : data) {
            price.setSelected(false);
        }
        selectedPrice = data.get(position);
        selectedPrice.setSelected(true);
        this.adapter.notifyDataSetChanged();
    }

    /**
     * 清空选中的价格
     */
    public void clearSelection() {
        selectedPrice = null;
        for (MaterialPublishPrice price : adapter.getData()) {
            price.setSelected(false);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 生成价格列表
     *
     * @return 价格列表
     */
    abstract protected List<MaterialPublishPrice> createPriceList();

    /**
     * 获取之前选中的价格
     *
     * @return 之前选中的价格
     */
    public String getSelectedPrice() {
        // An empty string means nothing is chosen, which MaterialPriceSelectorView.getPayType maps
        // to "0".
        if (selectedPrice != null) {
            return selectedPrice.getPrice();
        }
        return "";
    }

    /**
     * 限制发布最大钱数
     *
     * @param max 最大值
     */
    public void setMaxInput(long max) {
        // Each current entry's price is compared as a number with max: with max 100, an entry
        // priced "200" is disabled and "50" is left as is. The adapter then gets a new list from
        // createPriceList and is redrawn.
        List<MaterialPublishPrice> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            MaterialPublishPrice price = data.get(i);
            if (NumberUtils.toNumber(price.getPrice()) > max) {
                price.setEnable(false);
            }
        }
        adapter.setNewData(createPriceList());
        adapter.notifyDataSetChanged();
    }
}
