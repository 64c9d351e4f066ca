package R1;

import android.content.Context;

import androidx.core.content.ContextCompat;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/** Minified name of several library statics (kotlin.LazyKt, ContextCompat): each member hands on to the real one. */
public final class a_2 {
    private a_2() {}

    public static <T> Lazy<T> G(Function0<? extends T> initializer) { return LazyKt.lazy(initializer); }

    public static int z(Context context, int id) { return ContextCompat.getColor(context, id); }
}
