/*
 * Checks the zone detail screen against StandInServer and the app's assets. A test either starts a
 * server holding the zone's manifest and one placed file, or points the audio API at a dead
 * loopback address, or uses neither. It then builds ZoneDetailActivity from the same intent extras
 * the zone grid sends and reads the header texts and list rows. In the first test, tapping a row
 * must also produce an intent for PlayerActivity.
 */
package com.mivotix.solrorel.acoustic;

import static com.mivotix.solrorel.acoustic.AcousticTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.acoustic.player.AudioItemViewHolder;

import com.mivotix.solrorel.R;
import com.mivotix.solrorel.ui.acoustic.PlayerActivity;
import com.mivotix.solrorel.ui.acoustic.ZoneDetailActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** A zone's audio list, from its assets' index, the online manifest and the files on the device. */
@RunWith(RobolectricTestRunner.class)
public class ZoneDetailTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so no test sees state left by an earlier one.
        freshProcess();
    }

    /** The zone screen as the zone grid opens it. */
    private static Intent zoneIntent(String zoneId, String name, String emoji) {
        Intent intent = new Intent(app(), ZoneDetailActivity.class);
        intent.putExtra("extra_zone_id", zoneId);
        intent.putExtra("extra_zone_name", name);
        intent.putExtra("extra_zone_emoji", emoji);
        return intent;
    }

    /**
     * Reads a row's status label as the user sees it. A hidden label compares as "", so a row that
     * shows no status can be asserted with an empty string. The cast fails with a
     * NullPointerException unless the list has been laid out, because
     * findViewHolderForAdapterPosition gives null for positions that have no bound holder.
     */
    private static String status(RecyclerView list, int position) {
        View status = ((AudioItemViewHolder) list.findViewHolderForAdapterPosition(position)).binding.tvStatus;
        return status.getVisibility() == View.VISIBLE ? ((android.widget.TextView) status).getText().toString() : "";
    }

    @Test
    public void zoneListsItsAudiosWithTheirStateAndATapOpensThePlayer() throws Exception {
        // try-with-resources closes the server when the test ends, including when an assertion
        // fails.
        try (StandInServer server = startServer()) {
            pointAt(server);
            // Only the first of the zone's three audios has a file placed, so the first two rows
            // must show different status texts.
            placeFile(server, "zone_shuian_xiuxi", "shuian_xiuxi_01.flac");
            ZoneDetailActivity activity = Robolectric.buildActivity(ZoneDetailActivity.class,
                    zoneIntent("zone_shuian_xiuxi", "睡前休憩专区", "🌙")).setup().get();
            RecyclerView list = activity.findViewById(R.id.recyclerAudios);
            // On resume the manifest is fetched (none is cached yet) and the list loaded again.
            waitFor("the manifest's audios", () -> list.getAdapter().getItemCount() == 3);
            // Binds view holders for the visible rows. Without this, the
            // findViewHolderForAdapterPosition calls below return null.
            layOut(list);

            assertEquals("睡前休憩专区", ((android.widget.TextView) activity.findViewById(R.id.tvZoneName)).getText().toString());
            assertEquals("放松身心 | 准备入静", ((android.widget.TextView) activity.findViewById(R.id.tvZoneSubtitle)).getText().toString());
            assertEquals("每次康养时长：30 分钟", ((android.widget.TextView) activity.findViewById(R.id.tvTherapyDuration)).getText().toString());
            AudioItemViewHolder first = (AudioItemViewHolder) list.findViewHolderForAdapterPosition(0);
            assertEquals("睡前休憩 · 第一段", first.binding.tvTitle.getText().toString());
            // Row 0 is the audio whose file was placed. Row 1 is known only from the manifest.
            assertEquals("已下载", status(list, 0));
            assertEquals("在线", status(list, 1));

            first.itemView.performClick();
            // Robolectric records the activity start instead of launching it. The recorded intent
            // can be read here once.
            Intent player = shadowOf(activity).getNextStartedActivity();
            assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
            assertEquals("zone_shuian_xiuxi", player.getStringExtra(PlayerActivity.EXTRA_ZONE_ID));
            // The default of -1 makes a missing extra fail the test instead of passing as 0.
            assertEquals(0, player.getIntExtra(PlayerActivity.EXTRA_INDEX, -1));
            List<String> files = player.getStringArrayListExtra(PlayerActivity.EXTRA_AUDIO_FILES);
            // The player gets every audio in the zone, in manifest order, not just the downloaded
            // one. Index 0 then picks the tapped row out of this list.
            assertEquals(List.of("shuian_xiuxi_01.flac", "shuian_xiuxi_02.flac", "shuian_xiuxi_03.flac"), files);
        }
    }

    @Test
    public void withoutManifestOrFilesTheZoneShowsItsEmptyStateAndSaysWhy() throws Exception {
        // The audio API cannot be reached: nothing listens at this address.
        android.content.SharedPreferences prefs = app.core2.AppPrefs.getPrefs(app());
        // Written before the activity is built, so the screen's first manifest request already
        // goes to the dead address.
        prefs.edit().putString("audio_api_base_url", "http://127.0.0.1:9").apply();
        ZoneDetailActivity activity = Robolectric.buildActivity(ZoneDetailActivity.class,
                zoneIntent("zone_jingxin_jieya", "静心解压专区", "🧘")).setup().get();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvEmpty).getVisibility());
        // The list is hidden rather than left empty, so the empty-state text is the only thing
        // shown.
        assertEquals(View.GONE, activity.findViewById(R.id.recyclerAudios).getVisibility());
        assertEquals("尚未拉取到在线清单，请稍候再试", ShadowToast.getTextOfLatestToast());
        // The zone's texts still come from its resources.
        assertEquals("平稳的声音帮助放下紧张与焦虑，让心绪回到平静。",
                ((android.widget.TextView) activity.findViewById(R.id.tvZoneDesc)).getText().toString());
    }

    @Test
    public void aNewerZoneTakesItsSubtitleAndDescriptionFromItsIndex() throws Exception {
        // No server is started and no URL is set, so the subtitle and description asserted here
        // come only from what the app bundles for this zone.
        ZoneDetailActivity activity = Robolectric.buildActivity(ZoneDetailActivity.class,
                zoneIntent("zone_shuhuan_huineng", "舒缓回能专区", "🌿")).setup().get();
        assertEquals("回养心能 · 舒徐恢复", ((android.widget.TextView) activity.findViewById(R.id.tvZoneSubtitle)).getText().toString());
        assertTrue(((android.widget.TextView) activity.findViewById(R.id.tvZoneDesc)).getText().toString().startsWith("舒缓的声音"));
    }
}
