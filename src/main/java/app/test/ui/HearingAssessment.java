/*
 * Immutable value that describes how a hearing loss level is shown: the severity, string resource
 * ids for its label and assessment text, and three colors stored as longs. equals, hashCode and
 * toString cover all six fields, so two assessments built from the same values compare equal and
 * hash alike.
 */
package app.test.ui;

import graphics.ValueUtils;
import helpers.DataClassHelper;

public final class HearingAssessment { 
	public final HearingLossLevel severity; public final int labelRes; public final long labelColor; public final long indicatorColor; public final long cardBorderColor; public final int assessmentTextRes; 
	public HearingAssessment(HearingLossLevel s, int l, long lc, long ic, long bc, int a) { severity = s; labelRes = l; labelColor = lc; indicatorColor = ic; cardBorderColor = bc; assessmentTextRes = a; } 
	/**
	 * Colors are compared with ValueUtils.sameValue instead of ==, and toString prints them with
	 * ValueUtils.formatValue. Both follow that helper's view of a color value.
	 */
	@Override public boolean equals(Object o) { if (this == o) return true; if (!(o instanceof HearingAssessment)) return false; final HearingAssessment b = (HearingAssessment)o; if (severity != b.severity) return false; if (labelRes != b.labelRes) return false; if (!ValueUtils.sameValue(labelColor, b.labelColor)) return false; if (!ValueUtils.sameValue(indicatorColor, b.indicatorColor)) return false; if (!ValueUtils.sameValue(cardBorderColor, b.cardBorderColor)) return false; return assessmentTextRes == b.assessmentTextRes; } 
	/**
	 * Folds the fields in declaration order with multiplier 31. severity is dereferenced, so a
	 * null severity makes hashCode throw.
	 */
	@Override public int hashCode() { int r = severity.hashCode() * 31; r = DataClassHelper.hashWithInt(labelRes, r, 31); r = DataClassHelper.hashWithLong(DataClassHelper.hashWithLong(DataClassHelper.hashWithLong(r, 31, labelColor), 31, indicatorColor), 31, cardBorderColor); return Integer.hashCode(assessmentTextRes) + r; } 
	@Override public String toString() { final String s = ValueUtils.formatValue(labelColor); final String s1 = ValueUtils.formatValue(indicatorColor); final String s2 = ValueUtils.formatValue(cardBorderColor); final StringBuilder builder = new StringBuilder("HearingAssessment(severity="); builder.append(severity); builder.append(", labelRes="); builder.append(labelRes); builder.append(", labelColor="); builder.append(s).append(", indicatorColor=").append(s1).append(", cardBorderColor="); return builder.append(s2).append(", assessmentTextRes=").append(assessmentTextRes).append(")").toString(); } }
