package com.mivotix.solrorel.ui.info

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.ui.search.InfoCenterClickListener
import com.mivotix.solrorel.R
import com.mivotix.solrorel.ui.dialog.NetworkPromptDialogFragment
import androidx.appcompat.app.AppCompatActivity as m_2
import app.core2.AppPrefs

class InfoCenterActivity : m_2() {

    companion object {
        /** Read by InfoCenterClickListener before each action; it carries no state. */
        const val initialValue = 0
    }

    override fun attachBaseContext(newBase: Context?) {
        // A null base context throws on the !!; resources of this activity resolve through the
        // wrapped context.
        super.attachBaseContext(AppPrefs.wrapContextWithLocale(newBase!!))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_info_center)

        // Code 0 goes to the back icon; the cards use 1 to 10, which do not follow the order they
        // are wired here.
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(InfoCenterClickListener(this, 0))

        findViewById<View>(R.id.cardHelpCenter).setOnClickListener(InfoCenterClickListener(this, 3))
        findViewById<View>(R.id.cardAboutSolroRel).setOnClickListener(InfoCenterClickListener(this, 4))
        findViewById<View>(R.id.cardSolroRelPapers).setOnClickListener(InfoCenterClickListener(this, 5))
        findViewById<View>(R.id.cardVestibular).setOnClickListener(InfoCenterClickListener(this, 6))
        findViewById<View>(R.id.cardSomatosensory).setOnClickListener(InfoCenterClickListener(this, 7))
        findViewById<View>(R.id.cardPsychological).setOnClickListener(InfoCenterClickListener(this, 8))
        findViewById<View>(R.id.cardMotor).setOnClickListener(InfoCenterClickListener(this, 9))
        findViewById<View>(R.id.cardHypothalamic).setOnClickListener(InfoCenterClickListener(this, 10))
        findViewById<View>(R.id.cardBrainRegions).setOnClickListener(InfoCenterClickListener(this, 1))
        findViewById<View>(R.id.cardBrainwaves).setOnClickListener(InfoCenterClickListener(this, 2))
    }

    fun openUrl(url: String, title: String) {
        // HTML 目录文件不需要网络，WebView 可直接加载
        val isLocal = url.startsWith("file:///")
        if (!isLocal) {
            val cm = getSystemService(CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
            val network = cm.activeNetwork
            val capabilities = if (network != null) cm.getNetworkCapabilities(network) else null
            // Fails when there is no active network, its capabilities are unknown, or it offers
            // none of the three transports, e.g. a network reporting only Bluetooth transport.
            if (network == null || capabilities == null ||
                (!capabilities.hasTransport(android.net.NetworkCapabilities.TRANSPORT_WIFI) &&
                        !capabilities.hasTransport(android.net.NetworkCapabilities.TRANSPORT_CELLULAR) &&
                        !capabilities.hasTransport(android.net.NetworkCapabilities.TRANSPORT_ETHERNET))
            ) {
                NetworkPromptDialogFragment().show(supportFragmentManager, "NetworkPromptDialogFragment")
                // Returning here means WebViewActivity is not started while the check fails.
                return
            }
        }
        val intent = Intent(this, WebViewActivity::class.java)
        // The keys url and title must match the ones WebViewActivity reads.
        intent.putExtra("url", url)
        intent.putExtra("title", title)
        startActivity(intent)
    }
}
