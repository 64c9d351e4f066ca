/*
 * Runs one of seven UI or audio jobs picked by action, with target cast to the type that job needs
 * and value as its integer parameter. The jobs scroll the help center to a category header, set a
 * download progress bar, size a quiz progress fill, generate a hearing-test tone, re-render a
 * sleep test, or forward value to a font callback or a side sheet. The tone job loops until
 * playback stops, so it blocks whichever thread runs it for the whole tone.
 */
package app.ui.search;

import androidx.core.content.res.ResourcesCompat.FontCallback;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ScrollView;

import app.test.ui.BaseQuizActivity;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.mivotix.solrorel.databinding.ActivityZoneAudioDownloadBinding;
import com.mivotix.solrorel.ui.info.HelpCenterActivity;
import com.mivotix.solrorel.ui.profile.ZoneAudioDownloadActivity;
import com.mivotix.solrorel.ui.test.HearingTestPlaybackService;
import com.mivotix.solrorel.ui.test.SleepTestActivity;

import java.util.List;

public final class ViewActionRunner implements Runnable {
    public final int action;
    public final Object target;
    public final int value;

    /**
     * The constructor takes value, action, target in that order, which differs from the field
     * order.
     */
    public ViewActionRunner(int value, int action, Object target) {
        this.action = action;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                {
                    HelpCenterActivity activity = (HelpCenterActivity) target;
                    // Headers are looked up by resource name, so value 0 looks for header_cat1; if
                    // no view is found, nothing scrolls.
                    View view = activity.findViewById(activity.getResources()
                            .getIdentifier("header_cat" + (value + 1), "id",
                                    activity.getPackageName()));
                    if (view != null) {
                        ViewGroup group = activity.scrollView;
                        View content = group.getChildAt(0);
                        // Sum the offsets up to the scroll content
                        int top = 0;
                        // getTop is relative to the direct parent, so offsets are summed up the
                        // chain until the scroll content child is reached. If the header is not
                        // inside that child, the walk stops at the first parent that is not a
                        // View.
                        while (view != null && view != content) {
                            top += view.getTop();
                            ViewParent parent = view.getParent();
                            if (parent instanceof View) {
                                view = (View) parent;
                                continue;
                            }
                            view = null;
                        }
                        float density = activity.getResources().getDisplayMetrics().density;
                        ScrollView scrollView = activity.scrollView;
                        // Keeps a 16 dp margin above the header: at density 2.0 and a summed top
                        // of 500 px, the scroll goes to 468 px.
                        scrollView.smoothScrollTo(0, (int) (top - 16 * density));
                    }
                    return;
                }
            case 1:
                {
                    ZoneAudioDownloadActivity activity = (ZoneAudioDownloadActivity) target;
                    ActivityZoneAudioDownloadBinding binding = activity.binding;
                    binding.progressBar.setProgress(value);
                    return;
                }
            case 2:
                {
                    BaseQuizActivity quiz = (BaseQuizActivity) target;
                    int width = quiz.progressTrack.getWidth();
                    ViewGroup.LayoutParams layoutParams = quiz.vProgressFill.getLayoutParams();
                    // value is a percentage of the track width, so width 600 and value 40 give 240
                    // px. Multiplying before dividing keeps integer precision, and a negative
                    // result is clamped to 0.
                    int fillWidth = width * value / 100;
                    layoutParams.width = fillWidth < 0 ? 0 : fillWidth;
                    quiz.vProgressFill.setLayoutParams(layoutParams);
                    quiz.vProgressFill.requestLayout();
                    return;
                }
            case 3:
                {
                    HearingTestPlaybackService service = (HearingTestPlaybackService) target;
                    // The token identifies this playback. Once playbackToken changes, the loop
                    // ends and this run no longer touches isPlaying, so a newer playback is not
                    // switched off.
                    int token = value;
                    AudioTrack track = null;
                    try {
                        int bufferSize = Math.max(AudioTrack.getMinBufferSize(44100, 12, 2), 8820);
                        AudioAttributes attributes = new AudioAttributes.Builder().setUsage(1)
                                .setContentType(2).build();
                        AudioFormat format = new AudioFormat.Builder().setSampleRate(44100)
                                .setEncoding(2).setChannelMask(12).build();
                        track = new AudioTrack.Builder().setAudioAttributes(attributes)
                                .setAudioFormat(format).setBufferSizeInBytes(bufferSize).setTransferMode(1)
                                .build();
                        // The track is stored on the service before its state is checked, so the
                        // finally block can tell whether this run still owns it.
                        service.audioTrack = track;
                        if (track.getState() != 1) {
                            if (service.playbackToken == token) {
                                service.isPlaying = false;
                            }
                            return;
                        }
                        track.play();
                        // Gain is 10 to the power of (volumeDb - 80) / 40: volumeDb 80 gives 1.0,
                        // 40 gives 0.1, and 0 gives 0.01.
                        double gain = Math.pow(10.0, (service.volumeDb - 80) / 40.0);
                        int sampleCount;
                        // Halving the byte size, rounded up, gives the number of short slots: 8820
                        // bytes give 4410 shorts, or 2205 left-right pairs.
                        if (bufferSize % 2 == 0) {
                            sampleCount = bufferSize / 2;
                        } else {
                            sampleCount = bufferSize / 2 + 1;
                        }
                        short[] samples = new short[sampleCount];
                        // Phase step per sample of the sine tone
                        double phaseStep = service.frequencyHz * 6.283185307179586 / 44100;
                        double phase = 0.0;
                        while (service.isPlaying && service.playbackToken == token
                                && !Thread.currentThread().isInterrupted()) {
                            // Interleaved stereo: the tone goes to one channel only
                            for (int i = 0; i < sampleCount; i += 2) {
                                short sample = (short) (int) (Math.sin(phase) * 32767 * gain);
                                if (service.leftEar) {
                                    samples[i] = sample;
                                    samples[i + 1] = 0;
                                } else {
                                    samples[i] = 0;
                                    samples[i + 1] = sample;
                                }
                                phase += phaseStep;
                            }
                            // A negative return from write ends the loop.
                            if (track.write(samples, 0, sampleCount) < 0) {
                                break;
                            }
                        }
                    } catch (Exception e) {
                        // Playback errors end the tone
                    } finally {
                        // Only a run whose track is still the one stored on the service clears
                        // that field, then stops and releases the track. If another playback has
                        // replaced it, that track is left alone.
                        if (service.audioTrack == track) {
                            service.audioTrack = null;
                        } else {
                            track = null;
                        }
                        if (track != null) {
                            track.stop();
                        }
                        if (track != null) {
                            track.release();
                        }
                        if (service.playbackToken == token) {
                            service.isPlaying = false;
                        }
                    }
                    return;
                }
            case 4:
                {
                    SleepTestActivity activity = (SleepTestActivity) target;
                    // rendering is cleared even when the check below skips the update.
                    activity.rendering = false;
                    // The update applies only if the index this job was posted for is still
                    // current. An index past the end of questions is pulled back to totalQuestions
                    // - 1 before rendering.
                    int index = activity.currentIndex;
                    if (index == value) {
                        List questions = activity.questions;
                        if (index >= questions.size()) {
                            activity.currentIndex = activity.totalQuestions - 1;
                            activity.render();
                        } else {
                            activity.render();
                        }
                    }
                    return;
                }
            case 5:
                ((FontCallback) target).onFontRetrievalFailed(value);
                return;
            default:
                ((SideSheetBehavior) target).setState(value);
                return;
        }
    }
}
