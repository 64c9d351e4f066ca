/*
 * Handles the self-test screen's navigation buttons, chosen by type. Type 0 asks for confirmation
 * and then finishes the activity through ResetOrNavigateAction type 4. Type 1 moves back one page.
 * Any other type moves forward, or on the last page switches to results, re-renders, posts a
 * relayout and starts the report coroutine.
 */
package app.test.ui;

import android.view.View;

import com.mivotix.solrorel.ui.test.HearingSelfTestActivity;
import kotlin.jvm.internal.Intrinsics;
import utils.DisplayUtils;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;

public final class StepNavigationClickListener implements View.OnClickListener {
    public final int type;
    public final HearingSelfTestActivity activity;

    public StepNavigationClickListener(
            HearingSelfTestActivity hearingSelfTestActivity, int type) {
        this.type = type;
        this.activity = hearingSelfTestActivity;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        HearingSelfTestActivity hearingSelfTestActivity = this.activity;
        switch (type) {
            case 0:
                // ResetOrNavigateAction type 4 has no case of its own, so its default branch
                // finishes the activity.
                DisplayUtils.showConfirm(hearingSelfTestActivity, new ResetOrNavigateAction(hearingSelfTestActivity, 4));
                return;
            case 1:
                // The page below the current one is requested as is; any bounds handling is left
                // to goToPage.
                hearingSelfTestActivity.goToPage(hearingSelfTestActivity.currentPage - 1);
                return;
            default:
                // With pageCount 5, currentPage 4 shows the results, while currentPage 3 goes on
                // to page 4.
                if (hearingSelfTestActivity.currentPage == hearingSelfTestActivity.pageCount - 1) {
                    // The results flag is set before renderPage, so the render produces the
                    // results view.
                    hearingSelfTestActivity.showResults = true;
                    hearingSelfTestActivity.renderPage();
                    View view2 = hearingSelfTestActivity.container;
                    if (view2 != null) {
                        view2.post(new ContainerLayoutRunnable(hearingSelfTestActivity, 2));
                        // The report coroutine runs in the activity's lifecycle scope, so it is
                        // cancelled when the activity is destroyed.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(hearingSelfTestActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HearingReportCoroutine(hearingSelfTestActivity, null));
                    } else {
                        // A container not yet set ends in Intrinsics.throwUninitializedPropertyAccessException("container") followed by throw
                        // null.
                        Intrinsics.throwUninitializedPropertyAccessException("container");
                        throw null;
                    }
                } else {
                    hearingSelfTestActivity.goToPage(hearingSelfTestActivity.currentPage + 1);
                }
                return;
        }
    }
}
