/*
 * Sets a progress fill view's width to ratio times its track's current width. kind chooses the
 * activity that owns both views: DizzinessSelfTestActivity, HearingSelfTestActivity or
 * SleepTestActivity. getWidth returns 0 until the track has been laid out, so running this before
 * layout gives a zero-width fill. The new width takes effect through setLayoutParams.
 */
package app.test.ui;

import android.view.View;
import android.view.ViewGroup;

import com.mivotix.solrorel.ui.test.DizzinessSelfTestActivity;
import com.mivotix.solrorel.ui.test.HearingSelfTestActivity;
import com.mivotix.solrorel.ui.test.SleepTestActivity;
import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.internal.Intrinsics;

/** Sizes the progress fill to a fraction of the progress track's width. */
public final class ProgressFillRunnable implements Runnable { 
	/**
	 * ratio is the fraction to fill. With a 600 px track and ratio 0.25, the fill becomes 150 px
	 * wide.
	 */
	public final int kind; public final AppCompatActivity owner; public final float ratio; public ProgressFillRunnable(AppCompatActivity a, float r, int k) { kind = k; owner = a; ratio = r; } 
	// 0=dizziness fill, 1=hearing fill, other=sleep fill (zero while the track has no width)
	@Override public void run() { final int k = kind; final AppCompatActivity r = owner; 
		float r_1; switch (k) { 
			// The int cast truncates toward zero, so 0.4 of a 333 px track (133.2) gives 133 px. A
			// missing track or fill field throws before any width changes.
			case 0: { final View track = ((DizzinessSelfTestActivity)r).progressTrack; if (track == null) { Intrinsics.throwUninitializedPropertyAccessException("progressTrack"); throw null; } r_1 = track.getWidth() * ratio; final View vf = ((DizzinessSelfTestActivity)r).vProgressFill; if (vf == null) { Intrinsics.throwUninitializedPropertyAccessException("vProgressFill"); throw null; } final ViewGroup.LayoutParams lp = vf.getLayoutParams(); lp.width = (int)r_1; final View vfill = ((DizzinessSelfTestActivity)r).vProgressFill; if (vfill == null) { Intrinsics.throwUninitializedPropertyAccessException("vProgressFill"); throw null; } vfill.setLayoutParams(lp); break; } 
			// Same sizing as the dizziness case, using HearingSelfTestActivity's own track and
			// fill fields.
			case 1: { final View track = ((HearingSelfTestActivity)r).progressTrack; if (track == null) { Intrinsics.throwUninitializedPropertyAccessException("progressTrack"); throw null; } r_1 = track.getWidth() * ratio; final View vf = ((HearingSelfTestActivity)r).vProgressFill; if (vf == null) { Intrinsics.throwUninitializedPropertyAccessException("vProgressFill"); throw null; } final ViewGroup.LayoutParams lp = vf.getLayoutParams(); lp.width = (int)r_1; final View vfill = ((HearingSelfTestActivity)r).vProgressFill; if (vfill == null) { Intrinsics.throwUninitializedPropertyAccessException("vProgressFill"); throw null; } vfill.setLayoutParams(lp); break; } 
			default: { final View track = ((SleepTestActivity)r).progressTrack; if (track == null) { Intrinsics.throwUninitializedPropertyAccessException("progressTrack"); throw null; } r_1 = track.getWidth(); final View vf = ((SleepTestActivity)r).vProgressFill; if (vf == null) { Intrinsics.throwUninitializedPropertyAccessException("vProgressFill"); throw null; } 
				// The width is checked first here. A track that has no width yet, or a negative
				// width, gives 0; otherwise the result is width times ratio, truncated to int.
				final ViewGroup.LayoutParams lp = vf.getLayoutParams(); lp.width = r_1 > 0 ? (int)(r_1 * ratio) : 0; final View vfill = ((SleepTestActivity)r).vProgressFill; if (vfill == null) { Intrinsics.throwUninitializedPropertyAccessException("vProgressFill"); throw null; } vfill.setLayoutParams(lp); break; } 
		} } }
