/*
 * Builds a DownloadPlan for the activity: it fetches the audio manifest from the server, falls
 * back to the cached manifest snapshot, and compares each listed file with what is already on
 * disk. invoke makes a fresh task through create and runs invokeSuspend, which makes a blocking
 * OkHttp call with execute. The result is null when no zone list is found. Otherwise it lists each
 * missing file as a (zoneId, ManifestFile) pair, with a skipped count and a byte total. Zones
 * whose id is in ZoneCatalog.tags, and entries whose path escapes the audio folder, are left out
 * entirely.
 */
package zone.audio.download;

import com.mivotix.solrorel.ui.profile.SchemeDownloadActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import app.audio.AudioEntryDto;
import app.audio.ManifestSnapshot;
import app.audio.ZoneCache;
import app.audio.ZoneCatalog;
import app.audio.ZoneDto;
import app.core2.AppPrefs;
import app.core2.AudioCopyManager;
import app.entertainment.listeners.ValueFormatter;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.io.CloseableKt;

public final class BuildDownloadPlanTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Supplies the preferences, the shared OkHttp client holder, parseZones and the audio folder
     * used below.
     */
    public final SchemeDownloadActivity activity;

    public BuildDownloadPlanTask(SchemeDownloadActivity schemeDownloadActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = schemeDownloadActivity;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) scope;
        // Each call builds a new instance bound to the same activity and starts it with Unit as
        // the resumed value.
        return ((BuildDownloadPlanTask) create(coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new BuildDownloadPlanTask(this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the value this coroutine resumed with carries a failure.
        ResultKt.throwOnFailure(result);
        SchemeDownloadActivity schemeDownloadActivity = this.activity;
        kotlin.Lazy clientLazy = SchemeDownloadActivity.lazyCache;
        ArrayList arrayList = null;
        try {
            String apiBaseUrl = StringsKt.trimEnd(AppPrefs.getAudioApiBaseUrl(schemeDownloadActivity), '/');
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(apiBaseUrl + "/api/audio/manifest");
            requestBuilder.get();
            Request request = requestBuilder.build();
            Response response = ((OkHttpClient) SchemeDownloadActivity.lazyCache.getValue()).newCall(request).execute();
            String string;
            try {
                // A non-2xx status or a missing body leaves string null, which sends control to
                // the cache fallback.
                if (response.isSuccessful()) {
                    ResponseBody body = response.body();
                    string = body != null ? body.string() : null;
                } else {
                    string = null;
                }
            } catch (Throwable th) {
                // If reading the body throws, the response is closed and the error is rethrown, so
                // the outer catch swallows it.
                CloseableKt.closeFinally(response, th);
                throw th;
            }
            response.close();
            if (string != null) {
                // If parseZones returns an empty list, the cache is not consulted, and the check
                // further down returns null.
                arrayList = schemeDownloadActivity.parseZones(string);
            }
        } catch (Exception e) {
            // Any exception here, from the network or from parsing, is dropped; arrayList stays
            // null, so the cached manifest is tried.
            e.getMessage();
        }
        // Fall back to the cached manifest when the server one is unavailable.
        if (arrayList == null) {
            // The snapshot is null until something has filled the cache, and then there is nothing
            // to fall back to.
            ManifestSnapshot manifestSnapshot = (ManifestSnapshot) ZoneCache.INSTANCE.getCacheStateFlow().getValue();
            if (manifestSnapshot != null) {
                ArrayList zones = manifestSnapshot.zones;
                // An empty cached zone list also leaves arrayList null, so the task returns null.
                if (!zones.isEmpty()) {
                    String downloadBaseUrl = StringsKt.trimEnd(AppPrefs.getDownloadBaseUrl(schemeDownloadActivity), '/');
                    ArrayList zoneList = new ArrayList(CollectionsKt.collectionSizeOrDefault(zones, 10));
                    int size = zones.size();
                    int zoneIndex = 0;
                    while (zoneIndex < size) {
                        Object zoneItem = zones.get(zoneIndex);
                        zoneIndex++;
                        ZoneDto zoneDto = (ZoneDto) zoneItem;
                        String str = zoneDto.zoneId;
                        ArrayList audios = zoneDto.audios;
                        ArrayList manifestFiles = new ArrayList(CollectionsKt.collectionSizeOrDefault(audios, 10));
                        int size2 = audios.size();
                        int audioIndex = 0;
                        while (audioIndex < size2) {
                            Object audioItem = audios.get(audioIndex);
                            audioIndex++;
                            AudioEntryDto audioEntryDto = (AudioEntryDto) audioItem;
                            String fileUrl = audioEntryDto.fileUrl;
                            String relPath = audioEntryDto.relPath;
                            String url = fileUrl.length() > 0 ? audioEntryDto.fileUrl : relPath.length() > 0 ? downloadBaseUrl + "/" + CollectionsKt.joinToString(StringsKt.split(relPath, new char[]{'/'}, false, 0), "/", "", "", -1, "...", new ValueFormatter(4)) : "";
                            manifestFiles.add(new ManifestFile(audioEntryDto.file, relPath, audioEntryDto.sizeBytes, url));
                        }
                        zoneList.add(new ManifestZone(str, manifestFiles));
                    }
                    arrayList = zoneList;
                }
            }
        }
        // A missing or empty zone list produces no plan, and the caller gets null.
        if (arrayList == null || arrayList.isEmpty()) {
            return null;
        }
        File audioDir = AudioCopyManager.getAudioDir(schemeDownloadActivity);
        ArrayList tasks = new ArrayList();
        int size3 = arrayList.size();
        long totalBytes = 0;
        int skipped = 0;
        int zoneIndex2 = 0;
        while (zoneIndex2 < size3) {
            Object zoneItem = arrayList.get(zoneIndex2);
            zoneIndex2++;
            ManifestZone manifestZone = (ManifestZone) zoneItem;
            // Zones listed in ZoneCatalog.tags count neither as skipped nor as queued.
            if (!ZoneCatalog.tags.contains(manifestZone.zoneId)) {
                String zoneId = manifestZone.zoneId;
                ArrayList files = manifestZone.files;
                int size4 = files.size();
                int fileIndex = 0;
                while (fileIndex < size4) {
                    Object fileItem = files.get(fileIndex);
                    fileIndex++;
                    ManifestFile manifestFile = (ManifestFile) fileItem;
                    File zoneDir = new File(audioDir, zoneId);
                    File target = new File(zoneDir, manifestFile.file);
                    // Entries whose path would leave the zone folder are not downloaded.
                    if (!isInside(audioDir, target) || !isInside(zoneDir, target)) {
                        // Rejected entries are counted nowhere, so they are also missing from
                        // totalFiles.
                        continue;
                    }
                    // Files already on disk are counted as skipped.
                    if (target.exists() && target.length() > 0) {
                        // A zero-length file counts as absent, so it is queued again instead of
                        // being skipped.
                        skipped++;
                    } else {
                        tasks.add(new kotlin.Pair(zoneId, manifestFile));
                        // The byte total comes from the manifest's sizeBytes, not from the
                        // server's actual response sizes.
                        totalBytes += manifestFile.sizeBytes;
                    }
                }
            }
        }
        // totalFiles is queued plus skipped; for example, 3 queued and 2 already present gives
        // totalFiles 5.
        return new DownloadPlan(tasks, skipped, tasks.size() + skipped, totalBytes);
    }

    /**
     * Canonical paths resolve ".." and symlinks before the prefix test. The added separator stops
     * "/audio/z1" from matching "/audio/z10/x". A target equal to the base itself fails, and an
     * IOException counts as outside.
     */
    private static boolean isInside(File base, File target) {
        try {
            String basePath = base.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return targetPath.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }
}
