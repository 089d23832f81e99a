/*
 * Launches the related-matches sheet with league extras and a one-match JSON list, then checks its
 * title and that its list holds that match. The tap guard is reset and the clock advanced before
 * the row is tapped, and the tap must finish the sheet. When the sheet is destroyed, the value
 * posted on the bus key must carry the match's id; it is observed forever from before the launch.
 */
package com.galvarel.app.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.score.ui.match.dialog.MatchRelateActivityDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

/** The match detail's related-matches sheet: it lists the league's matches, a tapped row closes it, and it hands the list back. */
@RunWith(RobolectricTestRunner.class)
public class MatchRelateSheetTest {

    /**
     * One item of type 1 wrapping the match with id 880001; the final check looks for that id in
     * what is handed back.
     */
    private static final String MATCHES = "[{\"type\":1,\"dataType\":1,\"match\":{\"matchId\":880001,\"sportType\":1,"
            + "\"status\":1,\"leagueId\":36,\"leagueName\":\"Premier League\",\"hostTeamName\":\"North Town\","
            + "\"guestTeamName\":\"River City\",\"matchTime\":1797361200000}}]";

    @Test
    public void tappedRowClosesTheSheetAndTheListIsHandedBack() {
        AtomicReference<String> handedBack = new AtomicReference<>();
        // Observed before the sheet exists so that no post is missed; observeForever needs no
        // lifecycle owner.
        LiveEventBus.get("KEY_KEY_MATCH_DIALOG_DISMISS", String.class).observeForever(handedBack::set);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchRelateActivityDialog.class)
                .putExtra("leagueId", "36").putExtra("leagueName", "Premier League").putExtra("seasonId", 2026)
                .putExtra("sportType", 1).putExtra("relateMatchList", MATCHES);
        ActivityController<MatchRelateActivityDialog> controller =
                Robolectric.buildActivity(MatchRelateActivityDialog.class, intent).setup().visible();
        MatchRelateActivityDialog sheet = controller.get();

        assertEquals("Premier League", ((TextView) sheet.findViewById(R.id.tx_match_name)).getText().toString());
        RecyclerView list = sheet.findViewById(R.id.recyclerView);
        // The adapter's count is read only after the main looper has run its posted work.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());

        // A tap counts only once the double-tap guard's interval has passed since the last tap (of any earlier test too).
        unnamed.TapGuard.forgetLastTap();
        // Two seconds of looper clock pass after the reset, beyond the guard's interval.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        list.getChildAt(0).findViewById(R.id.adapterRoot).performClick();
        // The tap's effects run on the main looper, so 600 ms of its clock pass before isFinishing
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(sheet.isFinishing());

        // The list is handed back only as the sheet is torn down, so destroy and an idle come
        // before the bus value is read.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // The assertion message is the received value itself, so a failure shows what came back
        // instead of the id.
        assertTrue(handedBack.get(), handedBack.get().contains("880001"));
    }
}
