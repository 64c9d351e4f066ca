/*
 * Restricts what can be typed into numeric fields, with the mode fixed at construction. Mode 0 and
 * every mode other than 1 accept an insertion only if each inserted character is a digit; mode 1
 * checks the whole text as it would read after the edit and allows digits with at most one point
 * and two decimals. Returning null keeps the edit as typed; returning the empty string drops the
 * inserted text.
 */
package app.home.card;

import android.text.InputFilter;
import android.text.Spanned;

import com.mivotix.solrorel.ui.home.DailyRecordActivity;
import com.mivotix.solrorel.ui.test.profile.UserProfileActivity;

import java.util.regex.Pattern;
import kotlin.jvm.internal.Intrinsics;

public final class DailyRecordInputFilter implements InputFilter{
    public final int kind;

    public DailyRecordInputFilter(int i){
        kind=i;
    }
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence result = "";
        int kind=this.kind;
        switch(kind){
            case 0:{
                int unused = DailyRecordActivity.initialIndex;
                String v3 = source.toString();

                CharSequence input3 = v3;
                // Only the inserted characters are tested, so a deletion, which arrives as an
                // empty source, always passes, and pasting "12a" is rejected as a whole.
                if (!Pattern.compile("\\d*").matcher(input3).matches()) {
                    return result;
                }
                return null;
            }
            case 1:{
                int unused = DailyRecordActivity.initialIndex;
                // Check the text as it would be after the edit: digits, at most one point and two decimals.
                String destinationString = dest.toString();
                int i = 0;
                String v = destinationString.substring(0, dstart);
                Intrinsics.checkNotNullExpressionValue(v, "substring(...)");
                String v2 = dest.toString().substring(dend);
                Intrinsics.checkNotNullExpressionValue(v2, "substring(...)");
                // For existing text "3.1" with the cursor at the end, typing "4" builds "3.14" and
                // is kept, while a further "5" would build "3.145" and is dropped.
                String str = v + source + v2;
                CharSequence input2 = str;
                if (!Pattern.compile("\\d*\\.?\\d{0,2}").matcher(input2).matches()) {
                    return result;
                }
                int length = str.length();
                int i2 = 0;
                while (i < length) {
                    if (str.charAt(i) == '.') {
                        i2++;
                    }
                    i++;
                }
                if (i2 <= 1) {
                    return null;
                }
                return result;
            }
            default:{
                int i5 = UserProfileActivity.ZERO;
                // checkNotNull throws if the framework passes a null source.
                Intrinsics.checkNotNull(source);
                CharSequence input = source;
                if (!Pattern.compile("\\d*").matcher(input).matches()) {
                    return result;
                }
                return null;
            }
        }
    }
}
