package com.mivotix.tvns.security;

import java.util.Arrays;

import stim.FrameBuilder;

/**
 * Stand-in for the app's native library, which the app does not carry: the frame helpers the
 * stimulator screen calls, which were its native methods, do the same work here in Java with the
 * protocol of stim.FrameBuilder.
 */
public final class NativeBridge {
    private NativeBridge() {
    }

    /** The frame that changes the amplitude while output runs. */
    public static byte[] nativeBuildFrameAmpLive(byte amplitude) {
        return FrameBuilder.buildAmpLiveFrame(amplitude & 0xFF);
    }

    /** frame followed by the CRC of all its bytes. */
    public static byte[] appendCrc(byte[] frame) {
        byte[] crc = FrameBuilder.crc(frame.length, frame);
        byte[] out = Arrays.copyOf(frame, frame.length + 2);
        out[frame.length] = crc[0];
        out[frame.length + 1] = crc[1];
        return out;
    }
}
