/*
 * One click listener serves two screens, its branch fixed by which constructor built it. The
 * daily-record branch takes the TimePicker's hour and minute, writes them into the given text
 * view, recomputes sleep hours from the bed and wake times, fills the sleep field when a value
 * results and dismisses the dialog. The dizziness self-test branch toggles one answer in the
 * activity's answers map and switches the row's background and check view to match. Fields hold
 * general types and are cast back in onClick, so each constructor's argument placement must match
 * those casts.
 */
package app.home.card;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.mivotix.solrorel.databinding.ActivityDailyRecordBinding;
import com.mivotix.solrorel.ui.home.DailyRecordActivity;
import com.mivotix.solrorel.ui.test.DizzinessSelfTestActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.TypeIntrinsics;

public final class DailyRecordPickerListener implements View.OnClickListener {
    /**
     * Set to 0 by the picker constructor and 1 by the self-test one; onClick sends any value other
     * than 0 to the self-test branch.
     */
    public final int kind;
    /**
     * Holds the TimePicker or the self-test activity, and container holds the Dialog or the row
     * layout; View, Activity and Dialog all implement KeyEvent.Callback, which lets one field type
     * serve either case.
     */
    public final KeyEvent.Callback target;
    public final Object extra;
    public final TextView display;
    public final String text;
    public final KeyEvent.Callback container;

    public DailyRecordPickerListener(TimePicker picker, DailyRecordActivity activity, TextView textView, String defaultValue, Dialog dialog) {
        kind=0;
        this.target=picker;
        this.extra=activity;
        this.display=textView;
        this.text=defaultValue;
        this.container=dialog;
    }
    public DailyRecordPickerListener(DizzinessSelfTestActivity activity, String item, String question, LinearLayout container, TextView check) {
        kind=1;
        this.target=activity;
        this.text=item;
        this.extra=question;
        this.container=container;
        this.display=check;
    }
    @Override
    public void onClick(View view) {
        final int kind=this.kind;
        TextView display=this.display;
        KeyEvent.Callback container=this.container;
        Object extra=this.extra;
        String text=this.text;
        KeyEvent.Callback target=this.target;
        switch(kind){
            case 0: {
                final TimePicker picker = (TimePicker) target;
                final DailyRecordActivity activity = (DailyRecordActivity) extra;
                final Dialog dialog = (Dialog) container;
                int unused = DailyRecordActivity.initialIndex;
                int hour = picker.getHour();
                int minute = picker.getMinute();
                // Zero-padded to two digits, so 7 and 5 become "07:05"; text is passed along to
                // setTextOrHint.
                DailyRecordActivity.setTextOrHint(display,
                        String.format("%02d:%02d", new Object[]{Integer.valueOf(hour), Integer.valueOf(minute)}), text);
                ActivityDailyRecordBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView tvBedTime = binding.tvBedTime;
                Intrinsics.checkNotNullExpressionValue(tvBedTime, "tvBedTime");
                // Both times are read after the display was updated, so the time just picked takes
                // part in the calculation whichever view it belongs to.
                String readTrimmedText = DailyRecordActivity.readTrimmedText(tvBedTime, (String) activity.defaultBedTime.getValue());
                ActivityDailyRecordBinding binding2 = activity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView tvWakeTime = binding2.tvWakeTime;
                Intrinsics.checkNotNullExpressionValue(tvWakeTime, "tvWakeTime");
                String readTrimmedText2 = DailyRecordActivity.readTrimmedText(tvWakeTime, (String) activity.defaultWakeTime.getValue());
                // Sleep hours from bed time to wake time, wrapping past midnight, rounded to one decimal.
                String string = "";
                if (!StringsKt.isBlank(readTrimmedText)) {
                    if (!StringsKt.isBlank(readTrimmedText2)) {
                        // Each time must split on ":" into exactly two parts that parse as
                        // integers; any other shape leaves the result empty and the sleep field
                        // untouched.
                        List list = StringsKt.split(readTrimmedText, new String[]{":"}, false, 0);
                        List list2 = StringsKt.split(readTrimmedText2, new String[]{":"}, false, 0);
                        if (list.size() == 2 && list2.size() == 2) {
                            Integer intOrNull = StringsKt.toIntOrNull((String) list.get(0));
                            if (intOrNull != null) {
                                int intValue = intOrNull.intValue() * 60;
                                Integer intOrNull2 = StringsKt.toIntOrNull((String) list.get(1));
                                if (intOrNull2 != null) {
                                    int intValue2 = intValue + intOrNull2.intValue();
                                    Integer intOrNull3 = StringsKt.toIntOrNull((String) list2.get(0));
                                    if (intOrNull3 != null) {
                                        int intValue3 = intOrNull3.intValue() * 60;
                                        Integer intOrNull4 = StringsKt.toIntOrNull((String) list2.get(1));
                                        if (intOrNull4 != null) {
                                            int intValue4 = intOrNull4.intValue() + intValue3;
                                            // When wake is earlier than bed the span wraps past
                                            // midnight: bed 23:30 is 1410 minutes, wake 07:00 is
                                            // 420, giving 420 + (1440 - 1410) = 450 minutes. Equal
                                            // times give 0, which the next test rejects.
                                            int i3 = intValue2 <= intValue4 ? intValue4 - intValue2 : intValue4 + (1440 - intValue2);
                                            if (i3 > 0) {
                                                // 450 minutes is 7.5 hours, times 10 is 75, rounded
                                                // and divided back gives 7.5; 480 minutes gives 8.0,
                                                // which has no fraction and is printed as "8".
                                                double round = ((double) Math.round((((double) i3) / 60.0d) * 10)) / 10.0d;
                                                string = round % 1.0d == 0.0d ? String.valueOf((int) round) : String.valueOf(round);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Only a computed value overwrites the sleep field, so text the user typed there
                // stays when the times cannot be used.
                if (!StringsKt.isBlank(string)) {
                    ActivityDailyRecordBinding binding3 = activity.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding3.etSleepHours.setText(string);
                }
                dialog.dismiss();
                return;
            }
            default:{
                final DizzinessSelfTestActivity activity = (DizzinessSelfTestActivity) target;
                final String question = (String) extra;
                final LinearLayout containerView = (LinearLayout) container;
                LinkedHashMap answers = activity.answers;
                Object obj = answers.get(text);
                // An entry is reused only if it is a mutable list; a missing entry or any other
                // value is replaced by a new empty list stored under the item key, so later clicks
                // on the same item share it.
                List list = TypeIntrinsics.isMutableList(obj) ? (List) obj : null;
                if (list == null) {
                    list = new ArrayList();

                    answers.put(text, list);
                }
                List list2=list;
                // Toggle the answer and its checked look.
                if (list2.contains(question)) {
                    list2.remove(question);
                    Drawable.ConstantState unselectedBackground = activity.unselectedBackground;
                    // checkNotNull throws if the activity has not set its background state yet.
                    Intrinsics.checkNotNull(unselectedBackground);
                    // newDrawable gives this row its own drawable built from the shared state, so
                    // rows do not share one drawable instance.
                    containerView.setBackground(unselectedBackground.newDrawable());
                    display.setAlpha(0.0f);
                    return;
                }
                list2.add(question);
                Drawable.ConstantState selectedBackground = activity.selectedBackground;
                Intrinsics.checkNotNull(selectedBackground);
                containerView.setBackground(selectedBackground.newDrawable());
                display.setAlpha(1.0f);
                return;
            }
        }
    }
}
