/*
 * One downloadable audio entry: the name used for the file inside its zone folder, the manifest
 * relPath, the declared size and the resolved download URL. Only url is checked for null in the
 * constructor. equals compares all four fields, and hashCode is built from the same four.
 */
package zone.audio.download;

import kotlin.jvm.internal.Intrinsics;

public final class ManifestFile {
   /**
    * BuildDownloadPlanTask joins this name under the zone folder and rejects names that resolve
    * outside it.
    */
   public final String file;
   public final String relPath;
   /**
    * Taken from the manifest and added into DownloadPlan.totalBytes for queued files.
    */
   public final long sizeBytes;
   /**
    * Either the entry's own fileUrl, the download base plus relPath, or the empty string when both
    * are empty.
    */
   public final String url;

   public ManifestFile(String file, String relPath, long sizeBytes, String url) {
      Intrinsics.checkNotNullParameter(url, "url");
      this.file = file;
      this.relPath = relPath;
      this.sizeBytes = sizeBytes;
      this.url = url;
   }

   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof ManifestFile)) {
         return false;
      } else {
         ManifestFile manifestFile = (ManifestFile)other;
         if(!Intrinsics.areEqual(this.file, manifestFile.file)) {
            return false;
         } else if(!Intrinsics.areEqual(this.relPath, manifestFile.relPath)) {
            return false;
         } else if(this.sizeBytes != manifestFile.sizeBytes) {
            return false;
         } else if(!Intrinsics.areEqual(this.url, manifestFile.url)) {
            return false;
         } else {
            return true;
         }
      }
   }

   public final int hashCode() {
      return this.url.hashCode() + B.r_2.e(B.r_2.f(this.file.hashCode() * 31, this.relPath, 31), 31, this.sizeBytes);
   }

   public final String toString() {
      return (new StringBuilder("ManifestFile(file=").append(this.file).append(", relPath=").append(this.relPath).append(", sizeBytes=")).append(this.sizeBytes).append(", url=").append(this.url).append(")").toString();
   }
}
