package random;

import kotlin.random.Random;

/** The made-up name the fruit-slice view reads its random numbers from: the default kotlin.random.Random. */
public final class RandomSource {
    private RandomSource() {
    }

    public static final Random floatSource = Random.Default;
    public static final Random intSource = Random.Default;
}
