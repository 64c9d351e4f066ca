/*
 * Immutable value for one row of the order list, which OrderListFetcher builds from the server's
 * JSON. Amounts and times stay as the strings received. paidAt and expireAt are null when the
 * server sent a blank value. equals, hashCode and toString cover all eleven fields in declaration
 * order.
 */
package app.activation;

import com.google.crypto.tink.shaded.protobuf.V_2;

import dataclass.DataClassHelper;
import kotlin.jvm.internal.Intrinsics;

public final class OrderItem {
	public final String orderNo;
	public final String planName;
	public final String amountYuan;
	public final String status;
	public final String createdAt;
	/**
	 * Null when the source field was blank. equals, hashCode and toString accept null here and in
	 * expireAt.
	 */
	public final String paidAt;
	public final boolean refundable;
	public final String payMode;
	public final boolean payable;
	public final String expireAt;
	public final boolean reconcilable;
	public OrderItem(String orderNo, String planName, String amountYuan, String status, String createdAt, String paidAt, boolean refundable, String payMode, boolean payable, String expireAt, boolean reconcilable) {
		this.orderNo = orderNo;
		this.planName = planName;
		this.amountYuan = amountYuan;
		this.status = status;
		this.createdAt = createdAt;
		this.paidAt = paidAt;
		this.refundable = refundable;
		this.payMode = payMode;
		this.payable = payable;
		this.expireAt = expireAt;
		this.reconcilable = reconcilable;
	}
	/**
	 * Compares the fields in declaration order, strings with null-tolerant equality and booleans
	 * directly. The first mismatch returns false.
	 */
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof OrderItem)) {
			return false;
		}
		OrderItem other2 = (OrderItem) other;
		if (!Intrinsics.areEqual(this.orderNo, other2.orderNo)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.planName, other2.planName)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.amountYuan, other2.amountYuan)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.status, other2.status)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.createdAt, other2.createdAt)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.paidAt, other2.paidAt)) {
			return false;
		}
		if (this.refundable != other2.refundable) {
			return false;
		}
		if (!Intrinsics.areEqual(this.payMode, other2.payMode)) {
			return false;
		}
		if (this.payable != other2.payable) {
			return false;
		}
		if (!Intrinsics.areEqual(this.expireAt, other2.expireAt)) {
			return false;
		}
		return this.reconcilable == other2.reconcilable;
	}
	/**
	 * Folds the fields into one int in declaration order with multiplier 31. A null paidAt or
	 * expireAt adds 0, and the hash of reconcilable is added last without a further multiply.
	 * Equal items therefore always hash alike.
	 */
	public final int hashCode() {
		int hash = DataClassHelper.addHash(DataClassHelper.addHash(DataClassHelper.addHash(DataClassHelper.addHash(this.orderNo.hashCode() * 31, this.planName, 31), this.amountYuan, 31), this.status, 31), this.createdAt, 31);
		String paid = this.paidAt;
		int hash2 = V_2.e(DataClassHelper.addHash(V_2.e((hash + (paid == null ? 0 : paid.hashCode())) * 31, 31, this.refundable), this.payMode, 31), 31, this.payable);
		String expire = this.expireAt;
		return Boolean.hashCode(this.reconcilable) + ((hash2 + (expire != null ? expire.hashCode() : 0)) * 31);
	}
	/**
	 * Produces OrderItem(orderNo=..., planName=..., ..., reconcilable=...). Null fields print as
	 * null through StringBuilder.append.
	 */
	public final String toString() {
		StringBuilder builder = DataClassHelper.newBuilder("OrderItem(orderNo=", this.orderNo, ", planName=", this.planName, ", amountYuan=");
		DataClassHelper.appendAll(builder, this.amountYuan, ", status=", this.status, ", createdAt=");
		DataClassHelper.appendAll(builder, this.createdAt, ", paidAt=", this.paidAt, ", refundable=");
		builder.append(this.refundable);
		builder.append(", payMode=");
		builder.append(this.payMode);
		builder.append(", payable=");
		builder.append(this.payable);
		builder.append(", expireAt=");
		builder.append(this.expireAt);
		builder.append(", reconcilable=");
		builder.append(this.reconcilable);
		builder.append(")");
		return builder.toString();
	}
}
