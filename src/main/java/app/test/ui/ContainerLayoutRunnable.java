/*
 * Asks the parent of the self-test activity's container view to lay itself out again.
 * ResetOrNavigateAction posts it with type 0 or 1 after re-rendering a page, and
 * StepNavigationClickListener posts it with type 2 after showing results. Posting defers the
 * request until the freshly rendered views are attached.
 */
package app.test.ui;

import android.view.View;
import android.view.ViewParent;

import com.mivotix.solrorel.ui.test.HearingSelfTestActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ContainerLayoutRunnable implements Runnable {
    /**
     * Chooses a branch in run, but every branch, including default, does the same thing, so the
     * value changes nothing.
     */
    public final int type;
    public final HearingSelfTestActivity activity;

    public ContainerLayoutRunnable(HearingSelfTestActivity hearingSelfTestActivity, int type) {
        this.type = type;
        this.activity = hearingSelfTestActivity;
    }

    @Override
    public final void run() {
        HearingSelfTestActivity hearingSelfTestActivity = this.activity;
        // Each case reads the activity's container when run executes, not when the runnable was
        // created, so it sees whatever view is current then.
        switch (this.type) {
            case 0:
                View view = hearingSelfTestActivity.container;
                if (view != null) {
                    ViewParent parent = view.getParent();
                    // A container with no parent, such as one already detached, is left alone and
                    // no layout is requested.
                    if (parent != null) parent.requestLayout();
                    return;
                }
                // A container not yet set ends in Intrinsics.throwUninitializedPropertyAccessException("container") followed by throw null.
                Intrinsics.throwUninitializedPropertyAccessException("container");
                throw null;
            case 1:
                View view2 = hearingSelfTestActivity.container;
                if (view2 != null) {
                    ViewParent parent2 = view2.getParent();
                    if (parent2 != null) parent2.requestLayout();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("container");
                throw null;
            case 2:
                View view3 = hearingSelfTestActivity.container;
                if (view3 != null) {
                    ViewParent parent3 = view3.getParent();
                    if (parent3 != null) parent3.requestLayout();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("container");
                throw null;
            default:
                View view4 = hearingSelfTestActivity.container;
                if (view4 != null) {
                    ViewParent parent4 = view4.getParent();
                    if (parent4 != null) parent4.requestLayout();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("container");
                throw null;
        }
    }
}
