/*
 * Handles one captcha result on the UI thread. It always hides the captcha overlay first. On code
 * 0 it launches SendSmsCodeCoroutine in the activity's lifecycle scope with the phone number,
 * ticket and randStr; for any other code it shows a toast chosen by that code.
 */
package app.login.ui;

import com.mivotix.solrorel.R;
import com.mivotix.solrorel.databinding.ActivityLoginBinding;
import com.mivotix.solrorel.ui.auth.LoginActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;

public final class CaptchaResultRunnable implements Runnable {
    public final LoginActivity activity;
    public final int code;
    public final String ticket;
    public final String randStr;

    public CaptchaResultRunnable(LoginActivity loginActivity, int code, String ticket, String randStr) {
        this.activity = loginActivity;
        this.code = code;
        this.ticket = ticket;
        this.randStr = randStr;
    }

    @Override
    public final void run() {
        int noneCode = LoginActivity.NONE_CODE;
        LoginActivity loginActivity = this.activity;
        ActivityLoginBinding binding = loginActivity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // 8 is View.GONE, so the overlay leaves the layout whatever the result.
        binding.captchaOverlay.setVisibility(8);
        int code = this.code;
        // Code -2 means cancelled and 0 means success. Code 2 is a loading failure, and any other
        // value gets the generic failure toast.
        if (code != -2) {
            if (code == 0) {
                ActivityLoginBinding currentBinding = loginActivity.binding;
                if (currentBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The phone is read from the field now and trimmed, so any edit made while the
                // captcha was showing is included.
                String phone = currentBinding.etPhone.getText().toString().trim();
                // Because the coroutine runs in the lifecycle scope, the request is cancelled if
                // the activity is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(loginActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SendSmsCodeCoroutine(phone, this.ticket, this.randStr, loginActivity, null));
            } else if (code != 2) {
                loginActivity.showToast(R.string.captcha_failed);
            } else {
                loginActivity.showToast(R.string.captcha_loading_failed);
            }
        } else {
            loginActivity.showToast(R.string.captcha_cancelled);
        }
    }
}
