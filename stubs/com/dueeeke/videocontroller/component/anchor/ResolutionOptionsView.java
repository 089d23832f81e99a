package com.dueeeke.videocontroller.component.anchor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import com.dueeeke.videocontroller.component.ControlComponentView;

/**
 * Stand-in for the DKPlayer fork's anchor-room resolution chooser: a column of the definitions set by
 * setResolutionList, the current one selected. Tapping one asks the listener; when it answers that it switched, that
 * definition becomes the current one and the chooser closes.
 */
public class ResolutionOptionsView extends ControlComponentView {
    private final LinearLayout optionsLayout;
    private String currentDefinition;
    private OnDefinitionClickListener definitionClickListener;

    public interface OnDefinitionClickListener {
        boolean onChangeDefinition(String definition);
    }

    public ResolutionOptionsView(Context context) {
        this(context, null);
    }

    public ResolutionOptionsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResolutionOptionsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        optionsLayout = new LinearLayout(context);
        optionsLayout.setOrientation(LinearLayout.VERTICAL);
        addView(optionsLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(GONE);
    }

    public void setResolutionList(List<String> definitions) {
        optionsLayout.removeAllViews();
        if (definitions == null) {
            return;
        }
        for (final String definition : definitions) {
            TextView option = new TextView(getContext());
            option.setText(definition);
            option.setTag(definition);
            option.setTextColor(0xFFFFFFFF);
            option.setOnClickListener(v -> {
                if (definitionClickListener != null && definitionClickListener.onChangeDefinition(definition)) {
                    setCurrentDefinition(definition);
                    showResolutionOptions(false);
                }
            });
            optionsLayout.addView(option);
        }
        setCurrentDefinition(currentDefinition);
    }

    public void showResolutionOptions(boolean show) {
        setVisibility(show ? VISIBLE : GONE);
    }

    public void setCurrentDefinition(String definition) {
        currentDefinition = definition;
        for (int i = 0; i < optionsLayout.getChildCount(); i++) {
            View option = optionsLayout.getChildAt(i);
            option.setSelected(definition != null && definition.equals(option.getTag()));
        }
    }

    public void setOnDefinitionClickListener(OnDefinitionClickListener listener) {
        definitionClickListener = listener;
    }
}
