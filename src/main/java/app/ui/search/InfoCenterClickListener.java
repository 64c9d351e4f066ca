/*
 * Handles taps in the info center. Each instance is bound to one action code at construction. On
 * click, code 0 finishes the InfoCenterActivity. Every other code calls the activity's openUrl
 * with a fixed page address and a localized title string. Codes 1 to 9 each open a different page,
 * seven of them bundled asset pages and two of them remote https pages. Every other code,
 * negatives included, opens the health section. Adding a page therefore means adding a case here
 * and a string resource for its title.
 */
package app.ui.search;

import android.view.View;

import com.mivotix.solrorel.R;
import com.mivotix.solrorel.ui.info.InfoCenterActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * A single listener class that serves every button on the screen, with each button choosing its
 * target through the action code.
 */
public final class InfoCenterClickListener implements View.OnClickListener {
    // 0 closes the screen, every other value opens one article page
    public final int action;
    /**
     * The screen that is closed or asked to open a page; the listener never holds any other state.
     */
    public final InfoCenterActivity activity;

    /**
     * The action code is fixed for the listener's lifetime, so each button needs its own instance.
     */
    public InfoCenterClickListener(InfoCenterActivity infoCenterActivity, int action) {
        this.action = action;
        this.activity = infoCenterActivity;
    }

    @Override  
    public final void onClick(View view) {
        InfoCenterActivity infoCenterActivity = this.activity;
        // Each case returns right after acting, so exactly one action runs per click.
        switch (this.action) {
            case 0:
                int backValue = InfoCenterActivity.initialValue;
                // Closes the screen with no page opened, matching the back control.
                infoCenterActivity.finish();
                return;
            case 1:
                int safetyValue = InfoCenterActivity.initialValue;
                // The title is resolved at click time, so it follows the current locale.
                String string = infoCenterActivity.getString(R.string.ic_section_safety);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                // openUrl takes the page address first and the title second; asset pages load from
                // the APK without network.
                infoCenterActivity.openUrl("file:///android_asset/science/safety.html", string);
                return;
            case 2:
                int emotionValue = InfoCenterActivity.initialValue;
                String string2 = infoCenterActivity.getString(R.string.ic_section_emotion);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                infoCenterActivity.openUrl("file:///android_asset/science/emotion.html", string2);
                return;
            case 3:
                int physiologyValue = InfoCenterActivity.initialValue;
                String string3 = infoCenterActivity.getString(R.string.ic_item_physiology);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                // This page and the one in case 4 are remote, so they depend on the device having
                // a network connection.
                infoCenterActivity.openUrl("https://www.vendor.example/cn/h-col-108.html", string3);
                return;
            case 4:
                int guideValue = InfoCenterActivity.initialValue;
                String string4 = infoCenterActivity.getString(R.string.ic_item_guide);
                Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                infoCenterActivity.openUrl("https://www.vendor.example/cn/h-col-105.html", string4);
                return;
            case 5:
                int videoValue = InfoCenterActivity.initialValue;
                String string5 = infoCenterActivity.getString(R.string.ic_item_product_video);
                Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
                // Despite the video label, this opens a bundled HTML asset page.
                infoCenterActivity.openUrl("file:///android_asset/science/product_video.html", string5);
                return;
            case 6:
                int manualValue = InfoCenterActivity.initialValue;
                String string6 = infoCenterActivity.getString(R.string.ic_item_manual);
                Intrinsics.checkNotNullExpressionValue(string6, "getString(...)");
                // The manual lives under a manual folder in the assets rather than the science
                // folder used by the section pages.
                infoCenterActivity.openUrl("file:///android_asset/manual/manual.html", string6);
                return;
            case 7:
                int tipsValue = InfoCenterActivity.initialValue;
                String string7 = infoCenterActivity.getString(R.string.ic_item_health_tips);
                Intrinsics.checkNotNullExpressionValue(string7, "getString(...)");
                infoCenterActivity.openUrl("file:///android_asset/health_tips.html", string7);
                return;
            case 8:
                int brainValue = InfoCenterActivity.initialValue;
                String string8 = infoCenterActivity.getString(R.string.ic_section_brain);
                Intrinsics.checkNotNullExpressionValue(string8, "getString(...)");
                infoCenterActivity.openUrl("file:///android_asset/science/brain.html", string8);
                return;
            case 9:
                int soundValue = InfoCenterActivity.initialValue;
                String string9 = infoCenterActivity.getString(R.string.ic_section_sound);
                Intrinsics.checkNotNullExpressionValue(string9, "getString(...)");
                infoCenterActivity.openUrl("file:///android_asset/science/sound_therapy.html", string9);
                return;
            // Any code not handled above, including an out-of-range or negative one, silently
            // opens the health page instead of failing.
            default:
                int healthValue = InfoCenterActivity.initialValue;
                String string10 = infoCenterActivity.getString(R.string.ic_section_health);
                Intrinsics.checkNotNullExpressionValue(string10, "getString(...)");
                infoCenterActivity.openUrl("file:///android_asset/science/health.html", string10);
                return;
        }
    }
}
