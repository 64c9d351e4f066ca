package T2;

/** Minified name the code reads kotlin.Unit by: the field hands on to the real instance. */
public final class m_2 {
    private m_2() {}

    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;
}
