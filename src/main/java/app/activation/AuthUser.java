/*
 * Immutable account profile with value-based equals, hashCode and toString over its six fields. id
 * and status compare as primitives, and the string fields compare with null-safe checks.
 */
package app.activation;

import kotlin.jvm.internal.Intrinsics;

public final class AuthUser {
    public final long id;
   public final String phone;
   public final String nickname;
    public final int status;
    public final String createTime;
   public final String lastLoginAt;  public AuthUser(long id, String phone, String nickname, int status, String createTime, String lastLoginAt) {
      this.id = id;
        this.phone = phone;

        this.nickname = nickname;


       this.status = status;
       this.createTime = createTime;
        this.lastLoginAt = lastLoginAt;
    }

    /**
     * Checks id first, then phone, nickname, status, createTime and lastLoginAt, returning false
     * at the first mismatch.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof AuthUser)) {
            return false;
        } else {
            AuthUser other = (AuthUser) obj;

           if (this.id != other.id) {
                return false;
            } else if (!Intrinsics.areEqual(this.phone, other.phone)) {
                return false;
            } else if (!Intrinsics.areEqual(this.nickname, other.nickname)) {
                return false;
            } else if (this.status != other.status) {
                return false;
            } else if (!Intrinsics.areEqual(this.createTime, other.createTime)) {
                return false;
            } else {
                if (!Intrinsics.areEqual(this.lastLoginAt, other.lastLoginAt)) {
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

  /**
   * Starts from Long.hashCode(id), which XORs the high and low 32 bits (an id of 5 gives 5), then
   * folds each later field in with a multiplier of 31.
   */
  public int hashCode() {
        int result = Long.hashCode(this.id);

        result = result * 31 + this.phone.hashCode();

        result = result * 31 + (this.nickname == null ? 0 : this.nickname.hashCode());

        // Integer.hashCode returns the value itself, so a status of 2 adds 2.
        result = result * 31 + Integer.hashCode(this.status);

       result = result * 31 + (this.createTime == null ? 0 : this.createTime.hashCode());
      result = result * 31 + (this.lastLoginAt == null ? 0 : this.lastLoginAt.hashCode());
    return result;
  }




  /**
   * Output starts with AuthUser(id= and lists the fields in declaration order.
   */
  public String toString() {
        StringBuilder sb = new StringBuilder("AuthUser(id=");
      sb.append(this.id).append(", phone=").append(this.phone).append(", nickname=").append(this.nickname).append(", status=").append(this.status).append(", createTime=").append(this.createTime).append(", lastLoginAt=").append(this.lastLoginAt).append(')');

        return sb.toString();
    }
}
