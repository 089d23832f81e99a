/*
 * Fragment base that builds a page with a custom title bar from base_login_page_new: back image,
 * title, right-side text or image, and a share icon. initView finds the views and, unless
 * isOverridePage() is true, configures the title bar from the hook methods. It then inflates
 * getContentResID into navLayout, shows or hides the status bar spacer, and finally calls
 * initContentView. bindEvent shows the share icon only when getWebUrl is non-empty. The title is
 * kept in a field, so getPageTitle returns whatever setPageTitle last received.
 */
package com.galvarel.app.base.baselib.base.fragment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseFragment;
import com.galvarel.app.baselib.R;

import unnamed.ResourceUtils;
import unnamed.StatusBarUtils3;

/**
 * <pre>
 *     desc   : 带 ToolBar 导航的 Fragment 基类
 * </pre>
 */
public abstract class BaseNavJavaFragment extends BaseFragment{

    private ImageView backIv;
    private FrameLayout navLayout;
    /**
     * Starts empty and is updated by setPageTitle, even for the marker value that skips the text
     * view.
     */
    private String title = "";
    private TextView titleTv;
    private AppBarLayout appBarLayout;
    private View statusBar;
    private TextView rightTv;
    private RelativeLayout rlRightViewContainer;
    private ImageView ivRightImageView;
    /**
     * Re-read from the arguments on each initView when the right side is shown.
     */
    private boolean showRightImage = false;
    private ImageView iv_shore_web;

    private ConstraintLayout titleBarLayout;

    private PlaceholderView placeholderView;

    public BaseNavJavaFragment() {
    }

    protected boolean onMenuItemSelected(int itemId) {
        return true;
    }

    protected boolean isOverridePage() {
        return false;
    }

    protected boolean isSetStatusBarHeight() {
        return true;
    }

    protected boolean isShowStatus() {
        return true;
    }

    protected boolean isShowRightButton() {
        return false;
    }

    protected boolean isShowBackIcon() {
        return true;
    }

    protected boolean isShowBackTxt(){
        return true;
    }

    protected boolean isShowRight() {
        return true;
    }

