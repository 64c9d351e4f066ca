/*
 * Creation extras whose entries start as a copy of another extras' map, then are read by key from
 * its own map. The int constructor ignores its argument and starts from the empty extras.
 */
package app.viewmodel;

import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.internal.Intrinsics;

public final class MutableExtras extends CreationExtras {
    public MutableExtras(int i) {
        this(CreationExtras.Empty.INSTANCE);
    }

    public MutableExtras(CreationExtras initialExtras) {
        Intrinsics.checkNotNullParameter(initialExtras, "initialExtras");
        getExtras$lifecycle_viewmodel_release().putAll(initialExtras.getExtras$lifecycle_viewmodel_release());
    }

    @Override
    public final Object get(CreationExtras.Key key) {
        return getExtras$lifecycle_viewmodel_release().get(key);
    }
}
