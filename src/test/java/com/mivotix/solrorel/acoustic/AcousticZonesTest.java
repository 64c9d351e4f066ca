/*
 * Robolectric tests of the zone grid in AcousticActivity. The first test checks the built-in list
 * of eleven zones, then taps a cell and reads the intent handed to ZoneDetailActivity. The second
 * points the app at a StandInServer and refreshes the online manifest. It then waits for the grid
 * to move off the built-in count and checks which zones the screen leaves out. View holders exist
 * only after the grid is laid out, so each test calls layOut before it reads or clicks a cell.
 */
package com.mivotix.solrorel.acoustic;

import static com.mivotix.solrorel.acoustic.AcousticTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.acoustic.player.SchemeGridHolder;

import com.mivotix.solrorel.R;
import com.mivotix.solrorel.ui.acoustic.AcousticActivity;
import com.mivotix.solrorel.ui.acoustic.ZoneDetailActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** The zone grid of the acoustic card. */
@RunWith(RobolectricTestRunner.class)
public class AcousticZonesTest {

    /**
     * Reads a cell's name through its SchemeGridHolder binding; the holder is null for a grid that
     * has not been laid out, so callers run layOut first.
     */
    private static String title(RecyclerView recycler, int position) {
        return ((SchemeGridHolder) recycler.findViewHolderForAdapterPosition(position)).binding.tvSchemeName.getText().toString();
    }

    @Test
    public void gridListsTheCatalogZonesAndATapOpensTheZone() {
        AcousticActivity activity = Robolectric.buildActivity(AcousticActivity.class, new Intent(app(), AcousticActivity.class)).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recyclerSchemes);
        layOut(grid);

        // Eleven is the built-in count, and position 0 is the first zone in catalog order.
        assertEquals(11, grid.getAdapter().getItemCount());
        assertEquals("睡前休憩专区", title(grid, 0));

        // Position 1 is clicked. The shadow records the started intent instead of launching it, so
        // only its component and extras can be checked.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZoneDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("zone_jingxin_jieya", opened.getStringExtra("extra_zone_id"));
        assertEquals("静心解压专区", opened.getStringExtra("extra_zone_name"));
    }

    @Test
    public void theOnlineManifestReplacesTheListAndLeavesOutTheZonesThisScreenHides() throws Exception {
        try (StandInServer server = startServer()) {
            // The server becomes the app's base before the activity is built and before
            // refreshManifest runs.
            pointAt(server);
            AcousticActivity activity = Robolectric.buildActivity(AcousticActivity.class, new Intent(app(), AcousticActivity.class)).setup().get();
            RecyclerView grid = activity.findViewById(R.id.recyclerSchemes);

            // refreshManifest returns true on success. The grid follows later, so the test polls
            // until the count leaves 11 rather than asserting at once.
            assertTrue(refreshManifest());
            waitFor("the grid to follow the manifest", () -> grid.getAdapter().getItemCount() != 11);

            List<String> texts = layOut(grid);
            // The manifest lists the eleven zones; the three that are also in ZoneCatalog.tags stay off this screen.
            assertEquals(8, grid.getAdapter().getItemCount());
            assertFalse(texts.contains("耳噪稳听专区"));
            assertFalse(texts.contains("闲赏听韵专区"));
            assertFalse(texts.contains("怡心闲享专区"));
            // With three zones hidden, eleven becomes eight; this check shows that the zones that
            // remain are really listed.
            assertTrue(texts.contains("自然声景专区"));
        }
    }
}
