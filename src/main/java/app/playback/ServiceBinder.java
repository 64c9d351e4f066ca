/*
 * Binder that holds a MusicPlaybackService reference, so a local caller who receives it can reach
 * the service directly.
 */
package app.playback;

import android.os.Binder;

import com.mivotix.solrorel.service.MusicPlaybackService;

public final class ServiceBinder extends Binder {
    public final MusicPlaybackService service;

    public ServiceBinder(MusicPlaybackService service) {
        this.service = service;
    }
}
