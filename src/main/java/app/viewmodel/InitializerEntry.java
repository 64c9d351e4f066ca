package app.viewmodel;

import g3.j;

public final class InitializerEntry {
    public final kotlin.reflect.KClass viewModelClass;

    public final kotlin.jvm.functions.Function1 initializer;

    public InitializerEntry(kotlin.reflect.KClass viewModelClass, kotlin.jvm.functions.Function1 initializer) {
        j.f("initializer", initializer);
        this.viewModelClass = viewModelClass;
        this.initializer = initializer;
    }
}
