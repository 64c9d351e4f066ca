/*
 * Single-choice handler that records the clicked option's position as an Integer answer under a
 * key in the self-test activity's answers map. It then resets every TextView in the option group
 * to a fresh unselected background and normal color, and finally gives the clicked label the
 * selected background and color. OptionClickListener's single-choice mode stores a String instead,
 * so readers of the answers map must expect either type.
 */
package app.test.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivotix.solrorel.ui.test.HearingSelfTestActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SingleChoiceClickListener implements View.OnClickListener {
    public final HearingSelfTestActivity activity;
    public final String key;
    /**
     * Position of this option, autoboxed to an Integer when stored; for example, clicking the
     * third option stores 2 if options are numbered from zero.
     */
    public final int index;
    public final Drawable background;
    public final TextView label;
    public final LinearLayout group;

    public SingleChoiceClickListener(HearingSelfTestActivity hearingSelfTestActivity,
                                     String key,
                                     int index,
                                     LinearLayout group,
                                     TextView label,
                                     Drawable background)
    {
        this.activity = hearingSelfTestActivity;
        this.key = key;
        this.index = index;
        this.group = group;
        this.label = label;
        this.background = background;
    }

    @Override
    public final void onClick(View v) {
        HearingSelfTestActivity hearingSelfTestActivity = this.activity;
        // Storing the index overwrites any earlier choice for the key.
        hearingSelfTestActivity.answers.put(this.key, this.index);

        LinearLayout linearLayout = this.group;
        int count = linearLayout.getChildCount();
        int i = 0;

        // The loop walks children 0 to count - 1; once i reaches count it styles the clicked label
        // and returns, so the label ends up selected even though the loop had reset it.
        while (true) {
            TextView targetView;

            if (i < count) {
                View child = linearLayout.getChildAt(i);
                // Children that are not TextViews, such as spacers, are skipped but still counted.
                if (child instanceof TextView) {
                    TextView childText = (TextView)child;

                    Drawable.ConstantState state = hearingSelfTestActivity.unselectedBackground;
                    // Throws if the activity has no unselected background state.
                    Intrinsics.checkNotNull(state);
                    Drawable cloned = state.newDrawable();
                    childText.setBackground(cloned);
                    childText.setTextColor(hearingSelfTestActivity.normalTextColor);

                    // Every child takes the clicked label's typeface in bold style 1, keeping the
                    // group's font uniform.
                    childText.setTypeface(this.label.getTypeface(), 1);
                }
                i += 1;
            } else {
                targetView = this.label;

                targetView.setBackground(this.background);
                targetView.setTextColor(hearingSelfTestActivity.selectedTextColor);

                targetView.setTypeface(targetView.getTypeface(), 1);

                return;
            }
        }
    }
}
