/*
 * One-argument function whose kind selects an unrelated small job and what the argument must be:
 * dismissing a dialog, URL-encoding text, drawing a chevron on a Compose canvas, describing an
 * AudioDeviceInfo, or turning a byte into two hex digits. Dialog and drawing kinds return Unit;
 * the others return the built String. Everything runs inside one try block, so any failure,
 * including the checked one URLEncoder declares, leaves through sneakyThrow unchanged.
 */
package app.entertainment.listeners;

import android.media.AudioDeviceInfo;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import theme.ThemeColors;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import drawing.AndroidCanvasWrapper;

import java.net.URLEncoder;
import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.graphics.AndroidPath_androidKt;

public final class ValueFormatter implements Function1 {
    public final int kind;

    public ValueFormatter(int kind) {
        this.kind = kind;
    }

    public final Object invoke(Object object) {
        try {
            int kind = this.kind;
            Unit unit = Unit.INSTANCE;
            switch (kind) {
                case 0: {
                    // Kinds 0 to 2 differ only in the name used in the null-check message; each
                    // one dismisses the dialog and does nothing else.
                    androidx.appcompat.app.AppCompatDialog it = (androidx.appcompat.app.AlertDialog) object;
                    Intrinsics.checkNotNullParameter(it, "it");
                    it.dismiss();
                    return unit;
                }
                case 1: {
                    androidx.appcompat.app.AppCompatDialog d = (androidx.appcompat.app.AlertDialog) object;
                    Intrinsics.checkNotNullParameter(d, "d");
                    d.dismiss();
                    return unit;
                }
                case 2: {
                    androidx.appcompat.app.AppCompatDialog d = (androidx.appcompat.app.AlertDialog) object;
                    Intrinsics.checkNotNullParameter(d, "d");
                    d.dismiss();
                    return unit;
                }
                case 3: {
                    int stars = ((Integer) object).intValue();
                    return unit;
                }
                case 4: {
                    String it = (String) object;
                    Intrinsics.checkNotNullParameter(it, "it");
                    // Encodes as form data in UTF-8, so "a b&c" becomes "a+b%26c". Spaces turn
                    // into plus signs, not %20.
                    String string = URLEncoder.encode(it, "UTF-8");
                    Intrinsics.checkNotNullExpressionValue(string, "encode(...)");
                    return string;
                }
                case 5: {
                    String it = (String) object;
                    Intrinsics.checkNotNullParameter(it, "it");
                    String string = URLEncoder.encode(it, "UTF-8");
                    Intrinsics.checkNotNullExpressionValue(string, "encode(...)");
                    return string;
                }
                case 6: {
                    String it = (String) object;
                    Intrinsics.checkNotNullParameter(it, "it");
                    String string = URLEncoder.encode(it, "UTF-8");
                    Intrinsics.checkNotNullExpressionValue(string, "encode(...)");
                    return string;
                }
                case 7: {
                    String it = (String) object;
                    String string = URLEncoder.encode(it, "UTF-8");
                    Intrinsics.checkNotNullExpressionValue(string, "encode(...)");
                    return string;
                }
                case 8: {
                    DrawScope drawScope = (DrawScope) object;
                    Intrinsics.checkNotNullParameter(drawScope, "$this$Canvas");
                    // Left-pointing chevron: top right, middle left, bottom right of the canvas.
                    Path path = AndroidPath_androidKt.Path();
                    // All three points scale the canvas size by fixed fractions. If a0.f_2.d and
                    // a0.f_2.b both give 100, the path runs (72,16), (34,50), (72,84).
                    float startX = a0.f_2.d(AndroidCanvasWrapper.size(drawScope)) * 0.72F;
                    float startY = a0.f_2.b(AndroidCanvasWrapper.size(drawScope)) * 0.16F;
                    path.moveTo(startX, startY);
                    path.lineTo(a0.f_2.d(AndroidCanvasWrapper.size(drawScope)) * 0.34F, a0.f_2.b(AndroidCanvasWrapper.size(drawScope)) * 0.5F);
                    path.lineTo(a0.f_2.d(AndroidCanvasWrapper.size(drawScope)) * 0.72F, a0.f_2.b(AndroidCanvasWrapper.size(drawScope)) * 0.84F);
                    // The path is stroked and never closed, so the two segments stay an open V.
                    AndroidCanvasWrapper.drawPath(drawScope, path, ThemeColors.ArrowColor, drawing.StrokeStyle.of(4.0F, 1, 0.0F, 0, 26));
                    return unit;
                }
                case 9: {
                    String it = (String) object;
                    String string = URLEncoder.encode(it, "UTF-8");
                    Intrinsics.checkNotNullExpressionValue(string, "encode(...)");
                    return string;
                }
                case 10: {
                    byte b = ((Byte) object).byteValue();
                    // Lowercase hex, with a negative byte shown as its unsigned value: (byte) -1
                    // gives "ff" and 10 gives "0a".
                    return String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(b)}, 1));
                }
                case 11: {
                    AudioDeviceInfo device = (AudioDeviceInfo) object;
                    Intrinsics.checkNotNullParameter(device, "it");
                    // The device type prints in uppercase hex with no padding, so a type of 26
                    // gives "type=0x1A".
                    return String.format("type=0x%X", Arrays.copyOf(new Object[]{device.getType()}, 1));
                }
                case 12: {
                    AudioDeviceInfo device = (AudioDeviceInfo) object;
                    Intrinsics.checkNotNullParameter(device, "it");
                    // Adds the device's direction flags, for example
                    // "type=0x1A(isSink=true,isSource=false)".
                    return String.format("type=0x%X(isSink=%s,isSource=%s)", Arrays.copyOf(new Object[]{device.getType(), Boolean.valueOf(device.isSink()), Boolean.valueOf(device.isSource())}, 3));
                }
                case 13: {
                    AudioDeviceInfo device = (AudioDeviceInfo) object;
                    Intrinsics.checkNotNullParameter(device, "it");
                    return String.format("type=0x%X", Arrays.copyOf(new Object[]{device.getType()}, 1));
                }
                case 14: {
                    byte b = ((Byte) object).byteValue();
                    // Kinds 14 and 15, and any kind not listed, use uppercase hex: (byte) -1 gives
                    // "FF" and 10 gives "0A".
                    return String.format("%02X", Arrays.copyOf(new Object[]{Byte.valueOf(b)}, 1));
                }
                case 15: {
                    byte b = ((Byte) object).byteValue();
                    return String.format("%02X", Arrays.copyOf(new Object[]{Byte.valueOf(b)}, 1));
                }
                default: {
                    byte b = ((Byte) object).byteValue();
                    return String.format("%02X", Arrays.copyOf(new Object[]{Byte.valueOf(b)}, 1));
                }
            }
        } catch (Throwable e) {
            // The throw keyword only satisfies Java's flow rules, because sneakyThrow throws
            // before it can return. A RuntimeException or Error passes through the same path
            // untouched.
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions (such as from URLEncoder) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast never fails at runtime, and the original throwable keeps its
        // type and stack trace.
        throw (T) thrown;
    }
}
