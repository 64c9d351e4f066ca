/*
 * Text watcher for the login activity's activation code field. After each edit it drops
 * non-alphanumeric characters, upper-cases the rest and puts a dash before every fourth character,
 * then rewrites the field and restores the cursor. beforeTextChanged records where the edit ended
 * so the cursor can be mapped to the same code character. Input longer than 16 code characters is
 * not rewritten; an error is shown instead.
 */
package app.login.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.mivotix.solrorel.R;
import com.mivotix.solrorel.databinding.ActivityLoginBinding;
import com.mivotix.solrorel.ui.auth.LoginActivity;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.ranges.RangesKt;
import kotlin.jvm.internal.Intrinsics;

public final class ActivationCodeWatcher implements TextWatcher {
    /**
     * True only while this watcher replaces the text itself, so the nested afterTextChanged call
     * returns at once.
     */
    public boolean suppressing;
    /**
     * start and count come from beforeTextChanged, with count holding the inserted length; their
     * sum is the cursor position just after the edit.
     */
    public int start;
    public int count;
    public final LoginActivity activity;

    public ActivationCodeWatcher(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
        this.start = start;
        this.count = after;
    }

    // Reformats the code as upper-case groups of four separated by dashes, keeping the cursor after the same character
    @Override
    public final void afterTextChanged(Editable editable) {
        if (!this.suppressing && editable != null) {
            String original = editable.toString();
            // Upper-casing uses the root locale so the result does not depend on the device
            // language, and it is done before filtering.
            String upperCase = original.toUpperCase(Locale.ROOT);
            StringBuilder cleanBuilder = new StringBuilder();
            for (int index = 0; index < upperCase.length(); index++) {
                char charAt = upperCase.charAt(index);
                if (Character.isLetterOrDigit(charAt)) {
                    cleanBuilder.append(charAt);
                }
            }
            String cleaned = cleanBuilder.toString();
            Intrinsics.checkNotNullExpressionValue(cleaned, "toString(...)");
            LoginActivity loginActivity = this.activity;
            // Beyond four groups of four, the text stays as typed and only the error is shown.
            if (cleaned.length() > 16) {
                String string = loginActivity.getString(R.string.invalid_activation_code);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                loginActivity.showError(string);
                return;
            }
            StringBuilder formattedBuilder = new StringBuilder();
            // positions[i] is where cleaned character i lands in the formatted text, e.g. ABCDEFGH
            // becomes ABCD-EFGH with positions 0,1,2,3,5,6,7,8.
            ArrayList positions = new ArrayList(cleaned.length());
            for (int index = 0; index < cleaned.length(); index++) {
                if (index > 0 && index % 4 == 0) {
                    formattedBuilder.append('-');
                }
                positions.add(Integer.valueOf(formattedBuilder.length()));
                formattedBuilder.append(cleaned.charAt(index));
            }
            String formatted = formattedBuilder.toString();
            Intrinsics.checkNotNullExpressionValue(formatted, "toString(...)");
            // When the text is already formatted, nothing is replaced and the cursor stays where
            // the user put it.
            if (!formatted.equals(original)) {
                // Takes the text before the cursor, clamped to the original length, e.g. typing E
                // at the end of ABCD (start 4, count 1) keeps the first 5 characters.
                String beforeCursor = original.substring(0, RangesKt.coerceIn(this.start + this.count, 0, original.length()));
                Intrinsics.checkNotNullExpressionValue(beforeCursor, "substring(...)");
                int charsBeforeCursor = 0;
                for (int index = 0; index < beforeCursor.length(); index++) {
                    if (Character.isLetterOrDigit(beforeCursor.charAt(index))) {
                        charsBeforeCursor++;
                    }
                }
                // Puts the cursor just after the same code character, e.g. five code characters
                // before it in ABCD-E gives positions[4]+1 = 6; zero gives 0, and more than the
                // list holds gives the end.
                int cursor = charsBeforeCursor <= 0 ? 0 : charsBeforeCursor > positions.size() ? formatted.length() : ((Number) positions.get(charsBeforeCursor - 1)).intValue() + 1;
                // Raised around replace because replace fires this watcher's callbacks again, and
                // the flag makes that nested pass a no-op.
                this.suppressing = true;
                editable.replace(0, editable.length(), formatted);
                ActivityLoginBinding binding = loginActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Clamped so setSelection never gets a position beyond the new text.
                binding.etActivationCode.setSelection(RangesKt.coerceIn(cursor, 0, formatted.length()));
                this.suppressing = false;
            }
        }
    }
}
