/*
 * A follow toggle whose inflated root and text view reflect a selected state: unselected reads as
 * not followed, selected as followed. setFollowState maps an integer state onto that selection and
 * picks the selected caption. setSelected and setTextTheme keep the text view in step with the
 * layout's own selected flag.
 */
package com.galvarel.app.base.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.galvarel.app.baselib.R;

import unnamed.Constants2;

public class FollowLayout extends LinearLayout {

    private LinearLayout root;

    ImageView followIcon;

    private SelectorTextView followText;

    private int theme = 1;

    public FollowLayout(Context context) {
        super(context);
        initView();
    }

    public FollowLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FollowLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The icon starts hidden. setTextTheme(1) then applies the drawables and syncs the text with
     * the current selection, which needs the child views found just above.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_news_follow_layout, this, true);
        root = findViewById(R.id.ll_root);
        followIcon = findViewById(R.id.iv_follow);
        followText = findViewById(R.id.tv_follow);
        followIcon.setVisibility(GONE);
        setTextTheme(1);
    }

    private void setTextViewTheme(boolean selected) {
        followText.setSelected(selected);
    }

    /**
     * State 1 means not followed and any other value means followed. State 3 picks the ALL
     * caption, while for example 2 shows FOLLOW_SELECTED_TEXT. Only the root and the text are
     * selected, so this layout's own isSelected() stays as it was.
     */
    public void setFollowState(int followState) {
        setTextViewTheme(followState != 1);
        root.setSelected(followState != 1);
        followText.setSelectedText(followState == 3 ?
                Constants2.FOLLOW_SELECTED_TEXT_ALL : Constants2.FOLLOW_SELECTED_TEXT);
        followText.setUnSelectedText(Constants2.FOLLOW_UNSELECTED_TEXT);
        followText.setSelected(followState != 1);
    }

    public void setRootViewBg(int resId) {
        root.setBackgroundResource(resId);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setTextViewTheme(selected);
        followText.setSelected(selected);
    }

    /**
     * Stores the theme and applies the follow icon and white background. It then reruns
     * setSelected with the current state so the text view matches it.
     */
    public void setTextTheme(int theme) {
        this.theme = theme;
        followIcon.setImageResource(R.drawable.icon_guanzhu_2);
        root.setBackgroundResource(R.drawable.bg_news_follow_theme_white);
        setSelected(isSelected());
    }
}
