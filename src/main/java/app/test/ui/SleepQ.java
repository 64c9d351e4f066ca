/*
 * Holds one question with its options and an optional follow-up text and option list, with value
 * equality over all seven fields. The constructor does not take multi or combined directly. Both
 * of them, and whether the follow-up fields are kept, come from bits of defaultsMask.
 */
package app.test.ui;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class SleepQ {
    public final int id;
    public final String text;
    public final List<String> options;
    public final boolean multi;
    public final boolean combined;
    public final String subText;
    public final List<String> subOptions;

    // Bits of defaultsMask mark the parameters that were left out.
    public SleepQ(int id, String text, List options, String subText, List subOptions, int defaultsMask) {
        // Bit 8 clears multi and bit 0x10 clears combined, so a mask of 0 makes both true. A mask
        // of 0x28 gives multi false, combined true and subText null, and keeps subOptions as
        // passed.
        boolean multi = (defaultsMask & 8) == 0;
        boolean combined = (defaultsMask & 0x10) == 0;
        String subTextValue = (defaultsMask & 0x20) != 0 ? null : subText;
        List subOptionsValue = (defaultsMask & 0x40) != 0 ? null : subOptions;
        this.id = id;
        this.text = text;
        this.options = options;
        this.multi = multi;
        this.combined = combined;
        this.subText = subTextValue;
        this.subOptions = subOptionsValue;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof SleepQ) {
                SleepQ other = (SleepQ) o;
                // text and options are compared with equals, so they must be non-null. subText and
                // subOptions may be null and are compared null-aware.
                if (id == other.id && text.equals(other.text) && options.equals(other.options) && multi == other.multi
                        && combined == other.combined && Intrinsics.areEqual(subText, other.subText)
                        && Intrinsics.areEqual(subOptions, other.subOptions)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int textHash = B.r_2.f(Integer.hashCode(id) * 31, text, 31);
        int flagsHash = com.google.crypto.tink.shaded.protobuf.V_2.e(com.google.crypto.tink.shaded.protobuf.V_2.e(
                (options.hashCode() + textHash) * 31, 31, multi), 31, this.combined);
        String subText = this.subText;
        // A null subText or subOptions adds 0 to the hash, in line with the null-aware equals.
        int result = (flagsHash + (subText == null ? 0 : subText.hashCode())) * 31;
        List subOptions = this.subOptions;
        return result + (subOptions != null ? subOptions.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "SleepQ(id=" + id + ", text=" + text + ", options=" + options + ", multi=" + multi + ", combined="
                + combined + ", subText=" + subText + ", subOptions=" + subOptions + ")";
    }
}
