/*
 * Runs the MATERIAL publish flow against a stub backend, clearing the signed-in user after each
 * test. The first test signs in, switches the match list into selection, ticks the "Blue" row and
 * opens MaterialPublishActivityNew. There it picks "胜 1.90", fills title and content, publishes
 * with no price and confirms the free dialog. It then checks the stored record, the success page,
 * the detail page opened from it and the author's published list. The second test opens the
 * publish page straight from MaterialPublishParams for match 882022, sets a price, taps two other
 * options, and expects publishing to still offer the tip free.
 */
package com.galvarel.app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvarel.app.news.material.view.ui.activity.MaterialDetailActivity;
import com.galvarel.app.news.material.view.ui.activity.MaterialMatchSelectActivity;
import com.galvarel.app.news.material.view.ui.activity.MaterialPublishActivityNew;
import com.galvarel.app.news.material.view.ui.activity.PubSuccessActivity;

import com.galvarel.app.news.material.model.entity.MaterialData;
import com.galvarel.app.news.material.model.entity.MaterialPublishMatch;
import com.galvarel.app.news.material.model.entity.MaterialPublishParams;
import com.galvarel.app.news.material.model.vm.MaterialPublishListVM;
import com.galvarel.app.news.material.model.vm.MaterialPublishPresenterVM;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;

import backend.BackendServer;

