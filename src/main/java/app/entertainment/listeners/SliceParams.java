/*
 * Immutable parameter set for one synthesized slice sound, read by SliceSoundBank.synthesizeSlice.
 * It gives the length in milliseconds, the decay rate of the noise envelope per second, the pop
 * sine frequency in hertz, and the gains of the pop, the noise and the whole mix.
 */
package app.entertainment.listeners;

public final class SliceParams {

    public final int durationMs;

    public final double envDecay;

    public final double popFreq;

    public final float popGain;

    public final float noiseGain;

    public final float masterGain;

    public SliceParams(int durationMs, double envDecay, double popFreq, float popGain, float noiseGain, float masterGain) {
        this.durationMs = durationMs;
        this.envDecay = envDecay;
        this.popFreq = popFreq;
        this.popGain = popGain;
        this.noiseGain = noiseGain;
        this.masterGain = masterGain;
    }

    @Override
    public final boolean equals(Object obj) {
        // Fields are compared with Double.compare and Float.compare, so NaN equals NaN while 0.0
        // and -0.0 differ.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SliceParams)) {
            return false;
        }
        SliceParams sliceParams = (SliceParams) obj;
        if (this.durationMs != sliceParams.durationMs
                || Double.compare(this.envDecay, sliceParams.envDecay) != 0
                || Double.compare(this.popFreq, sliceParams.popFreq) != 0
                || Float.compare(this.popGain, sliceParams.popGain) != 0
                || Float.compare(this.noiseGain, sliceParams.noiseGain) != 0
                || Float.compare(this.masterGain, sliceParams.masterGain) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes fields in declaration order with multiplier 31, using the same bit-level float
        // handling as equals, so equal objects hash alike.
        return Float.hashCode(this.masterGain) + ((((Double.hashCode(this.popFreq) + ((Double.hashCode(this.envDecay) + (Integer.hashCode(this.durationMs) * 31)) * 31)) * 31 + Float.hashCode(this.popGain)) * 31 + Float.hashCode(this.noiseGain)) * 31);
    }

    @Override
    public final String toString() {
        // Lists every field by name, as used for logging or debugging.
        return "SliceParams(durationMs=" + this.durationMs + ", envDecay=" + this.envDecay + ", popFreq=" + this.popFreq + ", popGain=" + this.popGain + ", noiseGain=" + this.noiseGain + ", masterGain=" + this.masterGain + ')';
    }
}
