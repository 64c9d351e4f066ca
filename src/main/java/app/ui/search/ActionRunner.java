/*
 * Runs one of several deferred jobs chosen by the action code. Each branch casts receiver and
 * argument to the types it expects, so a mismatched pair fails with a ClassCastException only when
 * the job runs. The branches compute a customer-service chat reply, advance a quiz, append a
 * TextView to a self-test container, forward a value to a library callback, or run a command and
 * then let a TransactionExecutor schedule its next task. No state is kept beyond the three final
 * fields.
 */
package app.ui.search;

import androidx.compose.ui.contentcapture.AndroidContentCaptureManager;
import androidx.core.content.res.ResourcesCompat.FontCallback;

import android.graphics.Typeface;
import android.util.LongSparseArray;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.room.TransactionExecutor;

import app.test.ui.BaseQuizActivity;

import com.mivotix.solrorel.ui.info.CustomerServiceActivity;
import com.mivotix.solrorel.ui.test.DizzinessSelfTestActivity;
import com.mivotix.solrorel.ui.test.HearingSelfTestActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import kotlin.text.StringsKt;
import com.mivotix.solrorel.R;

public final class ActionRunner implements Runnable {
    public final int action;
    public final Object receiver;
    public final Object argument;

    public ActionRunner(int action, Object receiver, Object argument) {
        this.action = action;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                {
                    CustomerServiceActivity activity = (CustomerServiceActivity) receiver;
                    String message = (String) argument;
                    // Lowercasing with Locale.ROOT keeps matching independent of the device
                    // locale. Because contains is called with ignoreCase false, a keyword only
                    // matches if it is itself lowercase.
                    String query = message.toLowerCase(Locale.ROOT);
                    // Keywords that get the fixed reply first
                    ArrayList keywords = activity.loadKeywords(R.string.chat_keywords_fixed);
                    // Fixed-reply keywords are checked before any rule, so a match here wins over
                    // every rule and returns without reaching the fallback.
                    int size = keywords.size();
                    for (int i = 0; i < size; i++) {
                        if (StringsKt.contains(query, (String) keywords.get(i), false)) {
                            activity.addMessage(activity.getString(R.string.chat_reply_fixed), false);
                            return;
                        }
                    }
                    String reply = null;
                    // Rules are tried in list order, and the first rule with any matching keyword
                    // supplies the reply; the labelled break leaves both loops at once. For
                    // example, with query "refund please" and no fixed match, the first rule whose
                    // keywords include "refund" answers.
                    rules:
                    for (ReplyRule rule : (List<ReplyRule>) activity.replyRules) {
                        ArrayList ruleKeywords = activity.loadKeywords(rule.keywordsRes);
                        int ruleSize = ruleKeywords.size();
                        for (int i = 0; i < ruleSize; i++) {
                            if (StringsKt.contains(query, (String) ruleKeywords.get(i), false)) {
                                reply = activity.getString(rule.replyRes);
                                break rules;
                            }
                        }
                    }
                    // Reached when no rule matched, which includes an empty replyRules list.
                    if (reply == null) {
                        reply = activity.getString(R.string.chat_reply_fallback);
                    }
                    activity.addMessage(reply, false);
                    return;
                }
            case 1:
                {
                    BaseQuizActivity quiz = (BaseQuizActivity) receiver;
                    LinearLayout layout = (LinearLayout) argument;
                    // The flag is cleared before acting, so further posts of this job do nothing
                    // until it is set again.
                    if (quiz.pickPending) {
                        quiz.pickPending = false;
                        // On the last question the result is shown only if no answer is still -1.
                        // Otherwise the layout fades in as a hint and the quiz stays where it is.
                        if (quiz.currentIndex == quiz.getQuestionCount() - 1) {
                            int[] answers = quiz.answers;
                            for (int i = 0; i < answers.length; i++) {
                                if (answers[i] == -1) {
                                    // An unanswered question remains: only hint with an animation
                                    try {
                                        layout.startAnimation(AnimationUtils.loadAnimation(quiz, android.R.anim.fade_in));
                                    } catch (Exception e) {
                                        // The hint animation is optional
                                    }
                                    return;
                                }
                            }
                            quiz.showResult();
                            return;
                        }
                        quiz.showNextQuestion();
                    }
                    return;
                }
            case 2:
                {
                    DizzinessSelfTestActivity activity = (DizzinessSelfTestActivity) receiver;
                    TextView view = (TextView) argument;
                    ViewGroup container = activity.container;
                    // addView throws IllegalStateException if the view already has a parent, so
                    // each TextView can be appended only once.
                    container.addView(view);
                    return;
                }
            case 3:
                {
                    HearingSelfTestActivity activity = (HearingSelfTestActivity) receiver;
                    TextView view = (TextView) argument;
                    ViewGroup container = activity.container;
                    container.addView(view);
                    return;
                }
            case 4:
                ((AndroidContentCaptureManager) receiver).onVirtualViewTranslationResponses$ui_release((AndroidContentCaptureManager) receiver, (LongSparseArray) argument);
                return;
            case 5:
                ((FontCallback) receiver).onFontRetrieved((Typeface) argument);
                return;
            case 6:
                {
                    Runnable command = (Runnable) receiver;
                    TransactionExecutor executor = (TransactionExecutor) argument;
                    // scheduleNext sits in finally, so the executor's queue advances even when the
                    // command throws; the exception still propagates.
                    try {
                        command.run();
                    } finally {
                        executor.scheduleNext();
                    }
                    return;
                }
            // Same as case 6 with the roles swapped: here the executor is the receiver and the
            // command is the argument.
            default:
                {
                    TransactionExecutor executor = (TransactionExecutor) receiver;
                    Runnable command = (Runnable) argument;
                    try {
                        command.run();
                    } finally {
                        executor.scheduleNext();
                    }
                    return;
                }
        }
    }
}
