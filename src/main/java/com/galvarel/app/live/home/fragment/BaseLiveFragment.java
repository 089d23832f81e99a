/*
 * Shared base for the live-list fragments. It collects request subscriptions and clears them all
 * when the view is destroyed. It looks up the placeholder view and wires its error-retry button to
 * retryLoad, which does nothing unless a subclass overrides it. It also provides a footer for
 * pull-to-refresh, guarded smooth scrolling, and navigation to a hot match.
 */
package com.galvarel.app.live.home.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.base.common.smartrefresh.CustomClassicsFooter;
import com.galvarel.app.live.R;

import unnamed.CompositeDisposable;
import unnamed.Disposable;
import unnamed.LiveRoomNavigator;
import unnamed.RefreshFooter;

public abstract class BaseLiveFragment extends BaseRefreshFragment {

    /**
     * Every subscription passed to add is cleared together in detachView, so callbacks from a
     * destroyed view are dropped.
     */
    private CompositeDisposable mDisposables = new CompositeDisposable();
    protected PlaceholderView placeholder;

    public void add(Disposable disposable) {
        mDisposables.add(disposable);
    }

    @Override
    protected RefreshFooter getRefreshFooter() {
        return new CustomClassicsFooter(getActivity());
    }

    /**
     * The placeholder is only set in initView, so this must not be called earlier.
     */
    public void setPageErrorRetryListener(View.OnClickListener listener) {
        placeholder.setPageErrorRetryListener(listener);
    }

    protected abstract RecyclerView getRecyclerView();

    protected void scrollToPosition(int index) {
        // Subclasses may return null before their view exists, and in that case the scroll is
        // skipped.
        if (getRecyclerView() != null) {
            getRecyclerView().smoothScrollToPosition(index);
        }
    }

    @Override
    protected void initView() {
        placeholder = findView(R.id.placeholder);
    }

    /**
     * 子类可重写方法，自定义事件配置
     */
    @Override
    protected void bindEvent() {
        setPageErrorRetryListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                retryLoad();
            }
        });
    }


    public void retryLoad() {

    }

    @Override
    protected void initData() {

    }

    /**
     * 子类可重写方法，自定义事件配置
     */
    @Override
    protected void processClick(View v) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing comes after the superclass teardown, and every pending request is dropped with
        // the view.
        detachView();
    }

    public void detachView() {
        mDisposables.clear();
    }

    public void startHotMatchActivity(long matchId, int sportId) {
        // The cast keeps only the low 32 bits of the match id, so ids are expected to fit in an
        // int.
        LiveRoomNavigator.openHotMatch(getContext(), (int) matchId, sportId);
    }
}
