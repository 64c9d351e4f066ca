/*
 * Value object holding a remote file's etag, total byte count and upload time, with equality,
 * hashing and text form based on all three fields. The coroutines here read totalBytes and
 * uploadedAt from it to show download sizes and update dialogs.
 */
package app.core2;

import kotlin.jvm.internal.Intrinsics;

public final class RemoteInfo {
    
    public final String etag;
    public final long totalBytes;
    public final long uploadedAt;
    
    public RemoteInfo(String etag, long totalBytes, long uploadedAt) {
        this.etag = etag;
        this.totalBytes = totalBytes;
        this.uploadedAt = uploadedAt;
    }
    
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RemoteInfo)) {
            return false;
        }
        RemoteInfo remoteInfo = (RemoteInfo) obj;
        return Intrinsics.areEqual(this.etag, remoteInfo.etag) && this.totalBytes == remoteInfo.totalBytes && this.uploadedAt == remoteInfo.uploadedAt;
    }
    
    @Override
    public final int hashCode() {
        // Computes (etag.hashCode() * 31 + hash(totalBytes)) * 31 + hash(uploadedAt), matching the
        // fields equals compares. etag must be non-null here, while equals accepts a null etag.
        return Long.hashCode(this.uploadedAt) + (this.etag.hashCode() * 31 + Long.hashCode(this.totalBytes)) * 31;
    }
    
    @Override
    public final String toString() {
        return "RemoteInfo(etag=" + this.etag + ", totalBytes=" + this.totalBytes + ", uploadedAt=" + this.uploadedAt + ")";
    }
}
