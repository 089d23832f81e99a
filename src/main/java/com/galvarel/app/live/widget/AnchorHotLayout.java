/*
 * A home-feed block that shows a horizontal row of hot anchors, with a title, and may show a
 * second two-column grid of rookie anchors under it. The anchor type passed to the first
 * constructor decides the layout. Types "1", "2" and "7" get a rookie adapter; every other type
 * hides the rookie section. The XML constructors leave the type null, so they always take the
 * hidden path. Callers then bind data with setHotGroup and attach click listeners through the
 * setters.
 */
package com.galvarel.app.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.anchor.AnchorInfo;
import com.galvarel.app.base.baselib.data.live.data.entity.AnchorHotGroup;
import com.galvarel.app.base.baselib.data.live.data.entity.TitleInfo;
import com.galvarel.app.live.R;
import com.galvarel.app.live.anchor.adapter.AnchorsAdapter;
import com.galvarel.app.live.ui.adapter.AnchorHotAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.IconResolver;

public class AnchorHotLayout extends FrameLayout {

    private View contentLayout;
    private TextView hotName;
    private View titleLayout;
    private RecyclerView recyclerView;
    private AnchorHotAdapter hotAdapter;

    private TextView titleName;
    private View titleIcon;

    private View rookieTitleLayout;
    private RecyclerView rookieRecyclerView;
    private AnchorsAdapter rookieAdapter;
    private TextView rookieMoreView;
    private ImageView rookieIcon;
    private TextView rookieTitleName;

    /**
     * Read only inside initViews, so it must be set before initViews runs, as the first
     * constructor does.
     */
    private String anchorType;

    public AnchorHotLayout(@NonNull Context context, String anchorType) {
        super(context);
        this.anchorType = anchorType;
        initViews();
    }

    public AnchorHotLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AnchorHotLayout(
            @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.main_group_item_anchor_hot, this, true);
        contentLayout = findViewById(R.id.layout_content);
        recyclerView = findViewById(R.id.recyclerView);

        titleLayout = findViewById(R.id.layout_title);
        hotName = findViewById(R.id.tv_hot_name);
        ImageView hotLogoIcon = findViewById(R.id.iv_icon2);
        // The title and rookie title layouts reuse the same child ids, so each lookup is scoped to
        // its own parent to get the right view.
        titleName = titleLayout.findViewById(R.id.tv_name);
        titleIcon = titleLayout.findViewById(R.id.iv_icon);

        rookieTitleLayout = findViewById(R.id.layout_title_rookie);
        rookieRecyclerView = findViewById(R.id.recyclerView_rookie);
        rookieIcon = rookieTitleLayout.findViewById(R.id.iv_icon);
        rookieTitleName = rookieTitleLayout.findViewById(R.id.tv_name);
        rookieMoreView = rookieTitleLayout.findViewById(R.id.tv_more);
        rookieMoreView.setVisibility(VISIBLE);
        rookieTitleName.setText("新秀主播");
        rookieIcon.setImageResource(IconResolver.getIconResId("14"));
        // Clears the background so only the image resource shows.
        rookieIcon.setBackgroundResource(0);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        hotAdapter = new AnchorHotAdapter(getContext());
        recyclerView.setAdapter(hotAdapter);

        // Only these three types create rookieAdapter. For every other type it stays null, and
        // setRookieOnItemClickListener does nothing.
        if ("1".equals(anchorType)
                        || "2".equals(anchorType)
                        || "7".equals(anchorType)) {
            rookieRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            rookieAdapter = new AnchorsAdapter(new ArrayList<>());
            rookieRecyclerView.setAdapter(rookieAdapter);
        } else {
            applyTypeLayout();
        }
    }

    /**
     * Hides the rookie title, grid and "more" link. For type "14" the hot title text is changed as
     * well.
     */
    private void applyTypeLayout() {
        rookieTitleLayout.setVisibility(GONE);
        rookieRecyclerView.setVisibility(GONE);
        rookieMoreView.setVisibility(GONE);
        if ("14".equals(anchorType)) {
            hotName.setText("新秀主播");
            return;
        }
    }

    /**
     * A null group, or one with no hots, hides the whole content block. A null title info keeps
     * the previous icon and name, while the hot list is always replaced.
     */
    public void setHotGroup(AnchorHotGroup group) {
        if (group == null || group.getHots() == null || group.getHots().isEmpty()) {
            contentLayout.setVisibility(GONE);
            return;
        }
        contentLayout.setVisibility(VISIBLE);
        TitleInfo titleInfo = group.getTitleInfo();
        if (titleInfo != null) {
            titleIcon.setBackgroundResource(titleInfo.getResId());
            titleName.setText(titleInfo.getName());
        }
        hotAdapter.setNewData(group.getHots());
    }

    public void updateRookieList(List<AnchorInfo> anchors) {
        if (anchors != null && !anchors.isEmpty()) {}
        rookieTitleLayout.setVisibility(GONE);
    }

    /**
     * The null check only guards calls made before initViews; after construction the view is
     * always present.
     */
    public void setMoreOnClickListener(OnClickListener listener) {
        if (rookieMoreView != null) {
            rookieMoreView.setOnClickListener(listener);
        }
    }

    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener onItemClickListener) {
        if (onItemClickListener != null && hotAdapter != null) {
            hotAdapter.setOnItemClickListener(onItemClickListener);
        }
    }

    public void setRookieOnItemClickListener(BaseQuickAdapter.OnItemClickListener onItemClickListener) {
        if (onItemClickListener != null && rookieAdapter != null) {
            rookieAdapter.setOnItemClickListener(onItemClickListener);
        }
    }

    public void setTitleLayoutVisible(boolean show) {
        titleLayout.setVisibility(show ? VISIBLE : GONE);
    }
}
