/*
 * Gives each music-screen button a click handler. The action code is fixed in the constructor and
 * picks one switch branch in onClick. Most branches build small dialogs with the activity's
 * createDialog, createEditText and createOptionView helpers. Their confirm callbacks go to
 * MusicSettingsAction, MusicInteractionSupplier or NetworkConfigFactory; the remaining branches
 * act on the activity directly. The activity's handler is shared: the demo tasks and hitTask are
 * posted to it here, and autoTask is posted to it by MusicSettingsAction, so clearing the handler
 * in one branch affects the others.
 */
package app.entertainment.listeners;

import android.os.Handler;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mivotix.solrorel.ui.entertainment.MusicInteractionActivity;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import com.mivotix.solrorel.R;

public final class MusicButtonClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 help, 1 orientation toggle, 2 wish dialog, 3 auto-tap dialog
     * or stop, 4 reset, 5 finish, 6 demo, and any other value the auto-play toggle.
     */
    public final int action;
    public final MusicInteractionActivity activity;

    public MusicButtonClickListener(MusicInteractionActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        List listAsList;
        int i = this.action;
        final MusicInteractionActivity activity = this.activity;
        switch (i) {
            case 0:
                int i2 = MusicInteractionActivity.INITIAL_INDEX;
                TextView textView = new TextView(activity);
                textView.setText(activity.getString(R.string.music_muyu_help_text));
                // -1 is the ARGB int for opaque white.
                textView.setTextColor(-1);
                textView.setTextSize(15.0f);
                textView.setLineSpacing(activity.dp(4), 1.0f);
                String string = activity.getString(R.string.music_muyu_help_title);
                String string2 = activity.getString(R.string.music_help_ok);
                // The callback passed for the button, NetworkConfigFactory(0), does nothing but
                // return Unit.
                activity.createDialog(string, textView, string2, new NetworkConfigFactory(0)).show();
                break;
            case 1:
                int i3 = MusicInteractionActivity.INITIAL_INDEX;
                // Configuration orientation 2 is landscape: a landscape screen is switched to
                // portrait (1), and any other to sensor landscape (6).
                activity.setRequestedOrientation(activity.getResources().getConfiguration().orientation == 2 ? 1 : 6);
                break;
            case 2:
                int i6 = MusicInteractionActivity.INITIAL_INDEX;
                EditText editTextCreateEditText = activity.createEditText(activity.getString(R.string.music_wish_hint), false);
                // The LengthFilter caps the wish field at 20 characters.
                editTextCreateEditText.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(20)});
                String[] strArr = {activity.getString(R.string.music_wish_health), activity.getString(R.string.music_wish_peace), activity.getString(R.string.music_wish_study), activity.getString(R.string.music_wish_luck)};
                MusicInteractionActivity activity2 = this.activity;
                EditText editText = editTextCreateEditText;
                List listAsList2 = kotlin.collections.CollectionsKt.listOf(strArr);
                ArrayList arrayList = new ArrayList();
                LinearLayout linearLayout = new LinearLayout(activity2);
                linearLayout.setOrientation(1);
                // Last start index for the pairs: with four presets, getProgressionLastElement(0,
                // 3, 2) is 2, so rows start at 0 and 2 and hold presets 0-1 and 2-3; with three
                // presets the second row would hold only preset 2.
                int i7 = kotlin.internal.ProgressionUtilKt.getProgressionLastElement(0, listAsList2.size() - 1, 2);
                // 每行放两个预设选项
                for (int i8 = 0; i8 <= i7; i8 += 2) {
                    LinearLayout linearLayout2 = new LinearLayout(activity2);
                    linearLayout2.setOrientation(0);
                    linearLayout2.setPadding(0, activity2.dp(6), 0, 0);
                    // Both chips in a row get i8 as their index: kind 0 picks options[i8] and kind
                    // 1 picks options[i8 + 1]. arrayList is shared by reference, so by the time a
                    // chip is tapped it holds every chip for highlighting.
                    TextView textViewCreateOptionView = activity2.createOptionView((String) listAsList2.get(i8), new OptionSelectListener(editText, listAsList2, i8, activity2, arrayList, 0));
                    arrayList.add(textViewCreateOptionView);
                    // A width of 0 with weight 1 splits the row evenly between the chips, and the
                    // 4dp end and start margins leave an 8dp gap between them.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
                    layoutParams.setMarginEnd(activity2.dp(4));
                    linearLayout2.addView(textViewCreateOptionView, layoutParams);
                    int i9 = i8 + 1;
                    if (i9 < listAsList2.size()) {
                        String str = (String) listAsList2.get(i9);
                        TextView textViewCreateOptionView2 = activity2.createOptionView(str, new OptionSelectListener(editText, listAsList2, i8, activity2, arrayList, 1));
                        arrayList.add(textViewCreateOptionView2);
                        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(0, -2, 1.0f);
                        layoutParams2.setMarginStart(activity2.dp(4));
                        linearLayout2.addView(textViewCreateOptionView2, layoutParams2);
                    }
                    linearLayout.addView(linearLayout2);
                }
                EditText editText3 = editText;
                LinearLayout linearLayout3 = new LinearLayout(activity2);
                linearLayout3.setOrientation(1);
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the field spans the full width
                // above the preset rows.
                linearLayout3.addView(editText3, new LinearLayout.LayoutParams(-1, -2));
                linearLayout3.addView(linearLayout);
                String string3 = activity2.getString(R.string.music_wish_title);
                String string4 = activity2.getString(R.string.music_confirm);
                // MusicSettingsAction kind 0 trims and saves the wish when the dialog is
                // confirmed.
                activity2.createDialog(string3, linearLayout3, string4, new MusicSettingsAction(editText3, activity2, 0)).show();
                break;
            case 3:
                // The same button stops a running auto-tap; the interval dialog opens only when
                // auto-tap is idle.
                if (activity.autoRunning) {
                    activity.stopAuto();
                } else {
                    EditText editTextCreateEditText2 = activity.createEditText(activity.getString(R.string.music_auto_interval_hint), true);
                    // The field is prefilled with 300, the same fallback MusicSettingsAction uses,
                    // with the cursor placed at its end.
                    editTextCreateEditText2.setText("300");
                    editTextCreateEditText2.setSelection(editTextCreateEditText2.getText().length());
                    Iterable iterableAsList = kotlin.collections.CollectionsKt.listOf(new String[]{"100", "200", "300", "500", "1000"});
                    LinearLayout linearLayout4 = new LinearLayout(activity);
                    linearLayout4.setOrientation(0);
                    linearLayout4.setPadding(0, activity.dp(6), 0, 0);
                    int i11 = 0;
                    for (Object obj : iterableAsList) {
                        int i12 = i11 + 1;
                        // Index-overflow guard from Kotlin's indexed iteration; with five presets
                        // it cannot fire.
                        if (i11 < 0) {
                            kotlin.collections.CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        String str2 = (String) obj;
                        TextView textViewCreateOptionView3 = activity.createOptionView(str2 + "ms", new OrderResultHandler(editTextCreateEditText2, str2, 0));
                        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(0, -2, 1.0f);
                        // Only chips after the first get a start margin, so the row starts flush.
                        if (i11 > 0) {
                            layoutParams3.setMarginStart(activity.dp(4));
                        }
                        linearLayout4.addView(textViewCreateOptionView3, layoutParams3);
                        i11 = i12;
                    }
                    LinearLayout linearLayout5 = new LinearLayout(activity);
                    linearLayout5.setOrientation(1);
                    linearLayout5.addView(editTextCreateEditText2, new LinearLayout.LayoutParams(-1, -2));
                    linearLayout5.addView(linearLayout4);
                    String string5 = activity.getString(R.string.music_auto_title);
                    String string6 = activity.getString(R.string.music_auto_start);
                    // Confirming runs MusicSettingsAction kind 1, which parses and clamps the
                    // interval and then posts autoTask.
                    activity.createDialog(string5, linearLayout5, string6, new MusicSettingsAction(editTextCreateEditText2, activity, 1)).show();
                }
                break;
            case 4:
                int i13 = MusicInteractionActivity.INITIAL_INDEX;
                TextView textView2 = new TextView(activity);
                textView2.setText(activity.getString(R.string.music_reset_message));
                textView2.setTextColor(-1);
                textView2.setTextSize(15.0f);
                String string7 = activity.getString(R.string.music_reset_title);
                String string8 = activity.getString(R.string.music_confirm);
                // MusicInteractionSupplier case 2 zeroes the counter, calls stopAuto and stores 0.
                activity.createDialog(string7, textView2, string8, new MusicInteractionSupplier(activity, 2)).show();
                break;
            case 5:
                int i14 = MusicInteractionActivity.INITIAL_INDEX;
                activity.finish();
                break;
            case 6:
                int i15 = MusicInteractionActivity.INITIAL_INDEX;
                listAsList = kotlin.collections.CollectionsKt.listOf(new Instrument[]{Instrument.MUYU, Instrument.GUZHENG, Instrument.ERHU, Instrument.YANGQIN});
                Toast.makeText(activity, activity.getString(R.string.music_demo_started), 0).show();
                Handler handler = activity.handler;
                // removeCallbacksAndMessages(null) drops every pending callback on the shared
                // handler, including posted hitTask and autoTask runs, before the demoPlaying
                // check.
                handler.removeCallbacksAndMessages(null);
                // demoPlaying blocks a second demo. A fresh IntRef (value 0) is handed to
                // InstrumentCycleTask, and MusicInteractionTask is posted after 32 beat intervals.
                if (!activity.demoPlaying) {
                    activity.demoPlaying = true;
                    kotlin.jvm.internal.Ref.IntRef intRef = new kotlin.jvm.internal.Ref.IntRef();
                    handler.post(new InstrumentCycleTask(activity, listAsList, intRef));
                    handler.postDelayed(new MusicInteractionTask(activity, 0), activity.getBeatIntervalMillis() * 32);
                }
                break;
            default:
                // Default branch: it flips autoPlaying, labels the button with the action the next
                // click will take, and posts or removes hitTask to match.
                MusicTickRunnable hitTask = activity.hitTask;
                Handler handler2 = activity.handler;
                boolean z = activity.autoPlaying;
                activity.autoPlaying = !z;
                TextView textView3 = activity.autoButton;
                if (textView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btnAuto");
                    throw null;
                }
                // z is the old state: turning on (z false) shows the stop label, and turning off
                // shows the play label.
                textView3.setText(activity.getString(!z ? R.string.music_auto_stop : R.string.music_auto_play));
                if (activity.autoPlaying) {
                    handler2.post(hitTask);
                } else {
                    handler2.removeCallbacks(hitTask);
                }
                break;
        }
    }
}
