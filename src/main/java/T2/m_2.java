package T2;

import kotlin.Unit;

/** Minified name of kotlin.Unit: a = Unit.INSTANCE. */
public final class m_2 {
    private m_2() {}

    public static final Unit a = Unit.INSTANCE;
}
