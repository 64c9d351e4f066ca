/*
 * Immutable description of one plan. It holds the product id, optional name and period resources,
 * a server-side name, a duration, current and original prices in cents, a recommended flag, and a
 * status resource. equals, hashCode and toString all use the same nine fields in the same order.
 */
package app.billing;

import com.google.crypto.tink.shaded.protobuf.V_2;

import support.DataClassHelper;
import kotlin.jvm.internal.Intrinsics;
import com.mivotix.solrorel.R;

/**
 * A purchasable plan.
 */
public final class Plan
{
  public final int statusRes;
  public final Integer nameRes;
  public final boolean recommended;
  public final int originalPriceCents;
  public final int priceCents;
  public final String productId;
  public final Integer periodRes;
  public final String serverName;
  public final int durationDays;

  /**
   * Only bits 4 and 128 of defaultsMask are read; every other argument is stored as passed.
   */
  public Plan(String productId, Integer nameRes, String serverName, int durationDays, int priceCents, int originalPriceCents, Integer periodRes, boolean recommended, int defaultsMask)
  {
    String name;
    boolean isRecommended;
    PlanRepository repository = PlanRepository.INSTANCE;
    // Bit 4 of the mask selects the default serverName, bit 0x80 the default recommended flag
    if ((defaultsMask & 4) != 0)
    {
      name = "";
    }
    else
    {
      name = serverName;
    }
    // For example a mask of 132 (4 + 128) stores serverName as "" and recommended as false,
    // whatever was passed.
    if ((defaultsMask & 128) != 0)
    {
      isRecommended = false;
    }
    else
    {
      isRecommended = recommended;
    }
    this.productId = productId;
    this.nameRes = nameRes;
    this.serverName = name;
    this.durationDays = durationDays;
    this.priceCents = priceCents;
    this.originalPriceCents = originalPriceCents;
    this.periodRes = periodRes;
    this.recommended = isRecommended;
    // statusRes is not a parameter, so every Plan starts with the available status; it still takes
    // part in equals and hashCode.
    this.statusRes = R.string.member_plan_status_available;
  }

  @Override
  public final boolean equals(Object obj)
  {
    if (this == obj)
    {
      return true;
    }
    if (obj instanceof Plan)
    {
      Plan other = (Plan) obj;
      if (Intrinsics.areEqual(this.productId, other.productId) && Intrinsics.areEqual(this.nameRes, other.nameRes) && Intrinsics.areEqual(this.serverName, other.serverName) && this.durationDays == other.durationDays && this.priceCents == other.priceCents && this.originalPriceCents == other.originalPriceCents && Intrinsics.areEqual(this.periodRes, other.periodRes) && this.recommended == other.recommended && this.statusRes == other.statusRes)
      {
        return true;
      }
    }
    return false;
  }

  @Override
  public final int hashCode()
  {
    // Folds each field in as result times 31 plus the field's hash, in field order; a null nameRes
    // or periodRes adds 0.
    int result = this.productId.hashCode() * 31;
    Integer name = this.nameRes;
    int withServerName = DataClassHelper.hashString((result + (name == null ? 0 : name.hashCode())) * 31, this.serverName, 31);
    int withDuration = DataClassHelper.hashInt(this.durationDays, withServerName, 31);
    int withPrice = DataClassHelper.hashInt(this.priceCents, withDuration, 31);
    int withOriginalPrice = DataClassHelper.hashInt(this.originalPriceCents, withPrice, 31);
    Integer period = this.periodRes;
    int withRecommended = V_2.e((withOriginalPrice + (period != null ? period.hashCode() : 0)) * 31, 31, this.recommended);
    return Integer.hashCode(this.statusRes) + withRecommended;
  }

  @Override
  public final String toString()
  {
    // Field order matches the constructor, so two equal plans print identically.
    StringBuilder stringBuilder = new StringBuilder("Plan(productId=");
    stringBuilder.append(this.productId).append(", nameRes=").append(this.nameRes)
        .append(", serverName=").append(this.serverName).append(", durationDays=").append(this.durationDays)
        .append(", priceCents=").append(this.priceCents).append(", originalPriceCents=").append(this.originalPriceCents)
        .append(", periodRes=").append(this.periodRes).append(", recommended=").append(this.recommended)
        .append(", statusRes=");
    return stringBuilder.append(this.statusRes).append(")").toString();
  }
}
