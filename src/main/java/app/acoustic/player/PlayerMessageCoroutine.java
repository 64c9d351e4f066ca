/*
 * A coroutine body that shows a PlayerActivity toast from the file-missing string formatted with a
 * detail text. create copies the activity and detail into a fresh instance for each run. invoke
 * builds that instance and runs its body at once, with no suspension point, then returns Unit.
 */
package app.acoustic.player;

import com.mivotix.solrorel.ui.acoustic.PlayerActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import com.mivotix.solrorel.R;

public final class PlayerMessageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlayerActivity activity;
    public final String detail;

    public PlayerMessageCoroutine(PlayerActivity playerActivity, String detail, Continuation continuation) {
        super(2, continuation);
        this.activity = playerActivity;
        this.detail = detail;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        // Runs a new instance bound to the given completion rather than this one, so the same
        // lambda object can be started more than once.
        PlayerMessageCoroutine playerMessageCoroutine = (PlayerMessageCoroutine) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        playerMessageCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, so no toast is shown in that case.
        ResultKt.throwOnFailure(result);
        Object[] formatArgs = {this.detail};
        PlayerActivity playerActivity = this.activity;
        String string = playerActivity.getString(R.string.player_file_missing, formatArgs);
        // Throws if getString returned null, before showToast is reached.
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        playerActivity.showToast(string);
        return Unit.INSTANCE;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        return new PlayerMessageCoroutine(this.activity, this.detail, continuation);
    }
}
