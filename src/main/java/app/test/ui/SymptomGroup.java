/*
 * Value type that pairs a group title with its list of items. It compares and hashes both, and
 * hashCode dereferences both, so neither may be null.
 */
package app.test.ui;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class SymptomGroup { 
	public final String title; 
	public final List items; 
	/**
	 * The constructor takes items before title, the reverse of the order used by equals and
	 * toString.
	 */
	public SymptomGroup(List items, String title) { this.title = title; this.items = items; } 
	@Override public boolean equals(Object o) { if (this == o) return true; if (!(o instanceof SymptomGroup)) return false; final SymptomGroup b = (SymptomGroup)o; if (!Intrinsics.areEqual(title, b.title)) return false; return Intrinsics.areEqual(items, b.items); } 
	@Override public int hashCode() { return (title.hashCode() * 31 + items.hashCode()); } 
	@Override public String toString() { return "SymptomGroup(title=" + title + ", items=" + items + ")"; } }
