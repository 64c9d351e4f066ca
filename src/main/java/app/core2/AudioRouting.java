/*
 * Binds playback output to a chosen audio device and decides which devices count as routing
 * targets. setPreferredDevice tries each given player on its own. isRoutableDevice filters by
 * device type before falling back to whether the device is an output.
 */
package app.core2;

import android.media.AudioDeviceInfo;
import android.media.AudioTrack;
import android.media.MediaPlayer;

import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

/**
 * 路由控制：将 MediaPlayer / AudioTrack 的输出绑定到指定 AudioDeviceInfo。
 *
 * 安全设计：
 *   - 所有 setPreferredDevice 调用均吞掉异常，不影响播放主流程。
 *   - 返回 false 代表未能绑定。
 */
public abstract class AudioRouting {

    public static final Set deviceTypes = kotlin.collections.SetsKt.setOf(new Integer[]{3, 4, 22, 11, 12, 8, 7, 9, 10, 5, 6, 13});

    /** 将可选的 MediaPlayer 和 AudioTrack 同时绑定到目标设备，任一成功即返回 true。 */
    public static boolean setPreferredDevice(AudioDeviceInfo device, MediaPlayer mediaPlayer, AudioTrack audioTrack) {
        Intrinsics.checkNotNullParameter(device, "device");
        boolean ok = false;
        if (mediaPlayer != null) {
            try {
                ok = mediaPlayer.setPreferredDevice(device);
            } catch (Throwable th) {
                ok = false;
            }
        }
        if (audioTrack != null) {
            try {
                // The track call is placed before `|| ok` so it still runs when the MediaPlayer
                // already succeeded. A throwing track keeps the MediaPlayer's result, and with
                // both players null the result stays false.
                ok = audioTrack.setPreferredDevice(device) || ok;
            } catch (Throwable th2) {
            }
        }
        return ok;
    }

    /** 判断是否为可路由的输出设备：排除内置听筒与内置扬声器（类型 1、2），已知外接类型或输出设备返回 true。 */
    public static boolean isRoutableDevice(AudioDeviceInfo device) {
        Intrinsics.checkNotNullParameter(device, "device");
        if (device.getType() == 2 || device.getType() == 1) {
            return false;
        }
        Integer typeVal = device.getType();
        if (deviceTypes.contains(typeVal)) {
            return true;
        }
        // Types outside deviceTypes still qualify when the device is an output sink. The two
        // excluded types return false earlier, even if they are sinks.
        return device.isSink();
    }
}
