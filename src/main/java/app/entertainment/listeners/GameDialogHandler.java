/*
 * One-argument callback for the fruit slicing screen whose kind decides how the argument is read.
 * Kinds 0 to 2 take a dialog, dismiss it, then close the activity or restart. Kinds 3 to 5 take an
 * integer and write it into a label. Any other kind takes the final score and ends the game. The
 * game-over branch builds handlers of kinds 1 and 2 for its own buttons, so these kinds feed each
 * other. Every branch returns Unit.
 */
package app.entertainment.listeners;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.mivotix.solrorel.ui.entertainment.FruitSliceGameActivity;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.mivotix.solrorel.R;

public final class GameDialogHandler implements Function1 {
    public final int kind;

    public final FruitSliceGameActivity activity;

    public GameDialogHandler(FruitSliceGameActivity fruitSliceGameActivity, int kind) {
        this.kind = kind;
        this.activity = fruitSliceGameActivity;
    }

    public final Object invoke(Object object) {
        int kind = this.kind;
        FruitSliceGameActivity activity = this.activity;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                androidx.appcompat.app.AppCompatDialog d = (androidx.appcompat.app.AlertDialog) object;
                Intrinsics.checkNotNullParameter(d, "it");
                d.dismiss();
                activity.finish();
                return unit;
            }
            case 1: {
                androidx.appcompat.app.AppCompatDialog d = (androidx.appcompat.app.AlertDialog) object;
                Intrinsics.checkNotNullParameter(d, "it");
                d.dismiss();
                activity.finish();
                return unit;
            }
            case 2: {
                androidx.appcompat.app.AppCompatDialog d = (androidx.appcompat.app.AlertDialog) object;
                Intrinsics.checkNotNullParameter(d, "it");
                d.dismiss();
                // Restarts in the mode stored on the activity, so a retry keeps the mode of the
                // round just lost.
                activity.startGame(activity.mode);
                return unit;
            }
            case 3: {
                int count = ((Integer) object).intValue();
                TextView textView = activity.tvScore;
                // tvScore is read directly, so calling this before the activity sets the label
                // throws UninitializedPropertyAccessException. That helper always throws, so throw
                // null is never reached.
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvScore");
                    throw null;
                }
                textView.setText(activity.getString(R.string.fruit_score, count));
                return unit;
            }
            case 4: {
                int hp = ((Integer) object).intValue();
                TextView textView = activity.tvModeInfo;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvModeInfo");
                    throw null;
                }
                textView.setText(activity.getString(R.string.fruit_mode_info_survival, hp));
                return unit;
            }
            case 5: {
                int sec = ((Integer) object).intValue();
                TextView textView = activity.tvModeInfo;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvModeInfo");
                    throw null;
                }
                textView.setText(activity.getString(R.string.fruit_mode_info_timed, sec));
                return unit;
            }
            default: {
                // Game over: store a new best score, then offer to exit or play again.
                int score = ((Integer) object).intValue();
                // gameOver is set before anything else, so the flag is already true while the
                // dialog shows.
                activity.gameOver = true;
                int bestScore = activity.bestScore;
                // Only a strictly higher score is stored. With a best of 100, a score of 120
                // writes 120 under "best" in the "fruit_slice" preferences, while 100 or 80 leaves
                // it alone.
                if (score > bestScore) {
                    activity.bestScore = score;
                    SharedPreferences prefs = activity.getSharedPreferences("fruit_slice", 0);

                    SharedPreferences.Editor edit = prefs.edit();

                    edit.putInt("best", activity.bestScore);
                    // apply writes in the background without blocking. The in-memory bestScore is
                    // already updated, so the best line below shows the new record.
                    edit.apply();
                }

                String scoreLine = activity.getString(R.string.fruit_final_score, Integer.valueOf(score));

                String bestLine = activity.getString(R.string.fruit_best_score, Integer.valueOf(activity.bestScore));

                String message = scoreLine + "\n" + bestLine;

                String title = activity.getString(R.string.fruit_game_over);
                Intrinsics.checkNotNullExpressionValue(title, "getString(...)");

                String exitLabel = activity.getString(R.string.fruit_exit);
                Intrinsics.checkNotNullExpressionValue(exitLabel, "getString(...)");

                String retryLabel = activity.getString(R.string.fruit_play_again);
                Intrinsics.checkNotNullExpressionValue(retryLabel, "getString(...)");

                // Handler kind 1 dismisses and closes the activity. Kind 2 dismisses and starts a
                // new round in the same mode.
                Dialog dialog = activity.createDialog(title, -4764100, message, exitLabel, retryLabel, new GameDialogHandler(activity, 1), new GameDialogHandler(activity, 2));

                // Not cancelable, so back presses and outside taps cannot close it; the player
                // must pick one of the two actions.
                dialog.setCancelable(false);
                dialog.show();
                return unit;
            }
        }
    }
}
