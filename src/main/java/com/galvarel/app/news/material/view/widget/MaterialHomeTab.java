/*
 * Builds a horizontal row of tabs, each with a text and an arrow, from encoded names passed to
 * setItems. A shared click handler tracks the selected index: tapping a new tab moves the
 * selection and opens its arrow, and tapping the current tab toggles its arrow. Each change is
 * reported to the TabClickListener, and setCurrentItem drives the same handler through
 * performClick.
 */
package com.galvarel.app.news.material.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.galvarel.app.base.common.widget.SelectorTextView;
import com.galvarel.app.news.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ColorResolver;
import unnamed.ChannelCodec;

public class MaterialHomeTab extends LinearLayout {
    /**
     * Index of the selected child, or -1 before any tab is chosen.
     */
    private int selectedIndex = -1;
    private SelectorTextView lastTabText;
    private View.OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tapping tab 1 while tab 0 is selected reports onArrowStateChanged(0, false), then
            // onTabSelected(1), then onArrowStateChanged(1, true); tapping tab 1 again reports
            // onArrowStateChanged(1, false).
            int index = indexOfChild(v);
            View arrowView = v.findViewById(R.id.iv_arrow);
            if (selectedIndex != index) {
                if (selectedIndex > -1) {
                    View lastTab = getChildAt(selectedIndex);
                    View lastTabArrow = lastTab.findViewById(R.id.iv_arrow);
                    lastTab.setSelected(false);
                    lastTabArrow.setSelected(false);
                    if (tabListener != null) {
                        tabListener.onArrowStateChanged(selectedIndex, lastTabArrow.isSelected());
                    }
                }
                v.setSelected(true);
                arrowView.setSelected(true);
                selectedIndex = index;
                if (tabListener == null) return;
                tabListener.onTabSelected(index);
            } else {
                arrowView.setSelected(!arrowView.isSelected());
                if (tabListener == null) return;
            }
            tabListener.onArrowStateChanged(index, arrowView.isSelected());
        }
    };


    public MaterialHomeTab(Context context) {
        super(context);
    }

    public MaterialHomeTab(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialHomeTab(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    private List<View> tabViews = new ArrayList<>();
    /**
     * id is handed to ColorResolver first, and if that throws it is applied directly as a
     * background resource. Nothing happens until setItems has created at least one tab.
     */
    public void setTabBackground(int id){
        if(null == lastTabText)
            return;
        for(int i =0;i< tabViews.size();i++){
            try{
                tabViews.get(i).findViewById(R.id.tv_text).setBackground(ColorResolver.getDrawable(getContext(), id));
            }catch (Exception e){
                tabViews.get(i).findViewById(R.id.tv_text).setBackgroundResource(id);
            }
        }

    }
    /**
     * Clears only the first tab's arrow state, with no listener callback and no change to the
     * selected index. An exception, such as a missing first child, is caught and printed.
     */
    public void resetFirstArrow(){
        try{
            View v = getChildAt(0);
            View arrowView = v.findViewById(R.id.iv_arrow);
            arrowView.setSelected(false);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    public int getCurrentItem(){
        return selectedIndex;
    }
    /**
     * Out-of-range indexes are ignored. Choosing the current index toggles its arrow, just like a
     * repeated tap.
     */
    public void setCurrentItem(int index){
        if(index>-1&&index< getChildCount()){
            View v = getChildAt(index);
            if(v!=null){
                v.performClick();
            }
        }
    }

    /**
     * Each call appends tabs after any existing ones, and each name passes through
     * ChannelCodec.decode before it is shown.
     */
    public void setItems(String... names){
        setOrientation(LinearLayout.HORIZONTAL);
        if(names==null||names.length<=0)
            return;
        for(int i =0;i<names.length;i++){
            View v = LayoutInflater.from(getContext()).inflate(R.layout.item_tab_material_home, this, false);
            v.setOnClickListener(itemClickListener);
            tabViews.add(v);
            lastTabText = (SelectorTextView) v.findViewById(R.id.tv_text);
            lastTabText.setText(ChannelCodec.decode(names[i]));
            addView(v);
        }
    }

    private TabClickListener tabListener;
    public void setTabClickListener(TabClickListener listener){
        tabListener = listener;
    }

    public interface TabClickListener{
        void onTabSelected(int index);
        void onArrowStateChanged(int index, boolean isOpen);
    }

}
