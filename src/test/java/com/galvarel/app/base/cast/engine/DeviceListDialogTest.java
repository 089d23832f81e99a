/*
 * Opens DeviceListDialog and LeboDeviceListDialog through setVideoUrl followed by showDialog on an
 * AppCompatActivity's fragment manager. One test advances the main looper four seconds so the
 * device search can end. It then checks that the status text shows the not-found string and that
 * CastManager holds no devices. The other two tests read private fields by reflection. While the
 * dialog is open, its onConnectListener must be in the connectListeners list of CastManager or
 * CastController, and a click on the dialog's root view that closes it must remove it.
 */
package com.galvarel.app.base.cast.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;


/** The cast dialog, opened as a match page opens it, searches for devices and, finding none, says so. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListDialogTest {

    @Test
    public void searchFindsNoDeviceAndSaysSo() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DeviceListDialog dialog = new DeviceListDialog();
        dialog.setVideoUrl("http://127.0.0.1/live.m3u8", "42").showDialog(activity.getSupportFragmentManager());
        ShadowLooper.idleMainLooper();
        // Advancing the paused looper's clock by four seconds runs tasks posted with delays up to
        // that span, so a timed search can finish without a real wait.
        ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);

        TextView status = dialog.getDialog().findViewById(com.galvarel.app.baselib.R.id.tv_search_status);
        assertEquals(activity.getString(com.galvarel.app.baselib.R.string.main_not_found_device), status.getText().toString());
        assertTrue(CastManager.getInstance().getDevices().isEmpty());
    }

    @Test
    public void aClosedDialogIsNoLongerToldOfConnectionChanges() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DeviceListDialog dialog = new DeviceListDialog();
        dialog.setVideoUrl("http://127.0.0.1/live.m3u8", "42").showDialog(activity.getSupportFragmentManager());
        ShadowLooper.idleMainLooper();
        // The listener object itself is read from the dialog, so the test checks that exact
        // instance in the list rather than a count.
        Object listener = field(DeviceListDialog.class, "onConnectListener").get(dialog);
        // This is the list object held in the field, so the later contains call sees removals made
        // when the dialog closes.
        List<?> listeners = (List<?>) field(CastManager.class, "connectListeners").get(CastManager.getInstance());
        assertTrue(listeners.contains(listener));

        // closed as a tap beside the list closes it: the cast manager keeps no hold of it
        dialog.getView().performClick();
        ShadowLooper.idleMainLooper();
        // Idling after the click lets the dismissal and its teardown run before the list is
        // checked again.
        assertFalse(listeners.contains(listener));
    }

    @Test
    public void aClosedLeboDialogIsNoLongerHeldByTheCastController() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LeboDeviceListDialog dialog = new LeboDeviceListDialog();
        dialog.setVideoUrl("http://127.0.0.1/live.m3u8", "42").showDialog(activity.getSupportFragmentManager());
        ShadowLooper.idleMainLooper();
        Object listener = field(LeboDeviceListDialog.class, "onConnectListener").get(dialog);
        List<?> listeners = (List<?>) field(CastController.class, "connectListeners").get(CastController.getInstance());
        assertTrue(listeners.contains(listener));

        // As with DeviceListDialog, a click on the root view closes the dialog, and idling lets
        // its teardown finish.
        dialog.getView().performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(listeners.contains(listener));
    }

    /**
     * Only fields declared on that exact class are found, not inherited ones. setAccessible makes
     * a private field readable.
     */
    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
