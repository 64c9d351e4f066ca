package app.viewmodel;

import g3.j;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class MutableExtras extends CreationExtras {
    /**
     * The int argument is ignored; this always starts from EmptyExtras.INSTANCE.
     */
    public MutableExtras(int i) {
        this(CreationExtras.Empty.INSTANCE);
    }

    public MutableExtras(CreationExtras initialExtras) {
        j.f("initialExtras", initialExtras);
        getExtras$lifecycle_viewmodel_release().putAll(initialExtras.getExtras$lifecycle_viewmodel_release());
    }

    @Override
    public final Object get(CreationExtras.Key key) {
        return getExtras$lifecycle_viewmodel_release().get(key);
    }
}
