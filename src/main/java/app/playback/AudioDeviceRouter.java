/*
 * Reacts to audio output devices being connected or disconnected by pointing the current player at
 * a suitable device. When devices are added, it keeps those that AudioRouting.isRoutableDevice
 * accepts and prefers the first one that is not Bluetooth SCO or A2DP, falling back to the first
 * routable device. That device goes to AudioRouting.setPreferredDevice together with the host's
 * MediaPlayer and AudioTrack. The mode field picks the host: 0 treats the context as
 * MusicPlaybackService and may also resume held-back playback, and any other value treats it as
 * PlayerActivity. Removals never reroute anything.
 */
package app.playback;

import app.core2.AudioRouting;

import android.content.ContextWrapper;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;

import com.mivotix.solrorel.service.MusicPlaybackService;
import com.mivotix.solrorel.ui.acoustic.PlayerActivity;

import app.entertainment.listeners.ValueFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class AudioDeviceRouter extends AudioDeviceCallback {
    /**
     * Selects the host branch; the context must be of the matching type, otherwise the cast in
     * onAudioDevicesAdded throws inside the try and routing is silently skipped.
     */
    public final int mode;
    public final ContextWrapper context;

    public AudioDeviceRouter(ContextWrapper context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
        Intrinsics.checkNotNullParameter(addedDevices, "addedDevices");
        switch (this.mode) {
            case 0:
                super.onAudioDevicesAdded(addedDevices);
                // Any exception from filtering, the cast or the routing call is caught here, so
                // the system callback never sees it; the superclass call above runs outside this
                // guard.
                try {
                    ArrayList<AudioDeviceInfo> routable = new ArrayList<>();
                    for (AudioDeviceInfo it : addedDevices) {
                        boolean z2 = MusicPlaybackService.activeSession;
                        if (AudioRouting.isRoutableDevice(it)) {
                            routable.add(it);
                        }
                    }
                    // An empty list means none of the new devices is routable, so the current
                    // route is left untouched.
                    if (!routable.isEmpty()) {
                        kotlin.collections.CollectionsKt.joinToString(routable, ", ", "", "", -1, "...", new ValueFormatter(13));
                        // Prefer a device that is not Bluetooth SCO (7) or A2DP (8).
                        AudioDeviceInfo dev = null;
                        // For routable devices [A2DP, USB headset] this loop picks the USB
                        // headset; for [A2DP, SCO] it finds nothing and the fallback below takes
                        // the A2DP device.
                        for (AudioDeviceInfo d : routable) {
                            if (d.getType() != 8 && d.getType() != 7) {
                                dev = d;
                                break;
                            }
                        }
                        if (dev == null) {
                            dev = (AudioDeviceInfo) kotlin.collections.CollectionsKt.first(routable);
                        }
                        Set routingTypes = AudioRouting.deviceTypes;
                        Object[] objArr = new Object[2];
                        MusicPlaybackService service = (MusicPlaybackService) this.context;
                        // The result only reports whether the device was assigned; the steps that
                        // follow run either way.
                        boolean assigned = AudioRouting.setPreferredDevice(dev, service.mediaPlayer, service.audioTrack);
                        objArr[0] = Integer.valueOf(dev.getType());
                        objArr[1] = Boolean.valueOf(assigned);
                        String.format("v1.15 输出路由已指到 type=0x%X（指派成功=%s）", Arrays.copyOf(objArr, objArr.length));
                        // Resume only when playback was held back with releasing set, a session
                        // has started and the track has not completed; clearing releasing first
                        // means PlaybackWatchdog, which checks the same flag, will not resume it
                        // again.
                        if (service.releasing && service.sessionStarted && !service.completed) {
                            service.releasing = false;
                            service.resumePlayback();
                        }
                        // Returning here skips the joinToString below, which only runs when no
                        // added device was routable.
                        return;
                    }
                    kotlin.collections.ArraysKt.joinToString(addedDevices, ", ", "", "", -1, "...", new ValueFormatter(12));
                } catch (Throwable it4) {
                    it4.getMessage();
                }
                return;
            default:
                super.onAudioDevicesAdded(addedDevices);
                try {
                    ArrayList<AudioDeviceInfo> routable = new ArrayList<>();
                    for (AudioDeviceInfo it : addedDevices) {
                        if (AudioRouting.isRoutableDevice(it)) {
                            routable.add(it);
                        }
                    }
                    if (!routable.isEmpty()) {
                        // Prefer a device that is not Bluetooth SCO (7) or A2DP (8).
                        AudioDeviceInfo dev = null;
                        for (AudioDeviceInfo d : routable) {
                            if (d.getType() != 8 && d.getType() != 7) {
                                dev = d;
                                break;
                            }
                        }
                        if (dev == null) {
                            dev = (AudioDeviceInfo) kotlin.collections.CollectionsKt.first(routable);
                        }
                        Set routingTypes = AudioRouting.deviceTypes;
                        Object[] objArr = new Object[2];
                        // Foreground branch: routes PlayerActivity's players and, unlike mode 0,
                        // never resumes playback afterwards.
                        PlayerActivity activity = (PlayerActivity) this.context;
                        boolean assigned = AudioRouting.setPreferredDevice(dev, activity.mediaPlayer, activity.audioTrack);
                        objArr[0] = Integer.valueOf(dev.getType());
                        objArr[1] = Boolean.valueOf(assigned);
                        String.format("v1.15 前台引擎输出路由已指到 type=0x%X（指派成功=%s）", Arrays.copyOf(objArr, objArr.length));
                        return;
                    }
                } catch (Throwable it4) {
                    it4.getMessage();
                }
                return;
        }
    }

    @Override
    public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
        // Removing a device triggers no rerouting; in mode 0 the routable removed devices are only
        // collected and joined into a string with errors ignored, and other modes only call the
        // superclass without the null check.
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(removedDevices, "removedDevices");
                super.onAudioDevicesRemoved(removedDevices);
                try {
                    ArrayList<AudioDeviceInfo> routable = new ArrayList<>();
                    for (AudioDeviceInfo it : removedDevices) {
                        boolean z = MusicPlaybackService.activeSession;
                        if (AudioRouting.isRoutableDevice(it)) {
                            routable.add(it);
                        }
                    }
                    if (!routable.isEmpty()) {
                        kotlin.collections.CollectionsKt.joinToString(routable, ", ", "", "", -1, "...", new ValueFormatter(11));
                    }
                } catch (Throwable th) {
                }
                return;
            default:
                super.onAudioDevicesRemoved(removedDevices);
                return;
        }
    }
}
