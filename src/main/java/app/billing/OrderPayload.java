/*
 * Immutable pair returned by order creation. AlipayPaymentTask keeps orderNo for the paid result
 * and the status queries. Equality covers both fields.
 */
package app.billing;

import kotlin.jvm.internal.Intrinsics;

/**
 * Result of {@code PaymentHelper.createOrder}.
 * {@code orderStr} is passed to {@code PayTask.payV2()}.
 */
public final class OrderPayload
{
  public final String orderNo;
  public final String orderStr;

  public OrderPayload(String orderNo, String orderStr)
  {
    this.orderNo = orderNo;
    this.orderStr = orderStr;
  }

  @Override
  public final boolean equals(Object obj)
  {
    if (this == obj)
    {
      return true;
    }
    if (!(obj instanceof OrderPayload))
    {
      return false;
    }
    OrderPayload other = (OrderPayload) obj;
    if (!Intrinsics.areEqual(this.orderNo, other.orderNo))
    {
      return false;
    }
    if (!Intrinsics.areEqual(this.orderStr, other.orderStr))
    {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode()
  {
    // Uses the usual 31 multiplier, orderNo hash times 31 plus orderStr hash; both fields must be
    // non-null here.
    return this.orderNo.hashCode() * 31 + this.orderStr.hashCode();
  }

  @Override
  public final String toString()
  {
    return "OrderPayload(orderNo=" + this.orderNo + ", orderStr=" + this.orderStr + ")";
  }
}
