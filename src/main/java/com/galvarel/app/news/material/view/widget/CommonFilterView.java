/*
 * Runs a two-step filter panel with a play-type grid, a pay-type grid and a two-tab ordering
 * selector, all of which can be edited freely until confirm is pressed. Chip taps only move
 * pending indexes. Confirm copies them, together with the current tab, into the committed fields
 * and reports onDismiss(true), while a background tap reports onDismiss(false). getCurrentSelect
 * builds its SelectorFilter from the committed fields, and reset hides the panel and rolls the
 * grids and tab back to the committed state.
 */
package com.galvarel.app.news.material.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;
import com.galvarel.app.base.common.widget.BaseListAdapter;
import com.galvarel.app.base.common.widget.TabSelector;
import com.galvarel.app.base.material.widget.GridSpaceItemDecoration;
import com.galvarel.app.news.R;
import com.galvarel.app.news.material.model.entity.MaterialFilter;
import com.galvarel.app.news.material.model.entity.SelectorFilter;
import com.galvarel.app.news.material.view.ui.adapter.MaterialFilterAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickTracker;
import unnamed.ResourceUtils;
import unnamed.ScreenUtils2;
import unnamed.StringTabAdapter;

public class CommonFilterView extends FrameLayout {
    private ViewGroup containerView;
    private TabSelector<String> tabSelector;
    private RecyclerView playRecyclerView;
    private RecyclerView payRecyclerView;

    private MaterialFilterAdapter playAdapter;
    private MaterialFilterAdapter payAdapter;
    protected FilterListener listener;
    protected float density;
    protected int screenWidth;
    private Button confirmButton;
    /**
     * Each grid keeps a committed index, read by getCurrentSelect and reset, and a pending index
     * that follows taps. All of them start at 0, matching the first entry that the data builders
     * mark selected.
     */
    private int committedPlayIndex;
    private int pendingPlayIndex;
    private int committedPayIndex;
    private int pendingPayIndex;
    /**
     * Committed ordering tab, 0 or 1. It is taken from the selector on confirm and restored by
     * reset.
     */
    private int tabIndex;

    public CommonFilterView(@NonNull Context context) {
        super(context);
        // initView creates the button and adapters that initListeners attaches to, so this order
        // matters in every constructor.
        initView(context);
        initListeners();
    }

