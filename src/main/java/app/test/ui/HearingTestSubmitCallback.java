/*
 * Runs after the user-info step with the entered name and turns the per-ear results into two
 * integer lists aligned with the frequency list. Modes 0 and 1 build the same lists. Mode 0
 * finishes with KlotskiDeferredAction(3, activity) and mode 1 with OpenHearingReportAction. If
 * pendingRestart is set, that final action runs at once. Otherwise a ResultDisplayTask coroutine
 * is launched in the activity's lifecycle scope with the name, the lists and the final action. Any
 * other mode closes the screen or shows help.
 */
package app.test.ui;

import com.mivotix.solrorel.ui.test.HearingTestProcessActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import androidx.lifecycle.LifecycleOwnerKt;
import app.entertainment.listeners.KlotskiDeferredAction;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class HearingTestSubmitCallback implements Function1 {
    public final HearingTestProcessActivity activity;
    public final int mode;

    public HearingTestSubmitCallback(HearingTestProcessActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        int i2 = this.mode;
        Unit unit = Unit.INSTANCE;
        final HearingTestProcessActivity a = this.activity;
        switch (i2) {
            case 0:
                // obj is cast to String as the name; any other type throws ClassCastException.
                String name = (String) obj;
                int i3 = HearingTestProcessActivity.REQUEST_CODE;
                LinkedHashMap linkedHashMap = a.resultsByEar;
                Iterable<Integer> iterable = a.frequencies;
                // collectionSizeOrDefault gives the list size, or 10 for a non-collection
                // iterable, and is used only as the starting capacity.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (Number number : iterable) {
                    Map linkedHashMap2 = (Map) linkedHashMap.get("左耳");
                    // A frequency missing from the left-ear map, or a missing map, yields 0, so
                    // the list always has one entry per frequency in list order. For example,
                    // frequencies 500 and 1000 with only 500→35 stored give [35, 0].
                    Integer num = linkedHashMap2 != null ? (Integer) linkedHashMap2.get(Integer.valueOf(number.intValue())) : null;
                    arrayList.add(Integer.valueOf(num != null ? num.intValue() : 0));
                }
                // The list handed on is a new ArrayList copied from the one just filled.
                ArrayList arrayList2 = new ArrayList(arrayList);
                ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (Number number2 : iterable) {
                    Map linkedHashMap3 = (Map) linkedHashMap.get("右耳");
                    Integer num2 = linkedHashMap3 != null ? (Integer) linkedHashMap3.get(Integer.valueOf(number2.intValue())) : null;
                    arrayList3.add(Integer.valueOf(num2 != null ? num2.intValue() : 0));
                }
                ArrayList arrayList4 = new ArrayList(arrayList3);
                KlotskiDeferredAction deferred = new KlotskiDeferredAction(3, a);
                // With pendingRestart set, the deferred action runs synchronously and no display
                // task is launched.
                if (a.pendingRestart) {
                    deferred.invoke();
                } else {
                    // The coroutine runs in the activity's lifecycleScope, so it is cancelled when
                    // the activity is destroyed.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(a), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResultDisplayTask(a, name, arrayList2, arrayList4, deferred, null));
                }
                return unit;
            case 1:
                String name2 = (String) obj;
                int i4 = HearingTestProcessActivity.REQUEST_CODE;
                LinkedHashMap linkedHashMap4 = a.resultsByEar;
                Iterable<Integer> iterable2 = a.frequencies;
                ArrayList arrayList5 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
                for (Number number3 : iterable2) {
                    Map linkedHashMap5 = (Map) linkedHashMap4.get("左耳");
                    Integer num3 = linkedHashMap5 != null ? (Integer) linkedHashMap5.get(Integer.valueOf(number3.intValue())) : null;
                    arrayList5.add(Integer.valueOf(num3 != null ? num3.intValue() : 0));
                }
                ArrayList arrayList6 = new ArrayList(arrayList5);
                ArrayList arrayList7 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
                for (Number number4 : iterable2) {
                    Map linkedHashMap6 = (Map) linkedHashMap4.get("右耳");
                    Integer num4 = linkedHashMap6 != null ? (Integer) linkedHashMap6.get(Integer.valueOf(number4.intValue())) : null;
                    arrayList7.add(Integer.valueOf(num4 != null ? num4.intValue() : 0));
                }
                ArrayList arrayList8 = new ArrayList(arrayList7);
                // The conversion is the same as in mode 0, but the final step opens the report
                // screen with the name and both lists.
                OpenHearingReportAction openHearingReportAction = new OpenHearingReportAction(a, name2, arrayList6, arrayList8);
                if (a.pendingRestart) {
                    openHearingReportAction.invoke();
                } else {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(a), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResultDisplayTask(a, name2, arrayList6, arrayList8, openHearingReportAction, null));
                }
                return unit;
            default:
                int i5 = HearingTestProcessActivity.REQUEST_CODE;
                // With a contentLayout present the screen closes; otherwise the help dialog is
                // shown.
                if (a.contentLayout != null) {
                    a.finish();
                } else {
                    a.showHelpDialog();
                }
                return unit;
        }
    }
}
