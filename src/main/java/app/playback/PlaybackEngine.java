/*
 * Two constants that tell the playback engines apart; the type carries no data or behavior.
 */
package app.playback;

public enum PlaybackEngine {
    MEDIA_PLAYER,
    PCM_TRACK
}
