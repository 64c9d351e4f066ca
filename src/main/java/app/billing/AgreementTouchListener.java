/*
 * Watches touches on the member-agreement text and toggles cbMemberAgree when a finger lifts,
 * unless the lift lands on or near a link. It finds the character offset under the touch and asks
 * the Spanned text for ClickableSpan objects around that offset. If one overlaps, the box is left
 * alone so the link's own click can run. Every path returns false, so the TextView still handles
 * the event itself. The activity's binding must already be set, otherwise an
 * uninitialized-property exception is thrown.
 */
package app.billing;

import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mivotix.solrorel.databinding.ActivityMemberCenterBinding;
import com.mivotix.solrorel.ui.member.MemberCenterActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Toggles the agreement check box when the agreement text is tapped away from its links.
 */
public final class AgreementTouchListener implements View.OnTouchListener {
    public final MemberCenterActivity activity;

    public AgreementTouchListener(MemberCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int offsetForPosition;
        int defaultCode = MemberCenterActivity.defaultCode;
        // Action 1 is MotionEvent.ACTION_UP, so only a finished tap acts; down and move events
        // fall straight to the final return.
        if (motionEvent.getAction() == 1) {
            float x = motionEvent.getX();
            float y = motionEvent.getY();
            MemberCenterActivity memberCenterActivity = this.activity;
            ActivityMemberCenterBinding activityMemberCenterBinding = memberCenterActivity.binding;
            if (activityMemberCenterBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            TextView textView = activityMemberCenterBinding.tvMemberAgreement;
            Intrinsics.checkNotNullExpressionValue(textView, "tvMemberAgreement");
            CharSequence text = textView.getText();
            // Plain text without spans has no links, so the span check is skipped and the tap
            // toggles the box.
            Spanned spanned = text instanceof Spanned ? (Spanned) text : null;
            if (spanned != null) {
                Layout layout = textView.getLayout();
                if (layout != null) {
                    offsetForPosition = textView.getOffsetForPosition(x, y);
                } else {
                    // With no layout yet, an offset of -1 skips the span lookup, so the tap
                    // toggles the box.
                    offsetForPosition = -1;
                }
                if (offsetForPosition >= 0) {
                    // The lookup window is two characters either side, clamped to the text; for
                    // example offset 1 in a 10-character text searches 0 to 3.
                    int start = offsetForPosition - 2;
                    if (start < 0) {
                        start = 0;
                    }
                    int end = offsetForPosition + 2;
                    int length = spanned.length();
                    if (end > length) {
                        end = length;
                    }
                    Object[] spans = spanned.getSpans(start, end, ClickableSpan.class);
                    Intrinsics.checkNotNullExpressionValue(spans, "getSpans(...)");
                    for (Object obj : spans) {
                        ClickableSpan clickableSpan = (ClickableSpan) obj;
                        // A link within two characters of the touch keeps the tap for itself
                        if (spanned.getSpanEnd(clickableSpan) > offsetForPosition - 2 && spanned.getSpanStart(clickableSpan) < offsetForPosition + 2) {
                            // Leaving without a toggle lets the link's click handling take the
                            // tap.
                            return false;
                        }
                    }
                }
            }
            ActivityMemberCenterBinding activityMemberCenterBinding2 = memberCenterActivity.binding;
            if (activityMemberCenterBinding2 != null) {
                activityMemberCenterBinding2.cbMemberAgree.toggle();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        // False in every path, so the view's default touch handling still runs.
        return false;
    }
}
