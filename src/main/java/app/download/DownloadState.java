package app.download;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The download states of the zones' audio files, keyed "zoneId/fileName", for the screens that show them. Each
 * change publishes a copy of the map on stateFlow, so collectors see a fixed snapshot.
 */
public final class DownloadState {
    private DownloadState() {}

    public static final ConcurrentHashMap<String, DownloadEntry> states = new ConcurrentHashMap<>();
    public static final MutableStateFlow<Map<String, DownloadEntry>> stateFlow = StateFlowKt.MutableStateFlow(new HashMap<>());

    public static synchronized void update(String zoneId, String fileName, long downloadedBytes, long totalBytes, boolean completed) {
        states.put(zoneId + "/" + fileName, new DownloadEntry(zoneId, fileName, downloadedBytes, totalBytes, completed));
        stateFlow.setValue(new HashMap<>(states));
    }
}
