package app.home.card;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import app.acoustic.player.AudioItem;

import com.mivotix.solrorel.ui.acoustic.PlayerActivity;
import com.mivotix.solrorel.ui.acoustic.ZoneDetailActivity;
import com.mivotix.solrorel.ui.home.BioHealthCenterActivity;
import com.mivotix.solrorel.ui.home.DailyRecordActivity;
import com.mivotix.solrorel.ui.info.WebViewActivity;
import com.mivotix.solrorel.ui.service.AfterSalesServiceActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Click on a card of a list screen; kind picks the screen and index the card. Kind 0: a
 * bio-health module (its page, the daily record for the last one). Kind 2: an after-sales page.
 * Kind 4: an audio of a zone, which opens the player on the zone's list at that audio.
 */
public final class CardClickListener implements View.OnClickListener {
    /** Taps on a zone's audios closer together than this open the player once. */
    private static final long AUDIO_TAP_INTERVAL_MS = 800L;

    public final Object host;
    public final int index;
    public final int kind;

    public CardClickListener(Object host, int index, int kind) {
        this.host = host;
        this.index = index;
        this.kind = kind;
    }

    public CardClickListener(int index, int kind, Object host) {
        this(host, index, kind);
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                BioHealthCenterActivity activity = (BioHealthCenterActivity) host;
                // The last module is the daily record, a screen of its own rather than a page.
                if (index == activity.moduleHtmlPages.length - 1) {
                    activity.startActivity(new Intent(activity, DailyRecordActivity.class));
                    return;
                }
                openPage(activity, activity.moduleHtmlPages[index], activity.getString(activity.moduleTitleIds[index]));
                return;
            }
            case 2: {
                AfterSalesServiceActivity activity = (AfterSalesServiceActivity) host;
                openPage(activity, activity.itemPages[index], activity.getString(activity.cardIds[index]));
                return;
            }
            default:
                openPlayer((ZoneDetailActivity) host);
        }
    }

    private static void openPage(android.app.Activity activity, String assetPage, String title) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", "file:///android_asset/" + assetPage);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    /** Opens the player with the zone's whole list, starting at the tapped audio. */
    private void openPlayer(ZoneDetailActivity activity) {
        long now = SystemClock.elapsedRealtime();
        if (activity.lastActionTime != 0L && now - activity.lastActionTime < AUDIO_TAP_INTERVAL_MS) {
            return;
        }
        activity.lastActionTime = now;
        List items = (List) activity.audioItems;
        if (index < 0 || index >= items.size()) {
            return;
        }
        ArrayList<String> ids = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<String> files = new ArrayList<>();
        ArrayList<String> durations = new ArrayList<>();
        ArrayList<String> descs = new ArrayList<>();
        for (Object item : items) {
            AudioItem audio = (AudioItem) item;
            ids.add(audio.id);
            titles.add(audio.title);
            files.add(audio.file);
            durations.add(audio.duration);
            descs.add(audio.desc);
        }
        Intent intent = new Intent(activity, PlayerActivity.class);
        intent.putExtra(PlayerActivity.EXTRA_ZONE_ID, activity.zoneId);
        intent.putExtra(PlayerActivity.EXTRA_ZONE_NAME, activity.binding.tvZoneName.getText().toString());
        intent.putExtra(PlayerActivity.EXTRA_INDEX, index);
        intent.putStringArrayListExtra(PlayerActivity.EXTRA_AUDIO_IDS, ids);
        intent.putStringArrayListExtra(PlayerActivity.EXTRA_AUDIO_TITLES, titles);
        intent.putStringArrayListExtra(PlayerActivity.EXTRA_AUDIO_FILES, files);
        intent.putStringArrayListExtra(PlayerActivity.EXTRA_AUDIO_DURATIONS, durations);
        intent.putStringArrayListExtra(PlayerActivity.EXTRA_AUDIO_DESCS, descs);
        activity.startActivity(intent);
    }
}
