/*
 * Adapts a stored test result entity to ReportItem by delegating each getter to the entity.
 * Equality, hashing and the string form are all based on that single entity.
 */
package app.test.ui;

import com.mivotix.solrorel.ui.test.report.TestResultEntity;
import kotlin.jvm.internal.Intrinsics;

public final class SelfTestResultItem extends ReportItem {
    public final TestResultEntity entity;

    public SelfTestResultItem(TestResultEntity testResultEntity) {
        this.entity = testResultEntity;
    }

    @Override
    public String getProfileName() {
        // The name, time and type values come from the entity each time and are not cached.
        return this.entity.getProfileName();
    }

    @Override
    public long getCreatedAt() {
        return this.entity.getCreatedAt();
    }

    @Override
    public String getTestTypeName() {
        return this.entity.getTestTypeName();
    }

    /**
     * Equal only to another SelfTestResultItem whose entity matches via Intrinsics.areEqual. Other ReportItem
     * types never compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        SelfTestResultItem selfTestResultItem = obj instanceof SelfTestResultItem ? (SelfTestResultItem) obj : null;
        if (selfTestResultItem == null) {
            return false;
        }
        if (!Intrinsics.areEqual(this.entity, selfTestResultItem.entity)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashing the entity keeps hashCode consistent with equals, which compares only the
        // entity.
        return this.entity.hashCode();
    }

    @Override
    public String toString() {
        // Produces "SelfTest(entity=" followed by the entity's own string form and a closing
        // parenthesis.
        return "SelfTest(entity=" + this.entity + ")";
    }
}
