/*
 * Robolectric tests that drive a laid-out SmartRefreshLayout through a refresh and through
 * load-more. Each test builds its own layout with the helper and attaches a header or a footer. It
 * counts listener calls in an AtomicInteger, then reads the state only after the main looper has
 * run its queued work.
 */
package com.scwang.smartrefresh.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galvarel.app.base.baselib.base.recycler.header.CommonRefreshHeader;
import com.galvarel.app.base.common.smartrefresh.CustomClassicsFooter;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicInteger;

/** The SmartRefreshLayout stand-in with the app's header and footer: a refresh and a load-more run their listeners
 *  and end when finished; after "no more data" the footer shows the app's text and no further load starts. */
@RunWith(RobolectricTestRunner.class)
public class SmartRefreshLayoutTest {

    /**
     * Gives the layout one FrameLayout child as content, then measures and lays it out at exactly
     * 1080x1920, so every test starts from a sized view.
     */
    private SmartRefreshLayout layout(Application app) {
        SmartRefreshLayout layout = new SmartRefreshLayout(app);
        layout.addView(new FrameLayout(app), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 1080, 1920);
        return layout;
    }

    @Test
    public void autoRefreshRunsTheListenerUntilFinished() {
        SmartRefreshLayout layout = layout(RuntimeEnvironment.getApplication());
        layout.setRefreshHeader(new CommonRefreshHeader(RuntimeEnvironment.getApplication()));
        AtomicInteger refreshes = new AtomicInteger();
        layout.setOnRefreshListener(refreshLayout -> refreshes.incrementAndGet());

        assertTrue(layout.autoRefresh());
        // The listener count is checked only after queued main-thread tasks have run, so the test
        // does not depend on the listener being called inside autoRefresh.
        ShadowLooper.idleMainLooper();
        assertEquals(1, refreshes.get());
        assertEquals(RefreshState.Refreshing, layout.getState());

        // finishRefresh may finish through posted work, so the looper is idled again before the
        // state is expected back at None.
        layout.finishRefresh();
        ShadowLooper.idleMainLooper();
        assertEquals(RefreshState.None, layout.getState());
    }

    @Test
    public void noMoreDataStopsLoadMoreAndShowsTheFooterText() {
        SmartRefreshLayout layout = layout(RuntimeEnvironment.getApplication());
        CustomClassicsFooter footer = new CustomClassicsFooter(RuntimeEnvironment.getApplication());
        footer.setTextNothing("no more");
        layout.setRefreshFooter(footer);
        AtomicInteger loads = new AtomicInteger();
        layout.setOnLoadMoreListener(refreshLayout -> loads.incrementAndGet());

        assertTrue(layout.autoLoadMore());
        // No looper idling comes first: the test expects autoLoadMore itself to have called the
        // load listener once.
        assertEquals(1, loads.get());
        layout.finishLoadMoreWithNoMoreData();
        // Runs the looper with the clock advanced by one second, so delayed finish steps have run
        // before the state is read.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(RefreshState.None, layout.getState());

        // With no more data, autoLoadMore refuses to start, and the listener count stays at 1.
        assertFalse(layout.autoLoadMore());
        assertEquals(1, loads.get());
        java.util.ArrayList<View> shown = new java.util.ArrayList<>();
        // Collects the footer's views whose text contains "no more"; exactly one must show the
        // text set on the footer.
        footer.findViewsWithText(shown, "no more", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());
        // resetNoMoreData lifts the block, so the next autoLoadMore is accepted again.
        layout.resetNoMoreData();
        assertTrue(layout.autoLoadMore());
    }
}
