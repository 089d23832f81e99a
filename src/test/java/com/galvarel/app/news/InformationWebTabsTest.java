/*
 * Tests the web tabs of the information home fragment with the stub backend. One test clicks the
 * H5 tab from the backend's tab list, finds the WebView it shows and compares the URL it last
 * loaded. The other stores a label list in SpUtil before the fragment is added and selects the
 * pager's last page. It then checks that a WebActivity was started with the label's URL and that
 * the pager went back to page 0. findWebView searches the view tree depth first.
 */
package com.galvarel.app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.galvarel.app.base.baselib.web.WebActivity;
import com.galvarel.app.news.information.HomeInformationFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;

import backend.BackendServer;
import unnamed.SpUtil;

/** The INFORMATION page's web tabs: an H5 tab of the backend's tab list shows its page, a label tab opens its page in the web screen. */
@RunWith(RobolectricTestRunner.class)
public class InformationWebTabsTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
    }

    @After
    public void stopBackend() {
        NewsScreens.closeHosts();
        backend.stop();
    }

    @Test
    public void anH5TabLoadsItsPage() {
        AppCompatActivity activity = NewsScreens.host();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeInformationFragment()).commitNow();

        NewsScreens.waitFor(activity.getWindow().getDecorView(), "专题").performClick();
        WebView[] page = new WebView[1];
        // The whole window is searched because the tab's page sits somewhere inside the pager; the
        // array carries the found WebView out of the lambda.
        NewsScreens.waitUntil("the H5 tab has no page", () -> (page[0] = findWebView(activity.getWindow().getDecorView())) != null);
        // The URL is awaited before it is compared, since the page may be loaded after the WebView
        // is attached.
        NewsScreens.waitUntil("the H5 page is not loaded", () -> shadowOf(page[0]).getLastLoadedUrl() != null);
        assertEquals("https://h5.example/topic", shadowOf(page[0]).getLastLoadedUrl());
    }

    @Test
    public void aLabelTabOpensItsPageAndReturnsToTheFirstTab() {
        // The labels the app's configuration holds
        SpUtil.putString("info_new_labels", "[{\"lableName\":\"Euro Night\",\"url\":\"https://h5.example/euro\"}]");
        AppCompatActivity activity = NewsScreens.host();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeInformationFragment()).commitNow();
        // Waiting for the label's text confirms that the stored labels were read and became a tab
        // before the pager is driven.
        NewsScreens.waitFor(activity.getWindow().getDecorView(), "Euro Night");

        ViewPager pager = activity.findViewById(R.id.viewPager_info);
        // The label tab is the pager's last page; it is selected through the pager, not clicked,
        // and that selection is what starts the web screen.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        // Idling runs the selection's pending callbacks, so both the activity start and the return
        // to the first page happen before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing was opened", next);
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        // The label's URL is passed in the KEY_WEB_URL extra.
        assertEquals("https://h5.example/euro", next.getStringExtra("KEY_WEB_URL"));
        // The pager must be back on page 0, so the label tab does not stay selected.
        assertEquals(0, pager.getCurrentItem());
    }

    /**
     * Returns the first WebView found in a depth-first, child-order search that includes view
     * itself, or null when the subtree holds none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
