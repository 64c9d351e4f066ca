package androidx.compose.foundation.layout;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

/** Minified name of androidx.compose.foundation.layout.BoxScopeInstance: a = the instance; a(alignment) = align on the empty modifier. */
public final class a_2 {
    public static final a_2 a = new a_2();

    private a_2() {}

    public Modifier a(Alignment alignment) { return BoxScopeInstance.INSTANCE.align(Modifier.Companion, alignment); }
}
