// Stand-in for SmartRefreshLayout 1.1.x's footer.ClassicsFooter: the classic pull-up footer. Minified members as
// the code uses them: static texts B pulling, C release, D loading; z the "no more data" text.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.ClassicsAbstract;

import unnamed.RefreshFooter;
import unnamed.RefreshLayout;

public class ClassicsFooter extends ClassicsAbstract<ClassicsFooter> implements RefreshFooter {

    public static String B = "Pull up to load more";
    public static String C = "Release to load more";
    public static String D = "Loading...";

    protected String z = "No more data";
    private boolean noMoreData;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicsFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        l.setLevel(0);
        h.setRotation(180);
        g.setText(B);
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        if (!noMoreData) {
            super.onStartAnimator(refreshLayout, height, maxDragHeight);
        }
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        super.onFinish(refreshLayout, success);
        return noMoreData ? 0 : q;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        if (this.noMoreData != noMoreData) {
            this.noMoreData = noMoreData;
            if (noMoreData) {
                g.setText(z);
                h.setVisibility(GONE);
                i.setVisibility(GONE);
            } else {
                g.setText(B);
                h.setVisibility(VISIBLE);
            }
        }
        return true;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (noMoreData) {
            return;
        }
        switch (newState) {
            case None:
                g.setText(B);
                h.setVisibility(VISIBLE);
                break;
            case Loading:
                g.setText(D);
                h.setVisibility(GONE);
                break;
            default:
                break;
        }
    }
}
