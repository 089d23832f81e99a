/*
 * Shows a team's per-map statistics as an expandable two-level list inside a RecyclerView.
 * setDataList collapses every top-level map node, then gives the list to a node adapter that
 * renders map nodes with one provider and their detail child nodes with another. Map rows show the
 * map image, win rate, use count and a strip of recent win/loss icons rebuilt on each bind. Detail
 * rows show average rounds, pistol and first-five win rates, and a two-color bar splitting the CT
 * and T rates. Tapping a row of either kind toggles expansion at that adapter position.
 */
package com.galvarel.app.match.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapternew.base.BaseNodeAdapter;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;
import com.galvarel.app.base.baselib.data.CompetetionDataBean;
import com.galvarel.app.base.common.widget.RateProgress;
import com.galvarel.app.match.R;

import java.util.List;

import unnamed.DensityUtils;
import unnamed.ExpandableNode;
import unnamed.ImageLoader2;
import unnamed.NodeProvider;
import unnamed.NumberUtils;
import unnamed.SpanUtils;

public class CompetetionTeamDataMapHeadLayout extends LinearLayout {

    private TextView titleView;
    private CompetetionTeamMapAdapter adapter;
    private RecyclerView mapRecyclerView;

    public CompetetionTeamDataMapHeadLayout(Context context) {
        super(context);
        initView();
    }

    public CompetetionTeamDataMapHeadLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CompetetionTeamDataMapHeadLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Needs mapRecyclerView already found, which is why initView calls this last.
     */
    private void initRecyclerView() {
        mapRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CompetetionTeamMapAdapter();
        mapRecyclerView.setAdapter(adapter);
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_competetion_team_data_map_content, this, true);
        mapRecyclerView = findViewById(R.id.rcy_view);
        titleView = findViewById(R.id.tv_title);
        titleView.setText("地图数据");
        initRecyclerView();
    }

    /**
     * Every element is cast to MapData without a check, so the list must hold only map nodes; a
     * child node here would throw ClassCastException. Resetting the expanded flag makes each map
     * start collapsed whatever state it carried in.
     */
    public void setDataList(List<ExpandableNode> mapsData) {
        if (mapsData != null && mapsData.size() > 0) {
            for (int i = 0; i < mapsData.size(); i++) {
                CompetetionDataBean.MapData data = (CompetetionDataBean.MapData) mapsData.get(i);
                data.setExpanded(false);
            }
        }
        // A null or empty list skips the reset loop and is passed to the adapter as is.
        adapter.setNewInstance(mapsData);
    }

    /**
     * Registers one provider per node type; the two must be added in the constructor so they exist
     * before any bind.
     */
    public static class CompetetionTeamMapAdapter extends BaseNodeAdapter {

        public CompetetionTeamMapAdapter() {
            addFullSpanNodeProvider(new MapDataProvider());
            addFullSpanNodeProvider(new MapChildProvider());
        }

        @Override
        protected int getItemType(List<? extends ExpandableNode> nodes, int i) {
            ExpandableNode mNode = nodes.get(i);
            if (mNode instanceof CompetetionDataBean.MapData) {
                return 1;
            } else if (mNode instanceof CompetetionDataBean.MapDataChild) {
                return 2;
            }
            return -1;
        }


        class MapDataProvider extends NodeProvider {

            @Override
            public int getItemViewType() {
                return 1;
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_competetion_team_map_content;
            }

            @Override
            public void convert(BaseViewHolder baseViewHolder, ExpandableNode expandableNode) {
                CompetetionDataBean.MapData mapData = (CompetetionDataBean.MapData) expandableNode;
                ImageView mapIconView = baseViewHolder.getView(R.id.iv_mag_bg);
                ImageLoader2.loadRoundedImage(getContext(), mapData.mapLogo, mapIconView, 0, 12, false);
                // Win rate is shown with a percent sign appended to the raw value.
                baseViewHolder.setText(R.id.tv_map_winrate, "地图胜率：" + mapData.mapWinRate + "%");
                baseViewHolder.setText(R.id.tv_map_name, mapData.mapName);
                baseViewHolder.setText(R.id.tv_map_use_time, String.format("使用次数：%d", mapData.mapUseCount));
                ViewGroup recentRecordLayout = baseViewHolder.getView(R.id.ll_recent_record);
                // The icon strip is rebuilt on each bind because view holders are reused across
                // different maps.
                fillRecentRecords(recentRecordLayout, mapData.recentRecords);
            }

            @Override
            public void onClick(BaseViewHolder baseViewHolder, View view, ExpandableNode expandableNode, int i) {
                // Toggles the node at adapter position i, showing or hiding its detail children.
                getAdapter().expandOrCollapse(i);
            }

            // records are comma separated, 0 means a win
            private void fillRecentRecords(ViewGroup viewGroup, String recentRecordsInfo) {
                // Clearing first stops a reused holder from keeping icons from the map it showed
                // before.
                viewGroup.removeAllViews();
                if (!TextUtils.isEmpty(recentRecordsInfo) && recentRecordsInfo.length() > 0) {
                    viewGroup.setBackgroundResource(R.drawable.common_corner10_99000000);
                    viewGroup.addView(createRecentTitle());
                    // Example: "0,1,0" gives the title followed by win, loss, win icons; a value
                    // with no comma gives the title and one icon. Any entry that does not parse to
                    // 0 shows the loss icon.
                    if (recentRecordsInfo.contains(",")) {
                        String[] infos = recentRecordsInfo.split(",");
                        for (int i = 0; i < infos.length; i++) {
                            viewGroup.addView(createIcon(NumberUtils.parseInt(infos[i]) == 0));
                        }
                    } else {
                        viewGroup.addView(createIcon(NumberUtils.parseInt(recentRecordsInfo) == 0));
                    }
                }
            }

            private ImageView createIcon(boolean win) {
                ImageView imageView = new ImageView(getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // Every icon, the first included, gets a 5dp left margin, which also spaces the
                // first one from the title.
                layoutParams.leftMargin = DensityUtils.dp2px(5);
                imageView.setImageResource(win ? R.drawable.match_icon_ss_w : R.drawable.match_icon_ss_l);
                imageView.setLayoutParams(layoutParams);
                return imageView;
            }

            private TextView createRecentTitle() {
                TextView textView = new TextView(getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                textView.setTextColor(Color.parseColor("#bbbbbb"));
                textView.setText("近期战绩");
                textView.setLayoutParams(layoutParams);
                return textView;
            }
        }


        class MapChildProvider extends NodeProvider {

            @Override
            public int getItemViewType() {
                return 2;
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_competetion_team_map_content_child;
            }

            @Override
            public void convert(BaseViewHolder baseViewHolder, ExpandableNode expandableNode) {
                CompetetionDataBean.MapDataChild mapDataChild = (CompetetionDataBean.MapDataChild) expandableNode;
                // Labels share one grey and values one dark color; only average rounds is shown
                // without a percent sign.
                baseViewHolder.setText(R.id.tv_avg_round, buildSpannableText("场均回合:", Color.parseColor("#a9a7bc"), mapDataChild.pround, Color.parseColor("#222222")));
                baseViewHolder.setText(R.id.tv_r1_gun_rate, buildSpannableText("手枪局胜率:", Color.parseColor("#a9a7bc"), mapDataChild.pistolWinRate + "%", Color.parseColor("#222222")));
                baseViewHolder.setText(R.id.tv_win_five_round, buildSpannableText("先胜五轮:", Color.parseColor("#a9a7bc"), mapDataChild.win5Rate + "%", Color.parseColor("#222222")));
                RateProgress rateProgress = baseViewHolder.getView(R.id.rp_rate);
                // When both rates are zero the bar uses the same pale color on both sides, so it
                // reads as empty.
                if (mapDataChild.ctRate == 0 && mapDataChild.trate == 0) {
                    rateProgress.setColors(0xFFF6F7F9, 0xFFF6F7F9);
                } else {
                    rateProgress.setColors(0xFFFAC865, 0xFF4185FF);
                }

                float ratePress = 0;
                // The zero-sum check keeps the division from running on an empty total; the bar
                // then stays at 0.
                if (mapDataChild.trate + mapDataChild.ctRate != 0) {
                    // The bar position is the CT share of the combined two rates, as a percentage.
                    ratePress = mapDataChild.ctRate / (mapDataChild.trate + mapDataChild.ctRate) * 100;
                }
                rateProgress.setRatePress(ratePress);
                // The tip reads CT rate, a slash, then T rate, with the rates in the same two
                // colors the bar uses.
                baseViewHolder.setText(R.id.tv_rate_tip, buildSpannableText(mapDataChild.ctRate + "%", Color.parseColor("#4185ff"), "/", Color.parseColor("#a9a7bc")).append(SpanUtils.buildColorText(mapDataChild.trate + "%", Color.parseColor("#fac865"))));
            }


            /**
             * Joins a label and a value, each in its own color, into a builder the caller can keep
             * appending to, as the rate tip does.
             */
            private SpannableStringBuilder buildSpannableText(String leftTip, int leftColor, String centerText, int centerColor) {
                SpannableStringBuilder spanTxt = new SpannableStringBuilder();
                spanTxt.append(SpanUtils.buildColorText(leftTip, leftColor));
                spanTxt.append(SpanUtils.buildColorText(centerText, centerColor));
                return spanTxt;
            }


            @Override
            public void onClick(BaseViewHolder baseViewHolder, View view, ExpandableNode expandableNode, int i) {
                // Detail rows toggle through the same call, using their own adapter position.
                getAdapter().expandOrCollapse(i);
            }
        }

    }
}
