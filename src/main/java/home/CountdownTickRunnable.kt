package home

import com.mivotix.tvns.ui.home.HomeFragment

/** The once-a-second countdown tick of the stimulator screen. */
class CountdownTickRunnable(private val fragment: HomeFragment) : Runnable {
    override fun run() {
        fragment.tickOnce()
    }
}
