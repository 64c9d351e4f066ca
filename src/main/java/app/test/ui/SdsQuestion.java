/*
 * Value type for one question: a numeric id, its text and a reverse flag. Equality and hashing use
 * all three fields. equals calls text.equals, so text must not be null when comparing.
 */
package app.test.ui;

import helpers.DataClassHelper;

public final class SdsQuestion { 
	public final int id; 
	public final String text; 
	public final boolean reverse; 
	public SdsQuestion(int id, String text, boolean reverse) { this.id = id; this.text = text; this.reverse = reverse; } 
	@Override public boolean equals(Object o) { if (this == o) return true; if (!(o instanceof SdsQuestion)) return false; final SdsQuestion q = (SdsQuestion)o; if (id != q.id) return false; if (!text.equals(q.text)) return false; return reverse == q.reverse; } 
	@Override public int hashCode() { int r = DataClassHelper.hashWithString(Integer.hashCode(id) * 31, text, 31); return Boolean.hashCode(reverse) + r; } 
	@Override public String toString() { return "SdsQuestion(id=" + id + ", text=" + text + ", reverse=" + reverse + ")"; } }
