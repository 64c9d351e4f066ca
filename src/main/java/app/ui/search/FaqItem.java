/*
 * Immutable value describing one help-center question: the index and name of its category plus the
 * string resources of its title and description. Equality, hashing and toString cover all four
 * fields.
 */
package app.ui.search;

import kotlin.jvm.internal.Intrinsics;

public final class FaqItem {
    public final int categoryIndex;
    public final String category;
    public final int titleRes;
    public final int descRes;

    public FaqItem(int categoryIndex, int titleRes, int descRes, String category) {
        this.categoryIndex = categoryIndex;
        this.category = category;
        this.titleRes = titleRes;
        this.descRes = descRes;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FaqItem)) {
            return false;
        }
        FaqItem item = (FaqItem) other;
        if (categoryIndex != item.categoryIndex) {
            return false;
        }
        // areEqual treats two null categories as equal, so items without a category name still
        // compare by their other fields.
        if (!Intrinsics.areEqual(category, item.category)) {
            return false;
        }
        if (titleRes != item.titleRes) {
            return false;
        }
        return descRes == item.descRes;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in with a multiplier of 31, in the same order equals checks them, so
        // equal items always hash alike; a null category contributes 0.
        int result = (Integer.hashCode(categoryIndex) * 31 + (category == null ? 0 : category.hashCode())) * 31;
        int withTitle = (result + Integer.hashCode(titleRes)) * 31;
        return Integer.hashCode(descRes) + withTitle;
    }

    @Override
    public final String toString() {
        return "FaqItem(categoryIndex=" + categoryIndex + ", category=" + category + ", titleRes=" + titleRes
                + ", descRes=" + descRes + ")";
    }
}
