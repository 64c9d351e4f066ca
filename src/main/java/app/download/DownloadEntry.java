package app.download;

/** The download state of one audio file of a zone: bytes so far, total, and whether it is complete. */
public final class DownloadEntry {
    public final String zoneId;
    public final String fileName;
    public final long downloadedBytes;
    public final long totalBytes;
    public final boolean completed;

    public DownloadEntry(String zoneId, String fileName, long downloadedBytes, long totalBytes, boolean completed) {
        this.zoneId = zoneId;
        this.fileName = fileName;
        this.downloadedBytes = downloadedBytes;
        this.totalBytes = totalBytes;
        this.completed = completed;
    }
}
