/*
 * Click handler for questionnaire options in the self-test activity, working in one of two modes
 * chosen by constructor. In single-choice mode it records a string answer in the activity's
 * answers map and restyles the option group so only the clicked label looks selected. In
 * multi-choice mode it toggles the option's key in a shared list and restyles just that label. Two
 * fields hold different types depending on the mode.
 */
package app.test.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivotix.solrorel.ui.test.HearingSelfTestActivity;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class OptionClickListener implements View.OnClickListener {
    public final int type;
    public final HearingSelfTestActivity activity;
    /**
     * In single-choice mode this is the answers-map key; in multi-choice mode it is the element
     * added to or removed from the list.
     */
    public final String key;
    /**
     * Holds the String answer in mode 0 and the mutable List of chosen keys in mode 1.
     */
    public final Object valueOrList;
    /**
     * Holds the LinearLayout of sibling options in mode 0 and the selected-state Drawable in mode
     * 1.
     */
    public final Object groupOrSelectedBackground;
    public final TextView label;
    /**
     * In mode 0 this is applied when the label is selected; in mode 1 it is restored when the
     * label is deselected.
     */
    public final Drawable background;

    public OptionClickListener(HearingSelfTestActivity hearingSelfTestActivity,
                               String str,
                               String value,
                               LinearLayout linearLayout,
                               TextView textView,
                               Drawable drawable)
    {
        this.type = 0;
        this.activity = hearingSelfTestActivity;
        this.key = str;
        this.valueOrList = value;
        this.groupOrSelectedBackground = linearLayout;
        this.label = textView;
        this.background = drawable;
    }

    public OptionClickListener(List list,
                               String str,
                               TextView textView,
                               Drawable drawable,
                               HearingSelfTestActivity hearingSelfTestActivity,
                               Drawable drawable2)
    {
        this.type = 1;
        this.valueOrList = list;
        this.key = str;
        this.label = textView;
        this.background = drawable;
        this.activity = hearingSelfTestActivity;
        this.groupOrSelectedBackground = drawable2;
    }

    @Override
    public final void onClick(View v) {
        int type = this.type;
        Object secondary = this.groupOrSelectedBackground;
        HearingSelfTestActivity activity = this.activity;
        Drawable background = this.background;
        TextView label = this.label;
        String key = this.key;
        Object valueOrList = this.valueOrList;

        switch (type) {
            case 0: {
                // Single choice: store the value and highlight only the clicked option
                String value = (String) valueOrList;
                ViewGroup group = (LinearLayout) secondary;

                // Putting the value overwrites any earlier answer under the same key, which keeps
                // the question single-choice.
                activity.answers.put(key, value);
                int count = group.getChildCount();

                // The reset loop also covers the clicked label itself, which is why the label is
                // restyled only after the loop.
                for (int i = 0; i < count; i++) {
                    View view = group.getChildAt(i);
                    if (view instanceof TextView) {
                        TextView textView = (TextView) view;
                        Drawable.ConstantState constantState = activity.unselectedBackground;
                        // Throws if the activity has no unselected background set, before any
                        // child is restyled.
                        Intrinsics.checkNotNull(constantState);
                        // Each child gets its own Drawable from the shared constant state instead
                        // of sharing one instance.
                        textView.setBackground(constantState.newDrawable());
                        textView.setTextColor(activity.normalTextColor);
                        // Style 1 is Typeface.BOLD, so options stay bold whether or not they are
                        // selected.
                        textView.setTypeface(label.getTypeface(), 1);
                    }
                }

                label.setBackground(background);
                label.setTextColor(activity.selectedTextColor);
                label.setTypeface(label.getTypeface(), 1);
                return;
            }

            default: {
                // Multiple choice: toggle the option in the list
                List list = (List) valueOrList;
                Drawable selectedDrawable = (Drawable) secondary;

                // The key is added only when absent, so the list holds it at most once and a
                // single remove clears it.
                if (list.contains(key)) {
                    list.remove(key);
                    label.setBackground(background);
                    label.setTextColor(activity.normalTextColor);
                } else {
                    // The list is mutated in place, so every holder of the same list reference
                    // sees the new selection.
                    list.add(key);
                    label.setBackground(selectedDrawable);
                    label.setTextColor(activity.selectedTextColor);
                }

                label.setTypeface(label.getTypeface(), 1);
                return;
            }
        }
    }
}
