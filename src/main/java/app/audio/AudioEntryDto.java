/*
 * Immutable value for one audio entry: identifiers, title, file name, relative path, byte size,
 * URL and signature expiry, compared and hashed on all seven fields.
 */
package app.audio;

import app.helper.DataClassHelper;
import kotlin.jvm.internal.Intrinsics;

public final class AudioEntryDto {
   public final String fileUrl;
   public final String file;
   public final String id;
   public final long sizeBytes;
   /**
    * Compared and hashed as a plain long; no unit or clock is applied here.
    */
   public final long signExpiresAt;
   public final String relPath;
   public final String title;

   public AudioEntryDto(String id, String title, String file, String relPath, long sizeBytes, String fileUrl, long signExpiresAt) {
      this.id = id;
      this.title = title;
      this.file = file;
      this.relPath = relPath;
      this.sizeBytes = sizeBytes;
      this.fileUrl = fileUrl;
      this.signExpiresAt = signExpiresAt;
   }

   /**
    * Fields are compared in constructor order, id first, and the first mismatch returns false;
    * Intrinsics.areEqual lets a String field be null on both sides and still match.
    */
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof AudioEntryDto) {
            AudioEntryDto that = (AudioEntryDto)other;
            if (!Intrinsics.areEqual(this.id, that.id)) {
               return false;
            }

            if (!Intrinsics.areEqual(this.title, that.title)) {
               return false;
            }

            if (!Intrinsics.areEqual(this.file, that.file)) {
               return false;
            }

            if (!Intrinsics.areEqual(this.relPath, that.relPath)) {
               return false;
            }

            // Primitive longs compare directly, so only the exact same byte count matches.
            if (!(this.sizeBytes == that.sizeBytes)) {
               return false;
            }

            if (!Intrinsics.areEqual(this.fileUrl, that.fileUrl)) {
               return false;
            }

            if (!(this.signExpiresAt == that.signExpiresAt)) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }

   public int hashCode() {
      // Folds id, title, file, relPath, sizeBytes and fileUrl in that order with multiplier 31,
      // and the signExpiresAt hash is added on the next line. id is dereferenced directly, so a
      // null id makes hashCode throw even though equals accepts it.
      int hash = DataClassHelper.hashField(DataClassHelper.hashLong(DataClassHelper.hashField(DataClassHelper.hashField(DataClassHelper.hashField(this.id.hashCode() * 31, this.title, 31), this.file, 31), this.relPath, 31), 31, this.sizeBytes), this.fileUrl, 31);
      return Long.hashCode(this.signExpiresAt) + hash;
   }

   public String toString() {
      // Output follows constructor order, shaped like "AudioEntryDto(id=..., title=..., file=...,
      // relPath=..., sizeBytes=..., fileUrl=..., signExpiresAt=...)".
      StringBuilder builder = DataClassHelper.beginToString("AudioEntryDto(id=", this.id, ", title=", this.title, ", file=");
      DataClassHelper.appendFields(builder, this.file, ", relPath=", this.relPath, ", sizeBytes=");
      builder.append(this.sizeBytes);
      builder.append(", fileUrl=");
      builder.append(this.fileUrl);
      builder.append(", signExpiresAt=");
      builder.append(this.signExpiresAt);
      builder.append(")");
      return builder.toString();
   }
}
