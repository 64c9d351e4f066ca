/*
 * Posted to the container, so the layout request runs on a later main-thread pass after the step
 * views have been rebuilt.
 */
package app.test.ui;

import android.view.View;
import android.view.ViewParent;

import com.mivotix.solrorel.ui.test.DizzinessSelfTestActivity;
import kotlin.jvm.internal.Intrinsics;

/** Asks the container's parent to lay out again after the step content changed. */
public final class DizzinessLayoutRunnable implements Runnable { 
	public final int action; public final DizzinessSelfTestActivity activity; public DizzinessLayoutRunnable(DizzinessSelfTestActivity a, int action) { this.action = action; activity = a; } 
	/**
	 * Throws if container was never assigned. A container with no parent is skipped without any
	 * effect.
	 */
	@Override public void run() { final View ce = activity.container; if (ce == null) { Intrinsics.throwUninitializedPropertyAccessException("container"); throw null; } final ViewParent p = ce.getParent(); if (p != null) p.requestLayout(); } }
