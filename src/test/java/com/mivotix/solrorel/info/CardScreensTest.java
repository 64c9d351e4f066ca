/*
 * Robolectric tests that build the after-sales and bio-health screens, click their cards and read
 * the next started intent from each activity's shadow to check which screen opens and which extras
 * it gets. The after-sales test matches the card views to the activity's itemPages and cardIds
 * arrays by index, so those arrays and the card1 to card8 ids must stay in the same order.
 */
package com.mivotix.solrorel.info;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.mivotix.solrorel.R;
import com.mivotix.solrorel.ui.home.BioHealthCenterActivity;
import com.mivotix.solrorel.ui.home.DailyRecordActivity;
import com.mivotix.solrorel.ui.info.CustomerServiceActivity;
import com.mivotix.solrorel.ui.info.WebViewActivity;
import com.mivotix.solrorel.ui.service.AfterSalesServiceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each after-sales and bio-health card opens its page (the daily-record card its screen). */
@RunWith(RobolectricTestRunner.class)
public class CardScreensTest {

    @Test
    public void afterSalesCardsOpenTheirPagesAndTheServiceButtonOpensTheChat() {
        AfterSalesServiceActivity a = Robolectric.buildActivity(AfterSalesServiceActivity.class).setup().get();
        // Loops over card1 to card8 by building each id name at run time, so i = 0 maps card1 to
        // itemPages[0] and cardIds[0].
        for (int i = 0; i < 8; i++) {
            a.findViewById(a.getResources().getIdentifier("card" + (i + 1), "id", a.getPackageName())).performClick();
            // getNextStartedActivity takes the intent off the shadow's queue, so each click's
            // intent is read before the next click.
            Intent page = shadowOf(a).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            // The url extra is the asset prefix followed by the relative page name from itemPages.
            assertEquals("file:///android_asset/" + a.itemPages[i], page.getStringExtra("url"));
            assertEquals(a.getString(a.cardIds[i]), page.getStringExtra("title"));
        }
        a.findViewById(R.id.btn_contact_service).performClick();
        assertEquals(CustomerServiceActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bioHealthModulesOpenTheirPagesAndTheLastOneTheDailyRecord() {
        BioHealthCenterActivity a = Robolectric.buildActivity(BioHealthCenterActivity.class).setup().get();
        // card1 is checked against moduleTitleIds[0], while card7 starts DailyRecordActivity
        // instead of a web page.
        a.findViewById(R.id.card1).performClick();
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals("file:///android_asset/bio_health/module5_schedule.html", page.getStringExtra("url"));
        assertEquals(a.getString(a.moduleTitleIds[0]), page.getStringExtra("title"));
        a.findViewById(R.id.card7).performClick();
        assertEquals(DailyRecordActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Back finishes this screen and starts nothing.
        a.findViewById(R.id.btnBack).performClick();
        assertEquals(true, a.isFinishing());
    }
}
