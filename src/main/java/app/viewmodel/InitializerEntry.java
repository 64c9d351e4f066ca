package app.viewmodel;

import g3.j;

public final class InitializerEntry {
    public final g3.d_2 viewModelClass;

    public final f3.c_2 initializer;

    public InitializerEntry(g3.d_2 viewModelClass, f3.c_2 initializer) {
        j.f("initializer", initializer);
        this.viewModelClass = viewModelClass;
        this.initializer = initializer;
    }
}
