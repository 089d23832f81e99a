/*
 * Checks the area-number picker without a backend. The first row is the letter A header. Tapping
 * the country under that header finishes with RESULT_OK and returns its code and name in extras
 * keyed by AccountSetPhoneActivityNew's constants. Tapping a header sets no result and leaves the
 * screen open.
 */
package com.galvarel.app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.user.ui.account.activity.AccountSetPhoneActivityNew;
import com.galvarel.app.user.ui.areano.AreaNoListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The area-number list: letter headers before their countries, and a picked country's code goes back. */
@RunWith(RobolectricTestRunner.class)
public class AreaNoListActivityTest {

    @Test
    public void aPickedCountryHandsBackItsCode() {
        AreaNoListActivity list = Robolectric.buildActivity(AreaNoListActivity.class).setup().visible().get();
        RecyclerView rows = list.findViewById(R.id.rv_contracts);
        // pinyin order: the first header is A, and Australia (Aodaliya) is listed under it
        View header = rows.getLayoutManager().findViewByPosition(0);
        assertEquals("A", ((TextView) header.findViewById(R.id.tv_letter)).getText().toString());
        // Position 1 is the first country after header A, and its click sets the result that the
        // shadow records.
        rows.getLayoutManager().findViewByPosition(1).performClick();

        ShadowActivity shadow = shadowOf(list);
        // The shadow's getResultCode and getResultIntent read what the activity passed to
        // setResult.
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertEquals("61", result.getStringExtra(AccountSetPhoneActivityNew.AREA_CODE));
        assertEquals("澳大利亚", result.getStringExtra(AccountSetPhoneActivityNew.AREA_COUNTRY));
    }

    @Test
    public void aLetterHeaderPicksNoCountry() {
        AreaNoListActivity list = Robolectric.buildActivity(AreaNoListActivity.class).setup().visible().get();
        RecyclerView rows = list.findViewById(R.id.rv_contracts);
        rows.getLayoutManager().findViewByPosition(0).performClick();

        // After a header click the screen is still open, so nothing was picked.
        assertFalse(list.isFinishing());
    }
}
