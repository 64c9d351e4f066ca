/*
 * Switches HearingTestProcessActivity to the ear whose tab was selected. It picks the first
 * untested frequency for that ear, resets the level, and tints the tab indicator, tab text and
 * start button for that ear. Then it refreshes the frequency list, stops any playing tone, and
 * updates the playback status and progress.
 */
package app.test.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.mivotix.solrorel.R;
import com.mivotix.solrorel.databinding.ActivityHearingTestProcessBinding;
import com.mivotix.solrorel.ui.test.HearingTestProcessActivity;

import java.util.Iterator;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;

/**
 * Switches the ear under test when an ear tab is selected.
 */
public final class HearingTabListener implements TabLayout.OnTabSelectedListener { 
	public final HearingTestProcessActivity activity; 
	public HearingTabListener(HearingTestProcessActivity a) { activity = a; } 
	
	@Override public void onTabSelected(TabLayout.Tab tab) { 
		// Position 0 means left; any other position, or a null tab, means right. Selecting the ear
		// already active returns early only once frequencyAdapter exists, so the first call still
		// runs the full setup.
		final HearingTestProcessActivity a = activity; final boolean left = tab != null && tab.getPosition() == 0; if (a.leftEar == left && a.frequencyAdapter != null) return; a.leftEar = left; 
		// Pick the first frequency that has no result yet for this ear.
		final String key = left ? "左耳" : "右耳";
		// Walks frequencies in list order. If the list is empty, or every frequency already has a
		// result for this ear, it falls back to 125.
		Iterator it = a.frequencies.iterator();
		while (true) 
		{ if (!it.hasNext()) 
		{ a.frequencyHz = 125; break; } 
			final int first = ((Number)it.next()).intValue();
			final Map m2 = (Map) a.resultsByEar.get(key);
			// A missing result map for the ear means nothing has been tested there yet, so the
			// first frequency is taken.
			if (m2 == null || !m2.containsKey(Integer.valueOf(first))) { a.frequencyHz = first; break; } }
		// Each ear switch restarts the level at 20. Blue marks the left ear and orange the right;
		// unselected tab text uses text_secondary.
		a.currentDb = 20; final int tintRes = a.leftEar ? R.color.blue_primary : R.color.orange_primary; final int tint = ContextCompat.getColor(a, tintRes); 
		final ActivityHearingTestProcessBinding binding_1 = a.binding; if (binding_1 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; } binding_1.tabLayoutEars.setSelectedTabIndicatorColor(tint); 
		final ActivityHearingTestProcessBinding binding_2 = a.binding; if (binding_2 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; } binding_2.tabLayoutEars.setTabTextColors(ContextCompat.getColor(a, R.color.text_secondary), tint); 
		// The adapter is refreshed only if it has been created. Any tone still playing is stopped
		// before the status and progress views are updated.
		final ActivityHearingTestProcessBinding binding_3 = a.binding; if (binding_3 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; } binding_3.btnStartTest.setBackgroundTintList(ContextCompat.getColorStateList(a, tintRes)); final RecyclerView.Adapter a2 = a.frequencyAdapter; if (a2 != null) a2.notifyDataSetChanged(); if (a.isPlaying()) a.stopTone(); 
		a.updatePlaybackStatus(); a.updateProgress(); } 
	@Override public void onTabUnselected(TabLayout.Tab tab) { } 
	@Override public void onTabReselected(TabLayout.Tab tab) { } }
