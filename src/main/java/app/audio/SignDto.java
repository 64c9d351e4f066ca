/*
 * Immutable result of a signing request: the relative path, the signed file URL and its expiry,
 * with value equality on all three.
 */
package app.audio;

import app.helper.DataClassHelper;
import kotlin.jvm.internal.Intrinsics;

public final class SignDto {
   public final String relPath;
   public final String fileUrl;
   /**
    * Is 0 when the sign reply lacks the field, as FetchSignedUrlCoroutine builds it.
    */
   public final long signExpiresAt;

   public SignDto(String relPath, String fileUrl, long signExpiresAt) {
      this.relPath = relPath;
      this.fileUrl = fileUrl;
      this.signExpiresAt = signExpiresAt;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SignDto)) {
         return false;
      } else {
         SignDto that = (SignDto)other;
         if (!Intrinsics.areEqual(this.relPath, that.relPath)) {
            return false;
         } else if (!Intrinsics.areEqual(this.fileUrl, that.fileUrl)) {
            return false;
         } else {
            // Reached only after both strings match null-safely; the expiry must then be the exact
            // same long.
            return this.signExpiresAt == that.signExpiresAt;
         }
      }
   }

   public int hashCode() {
      // relPath is dereferenced directly, so a null relPath makes hashCode throw. fileUrl is
      // folded in next, and the expiry hash is added last.
      int hash = DataClassHelper.hashField(this.relPath.hashCode() * 31, this.fileUrl, 31);
      return Long.hashCode(this.signExpiresAt) + hash;
   }

   public String toString() {
      StringBuilder builder = DataClassHelper.beginToString("SignDto(relPath=", this.relPath, ", fileUrl=", this.fileUrl, ", signExpiresAt=");
      builder.append(this.signExpiresAt);
      builder.append(")");
      return builder.toString();
   }
}
