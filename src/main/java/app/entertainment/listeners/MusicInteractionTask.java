/*
 * Runnable for the music activity with two modes: mode 0 clears demoPlaying, and any other mode
 * scrolls the activity's scroll view.
 */
package app.entertainment.listeners;

import android.widget.ScrollView;

import com.mivotix.solrorel.ui.entertainment.MusicInteractionActivity;
import kotlin.jvm.internal.Intrinsics;

public final class MusicInteractionTask implements Runnable {

    public final int mode;
    public final MusicInteractionActivity activity;

    public MusicInteractionTask(MusicInteractionActivity musicInteractionActivity, int n) {
        this.mode = n;
        this.activity = musicInteractionActivity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                // InstrumentCycleTask's demo loop checks this flag on each run, so clearing it
                // stops the demo at its next scheduled step.
                this.activity.demoPlaying = false;
                break;
            }
            default: {
                ScrollView scrollView = this.activity.scrollView;
                if (scrollView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("scrollView");
                    throw null;
                }
                // Scrolls vertically to the offset that dp(200) returns, with no horizontal
                // scroll; scrollView must already be initialized.
                scrollView.scrollTo(0, this.activity.dp(200));
                break;
            }
        }
    }
}
