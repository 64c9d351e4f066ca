package app.test.ui;

import android.view.View;

import com.mivotix.solrorel.ui.test.ComprehensiveReportActivity;

/** Enters edit mode on a long click, starting with an empty selection. */
public final class ReportLongClickListener implements View.OnLongClickListener { 
	public final ComprehensiveReportActivity activity; 
	public ReportLongClickListener(ComprehensiveReportActivity a) { activity = a; } 
	
	/**
	 * Only the first long click enters edit mode and clears both selections. Later long clicks
	 * just return true, consuming the event.
	 */
	@Override public boolean onLongClick(View v) { if (!activity.selectionMode) { activity.selectionMode = true; activity.selectedSelfTestIds.clear(); activity.selectedHearingIds.clear(); activity.renderRecords(); } return true; } }
