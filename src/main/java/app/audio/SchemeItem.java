/*
 * Immutable display entry for one zone: title, description, emoji, border colour text and folder
 * name, with value equality on all five fields.
 */
package app.audio;

import app.helper.DataClassHelper;
import kotlin.jvm.internal.Intrinsics;

public final class SchemeItem {
   public final String folderName;
   public final String desc;
   public final String title;
   public final String emoji;
   /**
    * Kept as text such as "#6e9e6e" and not parsed here.
    */
   public final String borderColor;

   public SchemeItem(String title, String desc, String emoji, String borderColor, String folderName) {
      this.title = title;
      this.desc = desc;
      this.emoji = emoji;
      this.borderColor = borderColor;
      this.folderName = folderName;
   }

   /**
    * Fields are compared in constructor order with null-safe Intrinsics.areEqual; the first
    * mismatch returns false, and the folderName comparison decides the final case.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SchemeItem)) {
         return false;
      } else {
         SchemeItem that = (SchemeItem)other;
         if (!Intrinsics.areEqual(this.title, that.title)) {
            return false;
         } else if (!Intrinsics.areEqual(this.desc, that.desc)) {
            return false;
         } else if (!Intrinsics.areEqual(this.emoji, that.emoji)) {
            return false;
         } else if (!Intrinsics.areEqual(this.borderColor, that.borderColor)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.folderName, that.folderName);
         }
      }
   }

   public int hashCode() {
      // title and folderName are dereferenced directly, so either one being null makes hashCode
      // throw, though equals allows it. desc, emoji and borderColor are folded in order through
      // hashField.
      return this.folderName.hashCode() + DataClassHelper.hashField(DataClassHelper.hashField(DataClassHelper.hashField(this.title.hashCode() * 31, this.desc, 31), this.emoji, 31), this.borderColor, 31);
   }

   public String toString() {
      // Output is shaped like "SchemeItem(title=..., desc=..., emoji=..., borderColor=...,
      // folderName=...)".
      StringBuilder builder = DataClassHelper.beginToString("SchemeItem(title=", this.title, ", desc=", this.desc, ", emoji=");
      DataClassHelper.appendFields(builder, this.emoji, ", borderColor=", this.borderColor, ", folderName=");
      return DataClassHelper.endToString(builder, this.folderName, ")");
   }
}
