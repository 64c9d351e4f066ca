/*
 * Immutable zone value: identifier, name, title, subtitle, emoji, border colour and its audio
 * entries, with value equality across all seven. It is the element type of the zones lists in
 * ManifestDto and ManifestSnapshot. The constructor stores the given audios list itself, so later
 * changes to that list show through this object.
 */
package app.audio;

import app.helper.DataClassHelper;

import java.util.ArrayList;

public final class ZoneDto {
   public final String emoji;
   public final String zoneId;
   public final String zoneName;
   /**
    * Its order counts in equals and hashCode.
    */
   public final ArrayList<AudioEntryDto> audios;
   public final String borderColor;
   public final String subtitle;
   public final String title;

   public ZoneDto(String zoneId, String zoneName, String title, String subtitle, String emoji, String borderColor, ArrayList<AudioEntryDto> audios) {
      this.zoneId = zoneId;
      this.zoneName = zoneName;
      this.title = title;
      this.subtitle = subtitle;
      this.emoji = emoji;
      this.borderColor = borderColor;
      this.audios = audios;
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof ZoneDto) {
            ZoneDto that = (ZoneDto)other;
            // Every field is dereferenced, so all must be non-null. audios match only when the
            // same entries appear in the same order, so two zones whose two audio entries are
            // swapped compare unequal.
            if (this.zoneId.equals(that.zoneId) && this.zoneName.equals(that.zoneName) && this.title.equals(that.title) && this.subtitle.equals(that.subtitle) && this.emoji.equals(that.emoji) && this.borderColor.equals(that.borderColor) && this.audios.equals(that.audios)) {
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
      // The six strings are folded in order starting from zoneId, and the list hash is then added.
      // That list hash depends on each AudioEntryDto.hashCode, so a null id in any entry makes
      // this throw.
      return this.audios.hashCode() + DataClassHelper.hashField(DataClassHelper.hashField(DataClassHelper.hashField(DataClassHelper.hashField(DataClassHelper.hashField(this.zoneId.hashCode() * 31, this.zoneName, 31), this.title, 31), this.subtitle, 31), this.emoji, 31), this.borderColor, 31);
   }

   public String toString() {
      // Output follows constructor order and ends with the audio list printed through each
      // AudioEntryDto.toString.
      StringBuilder builder = DataClassHelper.beginToString("ZoneDto(zoneId=", this.zoneId, ", zoneName=", this.zoneName, ", title=");
      DataClassHelper.appendFields(builder, this.title, ", subtitle=", this.subtitle, ", emoji=");
      DataClassHelper.appendFields(builder, this.emoji, ", borderColor=", this.borderColor, ", audios=");
      builder.append(this.audios);
      builder.append(")");
      return builder.toString();
   }
}
