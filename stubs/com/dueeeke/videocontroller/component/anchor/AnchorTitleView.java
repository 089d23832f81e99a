package com.dueeeke.videocontroller.component.anchor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dueeeke.videocontroller.component.TitleView;

/** Stand-in for the DKPlayer fork's anchor-room TitleView: anchor avatar and name, title, follow, screen-cast and more buttons. */
public class AnchorTitleView extends TitleView {
    private final ImageView ivAnchor;
    private final TextView anchorNameView;
    private final TextView followView;
    private final TextView shareScreenView;
    private final TextView moreView;

    public AnchorTitleView(Context context) {
        this(context, null);
    }

    public AnchorTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnchorTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ivAnchor = new ImageView(context);
        mBar.addView(ivAnchor, 0);
        anchorNameView = new TextView(context);
        mBar.addView(anchorNameView, 1);
        followView = button(context, "+");
        shareScreenView = button(context, "TV");
        moreView = button(context, "...");
    }

    private TextView button(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        mBar.addView(view, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    /** Shows the title bar or hides it; answers this view. */
    public AnchorTitleView isShow(boolean show) {
        setVisibility(show ? VISIBLE : GONE);
        return this;
    }

    public ImageView getIvAnchor() {
        return ivAnchor;
    }

    public TextView getAnchorNameView() {
        return anchorNameView;
    }

    public View getFollowView() {
        return followView;
    }

    public View getShareSreenView() {
        return shareScreenView;
    }

    public View getMoreView() {
        return moreView;
    }
}
