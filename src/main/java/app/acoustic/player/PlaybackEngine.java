/*
 * Names the two playback back-ends; the constants carry no data.
 */
package app.acoustic.player;

public enum PlaybackEngine {
    MEDIA_PLAYER,
    PCM_TRACK
}
