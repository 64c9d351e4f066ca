/*
 * Serves five profile rows, chosen by action: 0 opens settings, 1 order history, 2 the update
 * check, 3 the download scheme, and any other value, out-of-range ones included, opens feedback.
 * Each case passes the fragment and the clicked view to a static method on ProfileFragment.
 */
package zone.audio.download;

import android.view.View;

import com.mivotix.solrorel.ui.profile.ProfileFragment;

public final class ProfileClickListener implements View.OnClickListener {
    public final ProfileFragment fragment;
    public final int action;

    public ProfileClickListener(ProfileFragment profileFragment, int i) {
        this.action = i;
        this.fragment = profileFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ProfileFragment.openSettings(this.fragment, view);
                return;
            case 1:
                ProfileFragment.openOrderHistory(this.fragment, view);
                return;
            case 2:
                ProfileFragment.checkUpdate(this.fragment, view);
                return;
            case 3:
                ProfileFragment.openDownloadScheme(this.fragment, view);
                return;
            default:
                ProfileFragment.openFeedback(this.fragment, view);
                return;
        }
    }
}
