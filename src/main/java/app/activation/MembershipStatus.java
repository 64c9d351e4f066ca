/*
 * Immutable snapshot of the user's membership as StatusFetcher reads it from the server: active
 * flag, trial state, plan type, expiry and auto-renew, with value-based equals, hashCode and
 * toString. StatusFetcher leaves the three string fields null when the server value is blank or
 * absent, and sets the two day counts to 0 when absent.
 */
package app.activation;

import kotlin.jvm.internal.Intrinsics;

public final class MembershipStatus {

 public final boolean active;


 public final boolean inTrial;

   public final int trialDaysLeft;
   public final String trialEndAt;

public final String planType;

    public final String expireAt;

    public final int daysLeft;

   public final boolean autoRenew;

    public MembershipStatus(boolean active, boolean inTrial, int trialDaysLeft, String trialEndAt, String planType, String expireAt, int daysLeft, boolean autoRenew) {
        this.active = active;

        this.inTrial = inTrial;

       this.trialDaysLeft = trialDaysLeft;

        this.trialEndAt = trialEndAt;

        this.planType = planType;
        this.expireAt = expireAt;
        this.daysLeft = daysLeft;

        this.autoRenew = autoRenew;
    }

   /**
    * Compares all eight fields in declaration order, booleans and ints by value and strings with
    * null-safe checks, returning false at the first mismatch.
    */
   public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof MembershipStatus)) {
            return false;
        } else {
            MembershipStatus other = (MembershipStatus) obj;

           if (this.active != other.active) {
                return false;
            } else if (this.inTrial != other.inTrial) {
                return false;
            } else if (this.trialDaysLeft != other.trialDaysLeft) {
                return false;
            } else if (!Intrinsics.areEqual(this.trialEndAt, other.trialEndAt)) {
                return false;
            } else if (!Intrinsics.areEqual(this.planType, other.planType)) {
                return false;
            } else if (!Intrinsics.areEqual(this.expireAt, other.expireAt)) {
                return false;
            } else if (this.daysLeft != other.daysLeft) {
                return false;
            } else {
                if (this.autoRenew != other.autoRenew) {
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    /**
     * Starts at 1231 or 1237 for active true or false, then folds each later field in with a
     * multiplier of 31, with a null string counting as 0. For example, two statuses that differ
     * only in autoRenew have hashes that differ by 1231 - 1237 = -6.
     */
    public int hashCode() {
        int result = Boolean.hashCode(this.active);

    result = result * 31 + Boolean.hashCode(this.inTrial);

        result = result * 31 + Integer.hashCode(this.trialDaysLeft);

        result = result * 31 + (this.trialEndAt == null ? 0 : this.trialEndAt.hashCode());

       result = result * 31 + (this.planType == null ? 0 : this.planType.hashCode());
        result = result * 31 + (this.expireAt == null ? 0 : this.expireAt.hashCode());
        result = result * 31 + Integer.hashCode(this.daysLeft);
        result = result * 31 + Boolean.hashCode(this.autoRenew);
        return result;
    }

 /**
  * Labels the output Status( rather than using the class name, then lists the fields in
  * declaration order.
  */
 public String toString() {
        StringBuilder sb = new StringBuilder("Status(");
      sb.append("active=").append(this.active).append(", inTrial=").append(this.inTrial).append(", trialDaysLeft=").append(this.trialDaysLeft).append(", trialEndAt=").append(this.trialEndAt).append(", planType=").append(this.planType).append(", expireAt=").append(this.expireAt).append(", daysLeft=").append(this.daysLeft).append(", autoRenew=").append(this.autoRenew).append(')');
        return sb.toString();
    }
}
