/*
 * Holds one feedback entry with the same three values the feedback listener writes into each
 * history object. equals checks the rating first, then compares content and time in a
 * null-tolerant way. hashCode calls hashCode on content and time directly, so it needs both to be
 * non-null; it computes time.hashCode() + (rating * 31 + content.hashCode()) * 31.
 */
package zone.audio.download;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackItem {
   public final String content;
   public final int rating;
   public final String time;

   public FeedbackItem(int rating, String content, String time) {
      this.rating = rating;
      this.content = content;
      this.time = time;
   }

   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof FeedbackItem)) {
         return false;
      } else {
         FeedbackItem item = (FeedbackItem)other;
         if(this.rating != item.rating) {
            return false;
         } else if(!Intrinsics.areEqual(this.content, item.content)) {
            return false;
         } else if(!Intrinsics.areEqual(this.time, item.time)) {
            return false;
         } else {
            return true;
         }
      }
   }

   public final int hashCode() {
      return this.time.hashCode() + (Integer.hashCode(this.rating) * 31 + this.content.hashCode()) * 31;
   }

   public final String toString() {
      StringBuilder builder = new StringBuilder("FeedbackItem(rating=");
      builder.append(this.rating);
      builder.append(", content=");
      builder.append(this.content);
      builder.append(", time=");
      return builder.append(this.time).append(")").toString();
   }
}
