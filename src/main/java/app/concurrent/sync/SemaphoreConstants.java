/*
 * Holds one shared Symbol instance, NO_OWNER, used as a marker value.
 */
package app.concurrent.sync;

import kotlinx.coroutines.internal.Symbol;

public abstract class SemaphoreConstants {
    public static final Symbol NO_OWNER = new Symbol("NO_OWNER");
}
