/*
 * Handles a tap in the track popup list of a PlayerActivity. It ignores taps that follow an
 * accepted one too closely, closes the popup, and switches to the tapped track unless that track
 * is out of range or already playing.
 */
package app.acoustic.player;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.mivotix.solrorel.ui.acoustic.PlayerActivity;

import kotlin.jvm.internal.Ref;
import state.PlayerState;

public final class PopupItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * A shared mutable holder, so listeners built with the same reference share one debounce time.
     */
    public final Ref.LongRef lastClick;
    public final PopupWindow popupWindow;
    public final PlayerActivity activity;

    public PopupItemClickListener(Ref.LongRef lastClick, PopupWindow popupWindow, PlayerActivity playerActivity) {
        this.lastClick = lastClick;
        this.popupWindow = popupWindow;
        this.activity = playerActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        Ref.LongRef lastClick = this.lastClick;
        PopupWindow popupWindow = this.popupWindow;
        PlayerActivity activity = this.activity;
        PlayerState playerState = PlayerActivity.Companion;
        long currentTimeMillis = System.currentTimeMillis();
        // A tap less than 300 ms after the last accepted one is ignored entirely and the popup
        // stays open. For example, after a tap accepted at 1000, a tap at 1200 is dropped and one
        // at 1300 is accepted.
        if (currentTimeMillis - lastClick.element >= 300) {
            lastClick.element = currentTimeMillis;
            popupWindow.dismiss();
            // A tap on the current track or an out-of-range position only closes the popup;
            // playTrack gets only valid indexes of another track.
            if (position < 0 || position >= activity.playlist.size() || position == activity.currentIndex) {
                return;
            }
            activity.playTrack(position);
        }
    }
}
