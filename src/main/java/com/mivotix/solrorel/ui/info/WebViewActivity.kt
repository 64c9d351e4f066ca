package com.mivotix.solrorel.ui.info

import android.content.Context
import android.os.Bundle
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import app.core.ActivityClickListener
import app.ui.search.AppWebViewClient
import com.mivotix.solrorel.R
import androidx.appcompat.app.AppCompatActivity as m_2
import app.core2.AppPrefs

class WebViewActivity : m_2() {

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(AppPrefs.wrapContextWithLocale(newBase!!))
    }

    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)

        // Missing extras become empty strings, so an intent without a url sets up the screen but
        // loads nothing.
        val url = intent.getStringExtra("url") ?: ""
        val title = intent.getStringExtra("title") ?: ""

        findViewById<TextView>(R.id.tvTitle).text = title

        findViewById<ImageView>(R.id.ivBack).setOnClickListener(ActivityClickListener(3, this))

        webView = findViewById(R.id.webView)
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        // A secure page is not allowed to load insecure subresources.
        settings.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW
        settings.cacheMode = android.webkit.WebSettings.LOAD_DEFAULT
        webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null)
        // Converts the font scale to a percent, truncated by toInt: a scale of 1.5 gives 150.
        settings.textZoom = (AppPrefs.getFontScale(this) * 100).toInt()
        webView.webViewClient = AppWebViewClient(this, 0)
        webView.webChromeClient = android.webkit.WebChromeClient()

        if (url.isNotEmpty()) {
            // HTML 目录文件不需要网络，WebView 可直接加载
            val isLocal = url.startsWith("file:///")
            // Repeats the network test from InfoCenterActivity.openUrl at load time, but reports
            // failure with a toast instead of a dialog.
            if (!isLocal) {
                val cm = getSystemService(CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
                val network = cm.activeNetwork
                // Both early returns leave the WebView configured but empty.
                if (network == null) {
                    android.widget.Toast.makeText(this, getString(R.string.no_network), android.widget.Toast.LENGTH_SHORT).show()
                    return
                }
                val capabilities = cm.getNetworkCapabilities(network)
                if (capabilities == null ||
                    (!capabilities.hasTransport(android.net.NetworkCapabilities.TRANSPORT_WIFI) &&
                            !capabilities.hasTransport(android.net.NetworkCapabilities.TRANSPORT_CELLULAR) &&
                            !capabilities.hasTransport(android.net.NetworkCapabilities.TRANSPORT_ETHERNET))
                ) {
                    android.widget.Toast.makeText(this, getString(R.string.no_network), android.widget.Toast.LENGTH_SHORT).show()
                    return
                }
            }
            webView.loadUrl(url)
        }
    }

}
