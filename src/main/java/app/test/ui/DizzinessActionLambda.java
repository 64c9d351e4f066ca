/*
 * Runs one of five no-argument actions on a DizzinessSelfTestActivity, chosen by kind, and returns
 * Unit so it fits Function0 callbacks such as a confirm dialog's. The reset and skip actions
 * change the step state, call renderStep, and then post a DizzinessLayoutRunnable to the container
 * so the parent lays out again after the new content is in place.
 */
package app.test.ui;

import android.content.Intent;
import android.view.View;

import com.mivotix.solrorel.ui.test.ComprehensiveReportActivity;
import com.mivotix.solrorel.ui.test.DizzinessSelfTestActivity;
import com.mivotix.solrorel.ui.test.HearingTestProcessActivity;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

/** Single-action lambdas for DizzinessSelfTestActivity. */
public final class DizzinessActionLambda implements Function0 { 
	public final int kind; public final DizzinessSelfTestActivity activity; public DizzinessActionLambda(DizzinessSelfTestActivity a, int k) { kind = k; activity = a; } 
	@Override public Object invoke() { final int k = kind; final DizzinessSelfTestActivity a = activity; 
	// 0=finish, 1=doReset, 2=doSkipToReport, 3=goToHearing, other=goToComprehensiveReport
	switch (k) { 
		case 0: { activity.finish(); break; } 
		// Reset replaces both list answers with new empty lists and the five text answers with
		// empty strings. It clears showingResults before renderStep, so step 0 is drawn instead of
		// the results.
		case 1: { a.showingResults = false; a.currentStep = 0; final Map ans = a.answers; ans.put("symptoms", new ArrayList()); ans.put("triggers", new ArrayList()); ans.put("mainSymptoms", ""); ans.put("soundSpecific", ""); ans.put("onsetInfo", ""); ans.put("otherSymptoms", ""); ans.put("otherTriggers", ""); a.renderStep(); final View ce = a.container; if (ce == null) { Intrinsics.throwUninitializedPropertyAccessException("container"); throw null; } ce.post(new DizzinessLayoutRunnable(a, 2)); break; } 
		// Skip moves to the last step index; with 5 steps that is index 4. Answers stay as they
		// are, and showingResults is cleared so the step itself is drawn.
		case 2: { a.currentStep = a.totalSteps - 1; a.showingResults = false; a.renderStep(); final View ce = a.container; if (ce == null) { Intrinsics.throwUninitializedPropertyAccessException("container"); throw null; } ce.post(new DizzinessLayoutRunnable(a, 3)); break; } 
		// Starting the next screen and then finishing leaves this activity out of the back stack.
		case 3: { activity.startActivity(new Intent(activity, HearingTestProcessActivity.class)); activity.finish(); break; } 
		default: { activity.startActivity(new Intent(activity, ComprehensiveReportActivity.class)); activity.finish(); break; } 
	} return Unit.INSTANCE; } }
