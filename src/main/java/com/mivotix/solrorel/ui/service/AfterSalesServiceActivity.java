/*
 * Shows the after-sales screen and attaches click listeners to its controls. onCreate inflates the
 * layout, then hooks up the back arrow, eight cards found by resource name, the contact button and
 * five more cards. The eight cards get a zero-based position, and the other controls get a
 * ButtonClickListener with a small code. itemPages and cardIds each hold eight entries, the same
 * count as the card loop.
 */
package com.mivotix.solrorel.ui.service;

import aftersales.ButtonClickListener;

import app.core2.AppPrefs;

import app.home.card.CardClickListener;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import com.mivotix.solrorel.R;

public final class AfterSalesServiceActivity extends AppCompatActivity {
    public final String[] itemPages = {"after_sales/item1_warranty.html", "after_sales/item2_hardware.html", "after_sales/item3_software.html", "after_sales/item4_repair.html", "after_sales/item5_pricing.html", "after_sales/item6_value_added.html", "after_sales/item7_customer_service.html", "after_sales/item8_feedback.html"};
    public final int[] cardIds = {R.string.after_sales_item_warranty, R.string.after_sales_item_hardware, R.string.after_sales_item_software, R.string.after_sales_item_repair, R.string.after_sales_item_pricing, R.string.after_sales_item_value_added, R.string.after_sales_item_customer_service, R.string.after_sales_item_feedback};

    @Override
    public final void attachBaseContext(Context newBase) {
        List list = AppPrefs.SUPPORTED_LANGUAGES;
        // Throws at once if a null base context is passed in.
        Intrinsics.checkNotNull(newBase);
        // Apply the saved app language to this activity
        super.attachBaseContext(AppPrefs.wrapContextWithLocale(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_sales_service);
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new ButtonClickListener(this, 0));
        // Views "card1".."card8" are looked up by resource name
        for (int i = 1; i < 9; i++) {
            // i - 1 turns card1..card8 into positions 0 to 7. getIdentifier returns 0 for a name
            // the layout lacks, so every cardN id must exist in the layout.
            findViewById(getResources().getIdentifier("card" + i, "id", getPackageName())).setOnClickListener(new CardClickListener(this, i - 1, 2));
        }
        findViewById(R.id.btn_contact_service).setOnClickListener(new ButtonClickListener(this, 1));
        // The views card_new1..card_new5 all get identical listener arguments (code 2), unlike the
        // indexed cards above.
        for (int i2 = 1; i2 < 6; i2++) {
            findViewById(getResources().getIdentifier("card_new" + i2, "id", getPackageName())).setOnClickListener(new ButtonClickListener(this, 2));
        }
    }
}
