package app.util;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.Toolbar;

import app.audio.AudioEntryDto;
import app.audio.ManifestDto;
import app.audio.ZoneDto;
import app.download.DownloadProgress;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Helpers of the acoustic screens and the manifest loader: toolbar tint, clamping, and turning the
 * audio manifest's JSON into a ManifestDto.
 */
public final class MathUtils {
    private MathUtils() {}

    /** Gives the toolbar's title, navigation icon and overflow icon the one colour. */
    public static void applyToolbarColor(Toolbar toolbar, int color) {
        toolbar.setTitleTextColor(color);
        Drawable navigationIcon = toolbar.getNavigationIcon();
        if (navigationIcon != null) {
            navigationIcon.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
        Drawable overflowIcon = toolbar.getOverflowIcon();
        if (overflowIcon != null) {
            overflowIcon.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }

    public static float clamp(float value, float minimum, float maximum) { return kotlin.ranges.RangesKt.coerceIn(value, minimum, maximum); }

    /**
     * The progress of an interrupted download from its progress file (the bytes each part has,
     * comma-separated, as the segmented downloader keeps them), each part's count kept within
     * 0..size. Null when there is no such file or it cannot be read.
     */
    public static DownloadProgress readProgress(File file, long size) {
        if (!file.isFile()) {
            return null;
        }
        try {
            String text = new String(java.nio.file.Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) {
                return null;
            }
            String[] fields = text.split(",");
            long[] parts = new long[fields.length];
            for (int i = 0; i < fields.length; i++) {
                parts[i] = kotlin.ranges.RangesKt.coerceIn(Long.parseLong(fields[i].trim()), 0L, Math.max(size, 0L));
            }
            return new DownloadProgress(parts);
        } catch (java.io.IOException | NumberFormatException e) {
            return null;
        }
    }

    /**
     * The manifest as {@code GET api/audio/manifest} answers it (and as ZoneCache writes it back):
     * version, manifest_expires_at (epoch seconds, 0 when absent) and zones with their audios.
     * Missing strings become "" and missing numbers 0; a zone without an id is skipped, as is an
     * audio without a file name.
     */
    public static ManifestDto parseManifest(JSONObject json) {
        ArrayList<ZoneDto> zones = new ArrayList<>();
        JSONArray zonesArray = json.optJSONArray("zones");
        if (zonesArray != null) {
            for (int i = 0; i < zonesArray.length(); i++) {
                JSONObject zone = zonesArray.optJSONObject(i);
                if (zone == null || zone.optString("zoneId", "").isEmpty()) {
                    continue;
                }
                ArrayList<AudioEntryDto> audios = new ArrayList<>();
                JSONArray audiosArray = zone.optJSONArray("audios");
                if (audiosArray != null) {
                    for (int k = 0; k < audiosArray.length(); k++) {
                        JSONObject audio = audiosArray.optJSONObject(k);
                        if (audio == null || audio.optString("file", "").isEmpty()) {
                            continue;
                        }
                        audios.add(new AudioEntryDto(audio.optString("id", ""), audio.optString("title", ""),
                                audio.optString("file", ""), audio.optString("relPath", ""), audio.optLong("sizeBytes", 0L),
                                audio.optString("fileUrl", ""), audio.optLong("signExpiresAt", 0L)));
                    }
                }
                zones.add(new ZoneDto(zone.optString("zoneId", ""), zone.optString("zoneName", ""), zone.optString("title", ""),
                        zone.optString("subtitle", ""), zone.optString("emoji", ""), zone.optString("borderColor", ""), audios));
            }
        }
        return new ManifestDto(json.optString("version", ""), json.optLong("manifest_expires_at", 0L), zones);
    }
}
