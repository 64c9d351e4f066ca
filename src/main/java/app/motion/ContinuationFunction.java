/*
 * Three-argument suspend lambda: invoke casts the second argument to a point, builds a fresh
 * instance on the continuation given third, and runs its body, which only rethrows a failed result
 * before returning Unit.
 */
package app.motion;

import java.io.Serializable;
import kotlin.Unit;
import kotlin.ResultKt;

public final class ContinuationFunction extends suspending.ContinuationImpl implements functions.Function3 {
    public ContinuationFunction(int i, continuations.Continuation continuation) {
        super(i, continuation);
    }

    @Override // functions.Function3
    public final Object invoke(Object obj, Object obj2, Serializable serializable) {
        long j = ((geometry.Point) obj2).packed;
        ContinuationFunction next = new ContinuationFunction(3, (continuations.Continuation) serializable);
        Unit unit = Unit.INSTANCE;
        next.invokeSuspend(unit);
        return unit;
    }

    @Override // suspending.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
}
