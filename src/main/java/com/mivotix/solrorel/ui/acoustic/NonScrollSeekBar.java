package com.mivotix.solrorel.ui.acoustic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A volume slider that keeps the drag to itself: while the thumb is held, the scrolling parent
 * does not take the gesture over, so moving slightly up or down does not scroll the screen.
 */
public final class NonScrollSeekBar extends AppCompatSeekBar {
    public NonScrollSeekBar(Context context) {
        super(context);
    }

    public NonScrollSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonScrollSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ViewParent parent = getParent();
        if (parent != null) {
            int action = event.getActionMasked();
            parent.requestDisallowInterceptTouchEvent(action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE);
        }
        return super.onTouchEvent(event);
    }
}
