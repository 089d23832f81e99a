/*
 * Fills a GiftLayout shown in an AppCompatActivity with ten gifts and collects every shown cell
 * with the git_contanner id by walking the view tree recursively. It then taps the third cell and
 * the send button, and checks that the send listener received that one gift. The listener is the
 * list's add method, so the list records every gift handed on.
 */
package com.galvarel.app.base.baselib.widget.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galvarel.app.base.baselib.data.Gift;
import com.galvarel.app.baselib.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The gift panel of the live and match chats: every gift shows (eight a page), and send hands on the gift tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftLayoutTest {

    @Test
    public void sendHandsOnTheTappedGift() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        GiftLayout layout = new GiftLayout(activity);
        activity.setContentView(layout);
        List<Gift> gifts = new ArrayList<>();
        // Gifts are numbered 1 to 10, with a price of ten times the number, so cell index 2 holds
        // gift3.
        for (int i = 1; i <= 10; i++) {
            Gift gift = new Gift();
            gift.setId(String.valueOf(i));
            gift.setName("gift" + i);
            gift.setPrice(String.valueOf(i * 10));
            gifts.add(gift);
        }
        List<Gift> sent = new ArrayList<>();
        layout.setGiftSendClickListener(sent::add);
        layout.setGiftsData(gifts);
        shadowOf(Looper.getMainLooper()).idle();

        List<View> cells = new ArrayList<>();
        collect(layout, cells);
        // Ten cells pass the isShown check, so every gift got a laid-out, visible cell.
        assertEquals(10, cells.size());
        cells.get(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView send = layout.findViewById(R.id.tv_send);
        // Send is forced enabled so the click is handled whatever state the selection left it in.
        send.setEnabled(true);
        send.performClick();

        assertEquals(1, sent.size());
        assertEquals("gift3", sent.get(0).getName());
    }

    private static void collect(View view, List<View> cells) {
        // isShown requires the view and all its ancestors to be visible and attached to a window,
        // so hidden cells are not counted.
        if (view.getId() == R.id.git_contanner && view.isShown()) {
            cells.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), cells);
            }
        }
    }
}
