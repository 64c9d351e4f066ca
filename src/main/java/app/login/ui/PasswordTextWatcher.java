/*
 * Text watcher whose behaviour depends on mode. In mode 0 it checks the length after each edit and
 * marks both password rows with an error background when 1 to 5 characters are present; otherwise
 * it resets the row backgrounds. Any other mode resets the row backgrounds on every text change,
 * which clears an earlier error highlight as the user types.
 */
package app.login.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.mivotix.solrorel.R;
import com.mivotix.solrorel.databinding.ActivityLoginBinding;
import com.mivotix.solrorel.ui.auth.LoginActivity;
import kotlin.jvm.internal.Intrinsics;

public final class PasswordTextWatcher implements TextWatcher {
    public final LoginActivity activity;
    public final int mode;

    public PasswordTextWatcher(LoginActivity loginActivity, int mode) {
        this.mode = mode;
        this.activity = loginActivity;
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        // For any mode other than 0, every keystroke clears an existing error highlight.
        if (this.mode != 0) {
            int noneCode = LoginActivity.NONE_CODE;
            this.activity.resetRowBackgrounds();
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
        int mode = this.mode;
    }

    private final void ignoreTextChange(CharSequence text, int start, int before, int count) {
    }

    private final void ignoreBeforeChange(CharSequence text, int start, int before, int count) {
    }

    private final void ignoreEditable(Editable editable) {
    }

    private final void ignoreTextChangeAlt(CharSequence text, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (this.mode == 0) {
            // A null editable counts as empty.
            int length = editable != null ? editable.length() : 0;
            LoginActivity loginActivity = this.activity;
            boolean tooShort = false;
            // Empty text is not an error, so clearing the field removes the highlight. For
            // example, length 3 shows the too-short error, while length 6 resets the rows.
            if (1 <= length && length < 6) {
                tooShort = true;
            }
            if (tooShort) {
                String string = loginActivity.getString(R.string.password_too_short);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                loginActivity.showError(string);
                ActivityLoginBinding binding = loginActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Both password rows are marked even when only one of the fields is being edited.
                binding.rowPassword.setBackgroundResource(R.drawable.login_input_error_bg);
                binding.rowNewPassword.setBackgroundResource(R.drawable.login_input_error_bg);
                binding.rowPassword.invalidate();
                binding.rowNewPassword.invalidate();
                return;
            }
            // Reached for a length of 0 or of 6 or more.
            int noneCode = LoginActivity.NONE_CODE;
            loginActivity.resetRowBackgrounds();
        }
    }
}
