/*
 * A failure result that carries a message for the user. It is compared and hashed by that message
 * alone, and the constructor rejects a null message.
 */
package app.activation;

import dataclass.DataClassHelper;
import kotlin.jvm.internal.Intrinsics;

public final class Failed extends ApiResult {
	public final String message;
	public Failed(String message) {
		Intrinsics.checkNotNullParameter(message, "message");
		this.message = message;
	}
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof Failed)) {
			return false;
		}
		return Intrinsics.areEqual(this.message, ((Failed) other).message);
	}
	public final int hashCode() {
		return this.message.hashCode();
	}
	public final String toString() {
		// Renders as Failed(message=<text>).
		return DataClassHelper.concat("Failed(message=", this.message, ")");
	}
}
