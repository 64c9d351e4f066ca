/*
 * Holds one sound id waiting to be played after loading.
 */
package app.entertainment.listeners;

public final class PendingSound {

    public final int soundId;

    public PendingSound(int soundId) {
        this.soundId = soundId;
    }
}
