/*
 * Lambda whose behaviour is chosen by actionId. 0 sends a stop event on the owner's event channel
 * when one exists. 1 reports whether neither the owner's scroll nor its optional effect is in
 * progress. Any other id installs a fling decay built from the node's current density into the
 * owner's scroll config.
 */
package app.motion;

import kotlin.Unit;

public final class AnchorActionTask extends jvm.Lambda implements functions.ActionSupplier {
    public final int actionId;

    public final DragNode owner;

    public AnchorActionTask(DragNode dragNode, int id) {
        super(0);
        this.actionId = id;
        this.owner = dragNode;
    }

    @Override // functions.ActionSupplier
    public final Object invoke() {
        boolean onBackPressedDispatcherOwner;

        // Case 0 and the default return Unit; only case 1 leaves the switch and returns a Boolean.
        switch (this.actionId) {
            case 0:
                channels.EventChannel events = this.owner.events;
                if (events != null) {
                    events.send(StopEvent.INSTANCE);
                }
                return Unit.INSTANCE;
            case 1:
                GestureState gestureState = this.owner.gestureState;
                // A running scroll decides at once; the effect is consulted only when scrolling is
                // idle, and a missing effect counts as not in progress.
                if (gestureState.scrollableState.inProgress()) {
                    onBackPressedDispatcherOwner = true;
                    break;
                }
                effects.EffectState effect = gestureState.effect;
                onBackPressedDispatcherOwner = effect != null ? effect.inProgress() : false;
                break;
            default:
                DragNode dragNode = this.owner;
                // Density is read from the node's local each time this runs, so a changed density
                // gives a new decay.
                metrics.ScreenDensity density = (metrics.ScreenDensity) layout.NodeUtils.readLocal(dragNode, locals.LocalKeys.density);
                ScrollConfig scrollConfig = dragNode.scrollConfig;
                input.DensityHolder densityHolder = new input.DensityHolder(density);
                scrollConfig.scrollHandler = new fling.DensityFlingDecay(densityHolder);
                return Unit.INSTANCE;
        }
        // True means no scroll or effect motion is running.
        return !onBackPressedDispatcherOwner;
    }
}
