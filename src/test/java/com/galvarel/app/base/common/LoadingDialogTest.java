package com.galvarel.app.base.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galvarel.app.base.common.dialog.LoadingDialog;
import com.galvarel.app.baselib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The loading dialog that screens show while they wait: it shows the text it was given and goes away. */
@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {

    @Test
    public void showsItsTextAndDismisses() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LoadingDialog dialog = new LoadingDialog();
        dialog.setContentText("正在删除").showDialog(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.isShowing());
        TextView text = dialog.getDialog().findViewById(R.id.tv_common_dialog_text);
        assertEquals("正在删除", text.getText().toString());

        dialog.dismissAllowingStateLoss();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    /** A screen that asks for its loading dialog twice before the first one is on screen still shows it once. */
    @Test
    public void showingItTwiceAtOnceShowsItOnce() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LoadingDialog dialog = new LoadingDialog();
        dialog.setContentText("加载中").showDialog(activity.getSupportFragmentManager());
        dialog.setContentText("加载中").showDialog(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.isShowing());
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
    }
}
