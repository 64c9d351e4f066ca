package app.viewmodel;

import g3.j;

public final class MutableExtras extends CreationExtras {
    /**
     * The int argument is ignored; this always starts from EmptyExtras.INSTANCE.
     */
    public MutableExtras(int i) {
        this(EmptyExtras.INSTANCE);
    }

    public MutableExtras(CreationExtras initialExtras) {
        j.f("initialExtras", initialExtras);
        this.map.putAll(initialExtras.map);
    }

    @Override
    public final Object get(ExtrasKey key) {
        return this.map.get(key);
    }
}
