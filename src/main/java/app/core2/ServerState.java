/*
 * Immutable snapshot of six status values: whether a status is present, active and trial flags,
 * days left in trial and in membership, and the trial end as text. equals, hashCode and toString
 * each cover all six fields. Two snapshots are equal exactly when every field matches, so callers
 * can detect a changed state by comparing them.
 */
package app.core2;

import kotlin.jvm.internal.Intrinsics;

/**
 * 服务端状态快照。
 */
public final class ServerState {

    public final boolean hasStatus;

    public final boolean active;

    public final boolean inTrial;

    public final int trialDaysLeft;

    public final String trialEndAt;

    public final int memberDaysLeft;

    /**
     * trialEndAt may be null. hashCode treats null as 0 and equals compares it through Intrinsics.areEqual.
     */
    public ServerState(boolean hasStatus, boolean active, boolean inTrial, int trialDaysLeft, String trialEndAt, int memberDaysLeft) {
        this.hasStatus = hasStatus;
        this.active = active;
        this.inTrial = inTrial;
        this.trialDaysLeft = trialDaysLeft;
        this.trialEndAt = trialEndAt;
        this.memberDaysLeft = memberDaysLeft;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServerState)) {
            return false;
        }
        ServerState state = (ServerState) obj;
        if (this.hasStatus != state.hasStatus) {
            return false;
        }
        if (this.active != state.active) {
            return false;
        }
        if (this.inTrial != state.inTrial) {
            return false;
        }
        if (this.trialDaysLeft != state.trialDaysLeft) {
            return false;
        }
        if (!Intrinsics.areEqual(this.trialEndAt, state.trialEndAt)) {
            return false;
        }
        return this.memberDaysLeft == state.memberDaysLeft;
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier chain over the fields in declaration order. Boolean.hashCode gives 1231
        // for true and 1237 for false, so hasStatus true with both other flags false makes i equal
        // 37899825. Int arithmetic wraps on overflow, which only alters the hash value.
        int i = (((Boolean.hashCode(this.hasStatus) * 31) + Boolean.hashCode(this.active)) * 31 + Boolean.hashCode(this.inTrial)) * 31;
        int d = (i + Integer.hashCode(this.trialDaysLeft)) * 31;
        String str = this.trialEndAt;
        return Integer.hashCode(this.memberDaysLeft) + ((d + (str == null ? 0 : str.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        // A null trialEndAt is printed as "null", since StringBuilder.append accepts null.
        StringBuilder builder = new StringBuilder("ServerState(hasStatus=");
        builder.append(this.hasStatus);
        builder.append(", active=");
        builder.append(this.active);
        builder.append(", inTrial=");
        builder.append(this.inTrial);
        builder.append(", trialDaysLeft=");
        builder.append(this.trialDaysLeft);
        builder.append(", trialEndAt=");
        builder.append(this.trialEndAt);
        builder.append(", memberDaysLeft=");
        builder.append(this.memberDaysLeft);
        builder.append(")");
        return builder.toString();
    }
}
