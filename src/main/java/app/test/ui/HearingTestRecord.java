/*
 * Value type for one stored hearing test: id, name, timestamp, and the left and right ear result
 * lists. equals, hashCode and toString are built field by field over all five values.
 */
package app.test.ui;

import helpers.DataClassHelper;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class HearingTestRecord { 
	public final long id; 
	public final String name; 
	public final long timestamp; 
	public final List<Integer> leftValues; 
	public final List<Integer> rightValues; 
	/**
	 * name and both lists are checked at construction, so a null fails right away instead of
	 * later. The lists are kept by reference, so changes made to them afterwards show through this
	 * record.
	 */
	public HearingTestRecord(long id, String name, long timestamp, List leftV, List rightV) { Intrinsics.checkNotNullParameter(name, "name"); Intrinsics.checkNotNullParameter(leftV, "leftValues"); Intrinsics.checkNotNullParameter(rightV, "rightValues"); this.id = id; this.name = name; this.timestamp = timestamp; leftValues = leftV; rightValues = rightV; } 
	@Override public boolean equals(Object o) { if (this == o) return true; if (!(o instanceof HearingTestRecord)) return false; final HearingTestRecord r = (HearingTestRecord)o; if (id != r.id) return false; if (!Intrinsics.areEqual(name, r.name)) return false; if (timestamp != r.timestamp) return false; if (!Intrinsics.areEqual(leftValues, r.leftValues)) return false; return Intrinsics.areEqual(rightValues, r.rightValues); } 
	/**
	 * Each list contributes through List.hashCode, so records whose lists have equal contents hash
	 * alike, which matches equals.
	 */
	@Override public int hashCode() { int r = DataClassHelper.hashWithLong(DataClassHelper.hashWithString(Long.hashCode(id) * 31, name, 31), 31, timestamp); int r2 = (leftValues.hashCode() + r) * 31; return rightValues.hashCode() + r2; } 
	@Override public String toString() { return "HearingTestRecord(id=" + id + ", name=" + name + ", timestamp=" + timestamp + ", leftValues=" + leftValues + ", rightValues=" + rightValues + ")"; } }
