package app.entertainment.listeners;

import android.media.AudioTrack;

/**
 * State of the looping chime melody that is synthesized and played on a background thread.
 */
public final class ChimeSynth {
    public AudioTrack track;
    public Thread thread;
    /**
     * Volatile so the synthesis thread sees a stop request made from another thread.
     */
    public volatile boolean playing;

    /** Note frequencies in Hz, starting at D4. */
    public final float[] noteFrequencies = {293.66F, 329.63F, 369.99F, 440.0F, 493.88F, 587.33F, 659.25F, 739.99F, 880.0F, 987.77F};
}
