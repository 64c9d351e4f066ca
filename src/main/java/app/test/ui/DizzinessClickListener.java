/*
 * Handles the dizziness test navigation buttons. Exit shows a confirm dialog whose positive action
 * finishes the activity. Back and forward move one step through goToStep, except that forward on
 * the last step shows the results.
 */
package app.test.ui;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import com.mivotix.solrorel.ui.test.DizzinessSelfTestActivity;
import display.DisplayUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/** Click listeners of the dizziness self test steps. */
public final class DizzinessClickListener implements View.OnClickListener { 
	public final int action; public final DizzinessSelfTestActivity activity; 
	// 0=confirm exit, 1=goToStep(currentStep - 1), other=next step, or the results on the last step
	public DizzinessClickListener(DizzinessSelfTestActivity a, int action) { this.action = action; this.activity = a; } 
	@Override public void onClick(View v) { switch (action) { 
		case 0: DisplayUtils.showConfirmDialog(activity, new DizzinessActionLambda(activity, 0)); break; 
		case 1: activity.goToStep(activity.currentStep - 1); break; 
		// On the last step (currentStep == totalSteps - 1), forward makes sure a main symptom is
		// set, then renders the results and posts a relayout. It launches
		// DizzinessSelfTestReporter in the activity's lifecycleScope, which cancels that coroutine
		// when the activity is destroyed.
		default: { final DizzinessSelfTestActivity a = activity; if (a.currentStep == a.totalSteps - 1) { a.ensureMainSymptom(); a.showingResults = true; a.renderStep(); final View ce = a.container; if (ce == null) { Intrinsics.throwUninitializedPropertyAccessException("container"); throw null; } ce.post(new DizzinessLayoutRunnable(a, 1)); BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(a), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DizzinessSelfTestReporter(a, null)); } else { activity.goToStep(a.currentStep + 1); } break; } } } }
