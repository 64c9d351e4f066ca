/*
 * Handles a tap on one sleep-test option. While activity.rendering is true, taps are ignored.
 * Otherwise it unselects every option in container, selects optionView, and stores answer.score
 * under option.questionId. It then sets rendering and posts a task that runs 600 ms later. Variant
 * 0 writes to combinedSelections and posts a ViewTask with 2 and the question. Any other variant
 * writes to selectedAnswers and posts a ViewActionRunner with 4.
 */
package app.test.ui

import android.view.View
import android.widget.LinearLayout
import app.entertainment.listeners.ViewTask
import app.ui.search.ViewActionRunner
import com.mivotix.solrorel.ui.test.SleepTestActivity

class SleepOptionClickListener(
    private val activity: SleepTestActivity,
    private val container: LinearLayout,
    private val optionView: LinearLayout,
    private val option: SleepQuestion,
    private val answer: SleepOption,
    private val variant: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (variant) {
            0 -> {
                // Once a choice is made, rendering stays true here, so further taps during the 600
                // ms wait do nothing.
                if (this.activity.rendering) {
                    return
                }
                val childCount = this.container.childCount
                for (i in 0 until childCount) {
                    // Every child must be a LinearLayout, or the cast throws ClassCastException.
                    this.activity.setOptionSelected(this.container.getChildAt(i) as LinearLayout, false)
                }
                this.activity.setOptionSelected(this.optionView, true)
                // put overwrites any earlier score stored for the same question id.
                this.activity.combinedSelections.put(this.option.questionId, answer.score)
                this.activity.rendering = true
                this.activity.container.postDelayed(ViewTask(this.activity.currentIndex, 2, this.activity, this.option), 600L)
            }
            else -> {
                if (this.activity.rendering) {
                    return
                }
                val childCount = this.container.childCount
                for (i in 0 until childCount) {
                    this.activity.setOptionSelected(this.container.getChildAt(i) as LinearLayout, false)
                }
                this.activity.setOptionSelected(this.optionView, true)
                this.activity.selectedAnswers.put(this.option.questionId, answer.score)
                this.activity.rendering = true
                this.activity.container.postDelayed(ViewActionRunner(this.activity.currentIndex, 4, this.activity), 600L)
            }
        }
    }
}
