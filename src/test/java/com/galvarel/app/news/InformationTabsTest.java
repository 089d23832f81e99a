/*
 * Loads the information page's tab list through InfoTabVM against the stub backend, without any
 * fragment. It then checks that the answer is a success, that there are five tabs, and what the
 * first tab is named. The test polls tabData with a deadline instead of observing it.
 */
package com.galvarel.app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galvarel.app.news.information.ui.home.vm.InfoTabVM;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

import backend.BackendServer;
import unnamed.ApiResult;
import unnamed.InfoTabBean;

/** The INFORMATION tab's own tabs (hot, news, video) come from the backend through its view model. */
@RunWith(RobolectricTestRunner.class)
public class InformationTabsTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void theTabsOfTheInformationPageAreLoaded() {
        // The view model is built directly on the test application, so only its loading path is
        // exercised.
        InfoTabVM vm = new InfoTabVM(RuntimeEnvironment.getApplication());

        vm.loadData();

        // Polls for up to 10 seconds. Each pass idles the main looper so posted LiveData updates
        // are delivered, then sleeps 10 ms so other threads can progress. If time runs out the
        // value stays null and the first assertion reports "no answer".
        long end = System.currentTimeMillis() + 10000;
        while (vm.tabData.getValue() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure instead of the loop carrying on.
                throw new AssertionError(e);
            }
        }
        ApiResult<InfoTabBean> result = vm.tabData.getValue();
        assertNotNull("no answer", result);
        // The result's message is used as the failure text, so a failed answer shows why.
        assertTrue(result.getMessage(), result.isSuccess());
        assertEquals(5, result.getData().getTabList().size());
        assertEquals("热门", result.getData().getTabList().get(0).getName());
    }
}
