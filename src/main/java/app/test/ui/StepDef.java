/*
 * Pairs a step title with its list of fields as a value type with field-wise equality, hashing and
 * toString.
 */
package app.test.ui;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class StepDef {
    public final String title;
    public final List fields;

    /**
     * The constructor takes fields before title, the reverse of the declaration and toString
     * order, so check argument order at call sites.
     */
    public StepDef(List fields, String title) {
        this.title = title;
        this.fields = fields;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StepDef)) {
            return false;
        }
        StepDef other = (StepDef) o;
        if (!Intrinsics.areEqual(title, other.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(fields, other.fields)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Both title and fields are dereferenced here, so they must be non-null when the object is
        // hashed, although equals accepts nulls.
        int result = title.hashCode() * 31;
        return fields.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "StepDef(title=" + title + ", fields=" + fields + ")";
    }
}
