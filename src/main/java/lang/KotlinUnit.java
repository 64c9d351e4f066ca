package lang;

/** Made-up name of kotlin.Unit: INSTANCE is the real one. */
public final class KotlinUnit {
    private KotlinUnit() {}

    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;
}
