/*
 * Opens WebViewActivity through an intent carrying "url" and "title" extras, then checks the title
 * view's text and the URL the shadow WebView last loaded; an android_asset URL keeps the page off
 * the network.
 */
package com.mivotix.solrorel.info;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.mivotix.solrorel.R;
import com.mivotix.solrorel.ui.info.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The article screen shows the title it is given and loads a bundled page without any network. */
@RunWith(RobolectricTestRunner.class)
public class WebViewPageTest {
    @Test
    public void bundledPageLoadsWithItsTitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "file:///android_asset/science/safety.html").putExtra("title", "老年安全");
        WebViewActivity a = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("老年安全", ((TextView) a.findViewById(R.id.tvTitle)).getText().toString());
        WebView web = a.findViewById(R.id.webView);
        // Robolectric's WebView does not render pages, so the shadow's record of the last loaded
        // URL is what is compared.
        assertEquals("file:///android_asset/science/safety.html", shadowOf(web).getLastLoadedUrl());
    }
}
