/*
 * Node that follows the size reported to it along one axis and, when that size shrinks, checks
 * whether a laid-out child the spec placed within half a unit before now lies outside; on that
 * change it launches an animation job with a spec taken from the node or a local.
 * calculateScrollDelta picks a target rectangle from queued anchor requests, newest first, falls
 * back to the child's bounds once an animation has launched, and asks the spec for the distance
 * along the axis. isAnimating and hasLaunched together gate launching.
 */
package app.motion;

import app.di.UnknownPlayerTypeException;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class AnchoredDragState extends node.NodeBase implements layout.SizeAware, layout.LocalAware {
    public final GestureState animationState;
    /**
     * Queue of anchor requests; calculateScrollDelta walks its content from the end.
     */
    public final input.RequestQueue anchorRegistry;
    public AndroidCanvasWrapper flingSpec;
    public DragAxis orientation;
    public coordinates.ChildLayout layoutInfo;
    /**
     * Last size passed to updateOffset, packed with width in the high 32 bits and height in the
     * low 32 bits; 0 means no size yet.
     */
    public long dragOffset;
    /**
     * Child bounds recorded at the previous shrink, used as the earlier state in the threshold
     * test.
     */
    public geometry.Bounds previousAnchor;
    public boolean reverseDirection;
    public boolean isAnimating;
    public boolean hasLaunched;

    public AnchoredDragState(DragAxis orientation, GestureState animationState, boolean reverseDirection, AndroidCanvasWrapper flingSpec) {
        this.orientation = orientation;
        this.animationState = animationState;
        this.reverseDirection = reverseDirection;
        this.flingSpec = flingSpec;
        this.anchorRegistry = new input.RequestQueue(1);
        this.dragOffset = 0L;
    }

    public static final float calculateScrollDelta(AnchoredDragState dragState, AndroidCanvasWrapper spec) {
        // With no size yet there is nothing to measure against, so the delta is 0.
        if (!metrics.IntSizes.equal(dragState.dragOffset, 0L)) {
            collection.ObjectVector requests = dragState.anchorRegistry.requests;
            int count = requests.size;
            geometry.Bounds closest = null;
            geometry.Bounds target;
            if (count > 0) {
                int i = count - 1;
                Object[] content = requests.content;
                target = null;
                // Walk the requests from the newest one; stop at the first whose bounds no longer fit along the axis.
                do {
                    // A request whose bounds source yields null is skipped without ending the
                    // walk.
                    geometry.Bounds bounds = (geometry.Bounds) ((AnchorRequest) content[i]).boundsSource.invoke();
                    if (bounds != null) {
                        long boundsSize = packing.CoroutineUtils.packSize(bounds.width(), bounds.height());
                        long size = convert.ActivityServices.toSize(dragState.dragOffset);
                        int ordinal = dragState.orientation.ordinal();
                        int compare;
                        // Ordinal 0 compares heights and ordinal 1 widths; any other orientation
                        // value throws.
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                throw new UnknownPlayerTypeException();
                            }
                            compare = Float.compare(geometry.Dimension.width(boundsSize), geometry.Dimension.width(size));
                        } else {
                            compare = Float.compare(geometry.Dimension.height(boundsSize), geometry.Dimension.height(size));
                        }
                        // The first rectangle larger than the node along the axis ends the walk
                        // and becomes the target only if no smaller one came before it, e.g.
                        // newest-first sizes 50, 80, 300 against a 200 node select the 80 one.
                        if (compare > 0) {
                            if (target == null) {
                                target = bounds;
                            }
                            break;
                        }
                        target = bounds;
                    }
                } while (--i >= 0);
            } else {
                target = null;
            }
            if (target == null) {
                // Without a matching request the child's bounds are used, but only once an
                // animation has launched; otherwise the delta is 0.
                if (dragState.hasLaunched) {
                    closest = dragState.findClosestAnchor();
                }
                if (closest == null) {
                    return 0.0F;
                }
                target = closest;
            }
            long size = convert.ActivityServices.toSize(dragState.dragOffset);
            int ordinal = dragState.orientation.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw new UnknownPlayerTypeException();
                }
                // The spec gets the rectangle's start, its length and the node's length on the
                // same axis.
                float left = target.left;
                return spec.distance(left, target.right - left, geometry.Dimension.width(size));
            }
            float top = target.top;
            return spec.distance(top, target.bottom - top, geometry.Dimension.height(size));
        }
        return 0.0F;
    }

    @Override
    public final boolean isDragEnabled() {
        return false;
    }

    @Override
    public final void updateOffset(long offset) {
        long previousOffset = dragOffset;
        dragOffset = offset;
        int ordinal = orientation.ordinal();
        int comparison;
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new UnknownPlayerTypeException();
            }
            // Ordinal 1 compares the high 32 bits (width) and ordinal 0 the low 32 bits (height),
            // each as an int.
            comparison = kotlin.jvm.internal.Intrinsics.compare((int) (offset >> 32), (int) (previousOffset >> 32));
        } else {
            comparison = kotlin.jvm.internal.Intrinsics.compare((int) (offset & 0xFFFFFFFFL), (int) (previousOffset & 0xFFFFFFFFL));
        }
        // Only a shrink along the axis goes on; an equal or larger size returns and leaves
        // previousAnchor unchanged.
        if (comparison >= 0) {
            return;
        }
        geometry.Bounds nearest = findClosestAnchor();
        if (nearest == null) {
            return;
        }

        // At the first shrink previousAnchor is null, so the current bounds are used for both
        // tests.
        geometry.Bounds previous = (previousAnchor == null) ? nearest : previousAnchor;
        // Launches only when the child was within the threshold at the old size and is outside it
        // at the new one, with no animation running and none launched; hasLaunched is set before
        // the launch.
        if (!isAnimating && !hasLaunched &&
                isWithinThreshold(previous, previousOffset) &&
                !isWithinThreshold(nearest, offset)) {
            hasLaunched = true;
            launchAnimation();
        }
        // Recorded even when nothing launches, so the next shrink compares against these bounds.
        previousAnchor = nearest;
    }

    public final geometry.Bounds findClosestAnchor() {
        // Null when the node is detached, no child layout is recorded, or that child is no longer
        // attached.
        if (attached) {
            layout.NodeCoordinates scope = layout.NodeUtils.requireCoordinates(this);
            coordinates.ChildLayout coords = this.layoutInfo;
            if (coords != null) {
                if (!coords.isAttached()) {
                    coords = null;
                }
                if (coords != null) {
                    return scope.boundsOf(coords, false);
                }
            }
        }
        return null;
    }

    public final boolean isWithinThreshold(geometry.Bounds anchor, long position) {
        long distance = computeAnchorDistance(anchor, position);
        // Both components must be within half a unit, e.g. (0, 0.4) passes and (0, 0.6) fails.
        return (Math.abs(geometry.Point.x(distance)) <= 0.5f) && (Math.abs(geometry.Point.y(distance)) <= 0.5f);
    }

    public final void launchAnimation() {
        // The node's own spec wins; otherwise the one from the local is used.
        AndroidCanvasWrapper spec = (flingSpec != null) ? flingSpec :
                (AndroidCanvasWrapper) layout.NodeUtils.readLocal(this, SpecLocal.local);

        // Checked after the spec is resolved; a running animation makes this throw instead of
        // starting a second one.
        if (isAnimating) {
            throw new IllegalStateException("launchAnimation called when previous animation was running");
        }
        SpecAnimation animData = new SpecAnimation(spec.animationSpec());
        // Runs in the node's coroutine scope with default start; AnimationJob receives this node,
        // the animation data and the spec.
        BuildersKt.launch(coroutineScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AnimationJob(this, animData, spec, null));
    }

    /**
     * Puts the spec's distance into the axis component of a packed offset with the other component
     * 0, so isWithinThreshold can test both components the same way.
     */
    public final long computeAnchorDistance(geometry.Bounds anchor, long position) {
        long dragAmount = convert.ActivityServices.toSize(position);
        int ordinal = orientation.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new UnknownPlayerTypeException();
            }
            AndroidCanvasWrapper flingAnchor = this.flingSpec;
            if (flingAnchor == null) {
                flingAnchor = (AndroidCanvasWrapper) layout.NodeUtils.readLocal(this, SpecLocal.local);
            }
            float icon = flingAnchor.distance(anchor.left, anchor.right - anchor.left, geometry.Dimension.width(dragAmount));
            return common.ComposeUtils.packOffset(icon, 0.0f);
        }
        AndroidCanvasWrapper mahOrientation = this.flingSpec;
        if (mahOrientation == null) {
            mahOrientation = (AndroidCanvasWrapper) layout.NodeUtils.readLocal(this, SpecLocal.local);
        }
        float distance = mahOrientation.distance(anchor.top, anchor.bottom - anchor.top, geometry.Dimension.height(dragAmount));
        return common.ComposeUtils.packOffset(0.0f, distance);
    }
}
