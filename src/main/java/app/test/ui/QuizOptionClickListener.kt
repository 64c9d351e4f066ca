/*
 * Records a tapped quiz option. Unless a pick is pending or the quiz is done, it unhighlights
 * every option in the group, highlights this one and stores its index for the current question. It
 * then sets pickPending, which makes later taps return early, and posts ActionRunner after 500 ms.
 */
package app.test.ui

import android.view.View
import android.widget.LinearLayout
import app.ui.search.ActionRunner

class QuizOptionClickListener(
    private val host: BaseQuizActivity,
    private val optionGroup: LinearLayout,
    private val selectedOption: LinearLayout,
    private val optionIndex: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (host.pickPending || host.completed) return
        for (i in 0 until optionGroup.childCount) {
            val child = optionGroup.getChildAt(i) as LinearLayout
            host.updateOptionStyle(child, false)
        }
        host.updateOptionStyle(selectedOption, true)
        host.answers[host.currentIndex] = optionIndex
        host.pickPending = true
        host.container.postDelayed(ActionRunner(1, host, optionGroup), 500L)
    }
}
