/*
 * Toggles a yes/no answer in the self-test activity's answers map each time its label is clicked.
 * It then gives the label a fresh selected or unselected background and the matching text color.
 */
package app.test.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.mivotix.solrorel.ui.test.HearingSelfTestActivity;

import java.util.LinkedHashMap;
import kotlin.jvm.internal.Intrinsics;

public final class OptionToggleClickListener implements View.OnClickListener {
    public final HearingSelfTestActivity activity;
    public final String key;
    public final TextView label;

    public OptionToggleClickListener(HearingSelfTestActivity hearingSelfTestActivity,
            String str, TextView textView) {
        this.activity = hearingSelfTestActivity;
        this.key = str;
        this.label = textView;
    }

    @Override
    public final void onClick(View view) {
        HearingSelfTestActivity hearingSelfTestActivity = this.activity;
        LinkedHashMap map = hearingSelfTestActivity.answers;
        String str = this.key;

        Object stored = map.get(str);
        // A missing or non-Boolean stored value counts as false, so the first click always stores
        // true.
        Object current = stored instanceof Boolean ? stored : null;

        Boolean bool = (Boolean) current;

        boolean wasSelected = bool != null ? bool.booleanValue() : false;
        boolean selected = !wasSelected;
        map.put(str, Boolean.valueOf(selected));

        Drawable.ConstantState state;
        if (selected) {
            state = hearingSelfTestActivity.selectedBackground;
        } else {
            state = hearingSelfTestActivity.unselectedBackground;
        }
        // Throws if the activity's background state for the new selection was never set.
        Intrinsics.checkNotNull(state);

        TextView textView = this.label;
        Drawable newDrawable = state.newDrawable();

        textView.setBackground(newDrawable);
        textView.setTextColor(selected ? hearingSelfTestActivity.selectedTextColor : hearingSelfTestActivity.normalTextColor);
        // Style 1 keeps the label bold in both states.
        textView.setTypeface(textView.getTypeface(), 1);
    }
}
