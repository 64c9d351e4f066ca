/*
 * Tab listener that turns a tab selection into an instrument choice. The tab's position indexes
 * the sections array, the scene found there maps to the Instrument of the same name, and the
 * activity is told to select it.
 */
package app.entertainment.listeners;

import com.google.android.material.tabs.TabLayout;
import com.mivotix.solrorel.ui.entertainment.MusicInteractionActivity;
import kotlin.jvm.internal.Intrinsics;

public final class InstrumentTabListener implements TabLayout.OnTabSelectedListener {

    public final MusicScene[] sections;
    public final MusicInteractionActivity activity;

    public InstrumentTabListener(MusicScene[] musicSceneArray, MusicInteractionActivity musicInteractionActivity) {
        this.sections = musicSceneArray;
        this.activity = musicInteractionActivity;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        // The scene-to-instrument map is rebuilt on each selection; the tab position must fall
        // inside sections or the array lookup throws.
        Instrument instrument = (Instrument) kotlin.collections.MapsKt.mapOf(new kotlin.Pair(MusicScene.MUYU, Instrument.MUYU), new kotlin.Pair(MusicScene.GUZHENG, Instrument.GUZHENG),
                new kotlin.Pair(MusicScene.ERHU, Instrument.ERHU), new kotlin.Pair(MusicScene.YANGQIN, Instrument.YANGQIN)).get(this.sections[tab.getPosition()]);
        // A scene with no mapping, such as a null array entry, leaves the current instrument
        // unchanged.
        if (instrument == null) {
            return;
        }
        this.activity.selectInstrument(instrument);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
    }
}
