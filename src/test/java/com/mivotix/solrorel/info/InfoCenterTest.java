/*
 * Robolectric tests for the info center. A bundled article card starts WebViewActivity with an
 * asset url and a title extra. The remote page card first checks connectivity through
 * ConnectivityManager, whose shadow each test sets up before the activity is built. With no active
 * network the click shows a NetworkPromptDialogFragment and starts nothing; over Wi-Fi it starts
 * the web view with the remote url.
 */
package com.mivotix.solrorel.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.mivotix.solrorel.R;
import com.mivotix.solrorel.ui.info.InfoCenterActivity;
import com.mivotix.solrorel.ui.info.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** Info articles open in the web view; a vendor page asks about the network first. */
@RunWith(RobolectricTestRunner.class)
public class InfoCenterTest {

    @Test
    public void bundledArticleOpensInTheWebView() {
        InfoCenterActivity a = Robolectric.buildActivity(InfoCenterActivity.class).setup().get();
        // cardMotor opens the sound-therapy article and takes its title from ic_section_sound.
        a.findViewById(R.id.cardMotor).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("file:///android_asset/science/sound_therapy.html", next.getStringExtra("url"));
        assertEquals(a.getString(R.string.ic_section_sound), next.getStringExtra("title"));
    }

    @Test
    public void vendorPageAsksAboutTheNetworkWhenThereIsNone() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Both the default-network flag and the network info are cleared, so no connection can be
        // found.
        shadowOf(cm).setDefaultNetworkActive(false);
        shadowOf(cm).setActiveNetworkInfo(null);
        InfoCenterActivity a = Robolectric.buildActivity(InfoCenterActivity.class).setup().get();
        a.findViewById(R.id.cardHelpCenter).performClick();
        // Idling runs pending fragment transactions, so the dialog is attached before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("NetworkPromptDialogFragment"));
    }

    @Test
    public void vendorPageOpensOverWifi() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        // Attaches Wi-Fi capability to the shadow's active network, so the card skips the prompt.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        InfoCenterActivity a = Robolectric.buildActivity(InfoCenterActivity.class).setup().get();
        a.findViewById(R.id.cardHelpCenter).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("https://www.vendor.example/cn/h-col-108.html", next.getStringExtra("url"));
    }
}
