/*
 * Value object pairing a version's display name with its numeric code. Equality, hashing and text
 * form use both fields. Update decisions compare only versionCode.
 */
package app.core2;

import kotlin.jvm.internal.Intrinsics;

public final class VersionInfo {
    
    public final long versionCode;
    public final String versionName;
    
    /**
     * The constructor takes the name first and the code second, which is the reverse of the field
     * order.
     */
    public VersionInfo(String versionName, long versionCode) {
        this.versionCode = versionCode;
        this.versionName = versionName;
    }
    
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VersionInfo)) {
            return false;
        }
        VersionInfo versionInfo = (VersionInfo) obj;
        return this.versionCode == versionInfo.versionCode && Intrinsics.areEqual(this.versionName, versionInfo.versionName);
    }
    
    @Override
    public final int hashCode() {
        // Computes hash(versionCode) * 31 + versionName.hashCode(), which throws if versionName is
        // null, while equals accepts a null name.
        return this.versionName.hashCode() + (Long.hashCode(this.versionCode) * 31);
    }
    
    @Override
    public final String toString() {
        return "VersionInfo(versionCode=" + this.versionCode + ", versionName=" + this.versionName + ")";
    }
}
