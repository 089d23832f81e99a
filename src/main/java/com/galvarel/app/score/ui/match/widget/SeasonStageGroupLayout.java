/*
 * Builds a horizontal row of equally wide, clickable text tabs, one per SeasonStageGroup given to
 * setData, and highlights one at a time. Clicking a tab highlights it, greys the others and
 * reports the group and its index to the OnGroupItemListener. setData ends by clicking the first
 * tab, so the listener must be set before setData to receive the initial selection.
 */
package com.galvarel.app.score.ui.match.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galvarel.app.base.baselib.api.data.SeasonStageGroup;
import com.galvarel.app.score.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtils;

public class SeasonStageGroupLayout extends LinearLayout {
    /**
     * Tabs in the same order as the data list, so an index here equals the position passed to the
     * listener; setData rebuilds it each time.
     */
    private List<TextView> groupViews = new ArrayList<>();
    private OnGroupItemListener groupItemListener;

    public SeasonStageGroupLayout(Context context) {
        super(context);
        initLayout();
    }

    public SeasonStageGroupLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public SeasonStageGroupLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }
    
    private void initLayout() {
        setOrientation(LinearLayout.HORIZONTAL);
    }
    
    /**
     * Old tabs are cleared first, so a null or empty list leaves the row empty and triggers no
     * callback.
     */
    public void setData(List<SeasonStageGroup> data) {
        removeAllViews();
        groupViews.clear();
        
        if (data == null) return;
        
        for (int i = 0; i < data.size(); i++) {
            final SeasonStageGroup group = data.get(i);
            
            // Width 0 with weight 1 splits the row width evenly among the tabs. Only the first tab
            // gets a left margin and every tab gets a right margin, so with 3 tabs the spacing is
            // 12dp at both ends and 12dp between neighbours.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, DensityUtils.dp2px(getContext(), 32));
            params.weight = 1;
            if (i==0){
                params.leftMargin= DensityUtils.dp2px(getContext(), 12);
            }
            params.rightMargin=DensityUtils.dp2px(getContext(), 12);
            params.topMargin= DensityUtils.dp2px(getContext(), 10);
            params.bottomMargin= DensityUtils.dp2px(getContext(), 10);
            
            TextView textView = new TextView(getContext());
            textView.setText(group.getGroupName());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            // The group is also kept as the view tag, while the click handler uses the captured
            // group and position.
            textView.setTag(group);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundResource(R.drawable.score_select_drawable);
            textView.setSelected(false);
            textView.setTextColor(Color.parseColor("#959db0"));
            
            textView.setLayoutParams(params);
            
            final int position = i;
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, a click changes nothing, not even the highlight.
                    if (groupItemListener != null) {
                        if (position<groupViews.size()){
                            groupViews.get(position).setSelected(true);
                            groupViews.get(position).setTextColor(Color.parseColor("#ffffff"));
                        }
                        for (int j = 0; j < groupViews.size(); j++) {
                            if (j!=position){
                                groupViews.get(j).setSelected(false);
                                groupViews.get(j).setTextColor(Color.parseColor("#959db0"));
                            }
                        }
                        groupItemListener.onGroupSelected(group, position);
                    }
                }
            });
            
            addView(textView);
            groupViews.add(textView);
        }
        // The first tab is highlighted directly and then clicked. The direct highlight is what
        // remains if no listener is set yet, while the click notifies a set listener with position
        // 0.
        if (groupViews.size()>0){
            groupViews.get(0).setSelected(true);
            groupViews.get(0).setTextColor(Color.parseColor("#ffffff"));
            groupViews.get(0).performClick();
        }
    }
    
    public void setGroupItemListener(OnGroupItemListener listener) {
        this.groupItemListener = listener;
    }
    
    public interface OnGroupItemListener {
        void onGroupSelected(SeasonStageGroup group, int position);
    }
}
