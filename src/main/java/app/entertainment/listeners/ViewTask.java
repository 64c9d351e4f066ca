/*
 * Packs several deferred UI jobs into one Runnable, chosen by kind. The jobs are a long-press
 * check for the block board, a forwarding call to a dispatcher, the advance step of the sleep
 * test, and a height cap for the audio popup. Branches 0 and 2 compare value with live state
 * first, so a task that runs after that state has moved on changes nothing. The two narrow
 * constructors set kinds 0 and 3, and kinds 1 and 2 come only from the general one.
 */
package app.entertainment.listeners;

import app.dispatch.DispatchTarget;
import app.test.ui.SleepQuestion;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.mivotix.solrorel.ui.acoustic.PlayerActivity;
import com.mivotix.solrorel.ui.entertainment.KlotskiBoardView;
import com.mivotix.solrorel.ui.test.SleepTestActivity;

import java.util.Collection;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ViewTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int value;
    public final Object extra;

    /**
     * The argument order differs from the field order: value comes first, then kind.
     */
    public ViewTask(int value, int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.value = value;
        this.extra = extra;
    }

    /**
     * Sets kind 0, where value is compared with the board's pressToken when the task runs.
     */
    public ViewTask(int value, KlotskiBoardView klotskiBoardView, Block block) {
        this.kind = 0;
        this.value = value;
        this.target = klotskiBoardView;
        this.extra = block;
    }

    /**
     * Sets kind 3, which is handled by the default branch; value is the maximum popup height in
     * pixels.
     */
    public ViewTask(View view, PlayerActivity playerActivity, int value) {
        this.kind = 3;
        this.target = view;
        this.extra = playerActivity;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                KlotskiBoardView klotskiBoardView = (KlotskiBoardView) this.target;
                Block block = (Block) this.extra;
                int token = klotskiBoardView.pressToken;
                // Acts only while pressToken still equals value. A mismatch, a different or
                // missing pressed block, or an active drag leaves the board unchanged.
                if (this.value == token) {
                    Block pressed = klotskiBoardView.pressedBlock;
                    if (pressed != null && pressed.id == block.id && !klotskiBoardView.dragging) {
                        klotskiBoardView.highlightHeld = true;
                        // The drag starts from the block's current position and the latest touch
                        // point, and invalidate requests a redraw with the held highlight.
                        klotskiBoardView.dragTargetX = block.x;
                        klotskiBoardView.dragTargetY = block.y;
                        klotskiBoardView.touchStartX = klotskiBoardView.lastTouchX;
                        klotskiBoardView.touchStartY = klotskiBoardView.lastTouchY;
                        klotskiBoardView.invalidate();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                DispatchTarget dispatchTarget = (DispatchTarget) this.target;
                Object obj = this.extra;
                // Kind 1 passes value and extra straight to the target's dispatcher.
                dispatchTarget.dispatcher.dispatch(this.value, obj);
                return;
            case 2:
                SleepTestActivity sleepTestActivity = (SleepTestActivity) this.target;
                SleepQuestion sleepQuestion = (SleepQuestion) this.extra;
                // rendering is cleared even when the question has changed and nothing else
                // happens.
                sleepTestActivity.rendering = false;
                // Acts only if the activity is still on the question index stored in value.
                if (sleepTestActivity.currentIndex == this.value) {
                    Object answer = sleepTestActivity.selectedAnswers.get(sleepQuestion.questionId);
                    Collection collection = answer instanceof List ? (List) answer : null;
                    // An answer counts only if it is a non-empty List; any other stored type is
                    // treated as unanswered.
                    if (collection != null && !collection.isEmpty()) {
                        int currentIndex = sleepTestActivity.currentIndex;
                        List questions = sleepTestActivity.questions;
                        if (questions == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("questions");
                            throw null;
                        }
                        // When the index has reached the end of the question list, it is set to
                        // the last question (totalQuestions - 1) and redrawn instead of advancing.
                        if (currentIndex >= questions.size()) {
                            sleepTestActivity.currentIndex = sleepTestActivity.totalQuestions - 1;
                            sleepTestActivity.render();
                        } else {
                            sleepTestActivity.nextQuestion();
                        }
                    } else {
                        LinearLayout linearLayout = sleepTestActivity.container;
                        if (linearLayout == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("container");
                            throw null;
                        }
                        // An unanswered question shows the shake warning on the container and
                        // leaves the index alone.
                        sleepTestActivity.showShakeWarning(linearLayout);
                    }
                }
                return;
            default:
                View view = (View) this.target;
                PlayerActivity playerActivity = (PlayerActivity) this.extra;
                View selector = playerActivity.audioSelector;
                if (selector != null) {
                    // Measures the content at exactly the selector's width with unlimited height
                    // to find its natural height.
                    view.measure(View.MeasureSpec.makeMeasureSpec(selector.getWidth(), 1073741824), View.MeasureSpec.makeMeasureSpec(0, 0));
                    int measuredHeight = view.getMeasuredHeight();
                    int maxHeight = this.value;
                    // Shrink the showing popup to the maximum height when its content is taller.
                    if (measuredHeight > maxHeight) {
                        PopupWindow popupWindow = playerActivity.audioPopup;
                        if (popupWindow != null && popupWindow.isShowing()) {
                            PopupWindow shownPopup = playerActivity.audioPopup;
                            if (shownPopup != null) {
                                View anchor = playerActivity.audioSelector;
                                if (anchor != null) {
                                    // Width follows the selector and height is capped at value.
                                    // For example, content measuring 900 with value 600 shrinks
                                    // the popup to 600, while a hidden popup or shorter content is
                                    // left as is.
                                    shownPopup.update(anchor.getWidth(), maxHeight);
                                    return;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("audioSelector");
                                    throw null;
                                }
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                // An unset selector fails as an uninitialized property access before anything is
                // measured.
                Intrinsics.throwUninitializedPropertyAccessException("audioSelector");
                throw null;
        }
    }
}
