/*
 * A screen template that shows a single data item loaded through an ItemTemplateVM. initView finds
 * the title bar, refresh layout and placeholder, turns pull-to-refresh on and load-more off, and
 * inflates the subclass's item layout into itemLayout. initData and the placeholder's retry both
 * show the loading state and ask the view model to load. bindEvent subscribes to the view model's
 * data so that each result reaches onSuccessHandler or onFailedHandler. Subclasses supply the
 * layout, the view model and both handlers.
 */
package com.galvarel.app.base.common.base.template;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.base.common.widget.CommonTitleBar;
import com.galvarel.app.baselib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import unnamed.ItemBean;
import unnamed.DataResult;

/**
 * <pre>
 *     @desc 单个bean展示页面模板类.
 * </pre>
 */
public abstract class ItemTemplateActivity<Bean extends ItemBean> extends MissionListAdapter {

    protected CommonTitleBar commonTitleBar;

    protected LinearLayout topLayout;
    protected LinearLayout itemLayout;
    protected SmartRefreshLayout smartRefreshLayout;

    protected PlaceholderView placeholder;

    @Override
    protected void bindEvent() {
        // If getVM returns null at this point, no observer is attached, and later results never
        // reach the handlers.
        if (getVM() != null) {
            getVM().getDataItem().observe(this, new LiveDataObserver<DataResult<Bean>>() {
                @Override
                public void onSuccess(final DataResult<Bean> data) {
                    onSuccessHandler(data);
                }

                @Override
                public void onFailed(final int code, final String msg) {
                    onFailedHandler(code, msg);
                }
            });
        }
    }

    /**
     * 要展示的布局资源
     */
    public abstract int getItemLayoutId();

    /**
     * Receives the error code and message from a failed load.
     */
    public abstract void onFailedHandler(final int code, final String msg);

    /**
     * 成功回调
     */
    public abstract void onSuccessHandler(DataResult<Bean> data);

    @Override
    public int getLayoutId() {
        return R.layout.activity_item_template;
    }

    @Override
    protected void initData() {
        // Loading is shown before the request, even when there is no view model to run it.
        placeholder.showLoading();
        if (getVM() != null) {
            getVM().loadData();
        }
    }

    @Override
    protected void initView() {
        commonTitleBar = (CommonTitleBar) findViewById(R.id.commonTitleBar);
        initTitleBar();
        topLayout = (LinearLayout) findViewById(R.id.topLayout);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        placeholder = (PlaceholderView) findViewById(R.id.placeholder);
        initRefreshView();
        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                reloadData();
            }
        });
        // Pull-to-refresh is on and load-more is off, as the page shows a single item.
        enableRefresh(true);
        enableLoadMore(false);
        itemLayout = (LinearLayout) findViewById(R.id.itemLayout);
        // A layout id of 0 or a missing container skips inflation. Inflating with a root attaches
        // the views to itemLayout, and inflation errors are only logged.
        if (itemLayout != null && getItemLayoutId() != 0) {
           try {
               LayoutInflater inflater = LayoutInflater.from(this);
               inflater.inflate(getItemLayoutId(), itemLayout);
           } catch (Exception e) {
                e.printStackTrace();
           }
        }
    }

    public abstract ItemTemplateVM getVM();

    /** The title bar's back: closes the screen. */
    protected void onLeftClick() {
        finish();
    }

    /**
     * Same steps as initData; run by the placeholder's retry.
     */
    protected void reloadData() {
        placeholder.showLoading();
        if (getVM() != null) {
            getVM().loadData();
        }
    }

    @Override
    protected void processClick(final View v) {

    }

    public PlaceholderView getPlaceholder() {
        return placeholder;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }
}
