/*
 * Shows a user's avatar, name and date, and forwards taps on the avatar or name to one replaceable
 * listener. Each constructor inflates the layout and wires both clicks to this view itself;
 * setData stores a user and fills the texts and avatar. The forwarded listener is read at click
 * time, so it can be set or replaced at any moment.
 */
package com.galvarel.app.base.information.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galvarel.app.base.common.widget.STCircleImageView;
import com.galvarel.app.baselib.R;

import unnamed.ImageLoader2;
import unnamed.UserInfo2;

public class UserInfoView extends LinearLayout implements View.OnClickListener {

    private UserInfo2 userInfo;
    private OnClickListener clickListener;

    private TextView nameView;
    private TextView dateView;
    private TextView attentionView;
    private STCircleImageView headImageView;

    public UserInfoView(Context context) {
        super(context);
        initViews();
    }

    public UserInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UserInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Clears old children so the inflated layout is the only content.
        removeAllViews();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_user_info, this);
        headImageView = view.findViewById(R.id.iv_user_head_info);
        nameView = view.findViewById(R.id.tv_name_info);
        dateView = view.findViewById(R.id.tv_date_info);
        attentionView = view.findViewById(R.id.tv_attention);

        // Both avatar and name report to onClick below; the date and attention views get no
        // listener here.
        headImageView.setOnClickListener(this);
        nameView.setOnClickListener(this);
    }

    private void bindUserInfo() {
        // A null user leaves the previous name, date and avatar in place.
        if (userInfo == null) {
            return;
        }
        nameView.setText(userInfo.getName());
        dateView.setText(userInfo.getDate());
        loadHeadImage(getContext(), userInfo.getHeadUrl(), headImageView);
    }

    public void loadHeadImage(Context context, String url, ImageView imageView) {
        // Loads the URL with the default user drawable passed as the placeholder.
        ImageLoader2.loadWithPlaceholder(context, url, imageView, R.drawable.ic_user_default);
    }

    /******** ↓↓↓↓↓ 对外提供方法↓↓↓↓↓ *********/
    public void setData(UserInfo2 userInfo) {
        this.userInfo = userInfo;
        bindUserInfo();
    }

    /**
     * Only stores the listener; null disables forwarding without touching the child listeners.
     */
    public void setOnClickListeners(@Nullable OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        // Passes along the child that was tapped, avatar or name, not this view.
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

}
