/*
 * Holds the result of BuildDownloadPlanTask: the files still to fetch as (zoneId, ManifestFile)
 * pairs, how many were already on disk, their sum as totalFiles, and the manifest byte total of
 * the queued files only. equals compares all four fields, and hashCode is built from the same
 * four, so equal plans hash alike.
 */
package zone.audio.download;

import java.util.ArrayList;

public final class DownloadPlan {
   public final ArrayList<kotlin.Pair<String, ManifestFile>> tasks;
   public final int skipped;
   /**
    * Always tasks.size() + skipped as built by BuildDownloadPlanTask; SchemeConfirmListener copies
    * it into DownloadState.
    */
   public final int totalFiles;
   public final long totalBytes;

   public DownloadPlan(ArrayList tasks, int skipped, int totalFiles, long totalBytes) {
      this.tasks = tasks;
      this.skipped = skipped;
      this.totalFiles = totalFiles;
      this.totalBytes = totalBytes;
   }

   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof DownloadPlan)) {
         return false;
      } else {
         DownloadPlan plan = (DownloadPlan)other;
         if(this.tasks.equals(plan.tasks) && this.skipped == plan.skipped && this.totalFiles == plan.totalFiles && this.totalBytes == plan.totalBytes) {
            return true;
         } else {
            return false;
         }
      }
   }

   public final int hashCode() {
      return Long.hashCode(this.totalBytes) + B.r_2.d(this.totalFiles, B.r_2.d(this.skipped, this.tasks.hashCode() * 31, 31), 31);
   }

   public final String toString() {
      return "DownloadPlan(tasks=" + this.tasks + ", skipped=" + this.skipped + ", totalFiles=" + this.totalFiles + ", totalBytes=" + this.totalBytes + ")";
   }
}
