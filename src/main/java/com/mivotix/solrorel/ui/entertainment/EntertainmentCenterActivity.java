/*
 * Builds the entertainment hub screen: after the locale-wrapped context is attached, onCreate sets
 * the layout and wires the back arrow and three game cards to EntertainmentNavListener instances
 * that differ only by an index. It then builds a fixed list of six GameRecommendation entries,
 * inflates one recommendation card per entry into the recGamesContainer layout, and tints and
 * fills it from that entry. Each card gets a ClickDispatcher holding its own entry, so tap
 * handling lives outside this class and no state is kept between cards.
 */
package com.mivotix.solrorel.ui.entertainment;

import androidx.appcompat.app.AppCompatActivity;

import com.mivotix.solrorel.R;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import app.core2.AppPrefs;

import app.entertainment.listeners.ClickDispatcher;
import app.entertainment.listeners.EntertainmentNavListener;
import app.entertainment.listeners.GameRecommendation;


import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class EntertainmentCenterActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void attachBaseContext(Context newBase) {
        // The context is swapped before super receives it, so the activity and every resource
        // lookup below run on whatever AppPrefs.wrapContextWithLocale returns.
        super.attachBaseContext(AppPrefs.wrapContextWithLocale(newBase));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_entertainment_center);
        // The back arrow and the three cards share one listener class; the integer passed with
        // this activity is the only thing telling the listener which of the four views was tapped.
        int backId = R.id.ivBack;
        ((ImageView) findViewById(backId)).setOnClickListener(new EntertainmentNavListener(this, 0));
        findViewById(R.id.cardKlotski).setOnClickListener(new EntertainmentNavListener(this, 1));
        findViewById(R.id.cardMusic).setOnClickListener(new EntertainmentNavListener(this, 2));
        findViewById(R.id.cardFruit).setOnClickListener(new EntertainmentNavListener(this, 3));
        // The recommendation cards go into this container in list order, so the first entry below
        // appears at the top.
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.recGamesContainer);
        LayoutInflater from = LayoutInflater.from(this);
        // Each entry: title, description, store channel, icon, icon tint, card tint, store URL, package names to detect, store app id
        for (GameRecommendation gameRecommendation : ArraysKt.toList(new GameRecommendation[]{
                new GameRecommendation(getString(R.string.meditation_monument_valley_title), getString(R.string.meditation_monument_valley_desc), "TapTap / \u5e94\u7528\u5546\u5e97", R.drawable.ic_game_mv, -6656072, -659719, "https://www.taptap.cn/app/18356", CollectionsKt.listOf("com.ustwo.monumentvalleyzz"), "18356"),
                new GameRecommendation(getString(R.string.meditation_journey_title), getString(R.string.meditation_journey_desc), "TapTap / \u5e94\u7528\u5546\u5e97", R.drawable.ic_game_journey, -10587452, -1052166, "https://www.taptap.cn/app/52276", CollectionsKt.listOf("com.tencent.tmgp.jnbg2"), "52276"),
                new GameRecommendation(getString(R.string.meditation_holo_spire_title), getString(R.string.meditation_holo_spire_desc), "TapTap", R.drawable.ic_game_holospire, -11559575, -1181713, "https://www.taptap.cn/app/219067", CollectionsKt.emptyList(), "219067"),
                new GameRecommendation(getString(R.string.meditation_zen_minesweeper_title), getString(R.string.meditation_zen_minesweeper_desc), "\u5e94\u7528\u5546\u5e97 / TapTap", R.drawable.ic_game_minesweeper, -3569077, -265240, "https://www.taptap.cn/app/141664", CollectionsKt.listOf("com.nnzdxsg"), "141664"),
                new GameRecommendation(getString(R.string.meditation_netease_five_games_title), getString(R.string.meditation_netease_five_games_desc), "\u5e94\u7528\u5546\u5e97 / TapTap", R.drawable.ic_game_mv, -2524314, -200468, "https://www.taptap.cn/app/43639", CollectionsKt.listOf("com.netease.mc.alone"), "43639"),
                new GameRecommendation(getString(R.string.meditation_jump_jump_title), getString(R.string.meditation_jump_jump_desc), "TapTap / \u5e94\u7528\u5546\u5e97", R.drawable.ic_game_jump, -9728850, -1051399, "https://www.taptap.cn/app/84815", ArraysKt.toList(new String[]{"com.tencent.tmgp.croak", "com.ali.croak.aligames", "com.ali.croak.mi", "com.ali.croak.huawei"}), "84815")})) {
            // Passing the container supplies the card's layout params, while false keeps it
            // detached so the inflated card itself is returned and is added exactly once at the
            // end of the loop.
            View inflateView = from.inflate(R.layout.item_entertainment_recommendation, linearLayout, false);
            // The whole card and its icon frame get separate tints from the entry, so each game
            // keeps its own colour pair.
            inflateView.setBackgroundTintList(ColorStateList.valueOf(gameRecommendation.cardTint));
            int iconCardId = R.id.recommendIconCard;
            ((FrameLayout) inflateView.findViewById(iconCardId)).setBackgroundTintList(ColorStateList.valueOf(gameRecommendation.iconTint));
            ((ImageView) inflateView.findViewById(R.id.recommendIcon)).setImageResource(gameRecommendation.iconRes);
            ((TextView) inflateView.findViewById(R.id.recommendTitle)).setText(gameRecommendation.title);
            ((TextView) inflateView.findViewById(R.id.recommendDesc)).setText(gameRecommendation.desc);
            ((TextView) inflateView.findViewById(R.id.recommendChannel)).setText(gameRecommendation.channel);
            // Each listener receives its own GameRecommendation, so a tap works on that card's
            // data rather than on the loop variable's last value.
            inflateView.setOnClickListener(new ClickDispatcher(0, this, gameRecommendation));
            linearLayout.addView(inflateView);
        }
    }
}
