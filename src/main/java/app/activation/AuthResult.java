/*
 * Immutable holder for the outcome of an auth call: a success flag, a message, and optional
 * tokens, expiry, user and activation details. equals, hashCode and toString are value-based over
 * all nine fields. ApiClient builds it directly for failures, with every optional field left null.
 */
package app.activation;

import kotlin.jvm.internal.Intrinsics;

/**
 * 授权接口返回的统一结果。
 */
public final class AuthResult {
   public final boolean success;
    public final String message;
  public final String accessToken;
   public final String refreshToken;
   /**
    * Boxed so that an absent value stays null instead of 0; the same holds for activated and
    * daysLeft.
    */
   public final Integer expiresIn;
   public final AuthUser user;
    public final Boolean activated;
  public final String expireAt;
    public final Integer daysLeft;
 /**
  * Stores the arguments as given, with no field checked.
  */
 public AuthResult(boolean success, String message, String accessToken, String refreshToken, Integer expiresIn, AuthUser user, Boolean activated, String expireAt, Integer daysLeft) {
      this.success = success;

         this.message = message;

           this.accessToken = accessToken;

        this.refreshToken = refreshToken;

       this.expiresIn = expiresIn;
      this.user = user;

         this.activated = activated;

        this.expireAt = expireAt;

       this.daysLeft = daysLeft;
    }

  /**
   * Compares fields in declaration order and stops at the first difference; areEqual treats two
   * nulls as equal.
   */
  public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof AuthResult)) {
            return false;
        } else {
            AuthResult other = (AuthResult) obj;

            if (this.success != other.success) {
                return false;
            } else if (!Intrinsics.areEqual(this.message, other.message)) {
                return false;
            } else if (!Intrinsics.areEqual(this.accessToken, other.accessToken)) {
                return false;
            } else if (!Intrinsics.areEqual(this.refreshToken, other.refreshToken)) {
                return false;
            } else if (!Intrinsics.areEqual(this.expiresIn, other.expiresIn)) {
                return false;
            } else if (!Intrinsics.areEqual(this.user, other.user)) {
                return false;
            } else if (!Intrinsics.areEqual(this.activated, other.activated)) {
                return false;
            } else if (!Intrinsics.areEqual(this.expireAt, other.expireAt)) {
                return false;
            } else {
                if (!Intrinsics.areEqual(this.daysLeft, other.daysLeft)) {
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

  /**
   * success seeds the value with 1231 for true or 1237 for false. Each later field is then folded
   * in with a multiplier of 31, and a null field counts as 0.
   */
  public int hashCode() {
        int result = Boolean.hashCode(this.success);

        result = result * 31 + (this.message == null ? 0 : this.message.hashCode());

        result = result * 31 + (this.accessToken == null ? 0 : this.accessToken.hashCode());

        result = result * 31 + (this.refreshToken == null ? 0 : this.refreshToken.hashCode());

        result = result * 31 + (this.expiresIn == null ? 0 : this.expiresIn.hashCode());

        result = result * 31 + (this.user == null ? 0 : this.user.hashCode());

        result = result * 31 + (this.activated == null ? 0 : this.activated.hashCode());

        result = result * 31 + (this.expireAt == null ? 0 : this.expireAt.hashCode());

        result = result * 31 + (this.daysLeft == null ? 0 : this.daysLeft.hashCode());
        return result;
    }


    /**
     * Prints every field in declaration order, tokens included, e.g. AuthResult(success=false,
     * message=..., accessToken=null, ...).
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("AuthResult(").append("success=").append(this.success).append(", message=").append(this.message).append(", accessToken=").append(this.accessToken).append(", refreshToken=").append(this.refreshToken).append(", expiresIn=").append(this.expiresIn).append(", user=").append(this.user).append(", activated=").append(this.activated).append(", expireAt=").append(this.expireAt).append(", daysLeft=").append(this.daysLeft).append(')');

        return sb.toString();
    }
}
