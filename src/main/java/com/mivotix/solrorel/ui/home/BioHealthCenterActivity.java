/*
 * Shows seven health module cards and a back button. Each card view, found by the resource names
 * card1 to card7, gets a click listener built with this activity and the card's zero-based
 * position. moduleHtmlPages and moduleTitleIds are parallel arrays in the same order.
 */
package com.mivotix.solrorel.ui.home;

import app.core2.AppPrefs;

import app.core.ActivityClickListener;

import app.home.card.CardClickListener;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.mivotix.solrorel.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

public final class BioHealthCenterActivity extends AppCompatActivity {
    public static final int $stable = 0;
    /**
     * Index i here pairs with index i in moduleTitleIds; the order is schedule first, not the
     * module numbers in the file names.
     */
    public final String[] moduleHtmlPages = {
        "bio_health/module5_schedule.html",
        "bio_health/module6_exercise.html",
        "bio_health/module3_emotion.html",
        "bio_health/module4_diet.html",
        "bio_health/module2_outdoor.html",
        "bio_health/module1_indoor.html",
        "bio_health/module7_daily_record.html"
    };
    public final int[] moduleTitleIds = {R.string.bio_health_module_schedule, R.string.bio_health_module_exercise, R.string.bio_health_module_emotion, R.string.bio_health_module_diet, R.string.bio_health_module_outdoor, R.string.bio_health_module_indoor, R.string.bio_health_module_daily_record};

    @Override
    public final void attachBaseContext(Context newBase) {
        Objects.requireNonNull(newBase);
        // Wrapping applies the app's chosen locale before the layout and strings load.
        super.attachBaseContext(AppPrefs.wrapContextWithLocale(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bio_health_center);
        ((ImageView) findViewById(R.id.btnBack)).setOnClickListener(new ActivityClickListener(1, this));

        // Cards are looked up by their resource names card1..card7.
        for (int i = 1; i < 8; i++) {
            // card1 gets position 0 and card7 gets 6; if a cardN id were missing from the layout,
            // getIdentifier returns 0, findViewById returns null and setting the listener throws.
            findViewById(getResources().getIdentifier("card" + i, "id", getPackageName()))
                    .setOnClickListener(new CardClickListener(this, i - 1, 0));
        }
    }
}
