/*
 * Two-argument suspend lambda that marks the shared MutexState as locked and offers a null value
 * on its signal, so whatever waits on that signal can see the change. invoke builds a fresh
 * instance for the given continuation and runs it synchronously.
 */
package app.motion;

import kotlin.Unit;
import kotlin.ResultKt;

public final class LockMutexContinuation extends suspending.ContinuationImpl implements functions.Function2 {
    public final MutexState state;

    public LockMutexContinuation(MutexState mutexState, continuations.Continuation continuation) {
        super(2, continuation);
        this.state = mutexState;
    }

    @Override // suspending.ContinuationImpl
    public final continuations.Continuation create(continuations.Continuation continuation, Object obj) {
        return new LockMutexContinuation(state, continuation);
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        LockMutexContinuation next = (LockMutexContinuation) create((continuations.Continuation) obj2, (coroutines.CoroutineScope) obj);
        Unit unit = Unit.INSTANCE;
        next.invokeSuspend(unit);
        return unit;
    }

    @Override // suspending.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MutexState mutexState = this.state;
        // The flag is set before the signal is offered, so it is already in place when the signal
        // goes out.
        mutexState.locked = true;
        mutexState.signal.offer(null);
        return Unit.INSTANCE;
    }
}
