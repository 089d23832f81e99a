/*
 * Shows a row of odds items from the inflated layout as toggleable TextViews, each paired by index
 * with a MaterialOddViewModel, and caps how many can be selected at once. updateItems copies each
 * model's title, value and flags onto the child at the same index, rebuilds the selection list and
 * then sets widths and margins from the number of shown items. onClick toggles a child and mirrors
 * the change into its model. When the cap is exceeded it drops the oldest pick, then reports the
 * selected models to the listener.
 */
package com.galvarel.app.news.material.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galvarel.app.news.R;
import com.galvarel.app.news.material.model.entity.MaterialOddViewModel;

import java.util.ArrayList;
import java.util.List;

import com.galdanex.sports1.base.ScreenUtils;

/**
 * 赔率选择器
 */
public class MaterialOddView extends LinearLayout implements View.OnClickListener {

    // 最多选择个数
    private int maxSelectCount = 1;
    // 已选中的
    private List<MaterialOddViewModel> selectedModels = new ArrayList<>();
    // 所有的
    private List<MaterialOddViewModel> models = new ArrayList<>();

    /**
     * Holds the item views; child index i is paired with models.get(i) in updateItems, getItemView
     * and onClick.
     */
    private LinearLayout container;

    private OnSelectListener onSelectListener;

    public MaterialOddView(Context context) {
        this(context, null);
    }

