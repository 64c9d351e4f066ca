package app.home.card;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.mivotix.solrorel.ui.home.BioHealthCenterActivity;
import com.mivotix.solrorel.ui.home.DailyRecordActivity;
import com.mivotix.solrorel.ui.info.WebViewActivity;
import com.mivotix.solrorel.ui.service.AfterSalesServiceActivity;

/**
 * Tap on a card of a card screen: host is that screen, index the card's position and kind the screen
 * (0 bio-health center, 2 after-sales service). A card opens its bundled page in the web view; the
 * bio-health daily-record card (the last one) opens the daily record screen instead.
 */
public final class CardClickListener implements View.OnClickListener {
    public final Object host;
    public final int index;
    public final int kind;

    public CardClickListener(Object host, int index, int kind) {
        this.host = host;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                BioHealthCenterActivity activity = (BioHealthCenterActivity) this.host;
                if (this.index == activity.moduleHtmlPages.length - 1) {
                    activity.startActivity(new Intent(activity, DailyRecordActivity.class));
                    return;
                }
                openPage(activity, activity.moduleHtmlPages[this.index], activity.getString(activity.moduleTitleIds[this.index]));
                return;
            }
            case 2: {
                AfterSalesServiceActivity activity = (AfterSalesServiceActivity) this.host;
                openPage(activity, activity.itemPages[this.index], activity.getString(activity.cardIds[this.index]));
                return;
            }
            default:
                return;
        }
    }

    private static void openPage(Activity activity, String assetPath, String title) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        // The same extras InfoCenterActivity.openUrl passes.
        intent.putExtra("url", "file:///android_asset/" + assetPath);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }
}
