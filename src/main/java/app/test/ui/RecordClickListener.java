package app.test.ui;

import android.view.View;

import app.home.card.HomeCardAdapter;

/** Click listeners that hand a hearing test record to one of the adapter's actions. */
public final class RecordClickListener implements View.OnClickListener { 
	public final int kind; public final HomeCardAdapter holder; public final HearingTestRecord record; 
	// 0=callback action, other=host action
	public RecordClickListener(HomeCardAdapter h, HearingTestRecord r, int k) { kind = k; holder = h; record = r; } 
	/**
	 * Both kinds pass the bound record. The adapter's callback or host field is cast to
	 * HearingRecordAction on each click.
	 */
	@Override public void onClick(View v) { if (kind == 0) ((HearingRecordAction)holder.callback).invoke(record); else ((HearingRecordAction)holder.host).invoke(record); } }
