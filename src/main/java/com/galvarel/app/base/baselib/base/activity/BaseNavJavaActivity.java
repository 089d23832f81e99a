/*
 * Builds an activity page shell around the base_nav_page layout. initView first finds the shared
 * views, then colours the system bars through ImmersionBar according to SkinManager's night mode.
 * Unless isOverride() returns true, it then applies the toolbar hooks and fills navLayout with
 * either a fragment from getContentFragment or a layout from getContentResID. Subclasses shape the
 * page by overriding the protected hooks, and initContentView runs last, once the content is in
 * place.
 */
package com.galvarel.app.base.baselib.base.activity;

import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseActivity;
import com.galvarel.app.base.skin.SkinManager;
import com.galvarel.app.baselib.R;

import unnamed.ViewUtils;

/**
 * <pre>
 *     desc   : 带 Toolbar 导航的 Activity 基类
 * </pre>
 */
public class BaseNavJavaActivity extends BaseActivity {
    private Toolbar toolbar;
    private TextView titleTv;
    /**
     * Set only when getContentResID() is 0 and getContentFragment() returns non-null; otherwise
     * stays null.
     */
    public Fragment fragment;
    private FrameLayout navLayout;
    private AppBarLayout appBarLayout;
    private View statusView;

     private PlaceholderView placeholderView;

    @Override
    public int getLayoutId() {
        return R.layout.base_nav_page;
    }

    /**
     * Final, so subclasses customise through the hooks; views must be found first because
     * setShowToolBar and setPageTitle write to them.
     */
    @Override
    protected final void initView() {
        statusView = findView(R.id.statusView);
        titleTv = findView(R.id.tvTitle);
        navLayout = findView(R.id.navLayout);
        toolbar = findView(R.id.toolbar);
        appBarLayout = findView(R.id.appBarLayout);
        placeholderView = findView(R.id.placeholder);
        View mContentView = findView(android.R.id.content);
        // Only the night branch also paints the root content view's background; day mode leaves it
        // as the theme sets it.
        if (SkinManager.getInstance().isNightMode()) {
            // 夜间模式
            ImmersionBar.with(this)
                    .statusBarDarkFont(false)
                    .statusBarColor(R.color.color_181920)
                    .navigationBarColor(R.color.color_181920)
                    .init();
            mContentView.setBackgroundColor(getResources().getColor(R.color.color_181920));
        } else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .fitsSystemWindows(false)
                    .statusBarColor(R.color.white)
                    .navigationBarColor(R.color.white)
                    .navigationBarDarkIcon(true)
                    .init();
        }
        // When isOverride() returns true, no toolbar or content setup happens, but initContentView
        // still runs below.
        if (!isOverride()) {
            setShowToolBar(isShowToolBar());
            if (isShowToolBar()) {
                setPageTitle(getPageTitle());
                // Main pages get their own title style and, per the check below, never show the
                // back icon.
                int textAppearance = isMainPage() ? R.style.ToolbarMainTextAppearance : R.style.ToolbarTextAppearance;
                toolbar.setTitleTextAppearance(toolbar.getContext(), textAppearance);
                if (isShowBackIcon() && !isMainPage()) {
                    if (toolbar != null) {
                        toolbar.setNavigationIcon(ViewUtils.getTintDrawable(toolbar.getContext(),
                                R.mipmap.an_dd, R.attr.toolbarForeground));
                        toolbar.setNavigationOnClickListener(v -> onBackClick());
                    }
                }

                // A zero resource id means no menu is inflated.
                if (getMenuResID() != 0) {
                    toolbar.inflateMenu(getMenuResID());
                    toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            return false;
                        }
                    });
                }
            }
            // Clears earlier children so a repeated setup does not stack content.
            if (navLayout.getChildCount() > 0) navLayout.removeAllViews();
            // A non-zero layout id wins; getContentFragment is consulted only when the id is 0.
            if (getContentResID() == 0) {
                fragment = getContentFragment();
                if (fragment != null) {
                    // If the fragment has no arguments, the intent extras become its arguments;
                    // otherwise extras are merged in and overwrite equal keys, e.g. args {id=1}
                    // plus extras {id=2, name=x} gives {id=2, name=x}. Null extras leave the
                    // arguments unchanged.
                    if (fragment.getArguments() == null && getIntent().getExtras() != null) {
                        fragment.setArguments(getIntent().getExtras());
                    } else if (null != fragment.getArguments() && getIntent().getExtras() != null) {
                        fragment.getArguments().putAll(getIntent().getExtras());
                    }
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.navLayout, fragment);
                    transaction.commit();
                }
            } else {
                getLayoutInflater().inflate(getContentResID(), navLayout);
            }
        }
        initContentView();
    }

    @Override
    protected void initData() {

    }

    @CallSuper
    @Override
    protected void bindEvent() {

    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * 是否为主页，主页不显示后退按钮
     */
    protected boolean isMainPage() {
        return false;
    }

    protected boolean isShowBackIcon() {
        return true;
    }

    protected boolean isSetStatusBarHeight() {
        return true;
    }

    /**
     * Default does nothing, so the toolbar back icon has no effect unless this is overridden.
     */
    protected void onBackClick() {
    }

    protected int getContentResID() {
        return 0;
    }

    protected Fragment getContentFragment() {
        return null;
    }

    protected void initContentView() {
    }

    protected boolean isShowToolBar() {
        return true;
    }

    protected boolean isOverride() {
        return false;
    }

    protected int getMenuResID() {
        return 0;
    }

    /**
     * Writes to the separate tvTitle view, not the Toolbar's own title, and needs initView to have
     * found it first.
     */
    protected void setPageTitle(String pageTitle) {
        titleTv.setText(pageTitle);
    }

    protected String getPageTitle() {
        return "";
    }

    /**
     * The app bar and the status spacer are shown or hidden together.
     */
    protected void setShowToolBar(boolean isShowToolBar) {
        int rightVisible;
        if (isShowToolBar) {
            rightVisible = View.VISIBLE;
        } else {
            rightVisible = View.GONE;
        }
        appBarLayout.setVisibility(rightVisible);
        statusView.setVisibility(rightVisible);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

}
