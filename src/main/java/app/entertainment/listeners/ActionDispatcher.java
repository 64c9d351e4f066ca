/*
 * Packs several unrelated one-argument callbacks into one Function1. The kind chosen at
 * construction picks a branch of invoke, and each branch casts target to the type it expects, so a
 * kind paired with the wrong target fails with a ClassCastException. Branches play a sound, turn a
 * record code into display text, forward a home card or amp change to a fragment, show a
 * back-press confirmation, convert a dp value to pixels, or read one entry of a JSON array. Most
 * branches return Unit, while kinds 1, 5 and 8 return a computed value.
 */
package app.entertainment.listeners;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.functions.Function1;
import app.home.card.HomeCard;
import kotlin.Unit;
import app.test.ui.BaseQuizActivity;
import app.test.ui.DizzinessActionLambda;
import app.test.ui.QuizFlowAction;
import app.test.ui.ResetOrNavigateAction;
import app.test.ui.SleepTestAction;
import utils.DisplayUtils;

import com.mivotix.solrorel.ui.home.DailyRecordActivity;
import com.mivotix.solrorel.ui.home.HomeFragment;
import com.mivotix.solrorel.ui.test.DizzinessSelfTestActivity;
import com.mivotix.solrorel.ui.test.HearingSelfTestActivity;
import com.mivotix.solrorel.ui.test.SleepTestActivity;
import com.mivotix.solrorel.ui.test.TestResultDetailActivity;

import org.json.JSONArray;
import org.json.JSONException;
import kotlin.jvm.internal.Intrinsics;

public final class ActionDispatcher implements Function1 {
    public final int kind;
    public final Object target;

    public ActionDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kinds 0 to 8 have their own branches, and any other kind falls to the default branch.
        switch (this.kind) {
            case 0:
                // Kind 0 is the callback SoundBank passes to load. obj is a sound id, played once
                // at full volume on both channels with priority 1, no loop and normal rate.
                int intValue = ((Number) obj).intValue();
                SoundBank soundBank = (SoundBank) this.target;
                soundBank.soundPool.play(intValue, 1.0f, 1.0f, 1, 0, 1.0f);
                return Unit.INSTANCE;
            case 1:
                String str = (String) obj;
                DailyRecordActivity dailyRecordActivity = (DailyRecordActivity) this.target;
                Intrinsics.checkNotNullParameter(str, "code");
                // Each known code is replaced by its localized string resource. Any other code,
                // including an empty one, is returned unchanged.
                switch (str) {
                    case "coffee":
                        str = dailyRecordActivity.getString(2131886399);
                        Intrinsics.checkNotNullExpressionValue(str, "getString(...)");
                        break;
                    case "normal":
                        str = dailyRecordActivity.getString(2131886401);
                        Intrinsics.checkNotNullExpressionValue(str, "getString(...)");
                        break;
                    case "alcohol":
                        str = dailyRecordActivity.getString(2131886398);
                        Intrinsics.checkNotNullExpressionValue(str, "getString(...)");
                        break;
                    case "light":
                        str = dailyRecordActivity.getString(2131886400);
                        Intrinsics.checkNotNullExpressionValue(str, "getString(...)");
                        break;
                    case "spicy":
                        str = dailyRecordActivity.getString(2131886402);
                        Intrinsics.checkNotNullExpressionValue(str, "getString(...)");
                        break;
                    default:
                        break;
                }
                return str;
            case 2:
                // Kind 2 hands the HomeCard to HomeFragment's setupGrid lambda and returns
                // whatever it returns.
                return HomeFragment.access$setupGrid$lambda$0((HomeFragment) this.target, (HomeCard) obj);
            case 3:
                // Cases 3, 4, 6 and 7 are back-press handlers. Each passes its activity and a
                // follow-up action to DisplayUtils.showConfirm.
                OnBackPressedCallback quizCallback = (OnBackPressedCallback) obj;
                BaseQuizActivity baseQuizActivity = (BaseQuizActivity) this.target;
                Intrinsics.checkNotNullParameter(quizCallback, "$this$addCallback");
                DisplayUtils.showConfirm(baseQuizActivity, new QuizFlowAction(baseQuizActivity, 4));
                return Unit.INSTANCE;
            case 4:
                OnBackPressedCallback dizzinessCallback = (OnBackPressedCallback) obj;
                DizzinessSelfTestActivity dizzinessSelfTestActivity = (DizzinessSelfTestActivity) this.target;
                int dizzinessStep = DizzinessSelfTestActivity.INITIAL_STEP;
                Intrinsics.checkNotNullParameter(dizzinessCallback, "$this$addCallback");
                DisplayUtils.showConfirm(dizzinessSelfTestActivity, new DizzinessActionLambda(dizzinessSelfTestActivity, 0));
                return Unit.INSTANCE;
            case 5:
                // Kind 5 converts dp to pixels by multiplying by the display density and
                // truncating toward zero. For example, 10 at density 2.625 gives 26.25, returned
                // as 26.
                return Integer.valueOf((int) (((Number) obj).intValue() * ((AppCompatActivity) this.target).getResources().getDisplayMetrics().density));
            case 6:
                OnBackPressedCallback hearingCallback = (OnBackPressedCallback) obj;
                HearingSelfTestActivity hearingSelfTestActivity = (HearingSelfTestActivity) this.target;
                int hearingStep = HearingSelfTestActivity.INITIAL_STEP;
                Intrinsics.checkNotNullParameter(hearingCallback, "$this$addCallback");
                DisplayUtils.showConfirm(hearingSelfTestActivity, new ResetOrNavigateAction(hearingSelfTestActivity, 4));
                return Unit.INSTANCE;
            case 7:
                OnBackPressedCallback sleepCallback = (OnBackPressedCallback) obj;
                SleepTestActivity sleepTestActivity = (SleepTestActivity) this.target;
                int sleepStep = SleepTestActivity.INITIAL_STEP;
                Intrinsics.checkNotNullParameter(sleepCallback, "$this$addCallback");
                DisplayUtils.showConfirm(sleepTestActivity, new SleepTestAction(sleepTestActivity, 4));
                return Unit.INSTANCE;
            case 8:
                int index = ((Number) obj).intValue();
                int resultStep = TestResultDetailActivity.INITIAL_STEP;
                try {
                    // Kind 8 treats obj as an index into the JSONArray target and returns that
                    // element's toString text. An index with no value throws JSONException, which
                    // is rethrown unchecked.
                    return ((JSONArray) this.target).get(index).toString();
                } catch (JSONException e) {
                    throw sneakyThrow(e);
                }
            default:
                // Any other kind treats target as the other HomeFragment and obj as an Integer,
                // returning whatever bridgeAmpChange returns.
                return com.mivotix.tvns.ui.home.HomeFragment.bridgeAmpChange(
                        (com.mivotix.tvns.ui.home.HomeFragment) this.target, (Integer) obj);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable propagates unchanged. The
        // RuntimeException return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
