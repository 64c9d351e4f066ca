/*
 * Drag callback that records each touch change in a change tracker, then forwards the drag delta
 * as a DeltaEvent to the owner's event channel when one exists.
 */
package app.motion;

import kotlin.Unit;

public final class AnchorDragListener extends jvm.Lambda implements functions.Function2 {

    public final tracker.ChangeTracker store;

    public final DragNode owner;

    public AnchorDragListener(tracker.ChangeTracker changeTracker, DragNode dragNode) {
        super(2);
        this.store = changeTracker;
        this.owner = dragNode;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        input.TouchChange change = (input.TouchChange) obj;
        // The delta arrives as a packed point and is sent on unchanged.
        long offset = ((geometry.Point) obj2).packed;
        helpers.GestureUtils.addChange(this.store, change);
        channels.EventChannel events = this.owner.events;
        if (events != null) {
            events.send(new DeltaEvent(offset));
        }
        return Unit.INSTANCE;
    }
}
