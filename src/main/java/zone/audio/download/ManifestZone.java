/*
 * Pairs a zone id with its list of ManifestFile entries, as built from parseZones or the cached
 * snapshot. equals compares both fields, and hashCode is files.hashCode() + zoneId.hashCode() *
 * 31.
 */
package zone.audio.download;

import java.util.ArrayList;

public final class ManifestZone {
   public final String zoneId;
   public final ArrayList files;

   public ManifestZone(String zoneId, ArrayList files) {
      this.zoneId = zoneId;
      this.files = files;
   }

   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof ManifestZone)) {
         return false;
      } else {
         ManifestZone zone = (ManifestZone)other;
         if(this.zoneId.equals(zone.zoneId) && this.files.equals(zone.files)) {
            return true;
         } else {
            return false;
         }
      }
   }

   public final int hashCode() {
      return this.files.hashCode() + this.zoneId.hashCode() * 31;
   }

   public final String toString() {
      return "ManifestZone(zoneId=" + this.zoneId + ", files=" + this.files + ")";
   }
}
