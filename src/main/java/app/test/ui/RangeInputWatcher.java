/*
 * Watches an answer field and copies its text into the self-test activity's answers map under a
 * key, clamping numeric input first. When inputType is 2, the value of
 * InputType.TYPE_CLASS_NUMBER, parsed integers below 0 or above a positive maxValue are replaced
 * and not stored. Replacing the text fires this watcher again, and the corrected text is stored on
 * that second pass.
 */
package app.test.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.mivotix.solrorel.ui.test.HearingSelfTestActivity;
import kotlin.text.StringsKt;

// Clamps numeric input to [0, maxValue] and stores the text in the answers
public final class RangeInputWatcher implements TextWatcher {
    public final int inputType;
    public final EditText field;
    public final int maxValue;
    public final HearingSelfTestActivity activity;
    public final String key;

    public RangeInputWatcher(int inputType,
                            EditText field,
                            int maxValue,
                            HearingSelfTestActivity activity,
                            String str)
    {
        this.inputType = inputType;
        this.field = field;
        this.maxValue = maxValue;
        this.activity = activity;
        this.key = str;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String raw = editable != null ? editable.toString() : "";

        // Clamping happens only for inputType 2 with non-empty text; other input types store the
        // raw text unchanged.
        if (this.inputType == 2 && raw.length() > 0) {
            Integer value = StringsKt.toIntOrNull(raw);
            // Text that does not parse as an int, such as a value beyond the int range, skips
            // clamping and is stored as typed.
            if (value != null) {
                EditText field = this.field;

                int current = value.intValue();
                if (current < 0) {
                    // For example, "-5" becomes "0" with the cursor after the single digit.
                    field.setText("0");
                    field.setSelection(1);
                    return;
                }
                int maxValue = this.maxValue;
                // A maxValue of 0 or below disables the upper bound; with maxValue 120, typing
                // "150" rewrites the field to "120" and ends the cursor at length 3.
                if (maxValue > 0 && current > maxValue) {
                    field.setText(String.valueOf(maxValue));
                    field.setSelection(field.length());
                    return;
                }
            }
        }

        // Empty text is stored as an empty string, so clearing the field does not remove the key.
        this.activity.answers.put(this.key, raw);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {}
}
