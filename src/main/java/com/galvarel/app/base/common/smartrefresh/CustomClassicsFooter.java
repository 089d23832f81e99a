package com.galvarel.app.base.common.smartrefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.galvarel.app.base.skin.SkinManager;
import com.galvarel.app.baselib.R;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import unnamed.Constants2;
import unnamed.ViewUtils;

/**
 * <p>
 * 上拉加载底部
 * </p>
 */
public class CustomClassicsFooter extends ClassicsFooter {

    public CustomClassicsFooter(Context context) {
        super(context);
        applyStyle();
    }


    public CustomClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyle();
    }

    public CustomClassicsFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyStyle();
    }

    /**
     * Called from every constructor after super, so the views built by the superclass already
     * exist when they are styled.
     */
    private void applyStyle() {
        x(14);
        v(20);
        q = 150;
        r = ViewUtils.dpToPx(16);
        s = ViewUtils.dpToPx(16);
        // These are assigned through ClassicsFooter itself, so every footer instance in the
        // process sees these texts, not just this one.
        ClassicsFooter.B = Constants2.PULL_UP_TEXT;
        ClassicsFooter.C = Constants2.RELEASE_TEXT;
        ClassicsFooter.D = Constants2.LOADING_TEXT;
        l.a(Color.parseColor("#a5a5a5"));
        h.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_pulltorefresh_arrow_up));
        g.setTextSize(12);

        // Only night mode overrides the text colour; otherwise the colour stays as set by the
        // superclass.
        if (SkinManager.getInstance().isNightMode()){
            g.setTextColor(Color.parseColor("#66FFFFFF"));
        }
    }


    public void setTextNothing(String text) {
        z = text;
        g.setText(text);
    }

    public void setTextNothingColor(int color){
        g.setTextColor(color);
    }

}
