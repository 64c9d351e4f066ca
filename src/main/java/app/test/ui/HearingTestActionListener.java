/*
 * Dispatches the hearing test screen's buttons by the action id given at construction, each acting
 * directly on the shared fields of HearingTestProcessActivity. The actions leave for the test
 * center, or raise or lower the level within the activity's limits. Others record a threshold and
 * move on to the next untested frequency or ear, or start and stop the tone, restarting the whole
 * test once both ears are done. The last ones call requireUserInfo with a submit callback. Results
 * live in resultsByEar, keyed by the ear label and then by frequency, so the label strings must
 * match wherever they are used.
 */
package app.test.ui;

import android.content.Intent;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.mivotix.solrorel.ui.test.HearingTestProcessActivity;
import com.mivotix.solrorel.ui.test.TestCenterActivity;

import app.core.DismissDialogListener;
import androidx.appcompat.app.AlertDialog;

import java.util.LinkedHashMap;
import kotlin.collections.CollectionsKt;
import com.mivotix.solrorel.R;

/** 听力测试页各按钮的点击事件，按 actionId 分派 */
public final class HearingTestActionListener implements View.OnClickListener {
    public final int actionId;
    public final HearingTestProcessActivity activity;

    public HearingTestActionListener(HearingTestProcessActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final int actionId = this.actionId;
        final HearingTestProcessActivity a = this.activity;
        switch (actionId) {
            case 0:
                int i2 = HearingTestProcessActivity.REQUEST_CODE;
                Intent intent = new Intent(a, TestCenterActivity.class);
                // setFlags replaces any flags already on the intent; the activity then finishes
                // itself after launching the test center.
                intent.setFlags(603979776);
                a.startActivity(intent);
                a.finish();
                return;
            case 1:
                // Raising steps by 10 and is clamped at maxVolumeDb; for example, with a maximum
                // of 90 a level of 85 becomes 95 and then 90. If the level is already at the
                // maximum, only the limit dialog is shown and playback is not touched.
                if (a.currentDb >= a.maxVolumeDb) {
                    a.showVolumeLimitDialog(true);
                    return;
                }
                a.currentDb += 10;
                if (a.currentDb > a.maxVolumeDb) {
                    a.currentDb = a.maxVolumeDb;
                }
                a.restartPlayback();
                return;
            case 2:
                // Lowering steps by 5, half the raise step, and is clamped at minVolumeDb; if the
                // level is at or below the minimum, only the limit dialog appears.
                if (a.currentDb <= a.minVolumeDb) {
                    a.showVolumeLimitDialog(false);
                    return;
                }
                a.currentDb -= 5;
                if (a.currentDb < a.minVolumeDb) {
                    a.currentDb = a.minVolumeDb;
                }
                a.restartPlayback();
                return;
            case 3:
                // index serves first as the wrap-around scan position and later as the tab index
                // to select, which stays 0 unless the left ear is active.
                int index = 0;
                String ear = a.leftEar ? "左耳" : "右耳";
                // Stores the current level as the threshold for the current frequency; recording
                // the same frequency again overwrites the earlier value.
                if (a.resultsByEar.get(ear) != null) {
                    a.resultsByEar.get(ear).put(a.frequencyHz, a.currentDb);
                }
                a.frequencyAdapter.notifyDataSetChanged();
                a.updateButtonVisibility();
                a.updateStartButton();
                a.updateProgress();
                // While this ear still has untested frequencies, the code picks the next one.
                // Example: six frequencies, the current one at index 3, untested at 1 and 5: the
                // forward scan over 4..5 finds 5. If only 1 were untested, the forward scan fails
                // and the wrap scan over 0..2 finds 1.
                if ((a.resultsByEar.get(ear) == null ? 0 : a.resultsByEar.get(ear).size()) != a.frequencies.size()) {
                    // 先向后找未测的频率，找不到再从头找
                    int index2 = a.frequencies.indexOf(a.frequencyHz);
                    int nextIndex = -1;
                    int i3 = index2 + 1;
                    int size2 = a.frequencies.size();
                    while (true) {
                        if (i3 >= size2) {
                            break;
                        }
                        if (!a.resultsByEar.get(ear).containsKey(a.frequencies.get(i3))) {
                            nextIndex = i3;
                            break;
                        }
                        i3++;
                    }
                    if (nextIndex == -1) {
                        while (true) {
                            if (index >= index2) {
                                break;
                            }
                            if (!a.resultsByEar.get(ear).containsKey(a.frequencies.get(index))) {
                                nextIndex = index;
                                break;
                            }
                            index++;
                        }
                    }
                    // A newly picked frequency starts again at level 20 and playback restarts; if
                    // no untested frequency is found, nothing more happens.
                    if (nextIndex != -1) {
                        a.frequencyHz = a.frequencies.get(nextIndex).intValue();
                        a.currentDb = 20;
                        a.frequencyAdapter.notifyDataSetChanged();
                        a.restartPlayback();
                        return;
                    }
                    return;
                }
                // This ear is complete. If the other ear is also complete, the tone stops and a
                // finished dialog is shown; otherwise the other ear's tab is selected.
                String otherEar = !a.leftEar ? "左耳" : "右耳";
                if ((a.resultsByEar.get(otherEar) == null ? 0 : a.resultsByEar.get(otherEar).size()) == a.frequencies.size()) {
                    a.stopTone();
                    AlertDialog.Builder builder = new AlertDialog.Builder(a);
                    builder.setTitle(R.string.records_clear_title);
                    builder.setMessage(R.string.hearing_test_finished_message);
                    builder.setPositiveButton(R.string.hearing_test_finished_ok, new DismissDialogListener(6));
                    builder.show();
                    return;
                }
                // The reset below pairs tab 0 with leftEar true, so from the left ear this selects
                // tab 1 and from the right ear tab 0.
                if (a.leftEar) {
                    index = 1;
                }
                TabLayout.Tab tab = a.binding.tabLayoutEars.getTabAt(index);
                if (tab == null) {
                    return;
                }
                tab.select();
                return;
            case 4:
                i2 = HearingTestProcessActivity.REQUEST_CODE;
                // When both ears are already tested, the button restarts the whole test. Results
                // are replaced with two empty ear maps, and state returns to the left ear at the
                // first frequency and level 20. The UI is then refreshed and the tone starts.
                // first throws on an empty frequency list.
                if (a.isAllEarsTested()) {
                    if (a.isPlaying()) {
                        a.stopTone();
                    }
                    a.resultsByEar.clear();
                    a.resultsByEar.put("左耳", new LinkedHashMap<>());
                    a.resultsByEar.put("右耳", new LinkedHashMap<>());
                    a.pendingRestart = false;
                    a.leftEar = true;
                    a.frequencyHz = ((Number) CollectionsKt.first(a.frequencies)).intValue();
                    a.currentDb = 20;
                    TabLayout.Tab tab2 = a.binding.tabLayoutEars.getTabAt(0);
                    if (tab2 != null) {
                        tab2.select();
                    }
                    a.frequencyAdapter.notifyDataSetChanged();
                    a.updateButtonVisibility();
                    a.updateStartButton();
                    a.updatePlaybackStatus();
                    a.updateProgress();
                    a.startTone();
                    return;
                }
                // Otherwise the button simply toggles the tone.
                if (a.isPlaying()) {
                    a.stopTone();
                    return;
                } else {
                    a.startTone();
                    return;
                }
            case 5:
                // With a contentLayout present the screen closes; otherwise the help dialog is
                // shown.
                if (a.contentLayout != null) {
                    a.finish();
                    return;
                } else {
                    a.showHelpDialog();
                    return;
                }
            case 6:
                i2 = HearingTestProcessActivity.REQUEST_CODE;
                a.finish();
                return;
            case 7:
                i2 = HearingTestProcessActivity.REQUEST_CODE;
                // Id 7 passes submit mode 1, and any id not matched above falls to the default,
                // which passes mode 0.
                a.requireUserInfo(new HearingTestSubmitCallback(a, 1));
                return;
            default:
                i2 = HearingTestProcessActivity.REQUEST_CODE;
                a.requireUserInfo(new HearingTestSubmitCallback(a, 0));
        }
    }
}
