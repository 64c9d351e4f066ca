/*
 * Holds two unrelated jobs chosen by kind, and reads the three Object fields differently for each.
 * For kind 0, target is an OrderResultHandler, payload a PaymentException and onDone an Activity.
 * For other kinds, they are a MusicPlaybackService, a MediaPlayer and an optional follow-up
 * Function0.
 */
package app.billing;

import android.app.Activity;
import android.media.MediaPlayer;

import com.mivotix.solrorel.service.MusicPlaybackService;

import app.entertainment.listeners.OrderResultHandler;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.mivotix.solrorel.R;

/**
 * Deferred action: kind 0 reports a failed order, other kinds resume music playback.
 */
public final class DeferredAction implements Function0 {
    public final int kind;
    public final Object onDone;
    public final Object payload;
    public final Object target;

    /**
     * The argument order is target, payload, onDone, kind; invoke casts each field, so callers
     * must pass types that match the kind.
     */
    public DeferredAction(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
        this.onDone = obj3;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                PaymentException exc = (PaymentException) this.payload;
                Activity activity = (Activity) this.onDone;
                // The exception text becomes the failure message; a null message falls back to the
                // generic create-order failure string.
                String message = exc.getMessage();
                if (message == null) {
                    message = activity.getString(R.string.pay_create_order_failed);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                }
                ((OrderResultHandler) this.target).invoke(new FailedResult(message));
                return Unit.INSTANCE;
            default:
                MusicPlaybackService musicPlaybackService = (MusicPlaybackService) this.target;
                MediaPlayer mediaPlayer = (MediaPlayer) this.payload;
                Function0 next = (Function0) this.onDone;
                // A pause made while waiting is consumed: the flag is reset and playback stays
                // stopped instead of starting.
                if (musicPlaybackService.userPaused) {
                    musicPlaybackService.userPaused = false;
                    musicPlaybackService.isPlaying = false;
                } else {
                    mediaPlayer.start();
                    musicPlaybackService.isPlaying = true;
                }
                Unit unit;
                if (next != null) {
                    next.invoke();
                    unit = Unit.INSTANCE;
                } else {
                    unit = null;
                }
                // Returns Unit when a follow-up ran, and null when there was none.
                return unit;
        }
    }
}
