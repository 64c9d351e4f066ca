package com.google.crypto.tink.shaded.protobuf;

/**
 * The shrinker's outlined helpers that landed under this package name (not part of Tink): data-class hash steps and
 * a Compose node step, as the decompiled callers use them. Each member is the plain expression it stands for.
 */
public final class V_2 {
    private V_2() {}

    /** hash step for a boolean field */
    public static int e(int hash, int multiplier, boolean value) { return (hash + Boolean.hashCode(value)) * multiplier; }

    /** Compose's "set composite key hash" step (Updater.set of an int): remember the hash, then apply it to the node */
    public static void n(int hash, androidx.compose.runtime.Composer composer, int value, kotlin.jvm.functions.Function2 setter) {
        composer.updateRememberedValue(Integer.valueOf(hash));
        composer.apply(Integer.valueOf(value), setter);
    }
}
