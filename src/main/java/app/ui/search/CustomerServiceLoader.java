/*
 * Supplies a value for the customer-service activity, chosen by action. Action 0 gives the five
 * quick-reply strings, action 1 gives the screen density as a boxed Float, and any other action
 * gives the screen width in pixels as a boxed Integer.
 */
package app.ui.search;

import com.mivotix.solrorel.ui.info.CustomerServiceActivity;

import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;
import com.mivotix.solrorel.R;

public final class CustomerServiceLoader implements Function0 {
    public final int action;
    public final CustomerServiceActivity activity;

    public CustomerServiceLoader(CustomerServiceActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (action) {
            case 0:
                {
                    // Resolves the preset string resources in order
                    Iterable iterable = CollectionsKt.listOf(new Integer[]{R.string.cs_quick_download, R.string.cs_quick_member, R.string.cs_quick_refund, R.string.cs_quick_tinnitus, R.string.cs_quick_warranty});
                    // collectionSizeOrDefault returns the real size, 5 here, so the list is
                    // allocated exactly. The strings come back in the same order as the resource
                    // ids.
                    ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    for (Number resId : (Iterable<Number>) iterable) {
                        list.add(activity.getString(resId.intValue()));
                    }
                    return list;
                }
            case 1:
                return activity.getResources().getDisplayMetrics().density;
            default:
                return activity.getResources().getDisplayMetrics().widthPixels;
        }
    }
}
