/*
 * Frame layout that consumes every touch and generic motion event by returning true, so those
 * events are not passed on to views behind it.
 */
package app.state;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public final class TouchBlockerLayout extends FrameLayout {
    @Override
    public final boolean onGenericMotionEvent(MotionEvent motionEvent) {
        return true;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        return true;
    }

    public TouchBlockerLayout(Context context) {
        super(context);
    }
}
