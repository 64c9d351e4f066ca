// A minified holder of kotlin.Unit (a = Unit.INSTANCE).
package T2;

import kotlin.Unit;

public final class m_2 {
    private m_2() {}

    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

}