    public MaterialOddView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialOddView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Only children present right after inflation get this view as their click handler; children
     * added to the container later get none.
     */
    private void init() {
        View oddView = LayoutInflater.from(getContext()).inflate(R.layout.layout_material_odd, this, true);
        container = oddView.findViewById(R.id.layout_container);
        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = container.getChildAt(i);
            if (child != null) {
                child.setOnClickListener(this);
            }
        }
    }

    /**
     * Casts without a check, so the child must be a TextView; an out-of-range index gives null
     * from getChildAt, which the cast passes through.
     */
    public TextView getItemView(int index) {
        return (TextView) container.getChildAt(index);
    }

    /**
     * A null list keeps the previous models and maxSelectCount but still re-applies them. The list
     * needs at least one entry per container child, since every child index is looked up, and a
     * null entry leaves its child untouched.
     */
    public void updateItems(List<MaterialOddViewModel> models, int selectCount) {
        if (models != null) {
            this.models = models;
            this.maxSelectCount = selectCount;
        }
        // Rebuilt from the models' selected flags, so the eviction order in onClick restarts from
        // list order after each update.
        selectedModels = new ArrayList<>();
        int childCount = container.getChildCount();
        int showItemCount = 0;
        for (int i = 0; i < childCount; i++) {
            MaterialOddViewModel model = this.models.get(i);
            if (model != null) {
                if (model.isSelected()) {
                    selectedModels.add(model);
                }
                TextView item = (TextView) container.getChildAt(i);
                item.setSelected(model.isSelected());
                String value = model.getValue();
                item.setText(model.getTitle() + " " + value);
                item.setEnabled(model.isCanSelect());
                if (model.isShow()) {
                    showItemCount ++;
                    item.setVisibility(View.VISIBLE);
                } else {
                    item.setVisibility(View.GONE);
                }
            }
        }
        // With exactly three shown items, every child gets the dp_112 width and each child after
        // the first gets the same left margin, the leftover width split over childCount - 1 gaps.
        // If the screen is 1080 px, dp_112 is 300 px, dp_24 is 60 px and there are three children:
        // (1080 - 900 - 60) / 2 = 60 px per gap.
        if (showItemCount == 3) {
            int itemW = (int) (ScreenUtils.getScreenWidth(getContext())
                    - childCount * getResources().getDimension(R.dimen.dp_112)
                    - getResources().getDimension(R.dimen.dp_24)) / (childCount - 1);
            View rqsppl = container.getChildAt(0);
            ViewGroup.LayoutParams params = rqsppl.getLayoutParams();
            params.width = (int) getResources().getDimension(R.dimen.dp_112);
            rqsppl.setLayoutParams(params);
            for (int i = 1; i < childCount; i++) {
                View child = container.getChildAt(i);
                LayoutParams childParams = (LayoutParams) child.getLayoutParams();
                childParams.width = (int) getResources().getDimension(R.dimen.dp_112);
                childParams.leftMargin = itemW;
                child.setLayoutParams(childParams);
            }
        } else {
            // Otherwise child 1 gets zero width, the others get dp_170, and only child 2 gets the
            // gap as its left margin; the divisor is 1 when a single item is shown. With a 1080 px
            // screen, two shown items, dp_170 at 450 px and dp_24 at 60 px: (1080 - 900 - 60) / 1
            // = 120 px.
            int itemW = (int) (ScreenUtils.getScreenWidth(getContext())
                    - showItemCount * getResources().getDimension(R.dimen.dp_170)
                    - getResources().getDimension(R.dimen.dp_24)) / (showItemCount == 1 ? 1 : showItemCount - 1);
            for (int i = 0; i < childCount; i++) {
                View child = container.getChildAt(i);
                LayoutParams childParams = (LayoutParams) child.getLayoutParams();
                if (i == 1) {
                    childParams.width = 0;
                } else {
                    childParams.width = (int) getResources().getDimension(R.dimen.dp_170);
                }
                if (i == 2) {
                    childParams.leftMargin = itemW;
                } else {
                    childParams.leftMargin = 0;
                }
                child.setLayoutParams(childParams);
            }
        }

    }

    /**
     * 获取选中的
     */
    public List<MaterialOddViewModel> getSelectList() {
        // Built from every model's flag, so the result follows model order, not click order, and
        // is empty when no models were set.
        List<MaterialOddViewModel> selectedItems = new ArrayList<>();
        int size = models.size();
        for (int i = 0; i < size; i++) {
            MaterialOddViewModel model = models.get(i);
            if (model.isSelected()) {
                selectedItems.add(model);
            }
        }
        return selectedItems;
    }

    @Override
    public void onClick(View v) {
        // The child's position doubles as the model index; the model is only updated when that
        // index is inside the list.
        int postion = container.indexOfChild(v);
        if (v != null) {
            v.setSelected(!v.isSelected());
            if (!models.isEmpty() && postion < models.size()) {
                models.get(postion).setSelected(v.isSelected());
                MaterialOddViewModel model = models.get(postion);
                if (v.isSelected()) {
                    if (!selectedModels.contains(model)) {
                        selectedModels.add(model);
                    }
                } else {
                    if (selectedModels.contains(model)) {
                        selectedModels.remove(model);
                    }
                }
            }
            // Enforces the cap by dropping the earliest tracked pick. With maxSelectCount 1, A
            // selected and B tapped, the list becomes [A, B]. A is removed and cleared on both its
            // view and its model, and the listener receives [B].
            if (selectedModels.size() > maxSelectCount) {
                MaterialOddViewModel selectedModel = selectedModels.remove(0);
                String value = selectedModel.getValue();
                String title = selectedModel.getTitle();
                int childCount = container.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    TextView child = (TextView) container.getChildAt(i);
                    // The view is found by its displayed text, where the first match wins, and the
                    // model by identity.
                    if (child != null && child.getText().equals(title + " " + value)) {
                        child.setSelected(false);
                        break;
                    }
                }
                int size = models.size();
                for (int i = 0; i < size; i++) {
                    MaterialOddViewModel model = models.get(i);
                    if (model != null && model == selectedModel) {
                        model.setSelected(false);
                        break;
                    }
                }
            }
            // Each click on a non-null view sends a freshly built list, even when the selection
            // count did not change.
            if (onSelectListener != null) {
                List<MaterialOddViewModel> selectList = getSelectList();
                onSelectListener.onSelected(selectList);
            }
        }
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        void onSelected(List<MaterialOddViewModel> list);
    }
}
