/*
 * Coroutine body that starts playback of one chosen file for the player activity. It drops the
 * request if the activity is going away or a newer request id has been issued, then rejects empty,
 * unreadable or unsupported files with a message and the activity's failure callback. Names ending
 * in .pcm are streamed through an AudioTrack fed by a daemon thread; everything else goes to a
 * looping MediaPlayer prepared asynchronously, whose prepared and error listeners take over from
 * there. Every path past those checks refreshes the UI and calls the completion callback,
 * including paths where starting failed.
 */
package app.acoustic.player;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.media.MediaPlayer;

import com.mivotix.solrorel.ui.acoustic.PlayerActivity;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.text.StringsKt;
import com.mivotix.solrorel.R;

/**
 * Suspend lambda of two arguments: create copies the captured values onto a new continuation, and
 * invoke runs that copy once and returns Unit.
 */
public final class PlaybackStartContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PlayerActivity activity;
    /**
     * Compared with the activity's playRequestId; a mismatch means a later request has replaced
     * this run.
     */
    public final int trackIndex;
    public final String trackName;
    public final File audioFile;
    /**
     * Called after the engine setup attempt whether it succeeded or not, but never after an early
     * file check fails.
     */
    public final kotlin.jvm.functions.Function0 onStarted;

    public PlaybackStartContinuation(PlayerActivity activity, int index, String fileName, File file, kotlin.jvm.functions.Function0 callback, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.trackIndex = index;
        this.trackName = fileName;
        this.audioFile = file;
        this.onStarted = callback;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new PlaybackStartContinuation(activity, trackIndex, trackName, audioFile, onStarted, continuation);
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Builds a fresh instance instead of reusing this one, then runs its body synchronously;
        // the body makes no suspending calls.
        PlaybackStartContinuation next = (PlaybackStartContinuation) create(first, (kotlin.coroutines.Continuation) second);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        next.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object continuation) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(continuation);
        PlayerActivity activity = this.activity;
        // A finishing or destroyed activity gets no message, no UI refresh and no callback.
        if (!activity.isDestroyed() && !activity.isFinishing()) {
            // A newer playback request has replaced this one.
            if (trackIndex != activity.playRequestId.get()) {
                activity.playRequestId.get();
                return unit;
            }
            File file = audioFile;
            file.getAbsolutePath();
            file.length();
            // File.length() reports 0 for a missing file too, so a vanished file is reported with
            // the empty-file message.
            if (file.length() == 0L) {
                file.getAbsolutePath();
                Object[] args = {trackName};
                String s3 = activity.getString(R.string.player_file_empty, args);
                Intrinsics.checkNotNullExpressionValue(s3, "getString(...)");
                activity.showMessage(s3);
                activity.isPreparing = false;
                activity.onPlaybackFailed();
                return unit;
            }
            // Because the size test runs first, this message is only reached for files that exist
            // and have content.
            if (!file.canRead()) {
                file.getAbsolutePath();
                Object[] args = {trackName};
                String s2 = activity.getString(R.string.player_file_unreadable, args);
                Intrinsics.checkNotNullExpressionValue(s2, "getString(...)");
                activity.showMessage(s2);
                activity.isPreparing = false;
                activity.onPlaybackFailed();
                return unit;
            }
            // Support is decided from the display name by the activity's helper, not from the
            // file's content.
            if (!PlayerActivity.isSupportedFile(activity, trackName)) {
                Object[] args = {trackName};
                String s = activity.getString(R.string.player_file_unsupported, args);
                Intrinsics.checkNotNullExpressionValue(s, "getString(...)");
                activity.showMessage(s);
                activity.isPreparing = false;
                activity.onPlaybackFailed();
                return unit;
            }
            // Cleared before engine setup; from here on failures are reported through messages and
            // stop or reset calls rather than onPlaybackFailed.
            activity.isPreparing = false;
            // The labeled block lets a failed play() jump straight to the UI refresh and callback
            // without starting the feed thread.
            startPlayback: {
                // Case-insensitive match, so both "a.pcm" and "A.PCM" take the raw PCM path.
                if (StringsKt.endsWith(trackName, ".pcm", true)) {
                    File finalFile = file;
                    activity.playbackEngine = PlaybackEngine.PCM_TRACK;
                    try {
                        long length = finalFile.length();
                        // Every .pcm file is played at a fixed 44100 Hz.
                        int sampleRate = 44100;
                        // A second size check inside the try; an empty file here is reported as a
                        // play failure and PCM state is stopped.
                        if (length <= 0) {
                            finalFile.getName();
                            Object[] args = {finalFile.getName()};
                            String errorMsg = activity.getString(R.string.player_play_failed, args);
                            Intrinsics.checkNotNullExpressionValue(errorMsg, "getString(...)");
                            activity.showMessage(errorMsg);
                            activity.stopPcmPlayback();
                        } else {
                            // Mono 16-bit data is 2 bytes per sample, e.g. 88200 bytes give 44100
                            // samples, one second at this rate.
                            long sampleCount = length / 2;
                            // 4 is CHANNEL_OUT_MONO and 2 is ENCODING_PCM_16BIT, matching the
                            // track format below; getMinBufferSize returns a negative error code
                            // for unsupported parameters, hence the <= 0 test.
                            int minBufferSize = AudioTrack.getMinBufferSize(sampleRate, 4, 2);
                            if (minBufferSize <= 0) {
                                Object[] args = {finalFile.getName()};
                                String errorMsg = activity.getString(R.string.player_play_failed, args);
                                Intrinsics.checkNotNullExpressionValue(errorMsg, "getString(...)");
                                activity.showMessage(errorMsg);
                                activity.stopPcmPlayback();
                            } else {
                                // Uses four times the reported minimum, e.g. a minimum of 7104
                                // bytes becomes 28416.
                                int bufferSize = Math.max(minBufferSize, minBufferSize * 4);
                                // Usage 1 is USAGE_MEDIA, content type 2 is CONTENT_TYPE_MUSIC and
                                // transfer mode 1 is MODE_STREAM, so audio has to be pushed with
                                // write calls from the feed thread.
                                AudioTrack track = new AudioTrack.Builder()
                                        .setAudioAttributes(new AudioAttributes.Builder()
                                                .setUsage(1)
                                                .setContentType(2)
                                                .build())
                                        .setAudioFormat(new AudioFormat.Builder()
                                                .setSampleRate(sampleRate)
                                                .setEncoding(2)
                                                .setChannelMask(4)
                                                .build())
                                        .setBufferSizeInBytes(bufferSize)
                                        .setTransferMode(1)
                                        .build();
                                Intrinsics.checkNotNull(track);
                                // Stored on the activity before play() so the activity's volume
                                // and stop code can reach it, and the current gain is applied
                                // before any sound starts.
                                activity.audioTrack = track;
                                activity.applyTrackVolume();
                                try {
                                    track.play();
                                    finalFile.getName();
                                } catch (Exception e2) {
                                    // If play() throws, the track is torn down through
                                    // stopPcmPlayback and no feed thread is started.
                                    e2.getMessage();
                                    Object[] args = {finalFile.getName()};
                                    String errorMsg = activity.getString(R.string.player_play_failed, args);
                                    Intrinsics.checkNotNullExpressionValue(errorMsg, "getString(...)");
                                    activity.showMessage(errorMsg);
                                    activity.stopPcmPlayback();
                                    break startPlayback;
                                }
                                // Reset before the thread starts so a stop flag left over from an
                                // earlier track cannot end this feed at once; the pause state is
                                // copied so a paused player starts paused.
                                activity.pcmStopRequested = false;
                                activity.pcmPaused = activity.isPaused;
                                // The thread reads the file into the track; its handle is kept on
                                // the activity, and daemon status keeps it from holding the
                                // process alive.
                                Thread thread = new Thread(new PcmFeedTask(finalFile, activity, track, 2), "pcm-feed");
                                activity.pcmThread = thread;
                                thread.setDaemon(true);
                                thread.start();
                            }
                        }
                    } catch (Throwable t) {
                        // Any error while building or starting the track ends here; the message
                        // and the stop are each guarded so that one failing does not skip the
                        // other, and nothing escapes the coroutine.
                        t.getMessage();
                        try {
                            String errorMsg = activity.getString(R.string.player_play_failed, new Object[]{finalFile.getName()});
                            Intrinsics.checkNotNullExpressionValue(errorMsg, "getString(...)");
                            activity.showMessage(errorMsg);
                        } catch (Throwable ignore) {}
                        try {
                            activity.stopPcmPlayback();
                        } catch (Throwable ignore) {}
                    }
                } else {
                    activity.playbackEngine = PlaybackEngine.MEDIA_PLAYER;
                    // Prepare and error outcomes for this engine arrive later through the
                    // listeners set below, not in this method.
                    MediaPlayer player = new MediaPlayer();
                    try {
                        player.setAudioAttributes(new AudioAttributes.Builder()
                                .setUsage(1)
                                .setContentType(2)
                                .build());
                    } catch (Exception e) {
                        e.getMessage();
                        // If the attributes cannot be set, the legacy stream type 3, STREAM_MUSIC,
                        // is used instead.
                        player.setAudioStreamType(3);
                    }
                    // Looping is on, so the file repeats until playback is stopped.
                    player.setLooping(true);
                    player.setOnErrorListener(new PlayerErrorHandler(activity, trackName, 0));
                    player.setOnPreparedListener(new MediaPreparedListener(activity, trackName, 0));
                    try {
                        player.setDataSource(file.getAbsolutePath());
                        // The player is handed to the activity only after setDataSource and
                        // prepareAsync return without throwing; playback itself begins in
                        // MediaPreparedListener.
                        player.prepareAsync();
                        activity.mediaPlayer = player;
                        file.getAbsolutePath();
                    } catch (Exception e) {
                        // On failure the unused player is released, ignoring any release error,
                        // and the engine is cleared before the reset so the activity does not
                        // treat a MediaPlayer as active.
                        e.getMessage();
                        Object[] args = {trackName};
                        String errorMsg = activity.getString(R.string.player_play_failed, args);
                        Intrinsics.checkNotNullExpressionValue(errorMsg, "getString(...)");
                        activity.showMessage(errorMsg);
                        try {
                            player.release();
                        } catch (Exception ignore) {
                            ignore.getMessage();
                        }
                        activity.playbackEngine = null;
                        activity.resetPlayback();
                        activity.updatePlayButton();
                    }
                }
            }
            // Reached after the success and failure paths of both engines, including the break out
            // of the labeled block.
            activity.refreshPlayerUi();
            onStarted.invoke();
        }
        return unit;
    }
}