    /**
     * Finishes the host activity; does nothing while the fragment is detached.
     */
    protected void onBackClick() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
    @Override
    protected void bindEvent() {
        // TextUtils.isEmpty treats null and "" alike, so with the default getWebUrl the share icon
        // stays hidden.
        if (TextUtils.isEmpty(getWebUrl())) {
            iv_shore_web.setVisibility(View.GONE);
        } else {
            iv_shore_web.setVisibility(View.VISIBLE);
            iv_shore_web.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getWebUrl is called again at click time, so the shared value is the one
                    // current when tapped.
                    ResourceUtils.shareUrl(getWebUrl());
                }
            });
        }
    }
    protected int getContentResID() {
        return 0;
    }

    protected void initContentView() {
    }

    protected boolean isShowToolBar() {
        return true;
    }

    protected int getMenuResID() {
        return 0;
    }

    protected void setPageTitle(String pageTitle) {
        title = pageTitle;
        // For this marker string the field is updated but the visible title is left as it was.
        if ("key_dynaic_web_title".equals(pageTitle)) {
            return;
        }
        // Posting queues the update on the view's message queue, so the text is set later on the
        // main thread rather than immediately.
        titleTv.post(new Runnable() {
            @Override
            public void run() {
                titleTv.setText(pageTitle);
            }
        });
    }

    protected Activity getPageActivity() {
        return getActivity();
    }

    protected String getPageTitle() {
        return title;
    }

    /**
     * Only the app bar is toggled here; the status spacer is handled separately by isShowStatus.
     */
    protected void setShowToolBar(boolean isShowToolBar) {
        if (isShowToolBar) {
            appBarLayout.setVisibility(View.VISIBLE);
        } else {
            appBarLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_login_page_new;
    }

    @Override
    protected void initView() {
        backIv = findView(R.id.titlebar_back);
        rlRightViewContainer = findViewById(R.id.rl_right_view_container);
        ivRightImageView = findViewById(R.id.iv_close_web);
        iv_shore_web = findViewById(R.id.iv_shore_web);
        rightTv = this.<TextView>findView(R.id.tv_title_bar_sure);
        appBarLayout = findView(R.id.appBarLayout_new);
        titleBarLayout = findView(R.id.titlebar_new);
        navLayout = findView(R.id.navLayout_new);
        statusBar = findView(R.id.statusbar_new);

        titleTv = findView(R.id.titlebar_title);
        placeholderView = findView(R.id.placeholder_new);
        // An override page hides both the app bar and title bar and skips all title bar setup.
        if (!isOverridePage()) {
            setShowToolBar(isShowToolBar());
            if (isShowToolBar()) {
                // By default this sets the title to the stored field, which is "" on first setup.
                setPageTitle(getPageTitle());
            }
            if (isShowBackIcon()) {
                backIv.setImageResource(getLeftIcon());
                backIv.setOnClickListener(v -> onBackClick());
            }

            if (isShowBackTxt()) {
                backIv.setOnClickListener(v -> onBackClick());
            }

            // With arguments, the boolean picks image or text; a missing key reads as false, so
            // text is shown. Without arguments, only the text is set and both views keep their
            // layout visibility.
            if (isShowRight()) {
                if (getArguments() != null) {
                    showRightImage = getArguments().getBoolean("KEY_WEB_Show_Right_Image");
                    ivRightImageView.setVisibility(showRightImage ? View.VISIBLE : View.GONE);
                    rightTv.setVisibility(showRightImage ? View.GONE : View.VISIBLE);
                    if (showRightImage) {
                        ivRightImageView.setImageResource(getRightImageResource());
                    } else {
                        rightTv.setText(getRightText());
                    }

                } else {
                    rightTv.setText(getRightText());
                }
                // The whole right container forwards clicks to rightClick, whichever of the image
                // or text is shown.
                rlRightViewContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rightClick();
                    }
                });
            }
        }else{
            appBarLayout.setVisibility(View.GONE);
            titleBarLayout.setVisibility(View.GONE);
        }
        //填充内容布局
        if (navLayout.getChildCount() > 0) navLayout.removeAllViews();
        // A zero id leaves navLayout empty; initContentView still runs afterwards.
        if (getContentResID() != 0) {
            if (navLayout != null) {
                LayoutInflater.from(navLayout.getContext()).inflate(getContentResID(), navLayout);
            }
        }

        if (statusBar != null) {
            // When the spacer is shown, its height is adjusted only if isSetStatusBarHeight() is
            // true.
            if(isShowStatus()){
                statusBar.setVisibility(View.VISIBLE);
                setStatusBarHeight(statusBar, isSetStatusBarHeight());
            }else{
                statusBar.setVisibility(View.GONE);
            }

        }

        initContentView();
    }

    /**
     * When the flag is false, the view keeps the height given by its layout.
     */
    protected void setStatusBarHeight(View statusBar, boolean isSetStatusBarHeight) {
        if (isSetStatusBarHeight) {
            StatusBarUtils3.setStatusBarHeight(statusBar);
        }
    }

    /**
     * Default back image, shown when isShowBackIcon() is true.
     */
    protected int getLeftIcon() {
        return R.drawable.btn_u_return_n;
    }

    /**
     * Shown on the right only when the arguments set KEY_WEB_Show_Right_Image to true.
     */
    protected int getRightImageResource() {
        return R.mipmap.icon_close_web;
    }

    /**
     * Default is empty, so the right text shows nothing unless overridden.
     */
    protected String getRightText() {
        return "";
    }

    protected String getWebUrl() {
        return "";
    }

    /**
     * Default does nothing when the right container is tapped.
     */
    protected void rightClick() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View v) {

    }
}
