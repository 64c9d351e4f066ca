/*
 * Serves two buttons of the feedback screen, chosen by action: 0 closes the activity, and any
 * other value saves feedback. Saving reads the star rating and the trimmed text, and refuses empty
 * text with a short toast. It then appends a {rating, content, time} object to the JSON array
 * under "feedback_history" in "solrorel_prefs" and clears the input. Last, it shows a
 * non-cancelable waiting dialog kept on the activity and posts TaskDispatcher(4, activity) to the
 * main thread 1200 ms later.
 */
package zone.audio.download;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import com.mivotix.solrorel.databinding.ActivityFeedbackBinding;
import com.mivotix.solrorel.ui.profile.FeedbackActivity;

import app.entertainment.listeners.TaskDispatcher;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import com.mivotix.solrorel.R;

public final class FeedbackClickListener implements View.OnClickListener {
    public final FeedbackActivity activity;
    public final int action;

    public FeedbackClickListener(FeedbackActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // JSONObject.put declares a checked exception; it is rethrown unchecked below.
        try {
            int action = this.action;
            FeedbackActivity feedbackActivity = this.activity;
            switch (action) {
                case 0:
                    int defaultValue = FeedbackActivity.DEFAULT_VALUE;
                    feedbackActivity.finish();
                    return;
                default:
                    ActivityFeedbackBinding activityFeedbackBinding = feedbackActivity.binding;
                    if (activityFeedbackBinding == null) {
                        // binding is a lateinit property; if it is unset, this throws before
                        // anything is read or saved.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    float rating = activityFeedbackBinding.ratingBar.getRating();
                    ActivityFeedbackBinding activityFeedbackBinding2 = feedbackActivity.binding;
                    if (activityFeedbackBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String content = activityFeedbackBinding2.etFeedbackContent.getText().toString().trim();
                    // Whitespace-only input counts as empty because of the trim, and nothing is
                    // stored.
                    if (content.length() == 0) {
                        Toast.makeText(feedbackActivity, feedbackActivity.getString(R.string.feedback_empty_toast), 0).show();
                        return;
                    }
                    // The cast truncates; a rating of 3.5 is stored as 3.
                    int stars = (int) rating;
                    SharedPreferences sharedPreferences = feedbackActivity.getSharedPreferences("solrorel_prefs", 0);
                    JSONArray jSONArray = new JSONArray();
                    try {
                        // A missing key reads as "[]". A stored value that fails to parse leaves
                        // the fresh empty array, so the save below replaces the old history with
                        // only the new entry.
                        jSONArray = new JSONArray(sharedPreferences.getString("feedback_history", "[]"));
                    } catch (Exception e) {
                    }
                    // The time uses the device locale and time zone, with minute precision.
                    String format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date());
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("rating", stars);
                    jSONObject.put("content", content);
                    jSONObject.put("time", format);
                    jSONArray.put(jSONObject);
                    // apply queues the write in the background and does not report failure.
                    sharedPreferences.edit().putString("feedback_history", jSONArray.toString()).apply();
                    ActivityFeedbackBinding activityFeedbackBinding3 = feedbackActivity.binding;
                    if (activityFeedbackBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The field is cleared only after the save, so the text is not lost if an
                    // earlier step throws.
                    activityFeedbackBinding3.etFeedbackContent.setText("");
                    View inflate = feedbackActivity.getLayoutInflater().inflate(R.layout.dialog_feedback_waiting, (ViewGroup) null);
                    androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(feedbackActivity);
                    alertDialogBuilder.setView(inflate);
                    // Non-cancelable, so back presses and outside taps do not dismiss the dialog.
                    alertDialogBuilder.setCancelable(false);
                    Dialog create = alertDialogBuilder.create();
                    // Kept on the activity; the null-checked show below reads it back from there.
                    feedbackActivity.dialog = create;
                    Window window = create.getWindow();
                    if (window != null) {
                        // A transparent window background leaves only the inflated layout visible.
                        window.setBackgroundDrawableResource(android.R.color.transparent);
                    }
                    Dialog dialog = feedbackActivity.dialog;
                    if (dialog != null) {
                        dialog.show();
                    }
                    new Handler(Looper.getMainLooper()).postDelayed(new TaskDispatcher(4, feedbackActivity), 1200L);
                    return;
            }
        } catch (Throwable thrown) {
            // Rethrows the original Throwable unchanged, without wrapping it in a
            // RuntimeException.
            throw rethrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
