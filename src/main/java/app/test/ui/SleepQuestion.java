/*
 * Immutable question record: an id, its text, type and dimension, a list of SleepOption answers
 * and an optional follow-up text with its own options, with value equality across those fields.
 */
package app.test.ui;

import helpers.DataClassHelper;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class SleepQuestion {
    public final String dimension;
    public final int id;
    public final List<SleepOption> options;
    public final String subText;
    public final List<SleepOption> subOptions;
    public final String text;
    public final String type;
    // The same number as id, under the name the option listeners read (questionId).
    public final int questionId;

    /**
     * Argument order is id, text, type, dimension, options, subText, subOptions.
     */
    public SleepQuestion(int i, String str, String str2, String str3, List list, String str4, List list2) {
        this.id = i;
        this.questionId = i;
        this.text = str;
        this.type = str2;
        this.dimension = str3;
        this.options = list;
        this.subText = str4;
        this.subOptions = list2;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof SleepQuestion)) {
                return false;
            }
            SleepQuestion sleepQuestion = (SleepQuestion) obj;
            // questionId is left out of the comparison; since it always equals id, equal ids
            // already cover it.
            if (this.id != sleepQuestion.id || !Intrinsics.areEqual(this.text, sleepQuestion.text) || !Intrinsics.areEqual(this.type, sleepQuestion.type) || !Intrinsics.areEqual(this.dimension, sleepQuestion.dimension) || !Intrinsics.areEqual(this.options, sleepQuestion.options) || !Intrinsics.areEqual(this.subText, sleepQuestion.subText) || !Intrinsics.areEqual(this.subOptions, sleepQuestion.subOptions)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // Folds id, text, type and dimension with multiplier 31, then options, subText and
        // subOptions in that order, matching the fields equals compares.
        int Hashing = DataClassHelper.hashString(DataClassHelper.hashString(DataClassHelper.hashString(Integer.hashCode(this.id) * 31, this.text, 31), this.type, 31), this.dimension, 31);
        // options is dereferenced without a null check, so it must be non-null, unlike subText and
        // subOptions, which hash as 0 when null.
        int iHashCode = (this.options.hashCode() + Hashing) * 31;
        String str = this.subText;
        int iHashCode2 = (iHashCode + (str == null ? 0 : str.hashCode())) * 31;
        List list2 = this.subOptions;
        return iHashCode2 + (list2 != null ? list2.hashCode() : 0);
    }

    public final String toString() {
        // Prints every field except questionId.
        StringBuilder sb = new StringBuilder("SleepQuestion(id=");
        sb.append(this.id);
        sb.append(", text=");
        sb.append(this.text);
        sb.append(", type=");
        sb.append(this.type).append(", dimension=").append(this.dimension).append(", options=");
        sb.append(this.options);
        sb.append(", subText=");
        sb.append(this.subText);
        sb.append(", subOptions=");
        sb.append(this.subOptions);
        sb.append(")");
        return sb.toString();
    }
}
