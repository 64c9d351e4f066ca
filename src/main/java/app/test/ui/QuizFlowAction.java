/*
 * Performs one quiz flow step chosen by mode, as a Kotlin no-argument function;
 * QuizNavClickListener, for example, passes mode 4 as its confirm action. The modes reset the
 * quiz, reopen the last question, go to the next test in the chain, open the comprehensive report,
 * or close the screen. Each acts on BaseQuizActivity's shared state, then redraws through
 * renderQuestion or leaves by finishing.
 */
package app.test.ui;

import android.content.Intent;
import android.view.View;

import com.mivotix.solrorel.ui.test.ComprehensiveReportActivity;
import com.mivotix.solrorel.ui.test.EmotionTestActivity;
import com.mivotix.solrorel.ui.test.HeartTestActivity;
import com.mivotix.solrorel.ui.test.SleepTestActivity;
import com.mivotix.solrorel.ui.test.TestCenterActivity;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/** 答题流程动作（重新测试、回到最后一题、跳转下一项测试、跳转综合报告、关闭界面） */
public final class QuizFlowAction implements Function0 {
    public final BaseQuizActivity quizActivity;
    public final int mode;

    public QuizFlowAction(BaseQuizActivity quizActivity, int mode) {
        this.mode = mode;
        this.quizActivity = quizActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                BaseQuizActivity a0 = this.quizActivity;
                // Reset marks every answer as unanswered with -1 and sets currentIndex to -1, the
                // page before the first question, from which the next button moves to 0.
                for (int i2 = 0; i2 < a0.answers.length; i2++) {
                    a0.answers[i2] = -1;
                }
                a0.currentIndex = -1;
                a0.completed = false;
                a0.pickPending = false;
                a0.footer.setVisibility(View.VISIBLE);
                a0.renderQuestion();
                break;
            case 1:
                BaseQuizActivity a1 = this.quizActivity;
                a1.completed = false;
                a1.footer.setVisibility(View.VISIBLE);
                // Reopening lands on the last question while keeping all answers; with 10
                // questions, currentIndex becomes 9.
                a1.currentIndex = a1.getQuestionCount() - 1;
                a1.renderQuestion();
                break;
            case 2:
                BaseQuizActivity a2 = this.quizActivity;
                Intent intent2;
                // The chain runs from HeartTestActivity to EmotionTestActivity to
                // SleepTestActivity; any other quiz returns to the test center.
                if (a2 instanceof HeartTestActivity) {
                    intent2 = new Intent(a2, (Class<?>) EmotionTestActivity.class);
                } else {
                    intent2 = a2 instanceof EmotionTestActivity ? new Intent(a2, (Class<?>) SleepTestActivity.class) : new Intent(a2, (Class<?>) TestCenterActivity.class);
                }
                a2.startActivity(intent2);
                a2.finish();
                break;
            case 3:
                BaseQuizActivity a3 = this.quizActivity;
                a3.startActivity(new Intent(a3, (Class<?>) ComprehensiveReportActivity.class));
                a3.finish();
                break;
            default:
                this.quizActivity.finish();
                break;
        }
        return Unit.INSTANCE;
    }
}
