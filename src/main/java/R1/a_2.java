// A minified holder of Kotlin standard-library and androidx members; each member hands on to the real one
// (N: context plus, h: ContextCompat.checkSelfPermission).
package R1;

import android.content.Context;

import androidx.core.content.ContextCompat;

import kotlin.coroutines.CoroutineContext;

public final class a_2 {
    private a_2() {}

    public static CoroutineContext N(CoroutineContext first, CoroutineContext second) { return first.plus(second); }

    public static int h(Context context, String permission) { return ContextCompat.checkSelfPermission(context, permission); }
}
