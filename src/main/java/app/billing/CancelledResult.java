/*
 * Result for a payment the user cancelled, holding the text to report; equality and hashing depend
 * on that message alone.
 */
package app.billing;

import kotlin.jvm.internal.Intrinsics;

public final class CancelledResult extends PaymentResult {
    public final String message;

    public CancelledResult(String str) {
        super();
        this.message = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CancelledResult)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, ((CancelledResult) obj).message)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.message.hashCode();
    }

    public final String toString() {
        return "Cancelled(message=" + this.message + ")";
    }
}
