/*
 * Click callback for a preset wish chip. It copies the chosen preset into the wish EditText, puts
 * the cursor at its end and asks the activity to highlight the tapped chip among optionViews. The
 * left and right chips of a row share the row's start index: kind 0 reads options[index] and any
 * other kind reads options[index + 1].
 */
package app.entertainment.listeners;

import android.widget.EditText;
import android.widget.TextView;

import com.mivotix.solrorel.ui.entertainment.MusicInteractionActivity;

import java.util.ArrayList;
import java.util.List;

public final class OptionSelectListener implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final MusicInteractionActivity activity;
    public final EditText editText;
    public final int index;
    public final ArrayList optionViews;
    public final List options;

    public OptionSelectListener(EditText text, List list, int i, MusicInteractionActivity activity, ArrayList list1, int i1) {
        kind = i1;
        editText = text;
        options = list;
        index = i;
        this.activity = activity;
        optionViews = list1;
    }

    @Override
    public final Object invoke(Object o) {
        int i = index;

        ArrayList arrayList = optionViews;

        EditText editText1 = editText;

        kotlin.Unit unitMarker = kotlin.Unit.INSTANCE;
        MusicInteractionActivity musicInteractionActivity = activity;
        // The argument is the tapped chip, passed on to highlightOptions as the one to mark.
        TextView textView = (TextView) o;
        switch (kind) {
            case 0:
                {
                    int i2 = MusicInteractionActivity.INITIAL_INDEX;
                    editText1.setText((CharSequence) options.get(i));
                    // The cursor goes to the end of the inserted text, for example position 5 for
                    // a five-character preset.
                    editText1.setSelection(((String) options.get(i)).length());
                    musicInteractionActivity.highlightOptions(arrayList, textView);
                    return unitMarker;
                }
            default:
                {
                    int i3 = MusicInteractionActivity.INITIAL_INDEX;
                    // 同一行右侧的选项取下一个下标
                    i++;
                    editText1.setText((CharSequence) options.get(i));
                    editText1.setSelection(((String) options.get(i)).length());
                    musicInteractionActivity.highlightOptions(arrayList, textView);
                    return unitMarker;
                }
        }
    }
}