/** An expert picks a match, writes a free tip on its handicap and publishes it; the success page follows. */
@RunWith(RobolectricTestRunner.class)
public class MaterialPublishTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
    }

    @After
    public void stopBackend() {
        backend.stop();
        // no account stays signed in for the next test
        unnamed.UserManager.clearUserInfo();
    }

    @Test
    public void anExpertPublishesATipOnASelectedMatch() {
        // Signing in comes before the select page is built, so the page starts with an account.
        NewsScreens.signIn(RuntimeEnvironment.getApplication());
        MaterialMatchSelectActivity select = Robolectric.buildActivity(MaterialMatchSelectActivity.class).setup().visible().get();
        NewsScreens.waitFor(select.getWindow().getDecorView(), "Blue");
        // The publish button turns the list into a selection once the expert's status (1) is known.
        View start = select.findViewById(R.id.iv_publish);
        // The button is clicked again on every round while it still shows. A click made before the
        // expert's status arrived therefore gets repeated, and the wait ends once the button is
        // gone.
        NewsScreens.waitUntil("the list is not selectable", () -> {
            if (start.getVisibility() == View.VISIBLE) {
                start.performClick();
            }
            return start.getVisibility() == View.GONE;
        });
        View[] pick = new View[1];
        // Climbs from the view showing "Blue" to the RecyclerView's direct child, so the check box
        // is taken from that match's row and not from another one. The lookup repeats each round
        // because rows can be rebound while loading.
        NewsScreens.waitUntil("the match has no check box", () -> {
            View row = NewsScreens.find(select.getWindow().getDecorView(), "Blue");
            while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
                row = (View) row.getParent();
            }
            pick[0] = row.findViewById(R.id.iv_selected);
            return pick[0].isShown();
        });
        pick[0].performClick();
        // getNextStartedActivity returns null when nothing was started, which the next assert
        // reports.
        select.findViewById(R.id.btPublish).performClick();
        Intent next = shadowOf(select).getNextStartedActivity();
        assertNotNull("the publish page is not opened", next);
        assertEquals(MaterialPublishActivityNew.class.getName(), next.getComponent().getClassName());

        MaterialPublishActivityNew publish = Robolectric.buildActivity(MaterialPublishActivityNew.class, next).setup().visible().get();
        // Taps the handicap option labelled "胜 1.90" on the publish page.
        NewsScreens.waitFor(publish.getWindow().getDecorView(), "胜 1.90").performClick();
        ((EditText) publish.findViewById(R.id.et_input_title)).setText("Blue cover the handicap");
        ((EditText) publish.findViewById(R.id.et_input_content)).setText("Blue won their last five at home and Gold travel badly.");
        // the publish button drops a tap within a second of the last one (an earlier test's too)
        unnamed.TapGuard.forgetLastTap();
        // Advances the main looper's clock by two seconds, past the one-second window, so the tap
        // below is not dropped.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        publish.findViewById(R.id.tv_publish).performClick();
        // no price set: the tip is free once confirmed
        Dialog free = ShadowDialog.getLatestDialog();
        free.findViewById(R.id.tv_common_dialog_confirm).performClick();

        // The publish page finishing is what marks the publish as done.
        NewsScreens.waitUntil("the tip is not published", publish::isFinishing);
        Intent done = shadowOf(publish).getNextStartedActivity();
        assertNotNull("the success page is not opened", done);
        assertEquals(PubSuccessActivity.class.getName(), done.getComponent().getClassName());
        // recordsJson reads what the backend stored under "/material/published". Both the title
        // and match id 882022 must be in it, and the whole text is the failure message.
        String stored = backend.recordsJson("/material/published");
        assertTrue(stored, stored.contains("Blue cover the handicap") && stored.contains("882022"));
        PubSuccessActivity success = Robolectric.buildActivity(PubSuccessActivity.class, done).setup().visible().get();
        // The success page's title bar must read the mtl_publish_success string.
        assertEquals(success.getString(R.string.mtl_publish_success), ((TextView) success.findViewById(R.id.title_bar_title)).getText().toString());
        // its detail opens from the success page with what was published, by the signed-in author
        success.findViewById(R.id.btn_scan_mtl_again).performClick();
        Intent open = shadowOf(success).getNextStartedActivity();
        assertEquals(MaterialDetailActivity.class.getName(), open.getComponent().getClassName());
        // The detail page must show the published title and "Demo fan", the name of the signed-in
        // account.
        MaterialDetailActivity detail = Robolectric.buildActivity(MaterialDetailActivity.class, open).setup().visible().get();
        NewsScreens.waitFor(detail.getWindow().getDecorView(), "Blue cover the handicap");
        NewsScreens.waitFor(detail.getWindow().getDecorView(), "Demo fan");

        // the expert's published tips list it, and only the expert's own
        MaterialPublishListVM published = new MaterialPublishListVM(RuntimeEnvironment.getApplication());
        // The list view model is given the signed-in user's id. refreshData stays null until the
        // refresh has been answered.
        published.setUserId(String.valueOf(unnamed.UserManager.getUserId()));
        published.refresh();
        NewsScreens.waitUntil("no published list", () -> published.refreshData.getValue() != null);
        java.util.List<MaterialData> tips = published.refreshData.getValue().getData();
        // (after the one the demo account published before)
        assertEquals(2, tips.size());
        // The demo account's earlier tip comes first and the new one second.
        assertEquals("Reds keep a clean sheet", tips.get(0).getTitle());
        assertEquals("Blue cover the handicap", tips.get(1).getTitle());
    }

    @Test
    public void aPriceClearedBySwitchingItsKindLeavesTheTipFree() {
        NewsScreens.signIn(RuntimeEnvironment.getApplication());
        MaterialPublishParams params = new MaterialPublishParams();
        // The params carry the match 882022 under the "params" extra, so the publish page opens
        // without passing through the select page.
        params.setMatch(new MaterialPublishMatch("882022", "1"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaterialPublishActivityNew.class).putExtra("params", params);
        MaterialPublishActivityNew publish = Robolectric.buildActivity(MaterialPublishActivityNew.class, intent).setup().visible().get();
        View page = publish.getWindow().getDecorView();
        NewsScreens.waitFor(page, "胜 1.90").performClick();
        ((EditText) publish.findViewById(R.id.et_input_title)).setText("Blue cover the handicap");
        ((EditText) publish.findViewById(R.id.et_input_content)).setText("Blue won their last five at home and Gold travel badly.");
        // the expert's price rule comes with an answer of its own, which resets the prices
        MaterialPublishPresenterVM vm = new androidx.lifecycle.ViewModelProvider(publish).get(MaterialPublishPresenterVM.class);
        // The rule's answer resets the prices, so the price is set only after it arrives.
        // Otherwise the answer, not the taps below, could be what clears it.
        NewsScreens.waitUntil("no publish rule", () -> vm.publishRuleResponse.getValue() != null);
        // Sets a price through the row showing "28", then taps "不中退" and "钻石". After these taps no
        // price may remain.
        NewsScreens.tapRow(NewsScreens.find(page, "28"));
        NewsScreens.find(page, "不中退").performClick();
        NewsScreens.find(page, "钻石").performClick();

        unnamed.TapGuard.forgetLastTap();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        publish.findViewById(R.id.tv_publish).performClick();
        Dialog free = ShadowDialog.getLatestDialog();
        assertNotNull("no price is set, yet the tip is not offered free", free);
        // The dialog must contain the mtl_publish_not_set_price text, which shows it is the free
        // offer and not some other dialog.
        assertNotNull(NewsScreens.find(free.getWindow().getDecorView(), publish.getString(R.string.mtl_publish_not_set_price)));
    }
}
