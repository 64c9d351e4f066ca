package app.billing;

import g3.Intrinsics;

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
    if (!Intrinsics.a(this.orderNo, other.orderNo))
    {
      return false;
    }
    if (!Intrinsics.a(this.orderStr, other.orderStr))
    {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode()
  {
    return this.orderNo.hashCode() * 31 + this.orderStr.hashCode();
  }

  @Override
  public final String toString()
  {
    return "OrderPayload(orderNo=" + this.orderNo + ", orderStr=" + this.orderStr + ")";
  }
}
