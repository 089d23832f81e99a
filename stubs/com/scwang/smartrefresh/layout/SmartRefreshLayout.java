// Stand-in for SmartRefreshLayout 1.1.x: a ViewGroup around one content view, with a header above it and a footer
// below it. Pulling the content down past the header (or autoRefresh) starts a refresh and calls the refresh
// listener; scrolling a RecyclerView content to its end (or autoLoadMore) starts a load-more and calls the
// load-more listener; finishRefresh / finishLoadMore end them; finishLoadMoreWithNoMoreData stops load-more until
// resetNoMoreData.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import unnamed.LoadMoreListener;
import unnamed.OnRefreshLoadMoreListener;
import unnamed.RefreshFooter;
import unnamed.RefreshHeader;
import unnamed.RefreshLayout;
import unnamed.RefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private View content;
    private RefreshHeader header;
    private RefreshFooter footer;
    private RefreshListener refreshListener;
    private LoadMoreListener loadMoreListener;
    private RefreshState state = RefreshState.None;
    private boolean enableRefresh = true;
    private boolean enableLoadMore;
    private boolean manualLoadMore;
    private boolean enableAutoLoadMore = true;
    private boolean enablePureScrollMode;
    private boolean enableOverScrollDrag;
    private boolean enableOverScrollBounce = true;
    private boolean noMoreData;
    private int spinner;
    private float downY;
    private boolean dragging;
    private RecyclerView scrollTarget;
    private final int touchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    // ---- structure ----

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int n = 0; n < getChildCount(); n++) {
            View child = getChildAt(n);
            if (child instanceof RefreshHeader && header == null) {
                header = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && footer == null) {
                footer = (RefreshFooter) child;
                enableLoadMore = enableLoadMore || !manualLoadMore;
            } else if (content == null) {
                setContent(child);
            }
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (content == null && child != (header == null ? null : header.getView())
                && child != (footer == null ? null : footer.getView())
                && !(child instanceof RefreshHeader) && !(child instanceof RefreshFooter)) {
            setContent(child);
        }
    }

    private void setContent(View view) {
        content = view;
        scrollTarget = findRecyclerView(view);
        if (scrollTarget != null) {
            // Only a RecyclerView found inside the content triggers load-more, and only when it
            // scrolls to its end. The real SmartRefreshLayout also detects the end of other
            // scrollable content and lets the content be pulled up past the footer; this stub does
            // neither.
            scrollTarget.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1) && enableAutoLoadMore) {
                        autoLoadMore();
                    }
                }
            });
        }
    }

    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int n = 0; n < group.getChildCount(); n++) {
                RecyclerView found = findRecyclerView(group.getChildAt(n));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (header == null) {
            setRefreshHeader(sHeaderCreator != null ? sHeaderCreator.createRefreshHeader(getContext(), this) : new ClassicsHeader(getContext()));
        }
        if (footer == null) {
            boolean manual = manualLoadMore;
            boolean enabled = enableLoadMore;
            setRefreshFooter(sFooterCreator != null ? sFooterCreator.createRefreshFooter(getContext(), this) : new ClassicsFooter(getContext()));
            if (manual) {
                enableLoadMore = enabled;
            }
        }
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader newHeader) {
        return setRefreshHeader(newHeader, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader newHeader, int width, int height) {
        if (header != null) {
            removeView(header.getView());
        }
        header = newHeader;
        if (newHeader != null) {
            View view = newHeader.getView();
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, new LayoutParams(width, height));
        }
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(RefreshFooter newFooter) {
        return setRefreshFooter(newFooter, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public SmartRefreshLayout setRefreshFooter(RefreshFooter newFooter, int width, int height) {
        if (footer != null) {
            removeView(footer.getView());
        }
        footer = newFooter;
        enableLoadMore = enableLoadMore || !manualLoadMore;
        if (newFooter != null) {
            View view = newFooter.getView();
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, new LayoutParams(width, height));
            newFooter.setNoMoreData(noMoreData);
        }
        return this;
    }

    public RefreshFooter getRefreshFooter() {
        return footer;
    }

    public RefreshState getState() {
        return state;
    }

    public boolean isRefreshing() {
        return state == RefreshState.Refreshing;
    }

    public boolean isLoading() {
        return state == RefreshState.Loading;
    }

    // ---- switches ----

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    /** Only bounces: neither refreshes nor loads more. */
    public RefreshLayout setEnablePureScrollMode(boolean enabled) {
        // Here the flag only blocks refresh and load-more, through canRefresh and canLoadMore. No
        // drag or bounce happens in this stub, unlike SmartRefreshLayout's pure scroll mode, which
        // lets the content be dragged past both edges.
        enablePureScrollMode = enabled;
        return this;
    }

    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        // Stored but read nowhere in this stub, so over-scroll drag never happens, unlike
        // SmartRefreshLayout, where this switch lets the content be dragged past its edges.
        enableOverScrollDrag = enabled;
        return this;
    }

    public RefreshLayout setEnableNestedScroll(boolean enabled) {
        setNestedScrollingEnabled(enabled);
        return this;
    }

    public RefreshLayout setEnableOverScrollBounce(boolean enabled) {
        // Stored but read nowhere in this stub, so a fling never bounces at the edges, unlike
        // SmartRefreshLayout, where this switch turns that bounce on.
        enableOverScrollBounce = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(RefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
        enableLoadMore = enableLoadMore || (!manualLoadMore && listener != null);
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    private boolean canRefresh() {
        return enableRefresh && !enablePureScrollMode;
    }

    private boolean canLoadMore() {
        return enableLoadMore && !enablePureScrollMode && !noMoreData;
    }

    private void setState(RefreshState newState) {
        RefreshState old = state;
        if (old == newState) {
            return;
        }
        state = newState;
        if (header != null) {
            header.onStateChanged(this, old, newState);
        }
        if (footer != null) {
            footer.onStateChanged(this, old, newState);
        }
    }

    // ---- refresh ----

    public boolean autoRefresh() {
        if (!canRefresh() || state != RefreshState.None) {
            return false;
        }
        setState(RefreshState.PullDownToRefresh);
        handler.post(() -> {
            if (state == RefreshState.PullDownToRefresh) {
                startRefresh();
            }
        });
        return true;
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        int height = header == null ? 0 : header.getView().getMeasuredHeight();
        spinner = height;
        requestLayout();
        if (header != null) {
            header.onStartAnimator(this, height, height * 2);
        }
        // With no refresh listener, the state stays Refreshing until finishRefresh is called.
        // SmartRefreshLayout instead finishes such a refresh by itself after a delay.
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    public RefreshLayout finishRefresh(int delayed) {
        handler.postDelayed(() -> finishRefresh(true), delayed);
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (state == RefreshState.PullDownToRefresh) {
            handler.post(() -> finishRefresh(success));
            return this;
        }
        if (state != RefreshState.Refreshing) {
            return this;
        }
        setState(RefreshState.RefreshFinish);
        int duration = header == null ? 0 : header.onFinish(this, success);
        // After the header's finish time, the content jumps straight back to rest.
        // SmartRefreshLayout animates it back instead.
        handler.postDelayed(() -> {
            if (state == RefreshState.RefreshFinish) {
                spinner = 0;
                requestLayout();
                setState(RefreshState.None);
            }
        }, Math.max(0, duration));
        return this;
    }

    // ---- load more ----

    public boolean autoLoadMore() {
        if (!canLoadMore() || state != RefreshState.None) {
            return false;
        }
        setState(RefreshState.Loading);
        int height = footer == null ? 0 : footer.getView().getMeasuredHeight();
        spinner = -height;
        requestLayout();
        if (footer != null) {
            footer.onStartAnimator(this, height, height * 2);
        }
        // With no load-more listener, the state stays Loading until finishLoadMore is called.
        // SmartRefreshLayout instead finishes such a load by itself after a delay.
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
        return true;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        if (state != RefreshState.Loading) {
            return this;
        }
        setState(RefreshState.LoadFinish);
        int duration = footer == null ? 0 : footer.onFinish(this, success);
        // After the footer's finish time, the content jumps straight back to rest.
        // SmartRefreshLayout animates it back instead.
        handler.postDelayed(() -> {
            if (state == RefreshState.LoadFinish) {
                spinner = 0;
                requestLayout();
                setState(RefreshState.None);
            }
        }, Math.max(0, duration));
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore(true);
        return setNoMoreData(true);
    }

    public RefreshLayout setNoMoreData(boolean noMore) {
        noMoreData = noMore;
        if (footer != null) {
            footer.setNoMoreData(noMore);
        }
        return this;
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        return setNoMoreData(false);
    }

    // ---- pull down by touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && canRefresh() && state == RefreshState.None
                        && content != null && !canScrollUp(content)) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    private boolean canScrollUp(View view) {
        if (scrollTarget != null) {
            return scrollTarget.canScrollVertically(-1);
        }
        return view.canScrollVertically(-1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        int height = header == null ? 0 : header.getView().getMeasuredHeight();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                spinner = (int) Math.max(0, (ev.getY() - downY) / 2);
                setState(height > 0 && spinner >= height ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                if (header != null) {
                    header.onMoving(true, height == 0 ? 1f : spinner * 1f / height, spinner, height, height * 2);
                }
                requestLayout();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (state == RefreshState.ReleaseToRefresh) {
                    startRefresh();
                } else {
                    spinner = 0;
                    if (header != null) {
                        header.onMoving(false, 0f, 0, height, height * 2);
                    }
                    setState(RefreshState.None);
                    requestLayout();
                }
                return true;
            default:
                return true;
        }
    }

    // ---- measure and layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int n = 0; n < getChildCount(); n++) {
            View child = getChildAt(n);
            if (child.getVisibility() == GONE) {
                continue;
            }
            boolean part = (header != null && child == header.getView()) || (footer != null && child == footer.getView());
            if (part) {
                child.measure(getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), child.getLayoutParams().width),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                width = Math.max(width, child.getMeasuredWidth());
                height = Math.max(height, child.getMeasuredHeight());
            }
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
        if (content != null && content.getVisibility() != GONE) {
            ViewGroup.LayoutParams lp = content.getLayoutParams();
            int h = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
            content.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    lp.height == LayoutParams.WRAP_CONTENT
                            ? MeasureSpec.makeMeasureSpec(h, MeasureSpec.AT_MOST)
                            : MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int contentBottom = top;
        for (int n = 0; n < getChildCount(); n++) {
            View child = getChildAt(n);
            boolean part = (header != null && child == header.getView()) || (footer != null && child == footer.getView());
            if (!part) {
                child.layout(left, top + spinner, left + child.getMeasuredWidth(), top + spinner + child.getMeasuredHeight());
                if (child == content) {
                    contentBottom = child.getBottom();
                }
            }
        }
        if (header != null) {
            View v = header.getView();
            v.layout(left, top + spinner - v.getMeasuredHeight(), left + v.getMeasuredWidth(), top + spinner);
        }
        if (footer != null) {
            View v = footer.getView();
            // with load-more off the footer stays below the edge, as it is never pulled into view
            int footerTop = content == null || !enableLoadMore ? getMeasuredHeight() : contentBottom;
            v.layout(left, footerTop, left + v.getMeasuredWidth(), footerTop + v.getMeasuredHeight());
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
