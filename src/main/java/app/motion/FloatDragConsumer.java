/*
 * Delta consumer that maps each delta through the drag model's transform, records the sign of the
 * result in two flags and returns that result.
 */
package app.motion;

public final class FloatDragConsumer implements DeltaConsumer {
    public final draggable.DragModel dragState;

    public FloatDragConsumer(draggable.DragModel dragState) {
        this.dragState = dragState;
    }

    @Override
    public final float consume(float changeY) {
        // NaN is consumed as 0 and leaves both flags as they were.
        if (Float.isNaN(changeY)) {
            return 0f;
        }

        float horizontalOffset = ((Number) ((functions.Function1) dragState.transform).invoke(changeY)).floatValue();
        ((state.MutableFlag) dragState.movingForward).setValue(horizontalOffset > 0f);
        ((state.MutableFlag) dragState.movingBackward).setValue(horizontalOffset < 0f);
        // A zero result clears both flags.
        return horizontalOffset;
    }
}
