/*
 * Base for the analysis tabs: it supplies a shell layout holding a pull-to-refresh container, a
 * placeholder, a scroll container and a detail icon. initView finds these views, turns off
 * load-more, and inflates the subclass's getContentLayoutId into the scroll container. Subclasses
 * must call super.initView before they look up their own views.
 */
package com.galvarel.app.score.ui.detail.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.base.common.widget.Selector;
import com.galvarel.app.score.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import unnamed.ClickTracker;

public abstract class BaseAnaSubFragment extends BaseRefreshFragment {

    protected SmartRefreshLayout smartRefreshLayout;

    protected ImageView ivDataDetail;

    protected PlaceholderView placeholderView;

    protected NestedScrollView scrollView;

    protected View rootView;

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_ana_sub_layout;
    }

    /**
     * Recolors the selector's second child; any exception, such as a child that is missing or not
     * a TextView, is only printed.
     */
    protected void setSwitchItemColor(Selector switchButton) {
        try {
            ((TextView) (switchButton.getChildAt(1)))
                    .setTextColor(getContext().getResources().getColorStateList(R.drawable.selector_text_color_index_detail2));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected abstract int getContentLayoutId();

    @Override
    protected void initView() {
        smartRefreshLayout = findView(R.id.smart_refresh_layout);
        placeholderView = findView(R.id.placeholder);
        scrollView = findView(R.id.container);
        ivDataDetail = findView(R.id.iv_data_details);
        initRefreshView();
        smartRefreshLayout.setEnableLoadMore(false);

        // attachToRoot is true, so the content becomes a child of the scroll view and its views
        // can be found right after this call.
        LayoutInflater.from(getContext()).inflate(getContentLayoutId(), scrollView, true);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        placeholderView.setBackgroundResource(R.color.color_f3f3f3);
        return placeholderView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records an exposure for the detail icon each time the fragment resumes.
        ClickTracker.INSTANCE.trackExposure(ivDataDetail);
    }
}
