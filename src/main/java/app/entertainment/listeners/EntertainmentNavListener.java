/*
 * Click listener for the entertainment center screen: the mode given at construction decides
 * whether a click closes the center or opens one of three game or music screens, each started with
 * the center activity as the Intent's context.
 */
package app.entertainment.listeners;

import android.content.Intent;
import android.view.View;

import com.mivotix.solrorel.ui.entertainment.EntertainmentCenterActivity;
import com.mivotix.solrorel.ui.entertainment.FruitSliceGameActivity;
import com.mivotix.solrorel.ui.entertainment.KlotskiGameActivity;
import com.mivotix.solrorel.ui.entertainment.MusicInteractionActivity;

public final class EntertainmentNavListener implements View.OnClickListener {

    public final int mode;
    public final EntertainmentCenterActivity activity;

    public EntertainmentNavListener(EntertainmentCenterActivity entertainmentCenterActivity, int n) {
        this.mode = n;
        this.activity = entertainmentCenterActivity;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 finishes, 1 opens Klotski, 2 opens music interaction, and any other value, such
        // as 3 or -1, falls through to the fruit slice screen.
        switch (this.mode) {
            case 0: {
                this.activity.finish();
                break;
            }
            case 1: {
                this.activity.startActivity(new Intent(this.activity, KlotskiGameActivity.class));
                break;
            }
            case 2: {
                this.activity.startActivity(new Intent(this.activity, MusicInteractionActivity.class));
                break;
            }
            default: {
                this.activity.startActivity(new Intent(this.activity, FruitSliceGameActivity.class));
            }
        }
    }
}
