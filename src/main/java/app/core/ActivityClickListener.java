/*
 * Turns a view click into one action chosen by the kind given at construction. Kinds 0 to 6, 9 and
 * every unlisted value cast the stored target to a specific activity type and finish it. Kind 7
 * navigates with the target as NavDirections, and kind 8 always throws. The target's type has to
 * match its kind, otherwise the click fails with a ClassCastException before any action runs.
 */
package app.core;

import android.app.Activity;
import android.view.View;

import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.mivotix.solrorel.ui.acoustic.AcousticActivity;
import com.mivotix.solrorel.ui.acoustic.ZoneDetailActivity;
import com.mivotix.solrorel.ui.electro.StimHistoryActivity;
import com.mivotix.solrorel.ui.home.BioHealthCenterActivity;
import com.mivotix.solrorel.ui.info.HelpCenterActivity;
import com.mivotix.solrorel.ui.info.WebViewActivity;
import com.mivotix.solrorel.ui.member.OrderHistoryActivity;
import com.mivotix.solrorel.ui.test.HearingTestRecordsActivity;
import com.mivotix.solrorel.ui.test.TestResultDetailActivity;

// Click listener shared by several screens; kind selects the action for the target.
public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 9 have their own case, and every other value,
     * negative ones included, falls to the ZoneDetailActivity branch.
     */
    public final int kind;
    /**
     * The object acted on. Its runtime type must match what the kind's branch casts to: an
     * activity for the finishing branches, NavDirections for kind 7.
     */
    public final Object target;

    public ActivityClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Both fields are final, so each click sees the same kind and target that were given at
        // construction.
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                {
                    Activity activity = (StimHistoryActivity) obj;
                    activity.finish();
                    return;
                }
            case 1:
                {
                    Activity activity = (BioHealthCenterActivity) obj;
                    activity.finish();
                    return;
                }
            case 2:
                {
                    Activity activity = (HelpCenterActivity) obj;
                    activity.finish();
                    return;
                }
            case 3:
                {
                    Activity activity = (WebViewActivity) obj;
                    activity.finish();
                    return;
                }
            case 4:
                {
                    Activity activity = (OrderHistoryActivity) obj;
                    activity.finish();
                    return;
                }
            case 5:
                {
                    Activity activity = (HearingTestRecordsActivity) obj;
                    activity.finish();
                    return;
                }
            case 6:
                {
                    Activity activity = (TestResultDetailActivity) obj;
                    activity.finish();
                    return;
                }
            case 7:
                // Kind 7 requires a NavDirections target and navigates to it from the clicked
                // view's controller.
                Navigation.findNavController(view).navigate((NavDirections) obj);
                return;
            case 8:
                // Kind 8 was the date picker's own header-toggle listener, which the shrinker
                // merged into this class. The library keeps that toggle private and sets its own
                // listener, so nothing creates this kind.
                throw new UnsupportedOperationException("the date picker's header toggle is its own: " + obj);
            case 9:
                {
                    Activity activity = (AcousticActivity) obj;
                    activity.finish();
                    return;
                }
            // Reached by kind 10 and by any unlisted value, so a wrong kind usually shows up as a
            // ClassCastException naming ZoneDetailActivity.
            default:
                {
                    Activity activity = (ZoneDetailActivity) obj;
                    activity.finish();
                    return;
                }
        }
    }
}
