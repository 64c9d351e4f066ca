/*
 * Result for a completed payment, holding the order number that the status polling used; equality
 * and hashing depend on that number alone.
 */
package app.billing;

import kotlin.jvm.internal.Intrinsics;

public final class PaidResult extends PaymentResult {
    public final String orderNo;

    public PaidResult(String str) {
        super();
        this.orderNo = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaidResult)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.orderNo, ((PaidResult) obj).orderNo)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.orderNo.hashCode();
    }

    public final String toString() {
        return "Paid(orderNo=" + this.orderNo + ")";
    }
}
