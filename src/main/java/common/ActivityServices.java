package common;

import android.text.SpannableString;
import android.text.Spanned;

import androidx.appcompat.app.AppCompatActivity;

import app.core2.LinkSpan;

import com.mivotix.solrorel.R;

/** Shared screen helpers. */
public final class ActivityServices {
    private ActivityServices() {}

    /**
     * Makes 《用户协议》 and 《隐私政策》 in text clickable in spannable (which holds text): each opens its page
     * from the app's assets in the built-in web view, shown in the given colour. A title not in the text is skipped.
     */
    public static void applyAgreementLinks(SpannableString spannable, String text, int color, AppCompatActivity activity) {
        link(spannable, text, "《用户协议》", "file:///android_asset/legal/user_agreement.html", R.string.legal_user_agreement, color, activity);
        link(spannable, text, "《隐私政策》", "file:///android_asset/legal/privacy_policy.html", R.string.legal_privacy_policy, color, activity);
    }

    private static void link(SpannableString spannable, String text, String label, String url, int titleResId, int color, AppCompatActivity activity) {
        int start = text.indexOf(label);
        while (start >= 0) {
            spannable.setSpan(new LinkSpan(activity, url, titleResId, color), start, start + label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = text.indexOf(label, start + label.length());
        }
    }
}
