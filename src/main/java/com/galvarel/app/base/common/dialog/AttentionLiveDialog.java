/*
 * Bottom-anchored, full-screen dialog that shows an anchor's nickname, avatar and optional level
 * image, and passes taps on the anchor row to a listener the caller supplies. Callers store the
 * listener and the three display values first. initView then binds the views and attaches the
 * listener, and initData fills those views, so initView has to run before initData and both
 * setters have to be called before initView.
 */
package com.galvarel.app.base.common.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvarel.app.base.common.base.BaseDialogFragment;
import com.galvarel.app.baselib.R;
import com.galvarel.app.baselib.R;

import unnamed.ImageLoader2;

/**
 * 关注主播弹窗
 */
public class AttentionLiveDialog extends BaseDialogFragment {

    private String strIcon;
    private String nickname;
    private String levelImg;

    private ImageView ivIcon;
    private TextView tvName;
    private ImageView ivLevel;
    private View.OnClickListener clickListener;

    /**
     * The listener is only stored here and takes effect when initView attaches it, so a listener
     * set after the views are built never reaches the row.
     */
    public void addOnAttentionListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_attent_dialog;
    }

    @Override
    protected void initData() {
        tvName.setText(nickname);
        ImageLoader2.loadAvatar(getContext(), strIcon, ivIcon);
        // Hidden first, so a null or empty level image leaves no blank slot; it is shown only when
        // a value is present.
        ivLevel.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(levelImg)) {
            ivLevel.setVisibility(View.VISIBLE);
            ImageLoader2.loadIcon(getContext(), levelImg, ivLevel);
        }
    }

    @Override
    protected void initView() {
        setBottom(true);
        setFullScreen(true);
        ivIcon = ((ImageView) findView(R.id.iv_anchor_icon));
        tvName = ((TextView) findView(R.id.tv_anchor_name));
        ivLevel = ((ImageView) findView(R.id.iv_dialog_anchor_image));
        RelativeLayout rlAnchor = ((RelativeLayout) findView(R.id.rl_attention_anchor));
        rlAnchor.setOnClickListener(clickListener);
    }

    public void setData(String nickname, String icon, String image) {
        this.nickname = nickname;
        this.strIcon = icon;
        this.levelImg = image;
    }

}
