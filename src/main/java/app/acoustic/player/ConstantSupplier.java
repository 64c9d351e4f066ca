/*
 * Wraps a fixed int as a no-argument function whose every invoke returns it boxed.
 */
package app.acoustic.player;

public final class ConstantSupplier implements kotlin.jvm.functions.Function0 {
    public final int value;

    public ConstantSupplier(int value) {
        this.value = value;
    }

    @Override
    public final Object invoke() {
        return this.value;
    }
}
