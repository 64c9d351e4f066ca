/*
 * Carries OrderPager.trackRefundStatus across its suspensions. The fields hold the values that
 * method keeps between suspension points, and invokeSuspend re-enters the method with this object
 * as its continuation.
 */
package app.activation;

import android.content.Context;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;

public final class ChainContinuation extends ContinuationImpl {
    public Context contextParam;
    public int attemptCounter;
    public final OrderPager owner;
    public long lastPageTime;
    public Object innerResult;
    public int stateFlags;
    public Ref.ObjectRef intermediateData;
    public int pageIndex;
    public int stepIndex;

    public ChainContinuation(OrderPager owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The resumed value is kept here so the re-entered state machine can read it.
        this.innerResult = result;
        // the sign bit tells the owner's state machine that it is being resumed
        this.stateFlags |= Integer.MIN_VALUE;
        return this.owner.trackRefundStatus(null, 0, 0L, this);
    }
}
