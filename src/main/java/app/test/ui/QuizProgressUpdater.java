/*
 * A Runnable whose mode selects one of three UI updates on BaseQuizActivity. Mode 0 stretches the
 * progress fill to the track's current width. Mode 1 scales the next button back to full size over
 * 100 ms. Any other mode collapses the fill to zero width.
 */
package app.test.ui;

import android.view.ViewGroup;

/** 答题页进度条与按钮动画的 Runnable */
public final class QuizProgressUpdater implements Runnable {
    public final BaseQuizActivity quizActivity;
    public final int mode;

    public QuizProgressUpdater(BaseQuizActivity quizActivity, int mode) {
        this.mode = mode;
        this.quizActivity = quizActivity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                BaseQuizActivity a0 = this.quizActivity;
                // getWidth is 0 until the track has been laid out, so running this earlier gives
                // the fill a width of 0.
                int trackWidth = a0.progressTrack.getWidth();
                ViewGroup.LayoutParams layoutParams = a0.vProgressFill.getLayoutParams();
                layoutParams.width = trackWidth;
                a0.vProgressFill.setLayoutParams(layoutParams);
                // setLayoutParams and requestLayout make the new width take effect on the next
                // layout pass.
                a0.vProgressFill.requestLayout();
                return;
            case 1:
                this.quizActivity.btnNext.animate().scaleX(1f).scaleY(1f).setDuration(100).start();
                return;
            default:
                BaseQuizActivity a1 = this.quizActivity;
                ViewGroup.LayoutParams layoutParams2 = a1.vProgressFill.getLayoutParams();
                layoutParams2.width = 0;
                a1.vProgressFill.setLayoutParams(layoutParams2);
                a1.vProgressFill.requestLayout();
        }
    }
}
