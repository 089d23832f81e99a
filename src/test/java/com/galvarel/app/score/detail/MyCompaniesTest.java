/*
 * Drives the company activity against a local backend served from the stub data files, which
 * starts before each test and stops after it. The test polls the main looper until the
 * MyCompanyFragment's list holds two rows. It then lays the list out so real row views exist, taps
 * the remove button on the first row and checks that one row is left.
 */
package com.galvarel.app.score.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.detail.activity.CompanyActivity;
import com.galvarel.app.score.ui.detail.fragment.MyCompanyFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;

import backend.BackendServer;

/** The odds company screen lists the user's own companies from the backend, and a row's remove button takes it out. */
@RunWith(RobolectricTestRunner.class)
public class MyCompaniesTest {

    /**
     * One server per test: created in startBackend and stopped in stopBackend, so no test sees
     * another's records.
     */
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
    public void theOwnCompaniesAreListedAndOneIsRemoved() {
        CompanyActivity activity = Robolectric.buildActivity(CompanyActivity.class).setup().get();
        RecyclerView list = null;
        // Ten-second deadline. Each pass runs the main looper, looks for the fragment's list again
        // and leaves as soon as the adapter reports exactly two rows.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // The search is repeated on every pass because the fragment, or its view, may only
            // exist after some queued work has run.
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof MyCompanyFragment && f.getView() != null) {
                    list = f.getView().findViewById(R.id.recyclerView);
                }
            }
            if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 2) {
                break;
            }
            try {
                // The 20 ms sleep gives backend answers on other threads time to arrive before the
                // next idle. An interrupt is turned into a test failure.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // If the loop ran out of time, these asserts report it: a null list means the fragment's
        // view never appeared, and any other count means the data never settled at two.
        assertNotNull(list);
        assertEquals(2, list.getAdapter().getItemCount());

        // A RecyclerView only creates child views after measure and layout. Without this step
        // getChildAt(0) would return null. The size is fixed at 1080 by 1920 px with EXACTLY
        // specs.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).findViewById(R.id.iv_remove).performClick();
        // Runs the work that the remove click queued on the main looper, so the adapter's count
        // has dropped before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
