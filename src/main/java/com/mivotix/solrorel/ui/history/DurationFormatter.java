/*
 * Turns a second count into a localized duration string, using a minutes-and-seconds resource from
 * 60 seconds up and a seconds-only resource below that, with negative input shown as zero.
 */
package com.mivotix.solrorel.ui.history;

import android.content.Context;

import java.util.Objects;
import com.mivotix.solrorel.R;

public final class DurationFormatter {
    public static String formatDuration(Context context, int totalSeconds) {
        if (totalSeconds < 0) {
            totalSeconds = 0;
        }
        if (totalSeconds >= 60) {
            // For 135 seconds the arguments are 2 and 15; 59 seconds takes the seconds-only branch
            // instead.
            String text = context.getString(R.string.history_duration_min_sec, Integer.valueOf(totalSeconds / 60), Integer.valueOf(totalSeconds % 60));
            Objects.requireNonNull(text);
            return text;
        }
        String text = context.getString(R.string.history_duration_sec, Integer.valueOf(totalSeconds));
        Objects.requireNonNull(text);
        return text;
    }
}
