/*
 * Callback handed to the delegate by DelegatingContinuation. When invoked it calls e(null) on the
 * owner, and for any kind other than 0 it first clears the owner's d_2.h slot.
 */
package app.concurrent.sync;

import kotlin.Unit;

public final class ResumeCancelHandler extends g3.k_2 implements f3.c_2 {
    public final int kind;
    public final d_2 owner;

    public ResumeCancelHandler(d_2 owner, DelegatingContinuation continuation, int kind) {
        super(1);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object cause) {
        switch (this.kind) {
            case 0:
                this.owner.e((Object) null);
                break;
            // Any kind other than 0 takes this branch; DelegatingContinuation passes 1.
            default:
                d_2.h.set(this.owner, (Object) null);
                this.owner.e((Object) null);
                break;
        }
        return Unit.INSTANCE;
    }
}
