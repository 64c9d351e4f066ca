/*
 * Pairs a view model class with the function that creates it. Only the initializer is
 * null-checked, so a null class is accepted.
 */
package app.viewmodel;

import kotlin.jvm.internal.Intrinsics;

public final class InitializerEntry {
    public final kotlin.reflect.KClass viewModelClass;

    public final kotlin.jvm.functions.Function1 initializer;

    public InitializerEntry(kotlin.reflect.KClass viewModelClass, kotlin.jvm.functions.Function1 initializer) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.viewModelClass = viewModelClass;
        this.initializer = initializer;
    }
}
