/*
 * Immutable manifest copy with the same three fields as ManifestDto, compared and hashed the same
 * way but as a separate type.
 */
package app.audio;

import app.helper.DataClassHelper;

import java.util.ArrayList;

public final class ManifestSnapshot {
   public final String version;
   public final long manifestExpiresAt;
   public final ArrayList<ZoneDto> zones;

   public ManifestSnapshot(String version, long manifestExpiresAt, ArrayList<ZoneDto> zones) {
      this.version = version;
      this.manifestExpiresAt = manifestExpiresAt;
      this.zones = zones;
   }

   public boolean equals(Object other) {
      if (this != other) {
         // Because of this instanceof check, a ManifestDto with identical fields still compares
         // unequal to a snapshot.
         if (other instanceof ManifestSnapshot) {
            ManifestSnapshot that = (ManifestSnapshot)other;
            // version and zones must be non-null, and zones match only with the same elements in
            // the same order.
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
      // added.
      return this.zones.hashCode() + DataClassHelper.hashLong(this.version.hashCode() * 31, 31, this.manifestExpiresAt);
   }

   public String toString() {
      return "ManifestSnapshot(version=" + this.version + ", manifestExpiresAt=" + this.manifestExpiresAt + ", zones=" + this.zones + ")";
   }
}
