/*
 * A skin-aware frame that inflates a label layout holding an icon and a text view, then fills them
 * from a LabelInfo: the icon's background resource, the text colour and the text. setLabel ignores
 * a null LabelInfo and catches any exception thrown while applying the values.
 */
package com.galvarel.app.base.material.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.skin.supportappcompat.widget.SkinCompatFrameLayout;
import com.galvarel.app.baselib.R;

import unnamed.LabelInfo;

public class MaterialLabelView extends SkinCompatFrameLayout {

    private ImageView iconView;
    private TextView labelText;

    public MaterialLabelView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public MaterialLabelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MaterialLabelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated with attachToRoot true into this view, so the children are found with this
        // view's own findViewById.
        LayoutInflater.from(context).inflate(R.layout.label_material_layout, this, true);
        labelText = findViewById(R.id.tv_id);
        iconView = findViewById(R.id.iv_id);
    }

    public void setLabel(LabelInfo labelInfo){
        if (null != labelInfo){
            try {
                // If one setter throws, the ones after it are skipped, and the label keeps
                // whatever was already applied.
                iconView.setBackgroundResource(labelInfo.getBackgroundRes());
                // setTextColor takes the returned int as a colour value, not as a colour resource
                // id.
                labelText.setTextColor(labelInfo.getTextColor());
                labelText.setText(labelInfo.getText());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

}
