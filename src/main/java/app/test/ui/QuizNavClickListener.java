/*
 * Handles the quiz page's exit, back and next buttons by mode, reading and updating
 * BaseQuizActivity's currentIndex, answers and completed fields. Exit asks for confirmation and,
 * once confirmed, closes through QuizFlowAction mode 4. Back and next do nothing once the quiz is
 * completed, and index -1 stands for the page before the first question.
 */
package app.test.ui;

import android.view.View;
import android.view.animation.AnimationUtils;

import utils.DisplayUtils;

/** 答题页的导航点击（退出、上一题、下一题） */
public final class QuizNavClickListener implements View.OnClickListener {
    public final BaseQuizActivity quizActivity;
    public final int mode;

    public QuizNavClickListener(BaseQuizActivity quizActivity, int mode) {
        this.mode = mode;
        this.quizActivity = quizActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                BaseQuizActivity a0 = this.quizActivity;
                DisplayUtils.showConfirm(a0, new QuizFlowAction(a0, 4));
                return;
            case 1:
                BaseQuizActivity a1 = this.quizActivity;
                // Back from question 0 returns to -1; from a later question it steps back one and
                // clears pickPending. At -1, back does nothing.
                if (!a1.completed && a1.currentIndex != -1) {
                    if (a1.currentIndex == 0) {
                        a1.currentIndex = -1;
                        a1.renderQuestion();
                        return;
                    }
                    a1.pickPending = false;
                    a1.currentIndex--;
                    a1.renderQuestion();
                    return;
                }
                return;
            default:
                BaseQuizActivity a2 = this.quizActivity;
                if (!a2.completed) {
                    if (a2.currentIndex == -1) {
                        a2.currentIndex = 0;
                        a2.renderQuestion();
                        return;
                    } else if (a2.currentIndex == a2.getQuestionCount() - 1) {
                        if (a2.answers[a2.currentIndex] == -1) {
                            try {
                                a2.container.startAnimation(AnimationUtils.loadAnimation(a2, android.R.anim.fade_in));
                                return;
                            } catch (Exception unused) {
                                return;
                            }
                        } else {
                            a2.moveToNextUnanswered();
                            return;
                        }
                    } else {
                        // A middle question can be left only when its answer is not -1. The shrink
                        // to 0.92 lasts 100 ms and is then undone by QuizProgressUpdater mode 1,
                        // which scales the button back to 1.
                        if (a2.answers[a2.currentIndex] == -1) {
                            // 未作答时按钮缩放一下作为提示
                            a2.btnNext.animate().scaleX(0.92f).scaleY(0.92f).setDuration(100).withEndAction(new QuizProgressUpdater(a2, 1)).start();
                        } else {
                            a2.moveNext();
                        }
                        return;
                    }
                }
                return;
        }
    }
}
