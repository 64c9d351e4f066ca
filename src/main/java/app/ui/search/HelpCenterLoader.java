/*
 * Builds help-center data for HelpCenterActivity on demand. Action 0 returns the eight category
 * names in a fixed order. Any other action flattens faqGroups, a list of groups of (title,
 * description) resource pairs, into one FaqItem list in which each item's categoryIndex is its
 * group's position. The category name for each item is looked up in categoryNames at that same
 * position, so the two lists must line up.
 */
package app.ui.search;

import com.mivotix.solrorel.ui.info.HelpCenterActivity;

import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import com.mivotix.solrorel.R;

public final class HelpCenterLoader implements Function0 {
    public final int action;
    public final HelpCenterActivity activity;

    public HelpCenterLoader(HelpCenterActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (action) {
            case 0:
                {
                    // Resolves the string resources in order
                    Iterable iterable = CollectionsKt.listOf(new Integer[]{R.string.help_category_about, R.string.help_category_immersive, R.string.help_category_tools, R.string.help_category_usage, R.string.help_category_brain,
                            R.string.help_category_member, R.string.help_category_sleep, R.string.help_category_privacy});
                    int capacity = CollectionsKt.collectionSizeOrDefault(iterable, 10);
                    ArrayList list = new ArrayList<>(capacity);
                    for (Number resId : (Iterable<Number>) iterable) {
                        list.add(activity.getString(resId.intValue()));
                    }
                    return list;
                }
            default:
                {
                    // Flattens the grouped (title, description) pairs into FAQ items
                    Iterable groups = activity.faqGroups;
                    ArrayList items = new ArrayList<>();
                    int index = 0;
                    // Example: groups [[(t1,d1),(t2,d2)],[(t3,d3)]] yield items (0,t1,d1),
                    // (0,t2,d2) and (1,t3,d3), which carry the names at positions 0, 0 and 1 of
                    // categoryNames.
                    for (Object group : groups) {
                        int next = index + 1;
                        // The counter only goes negative after integer overflow, and that case is
                        // reported as an error instead of producing a bad index.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        Iterable pairs = (List) group;
                        int capacity = CollectionsKt.collectionSizeOrDefault(pairs, 10);
                        ArrayList groupItems = new ArrayList<>(capacity);
                        for (kotlin.Pair pair : (Iterable<kotlin.Pair>) pairs) {
                            // Throws IndexOutOfBoundsException if faqGroups has more groups than
                            // categoryNames has entries. An empty group adds no items but still
                            // uses up an index.
                            String category = (String) ((List) activity.categoryNames.getValue()).get(index);
                            int titleRes = ((Number) pair.getFirst()).intValue();
                            int descRes = ((Number) pair.getSecond()).intValue();
                            groupItems.add(new FaqItem(index, titleRes, descRes, category));
                        }
                        CollectionsKt.addAll(items, groupItems);
                        index = next;
                    }
                    return items;
                }
        }
    }
}
