/*
 * Immutable result of one payment status check, built by OrderStatusCheck from the server's reply:
 * order number, status text, paid flag, amount in cents and an optional paid time. equals,
 * hashCode and toString cover all five fields.
 */
package app.activation;

import com.google.crypto.tink.shaded.protobuf.V_2;

import dataclass.DataClassHelper;
import kotlin.jvm.internal.Intrinsics;

public final class OrderStatus {
	public final int amountCents;
	/**
	 * Null when the server sent a blank or missing paidAt.
	 */
	public final String paidAt;
	public final boolean paid;
	public final String status;
	public final String orderNo;
	public OrderStatus(String orderNo, String status, boolean paid, int amountCents, String paidAt) {
		this.orderNo = orderNo;
		this.status = status;
		this.paid = paid;
		this.amountCents = amountCents;
		this.paidAt = paidAt;
	}
	/**
	 * Compares the fields in constructor order and stops at the first mismatch; paidAt may be null
	 * on either side.
	 */
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof OrderStatus)) {
			return false;
		}
		OrderStatus other2 = (OrderStatus) other;
		if (!Intrinsics.areEqual(this.orderNo, other2.orderNo)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.status, other2.status)) {
			return false;
		}
		if (this.paid != other2.paid) {
			return false;
		}
		if (this.amountCents != other2.amountCents) {
			return false;
		}
		return Intrinsics.areEqual(this.paidAt, other2.paidAt);
	}
	/**
	 * Combines orderNo, status, paid and amountCents with multiplier 31, then adds the hash of
	 * paidAt, or 0 when it is null, without a final multiply.
	 */
	public final int hashCode() {
		int hash = DataClassHelper.addIntHash(this.amountCents, V_2.e(DataClassHelper.addHash(this.orderNo.hashCode() * 31, this.status, 31), 31, this.paid), 31);
		String paidAtValue = this.paidAt;
		return hash + (paidAtValue == null ? 0 : paidAtValue.hashCode());
	}
	public final String toString() {
		StringBuilder builder = DataClassHelper.newBuilder("OrderStatus(orderNo=", this.orderNo, ", status=", this.status, ", paid=");
		builder.append(this.paid);
		builder.append(", amountCents=");
		builder.append(this.amountCents);
		builder.append(", paidAt=");
		// Ends with paidAt and a closing parenthesis, so the output reads OrderStatus(orderNo=...,
		// ..., paidAt=...).
		return DataClassHelper.finish(builder, this.paidAt, ")");
	}
}
