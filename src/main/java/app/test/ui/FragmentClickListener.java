/*
 * Routes clicks on the hearing test fragment's buttons to one of two static fragment methods,
 * chosen by the type given at construction, passing along the fragment and the clicked view.
 */
package app.test.ui;

import android.view.View;

import com.mivotix.solrorel.ui.test.HearingTestFragment;

public final class FragmentClickListener implements View.OnClickListener {
    public final int type;
    public final HearingTestFragment fragment;

    public FragmentClickListener(HearingTestFragment hearingTestFragment,
                                 int type) {
        this.type = type;
        this.fragment = hearingTestFragment;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 opens the hearing test, and any other value opens the test records.
        switch (this.type) {
            case 0:
                HearingTestFragment.openHearingTest(this.fragment, view);
                return;
            default:
                HearingTestFragment.openTestRecords(this.fragment, view);
                return;
        }
    }
}
