/*
 * Combines the price-type tabs with three price grids and turns the user's choice into a price and
 * a pay type. Tab 0 shows qzSelector, tab 1 bzfSelector and any other tab qpSelector, each with
 * its own tip text. Every switch clears all three selections, so a price picked in a hidden grid
 * cannot linger. getPrice reads from the grid of the current tab, and getPayType builds on that
 * result.
 */
package com.galvarel.app.news.material.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galvarel.app.base.common.widget.Selector;
import com.galvarel.app.news.R;
import com.galvarel.app.news.material.model.entity.MaterialPublishRule;

import unnamed.ResourceUtils;
import unnamed.NumberUtils;

/**
 * 内容价格选择器
 */
public class MaterialPriceSelectorView extends LinearLayout {

    private MaterialPriceSelector priceSwitch;
    private MaterialPriceQzSelectorView qzSelector;
    private MaterialPriceQzSelectorView bzfSelector;
    private MaterialPriceQpSelectorView qpSelector;
    private TextView tipText;
    private TextView qzText;
    private TextView bzfText;

    public MaterialPriceSelectorView(Context context) {
        this(context, null);
    }

    public MaterialPriceSelectorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialPriceSelectorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_price_selector_view, this, true);
        priceSwitch = (MaterialPriceSelector) findViewById(R.id.price_switch);
        qzSelector = (MaterialPriceQzSelectorView) findViewById(R.id.selector_qz);
        bzfSelector = (MaterialPriceQzSelectorView) findViewById(R.id.selector_bzf);
        qpSelector = (MaterialPriceQpSelectorView) findViewById(R.id.selector_qp);
        tipText = (TextView) findViewById(R.id.tv_tip);
        qzText = (TextView) findViewById(R.id.tvQz);
        bzfText = (TextView) findViewById(R.id.tvBzf);

        priceSwitch.bindChildClicks();
        priceSwitch.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemSelected(int selectPosition) {
                // Any position above 1 falls through to the qp grid.
                if (selectPosition == 0) {
                    qzSelector.setVisibility(View.VISIBLE);
                    bzfSelector.setVisibility(View.GONE);
                    qpSelector.setVisibility(View.GONE);
                    tipText.setText(ResourceUtils.getString(R.string.info_publish_free));
                } else if (selectPosition == 1) {
                    qzSelector.setVisibility(View.GONE);
                    bzfSelector.setVisibility(View.VISIBLE);
                    qpSelector.setVisibility(View.GONE);
                    tipText.setText(ResourceUtils.getString(R.string.info_selected_no_zhong_back));
                } else {
                    qzSelector.setVisibility(View.GONE);
                    bzfSelector.setVisibility(View.GONE);
                    qpSelector.setVisibility(View.VISIBLE);
                    tipText.setText(ResourceUtils.getString(R.string.info_ball_ticket_can_send_gift));
                }
                // 切换后清除之前选中的价格
                qzSelector.clearSelection();
                bzfSelector.clearSelection();
                qpSelector.clearSelection();
            }
        });
        priceSwitch.setSelectItem(0);
    }

    /**
     * 获取销售类型
     */
    public String getPayType() {
        // An empty or "0" price gives "0" whatever tab is open. For example, tab 1 with no choice
        // gives "0", while tab 1 with "30" chosen gives "3".
        String price = getPrice();
        if (TextUtils.isEmpty(price) || "0".equals(price)) {
            return "0";
        }
        if (priceSwitch.getCurrentSelected() == 0) {
            return "2";     // 0 免费，1：球票，2：钻石，3：不中返
        } else if (priceSwitch.getCurrentSelected() == 1) {
            return "3";
        } else {
            return "1";
        }
    }

    /**
     * 获取价格
     */
    public String getPrice() {
        int currentSelected = priceSwitch.getCurrentSelected();
        // Tab 0 maps to qzSelector, tab 1 to bzfSelector and any other index to qpSelector, the
        // same mapping the switch listener uses for visibility.
        MaterialPriceBaseSelectorView selector = (currentSelected == 0) ? qzSelector : (currentSelected == 1) ? bzfSelector : qpSelector;
        return selector.getSelectedPrice();
    }

    /**
     * 资料发布规则变化
     *
     * @param publishRule 规则数据
     */
    public void setPublishRule(MaterialPublishRule publishRule) {
        // The qz limit caps both qzSelector and bzfSelector, while the qp limit caps only
        // qpSelector.
        long qzMaxPrice = NumberUtils.toLong(publishRule.getQzLimit());
        long qpMaxPrice = NumberUtils.toLong(publishRule.getQpLimit());
        qpSelector.setMaxInput(qpMaxPrice);
        qzSelector.setMaxInput(qzMaxPrice);
        bzfSelector.setMaxInput(qzMaxPrice);
        // After the limits are set, qzSelector and bzfSelector get a rebuilt list and the rule
        // data through setNewData; qpSelector gets neither.
        qzSelector.createPriceList();
        qzSelector.setNewData(publishRule);
        bzfSelector.createPriceList();
        bzfSelector.setNewData(publishRule);
        // Returning to tab 0 at the end leaves the first grid showing after each rule change.
        priceSwitch.setSelectItem(0);
    }

}
