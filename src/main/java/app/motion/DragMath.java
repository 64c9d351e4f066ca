/*
 * Drag helpers: hasDraggedAnchor searches an event's change list for the given pointer id and
 * returns true unless that pointer is found and still pressed.
 */
package app.motion;

import java.util.List;

public abstract class DragMath {

    public static final float threshold = (float) 0.125 / 18;

    public static final boolean hasDraggedAnchor(input.TouchEvent event, long pointerId) {
        Object changes = event.changes;
        int size = ((List) changes).size();
        int i = 0;
        Object obj;
        while (true) {
            if (i >= size) {
                obj = null;
                break;
            }
            obj = ((List) changes).get(i);
            if (input.TouchIds.same(((input.TouchChange) obj).id, pointerId)) {
                break;
            }
            i++;
        }
        input.TouchChange change = (input.TouchChange) obj;
        // A pointer missing from the event counts the same as a released one.
        return !(change != null && change.pressed);
    }
}