    public CommonFilterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        initListeners();
    }

    public CommonFilterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        initListeners();
    }

    public boolean isPanelVisible() {
        // INVISIBLE and GONE both count as hidden.
        return getVisibility() == VISIBLE;
    }

    public SelectorFilter getCurrentSelect() {
        SelectorFilter info = new SelectorFilter();
        // Reads the committed positions, not the pending ones, so unconfirmed taps never reach the
        // result. A null item yields an empty id.
        MaterialFilter playType = playAdapter.getItem(committedPlayIndex);
        info.setPlayType(playType != null ? playType.getLeagueId() : "");
        MaterialFilter payType = payAdapter.getItem(committedPayIndex);
        info.setPayType(payType != null ? payType.getLeagueId() : "");
        // The tab position becomes a 1-based order code: tab 0 gives 1 and tab 1 gives 2.
        info.setOrderBy(tabIndex + 1);
        return info;

    }

    protected void initListeners() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDismiss(false);
                }
            }
        });

        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.INSTANCE.track();
                // The commit happens only when a listener is set. Without one, the pending choices
                // stay uncommitted and a later reset discards them.
                if (listener != null) {
                    committedPlayIndex = pendingPlayIndex;
                    committedPayIndex = pendingPayIndex;
                    tabIndex = tabSelector.getCurrentSelected();
                    listener.onDismiss(true);
                }
            }
        });

        playAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    ClickTracker.INSTANCE.track();
                    List<MaterialFilter> data = playAdapter.getData();
                    MaterialFilter filter = data.get(position);
                    // Tapping the chip that is already pending is ignored. Otherwise the old
                    // pending chip is cleared, the tapped one is set and its position is stored,
                    // but nothing is reported until confirm.
                    if (position != pendingPlayIndex) {
                        if (pendingPlayIndex >= 0 && pendingPlayIndex < data.size()) {
                            MaterialFilter tempObject = data.get(pendingPlayIndex);
                            if (tempObject != null) {
                                tempObject.setSelected(false);
                            }
                        }
                        filter.setSelected(!filter.isSelected());
                        playAdapter.notifyDataSetChanged();
                        pendingPlayIndex = position;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        payAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    ClickTracker.INSTANCE.track();
                    List<MaterialFilter> data = payAdapter.getData();
                    MaterialFilter filter = data.get(position);
                    // The pay grid follows the same pending-only rule. Tapping chip 3 while 0 is
                    // pending clears 0, selects 3 and sets pendingPayIndex to 3, while
                    // committedPayIndex stays 0 until confirm.
                    if (position != pendingPayIndex) {
                        if (pendingPayIndex >= 0 && pendingPayIndex < data.size()) {
                            MaterialFilter tempObject = data.get(pendingPayIndex);
                            if (tempObject != null) {
                                tempObject.setSelected(false);
                            }
                        }
                        filter.setSelected(!filter.isSelected());
                        payAdapter.notifyDataSetChanged();
                        pendingPayIndex = position;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds five new entries in grid order. The first has an empty id and starts selected and
     * last-selected, so a new panel shows it chosen and committed index 0 points to it.
     */
    private static List<MaterialFilter> getPayData() {
        List<MaterialFilter> payData = new ArrayList<>();
        MaterialFilter filter1 = new MaterialFilter(ResourceUtils.getString(R.string.info_all_type));
        filter1.setSelected(true);
        filter1.setLastSelected(true);
        filter1.setLeagueId("");
        MaterialFilter filter2 = new MaterialFilter(ResourceUtils.getString(R.string.info_all_free));
        filter2.setLeagueId("0");//免费
        MaterialFilter filter3 = new MaterialFilter(ResourceUtils.getString(R.string.mtl_ball_coin));
        filter3.setLeagueId("1");
        MaterialFilter filter4 = new MaterialFilter(ResourceUtils.getString(R.string.info_ball_dynamic));
        filter4.setLeagueId("2");
        MaterialFilter filter5 = new MaterialFilter(ResourceUtils.getString(R.string.info_no_back));
        filter5.setLeagueId("3");

        payData.add(filter1);
        payData.add(filter2);
        payData.add(filter3);
        payData.add(filter4);
        payData.add(filter5);
        return payData;
    }

    /**
     * Builds six new entries on each call. Their ids do not follow grid order, so a grid position
     * has to be mapped through the entry's league id rather than used as a code. The flag only
     * changes the first entry's label.
     */
    public static List<MaterialFilter> getPlayTypeData(boolean all) {
        List<MaterialFilter> data = new ArrayList<>();
        MaterialFilter filter1 = new MaterialFilter(all ? StringChartEncrypt.info_all_play_type : ResourceUtils.getString(R.string.info_all_type));
        filter1.setSelected(true);
        filter1.setLastSelected(true);
        filter1.setLeagueId("");
        MaterialFilter filter2 = new MaterialFilter(StringChartEncrypt.getJCai());
        filter2.setLeagueId("5");//竟猜
        MaterialFilter filter3 = new MaterialFilter(StringChartEncrypt.ou_zhi);
        filter3.setLeagueId("2");//欧赔
        MaterialFilter filter4 = new MaterialFilter("让球");
        filter4.setLeagueId("1");//让球
        MaterialFilter filter5 = new MaterialFilter(StringChartEncrypt.da_xiao);
        filter5.setLeagueId("3");//大小
        MaterialFilter filter6 = new MaterialFilter(StringChartEncrypt.chuan_2_1);
        filter6.setLeagueId("4");//串关

        data.add(filter1);
        data.add(filter2);
        data.add(filter3);
        data.add(filter4);
        data.add(filter5);
        data.add(filter6);

        return data;
    }

    public void reset() {
        setVisibility(GONE);
        // Nothing is done when the selection has not changed since the last confirm. Otherwise the
        // pending index is pulled back and every entry's flag is rewritten, so only the committed
        // position stays selected.
        if (playAdapter != null && committedPlayIndex != pendingPlayIndex) {
            pendingPlayIndex = committedPlayIndex;
            List<MaterialFilter> data = playAdapter.getData();
            if (data != null) {
                for (int i = 0; i < data.size(); i++) {
                    MaterialFilter filter = data.get(i);
                    if (filter != null) {
                        filter.setSelected(committedPlayIndex == i);
                    }
                }
                playAdapter.notifyDataSetChanged();
            }
        }

        if (payAdapter != null && committedPayIndex != pendingPayIndex) {
            pendingPayIndex = committedPayIndex;
            List<MaterialFilter> data = payAdapter.getData();
            if (data != null) {
                for (int i = 0; i < data.size(); i++) {
                    MaterialFilter filter = data.get(i);
                    if (filter != null) {
                        filter.setSelected(committedPayIndex == i);
                    }
                }
                payAdapter.notifyDataSetChanged();
            }
        }

        // setSelectItemNoAction puts the selector back on the committed tab, so an unconfirmed tab
        // change is dropped as well.
        if (tabSelector != null) {
            tabSelector.setSelectItemNoAction(tabIndex);
        }
    }

    protected void initView(Context context) {

        // Semi-transparent black backdrop behind the panel. density is the pixel size of the dp_1
        // resource and scales the spacing numbers below.
        setBackgroundColor(Color.parseColor("#66000000"));
        screenWidth = ScreenUtils2.getScreenWidth(context);
        density = getResources().getDimension(R.dimen.dp_1);

        containerView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.material_commom_filter_layout, this, false);
        addView(containerView);

        tabSelector = findViewById(R.id.layout_selector);
        playRecyclerView = findViewById(R.id.play_recycleView);
        confirmButton = findViewById(R.id.bt_kt);
        payRecyclerView = findViewById(R.id.pay_recycleView);


        TextView tvPlay = findViewById(R.id.tv_play);
        tvPlay.setText(StringChartEncrypt.play);

        int rowSpacing = (int) (12 * density);
        // Splits the leftover width over the two gaps of a three-column grid after subtracting
        // fixed widths of 264, 16 and 55 units. With screenWidth 1080 and density 3, (1080 - 1005)
        // / 2 = 37.5, which truncates to 37 px.
        int columnSpacing = (int) ((screenWidth - (264 * density + 16 * density + 55 * density)) / 2);

        playRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        playAdapter = new MaterialFilterAdapter(R.layout.item_material_sub_tab_layout3);
        playRecyclerView.setAdapter(playAdapter);
        playRecyclerView.addItemDecoration(new GridSpaceItemDecoration(3, rowSpacing, columnSpacing));
        // Both grids start from freshly built lists whose first entry is selected, which matches
        // the zero indexes.
        playAdapter.setNewData(getPlayTypeData(false));

        payRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        payAdapter = new MaterialFilterAdapter(R.layout.item_material_sub_tab_layout3);
        payRecyclerView.setAdapter(payAdapter);
        payRecyclerView.addItemDecoration(new GridSpaceItemDecoration(3, rowSpacing, columnSpacing));
        payAdapter.setNewData(getPayData());

        BaseListAdapter<String> adapter = new StringTabAdapter();
        List<String> tabs = new ArrayList<>();
        tabs.add(ResourceUtils.getString(R.string.info_win_rate));
        tabs.add(ResourceUtils.getString(R.string.info_in_return));
        adapter.setData(tabs);
        tabSelector.setAdapter(adapter);
        // Tab 0 is selected at start, matching the initial tabIndex of 0.
        tabSelector.setSelectItem(0);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void setListener(FilterListener listener) {
        this.listener = listener;
    }

    public interface FilterListener {
        /**
         * needRefresh is true only after a confirm and false after a background tap.
         */
        void onDismiss(boolean needRefresh);
    }
}
