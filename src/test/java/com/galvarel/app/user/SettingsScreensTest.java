/*
 * Walks the settings screens and the ACCOUNT tab against a stub backend with the demo user signed
 * in. Each test taps an entry and uses follow to build whatever screen that tap started, then
 * checks what the screen shows or stores: the about page's fetched contact and owner, the skin
 * chosen from the backend's list, the spending password stored at the backend, and the push switch
 * kept when its screen is opened again.
 */
package com.galvarel.app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.baselib.widget.AnimationEditText;
import com.galvarel.app.base.skin.SkinManager;
import com.galvarel.app.user.ui.account.AccountFragment;
import com.galvarel.app.user.ui.account.activity.AccountSettingActivity;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import backend.BackendServer;
import unnamed.PermissionConfig;
import unnamed.SpUtil;

/** The settings' about page, skin choice and spending password, and the ACCOUNT tab's personalized push switch. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    private BackendServer backend;

    @Before
    public void signIn() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
        SignedInUser.signIn(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Waits for the screen the tap starts, loads its class by the name in the intent and builds it
     * visible from that same intent, so the extras are kept; an unknown class name fails the test.
     */
    private static Activity follow(Activity from) {
        SignedInUser.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent started = shadowOf(from).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(started.getComponent().getClassName());
            return Robolectric.buildActivity(type, started).setup().visible().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aboutShowsTheServiceContactAndOwnerOfTheBackend() {
        AccountSettingActivity settings = Robolectric.buildActivity(AccountSettingActivity.class).setup().visible().get();
        settings.findViewById(R.id.stvAboutUsFL).performClick();
        Activity about = follow(settings);
        TextView qq = about.findViewById(R.id.tvServerQQ);
        TextView owner = about.findViewById(R.id.tv_owner);
        qq.performClick(); // the label offers to fetch the number
        // Both texts come from the backend, so the wait lasts until the fetched number and the
        // owner line have both been filled in.
        SignedInUser.waitFor(() -> "800012345".contentEquals(qq.getText()) && owner.getText().toString().contains("Sports App Ltd."));
    }

    @Test
    public void aPickedSkinIsTheCurrentOne() {
        AccountSettingActivity settings = Robolectric.buildActivity(AccountSettingActivity.class).setup().visible().get();
        settings.findViewById(R.id.set_choose_skin).performClick();
        Activity skins = follow(settings);
        RecyclerView list = skins.findViewById(R.id.rvSkinManager);
        SignedInUser.waitFor(() -> list.getAdapter().getItemCount() == 2); // the built-in skin and the backend's
        list.scrollToPosition(1);
        // Scrolling alone only posts the layout work; idle runs it, so the holder for position 1
        // exists when it is looked up on the next line.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // No wait comes before these checks, so the tap has to make "ocean" the current skin and
        // enable it as it happens.
        assertEquals("ocean", SkinManager.getInstance().getCurrentSkin().name);
        assertTrue(SkinManager.getInstance().getCurrentSkin().enabled);
    }

    @Test
    public void aSpendingPasswordIsSetWithItsCode() {
        AccountSettingActivity settings = Robolectric.buildActivity(AccountSettingActivity.class).setup().visible().get();
        settings.findViewById(R.id.set_spend_password).performClick();
        Activity spend = follow(settings);
        ((AnimationEditText) spend.findViewById(R.id.edit_spend_password)).setText("246810");
        ((AnimationEditText) spend.findViewById(R.id.edit_return_spend_password)).setText("246810");
        spend.findViewById(R.id.get_auth_code_spend_password).performClick();
        // The code request counts as sent once the backend's SMS records contain the demo
        // account's number.
        SignedInUser.waitFor(() -> backend.recordsJson("/sms").contains("13800000001"));
        ((TextView) spend.findViewById(R.id.common_edit_spend_code)).setText("123456");
        spend.findViewById(R.id.tv_center_amend_password).performClick();
        SignedInUser.waitFor(spend::isFinishing);
        // The first stored purse record holds the password, and the test only checks that it is no
        // longer empty.
        String password = JsonParser.parseString(backend.recordsJson("-usercenter/app/purse/info"))
                .getAsJsonArray().get(0).getAsJsonObject().get("password").getAsString();
        assertFalse(password.isEmpty());
    }

    @Test
    public void thePersonalizedPushSwitchIsKept() {
        // The switch starts off, under the key made from the prefix and the anchor permission, so
        // the toggle below has a known starting state.
        SpUtil.putBoolean("switch_permission_" + PermissionConfig.anchorPermission(), false);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        AccountFragment tab = AccountFragment.newInstance();
        // commitNow attaches the tab at once, and idle then runs its posted work before the entry
        // is tapped.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        tab.getView().findViewById(R.id.tv_my_private_message).performClick();
        Activity push = follow(host);
        CheckBox onOff = push.findViewById(R.id.cb_setting_float_play);
        boolean was = onOff.isChecked();
        onOff.performClick();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // past the entry's double-tap filter
        tab.getView().findViewById(R.id.tv_my_private_message).performClick();
        CheckBox again = follow(host).findViewById(R.id.cb_setting_float_play);
        // The switch shown on the reopened screen is the toggled one, so the change was kept and
        // not just shown.
        assertEquals(!was, again.isChecked());
    }
}
