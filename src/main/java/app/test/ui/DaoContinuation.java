/*
 * Holds the resume state of the importLegacyRecords suspend call. db, prefs and value survive a
 * suspension, and label records where to continue. invokeSuspend flags label's sign bit and calls
 * back in with this object, so the call resumes instead of restarting.
 */
package app.test.ui;

import android.content.SharedPreferences;

import com.mivotix.solrorel.ui.test.HearingTestRecordDao;
import com.mivotix.solrorel.ui.test.RecordMigrator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/** Suspend state of LegacyRecordImporter.importLegacyRecords. */
public final class DaoContinuation extends ContinuationImpl { 
	public Object result; public int label; 
	public HearingTestRecordDao db; 
	public SharedPreferences prefs; 
	public Object value; 
	public DaoContinuation(Continuation c) { super(c); } 
	@Override public Object invokeSuspend(Object result) { this.result = result; label |= Integer.MIN_VALUE; return RecordMigrator.INSTANCE.importLegacyRecords(null, this); } }
