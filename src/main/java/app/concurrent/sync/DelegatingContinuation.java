/*
 * Wraps another continuation object and forwards most calls to it unchanged, while tying
 * resumption to an owner d_2. Both resume paths attach a ResumeCancelHandler bound to the owner. i
 * always clears the owner's d_2.h slot before resuming, while p clears it only when the delegate
 * returns a non-null token.
 */
package app.concurrent.sync;

import p3.y0_2;

import t1.p;

import u3.t_2;
import kotlin.Unit;

public final class DelegatingContinuation implements p3.j, y0_2 {
    public final p3.k_2 delegate;
    public final d_2 owner;

    @Override
    public final void b(t_2 segment, int index) {
        this.delegate.b(segment, index);
    }

    public DelegatingContinuation(d_2 owner, p3.k_2 delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public final X2.i_2 l() {
        return this.delegate.e;
    }

    @Override
    public final void m(Object result) {
        this.delegate.m(result);
    }

    @Override
    public final boolean o(Throwable cause) {
        return this.delegate.o(cause);
    }

    @Override
    public final void s(Object result) {
        this.delegate.s(result);
    }

    @Override
    public final void i(Object value, f3.c_2 callback) {
        // Cleared before resuming; the given value and callback are dropped in favour of Unit.INSTANCE and
        // a kind-0 handler.
        d_2.h.set(this.owner, (Object) null);
        p3.k_2 delegate = this.delegate;
        delegate.i(Unit.INSTANCE, new ResumeCancelHandler(this.owner, this, 0));
    }

    @Override
    public final p p(Object value, f3.c_2 callback) {
        d_2 owner = this.owner;
        // The value is cast to m_2, so any other type throws ClassCastException. The kind-1
        // handler also clears the owner's slot when it is invoked.
        p token = this.delegate.G((m_2) value, new ResumeCancelHandler(owner, this, 1));
        // On a null token the owner's slot is left unchanged and null is returned to the caller.
        if (token != null) {
            d_2.h.set(owner, (Object) null);
        }
        return token;
    }
}
