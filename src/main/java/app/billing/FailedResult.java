/*
 * Result for a failed, pending or unknown payment outcome, holding the text to report; equality
 * and hashing depend on the message alone.
 */
package app.billing;

import kotlin.jvm.internal.Intrinsics;

public final class FailedResult extends PaymentResult {
    public final String message;

    public FailedResult(String str) {
        super();
        this.message = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FailedResult)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, ((FailedResult) obj).message)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.message.hashCode();
    }

    public final String toString() {
        return "Failed(message=" + this.message + ")";
    }
}
