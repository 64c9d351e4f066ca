/*
 * Action run from the self-test activity, picked by type. Type 0 resets the questionnaire to its
 * first page with default answers. Type 1 returns to the last page with results hidden. Types 2
 * and 3 open the dizziness self-test or the comprehensive report, and any other type only finishes
 * the activity. The reset and back paths re-render the page and then post a
 * ContainerLayoutRunnable so the container's parent relays out the new views. Every path returns
 * Unit.
 */
package app.test.ui;

import android.content.Intent;
import android.view.View;

import com.mivotix.solrorel.ui.test.ComprehensiveReportActivity;
import com.mivotix.solrorel.ui.test.DizzinessSelfTestActivity;
import com.mivotix.solrorel.ui.test.HearingSelfTestActivity;

import java.util.ArrayList;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class ResetOrNavigateAction
        implements kotlin.jvm.functions.Function0 {
    public final int type;
    public final HearingSelfTestActivity activity;

    public ResetOrNavigateAction(HearingSelfTestActivity hearingSelfTestActivity, int type) {
        this.type = type;
        this.activity = hearingSelfTestActivity;
    }

    @Override
    public final Object invoke() {
        HearingSelfTestActivity hearingSelfTestActivity;
        int type = this.type;
        // Unit is returned from each branch because Function0 expects a value.
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        hearingSelfTestActivity = this.activity;
        switch (type) {
            case 0:
                // Restart the questionnaire with default answers
                hearingSelfTestActivity.showResults = false;
                hearingSelfTestActivity.currentPage = 0;
                Map map = hearingSelfTestActivity.answers;
                // Two keys get fixed default strings and two get empty strings, so those questions
                // start with a preset or blank answer.
                map.put("gender", "\u7537");
                map.put("noiseExposure", "\u5426");
                map.put("side", "");
                map.put("attackPattern", "");
                // Multi-choice keys get fresh empty lists rather than cleared ones, so a list
                // reference held from before the reset is not emptied.
                map.put("triggers", new ArrayList<>());
                map.put("sleepDisorder", new ArrayList<>());
                map.put("moodDisorder", new ArrayList<>());
                map.put("headphoneTypes", new ArrayList<>());
                map.put("underlyingDiseases", new ArrayList<>());
                // The remaining keys are removed outright, so after the reset they read as missing
                // rather than as empty values.
                map.remove("preScore");
                map.remove("postScore");
                map.remove("migraine");
                map.remove("earFullness");
                map.remove("name");
                map.remove("age");
                map.remove("phone");
                map.remove("sleepDuration");
                map.remove("workHours");
                map.remove("pitch");
                map.remove("course");
                map.remove("triggerNote");
                map.remove("aggravatingFactors");
                map.remove("ototoxicDrugs");
                map.remove("surgery");
                map.remove("smoking");
                map.remove("alcohol");
                map.remove("headphoneHours");
                map.remove("otherDisease");
                // The answers must be reset before rendering so the rendered page reflects the
                // defaults.
                hearingSelfTestActivity.renderPage();
                View containerView = hearingSelfTestActivity.container;
                if (containerView != null) {
                    containerView.post(new ContainerLayoutRunnable(hearingSelfTestActivity, 0));
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("container");
                throw null;
            case 1:
                // With pageCount 5 this sets currentPage to 4, the last question page, and then
                // renders it with results hidden.
                hearingSelfTestActivity.currentPage = hearingSelfTestActivity.pageCount - 1;
                hearingSelfTestActivity.showResults = false;
                hearingSelfTestActivity.renderPage();
                View view = hearingSelfTestActivity.container;
                if (view != null) {
                    view.post(new ContainerLayoutRunnable(hearingSelfTestActivity, 1));
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("container");
                throw null;
            case 2:
                hearingSelfTestActivity.startActivity(new Intent(hearingSelfTestActivity, DizzinessSelfTestActivity.class));
                // Finishing after starting the next screen takes this activity off the back stack.
                hearingSelfTestActivity.finish();
                return unit;
            case 3:
                hearingSelfTestActivity.startActivity(new Intent(hearingSelfTestActivity, ComprehensiveReportActivity.class));
                hearingSelfTestActivity.finish();
                return unit;
            default:
                // Type 4, used by StepNavigationClickListener's confirmation, lands here and
                // simply closes the activity.
                hearingSelfTestActivity.finish();
                return unit;
        }
    }
}
