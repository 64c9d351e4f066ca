/*
 * A success result that carries a message to show the user, compared and hashed by that message
 * alone. OrderRefundCall returns it when a refund is accepted.
 */
package app.activation;

import dataclass.DataClassHelper;
import kotlin.jvm.internal.Intrinsics;

public final class Success extends ApiResult {
	public final String message;
	public Success(String message) {
		this.message = message;
	}
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof Success)) {
			return false;
		}
		return Intrinsics.areEqual(this.message, ((Success) other).message);
	}
	public final int hashCode() {
		return this.message.hashCode();
	}
	public final String toString() {
		// Renders as Success(message=<text>).
		return DataClassHelper.concat("Success(message=", this.message, ")");
	}
}
