/*
 * Pairs a replaceable fling decay with a scroll motion strategy fixed at construction.
 */
package app.motion;

public final class ScrollConfig implements PolygonShape {
    public final ScrollMotion scrollStrategy;
    /**
     * Not final, because AnchorActionTask replaces it with a density-based decay.
     */
    public fling.FlingDecay scrollHandler;

    public ScrollConfig(fling.FlingDecay scrollHandler) {
        this.scrollHandler = scrollHandler;
        this.scrollStrategy = androidx.compose.foundation.gestures.a_2.b;
    }
}
