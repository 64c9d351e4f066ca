/*
 * Immutable manifest value holding a version string, an expiry and the zones list, with value
 * equality over all three.
 */
package app.audio;

import app.helper.DataClassHelper;

import java.util.ArrayList;

public final class ManifestDto {
   public final String version;
   public final long manifestExpiresAt;
   public final ArrayList<ZoneDto> zones;

   public ManifestDto(String version, long manifestExpiresAt, ArrayList<ZoneDto> zones) {
      this.version = version;
      this.manifestExpiresAt = manifestExpiresAt;
      this.zones = zones;
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof ManifestDto) {
            ManifestDto that = (ManifestDto)other;
            // version and zones are dereferenced, so both must be non-null. Zones compare element
            // by element in order through ZoneDto.equals.
            if (this.version.equals(that.version) && this.manifestExpiresAt == that.manifestExpiresAt && this.zones.equals(that.zones)) {
               return true;
            }

            return false;
         }

         return false;
      } else {
         return true;
      }
   }

   public int hashCode() {
      // The version hash times 31 is folded with the expiry, and the zones list hash is then
      // added, so reordering zones changes the hash.
      return this.zones.hashCode() + DataClassHelper.hashLong(this.version.hashCode() * 31, 31, this.manifestExpiresAt);
   }

   public String toString() {
      return "ManifestDto(version=" + this.version + ", manifestExpiresAt=" + this.manifestExpiresAt + ", zones=" + this.zones + ")";
   }
}
