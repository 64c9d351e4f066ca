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

/**
 * Builds the download plan from the server manifest, falling back to the cached one. Returns null
 * when neither gives any zone.
 */
public final class BuildDownloadPlanTask extends Z2.j implements f3.e_2 {
    public final SchemeDownloadActivity activity;

    public BuildDownloadPlanTask(SchemeDownloadActivity schemeDownloadActivity, X2.d_2 continuation) {
        super(2, continuation);
        this.activity = schemeDownloadActivity;
    }

    @Override
    public final Object d(Object scope, Object completion) {
        p3.A_2 coroutineScope = (p3.A_2) scope;
        return ((BuildDownloadPlanTask) e((X2.d_2) completion, coroutineScope)).j(T2.m_2.a);
    }

    @Override
    public final X2.d_2 e(X2.d_2 continuation, Object value) {
        return new BuildDownloadPlanTask(this.activity, continuation);
    }

    @Override
    public final Object j(Object result) {
        P1.a_2.m0(result);
        SchemeDownloadActivity schemeDownloadActivity = this.activity;
        T2.k_2 clientLazy = SchemeDownloadActivity.lazyCache;
        ArrayList arrayList = null;
        try {
            String apiBaseUrl = o3.g_2.I0(AppPrefs.getAudioApiBaseUrl(schemeDownloadActivity), '/');
            B0.o_2 requestBuilder = new B0.o_2();
            requestBuilder.k(apiBaseUrl + "/api/audio/manifest");
            requestBuilder.e();
            y3.s_2 request = requestBuilder.d();
            y3.u_2 response = ((y3.q_2) SchemeDownloadActivity.lazyCache.getValue()).a(request).c();
            String string;
            try {
                // The body is read only for a successful response; otherwise string stays null and
                // the cache is used.
                if (response.c()) {
                    y3.w_2 body = response.g;
                    string = body != null ? body.h() : null;
                } else {
                    string = null;
                }
            } catch (Throwable th) {
                R1.a_2.k(response, th);
                throw th;
            }
            response.close();
            if (string != null) {
                arrayList = schemeDownloadActivity.parseZones(string);
            }
        } catch (Exception e) {
            e.getMessage();
        }
        // Fall back to the cached manifest when the server one is unavailable.
        if (arrayList == null) {
            ManifestSnapshot manifestSnapshot = (ManifestSnapshot) ZoneCache.instance.snapshot.getValue();
            if (manifestSnapshot != null) {
                ArrayList zones = manifestSnapshot.zones;
                // An empty cached zone list is treated like no cache.
                if (!zones.isEmpty()) {
                    String downloadBaseUrl = o3.g_2.I0(AppPrefs.getDownloadBaseUrl(schemeDownloadActivity), '/');
                    ArrayList zoneList = new ArrayList(U2.o_2.u0(zones));
                    int size = zones.size();
                    int zoneIndex = 0;
                    while (zoneIndex < size) {
                        Object zoneItem = zones.get(zoneIndex);
                        zoneIndex++;
                        ZoneDto zoneDto = (ZoneDto) zoneItem;
                        String str = zoneDto.zoneId;
                        ArrayList audios = zoneDto.audios;
                        ArrayList manifestFiles = new ArrayList(U2.o_2.u0(audios));
                        int size2 = audios.size();
                        int audioIndex = 0;
                        while (audioIndex < size2) {
                            Object audioItem = audios.get(audioIndex);
                            audioIndex++;
                            AudioEntryDto audioEntryDto = (AudioEntryDto) audioItem;
                            String fileUrl = audioEntryDto.fileUrl;
                            String relPath = audioEntryDto.relPath;
                            // An explicit fileUrl wins. Otherwise the URL is built from the
                            // download base and relPath, and with neither it is empty.
                            String url = fileUrl.length() > 0 ? audioEntryDto.fileUrl : relPath.length() > 0 ? B.r_2.y(downloadBaseUrl, "/", U2.m_2.J0(o3.g_2.A0(relPath, new char[]{'/'}), "/", null, null, new ValueFormatter(4), 30)) : "";
                            manifestFiles.add(new ManifestFile(audioEntryDto.file, relPath, audioEntryDto.sizeBytes, url));
                        }
                        zoneList.add(new ManifestZone(str, manifestFiles));
                    }
                    arrayList = zoneList;
                }
            }
        }
        // Also covers a server manifest that parsed to no zones; no plan is made.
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
            // Zones whose id is in ZoneCatalog.tags are passed over entirely. Their files are
            // neither queued nor counted as skipped, so they are not part of totalFiles.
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
                        continue;
                    }
                    // Files already on disk are counted as skipped.
                    if (target.exists() && target.length() > 0) {
                        skipped++;
                    } else {
                        // Missing or zero-length files are queued, and only their sizes add to
                        // totalBytes.
                        tasks.add(new T2.g_2(zoneId, manifestFile));
                        totalBytes += manifestFile.sizeBytes;
                    }
                }
            }
        }
        // With 5 queued and 3 skipped files, totalFiles is 8.
        return new DownloadPlan(tasks, skipped, tasks.size() + skipped, totalBytes);
    }

    /**
     * Canonical paths resolve ".." and links before comparing. The trailing separator keeps
     * "/a/zone1" from matching "/a/zone10/x", and base itself never counts as inside. An
     * IOException rejects the entry.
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
