/*
 * Four instruments whose ordinals SoundBank uses for cache keys, note durations and waveform
 * choice.
 */
package app.entertainment.listeners;

public enum Instrument {
    MUYU,
    GUZHENG,
    ERHU,
    YANGQIN
}
