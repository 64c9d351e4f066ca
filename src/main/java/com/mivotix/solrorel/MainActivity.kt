/*
 * Sets up the main screen: it colours the status bar, inflates the layout, records the saved font
 * scale and language, schedules an upload, links the bottom bar to the navigation controller and
 * rewrites two stored preferences. onResume compares the stored font scale and language with the
 * values captured here and rebuilds the activity when either differs. When TrialManager.isTrial()
 * is true, a hand-written listener takes over bottom-bar clicks.
 */
package com.mivotix.solrorel

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import android.content.Context
import android.os.Bundle
import androidx.core.view.WindowInsetsControllerCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import app.core.StimUploader
import app.core2.AppPrefs
import app.ui.StatusBarNavListener
import com.mivotix.solrorel.databinding.ActivityMainBinding
import com.mivotix.solrorel.utils.TrialManager

class MainActivity : AppCompatActivity() {
    lateinit var binding: ActivityMainBinding
    var fontScale = 1.0f
    var language = "zh"
    
    companion object {
        const val DEFAULT_MODE = 0
    }

    /**
     * The base context is replaced by what AppPrefs.wrapContextWithLocale returns, before any
     * resource is resolved through it.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(AppPrefs.wrapContextWithLocale(newBase))
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 设置状态栏颜色
        window.statusBarColor = ContextCompat.getColor(this, R.color.status_bar_background)
        // 状态栏使用深色图标
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
        
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        // 保存初始字体缩放值
        fontScale = AppPrefs.getFontScale(this)
        // These two snapshots are the values onResume checks against, so they must be read on
        // every creation.
        language = AppPrefs.getAppLanguage(this)

        StimUploader.scheduleUpload(this)
        
        // 设置NavController
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController
        
        // 将BottomNavigationView与NavController关联
        binding.navView.setupWithNavController(navController)
        
        // 监听导航目标变化，更新状态栏颜色
        navController.addOnDestinationChangedListener(StatusBarNavListener(this))

        // This runs on each onCreate, so the flag is set to true again on every launch whatever it
        // held before.
        AppPrefs.getPrefs(this).edit()
            .putBoolean("feature_online_play_enabled", true)
            .apply()

        // 音频接口地址为空或为旧地址时改用默认地址
        val currentAudioApi = AppPrefs.getAudioApiBaseUrl(this)
        // A blank value, or one containing either of the listed fragments, is overwritten with the
        // fixed default; any other stored value is kept.
        if (currentAudioApi.isBlank() ||
            currentAudioApi.contains("203.0.113.10") ||
            currentAudioApi.contains("trycloudflare.com")
        ) {
            AppPrefs.getPrefs(this).edit()
                .putString("audio_api_base_url", "https://audio.vendor.example".trim())
                .apply()
        }
        
        // 试用版自行处理底部导航栏点击
        if (TrialManager.isTrial()) {
            // Setting this listener replaces the one installed by setupWithNavController, so in
            // trial mode only these three items navigate.
            binding.navView.setOnItemSelectedListener { item ->
                when (item.itemId) {
                    R.id.navigation_home -> {
                        // 处理主导航项点击
                        if (navController.currentDestination?.id != R.id.navigation_home) {
                            // Popping back to home without removing it avoids stacking a second
                            // home destination.
                            navController.popBackStack(R.id.navigation_home, false)
                        }
                        true
                    }
                    R.id.navigation_favorites -> {
                        // 处理收藏导航项点击
                        if (navController.currentDestination?.id != R.id.navigation_favorites) {
                            navController.navigate(R.id.navigation_favorites)
                        }
                        true
                    }
                    R.id.navigation_settings -> {
                        if (BuildConfig.HIDE_SETTINGS_IN_BOTTOM_NAV) {
                            // Returning false leaves the settings item unselected when the build
                            // hides it.
                            false
                        } else {
                            // 跳转到设置页面
                            if (navController.currentDestination?.id != R.id.navigation_settings) {
                                navController.navigate(R.id.navigation_settings)
                            }
                            true
                        }
                    }
                    else -> false
                }
            }
        }
    }
    
    override fun onResume() {
        super.onResume()
        // 检查字体缩放是否发生变化，如果变化则重建Activity
        val currentFontScale = AppPrefs.getFontScale(this)
        // fontScale is read once in onCreate; if the saved scale changed while the activity was in
        // the background, recreate() rebuilds it with the new value. A language chosen in Settings
        // meanwhile rebuilds it the same way.
        if (fontScale != currentFontScale || language != AppPrefs.getAppLanguage(this)) {
            // recreate() runs attachBaseContext and onCreate again, so the upload scheduling and
            // both preference writes repeat as well.
            recreate()
        }
    }
}
