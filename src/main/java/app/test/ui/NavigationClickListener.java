/*
 * Click handler whose behaviour is fixed at construction by an integer code: code 0 closes the
 * owning screen, and every other code launches one screen through an explicit Intent built with
 * the owning activity as context. The listener keeps no state beyond the code and the owner, so
 * every click with a given code does the same thing.
 */
package app.test.ui;

import android.content.Intent;
import android.view.View;

import com.mivotix.solrorel.ui.test.ComprehensiveReportActivity;
import com.mivotix.solrorel.ui.test.DizzinessSelfTestActivity;
import com.mivotix.solrorel.ui.test.EmotionTestActivity;
import com.mivotix.solrorel.ui.test.HearingSelfTestActivity;
import com.mivotix.solrorel.ui.test.HearingTestProcessActivity;
import com.mivotix.solrorel.ui.test.HeartTestActivity;
import com.mivotix.solrorel.ui.test.SleepTestActivity;
import com.mivotix.solrorel.ui.test.TestCenterActivity;
import com.mivotix.solrorel.ui.test.profile.UserProfileActivity;

public final class NavigationClickListener implements View.OnClickListener {
    /**
     * Codes 0 to 7 have distinct outcomes; any other value, including negatives or 8 and above,
     * falls to the default branch.
     */
    public final int target;
    public final TestCenterActivity owner;

    /**
     * Owner comes first, code second.
     */
    public NavigationClickListener(TestCenterActivity testCenterActivity, int i) {
        this.target = i;
        this.owner = testCenterActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each case returns right after its single action, so no case falls through to the next.
        switch (this.target) {
            case 0:
                int i = TestCenterActivity.DEFAULT_CODE;
                // Code 0 starts nothing; it only finishes the owner activity.
                this.owner.finish();
                return;
            case 1:
                int i2 = TestCenterActivity.DEFAULT_CODE;
                TestCenterActivity testCenterActivity = this.owner;
                // Codes 1 to 7 map in order to the profile, heart, emotion, sleep, hearing
                // process, hearing self-test and dizziness screens.
                testCenterActivity.startActivity(new Intent(testCenterActivity, (Class<?>) UserProfileActivity.class));
                return;
            case 2:
                int i3 = TestCenterActivity.DEFAULT_CODE;
                TestCenterActivity testCenterActivity2 = this.owner;
                testCenterActivity2.startActivity(new Intent(testCenterActivity2, (Class<?>) HeartTestActivity.class));
                return;
            case 3:
                int i4 = TestCenterActivity.DEFAULT_CODE;
                TestCenterActivity testCenterActivity3 = this.owner;
                testCenterActivity3.startActivity(new Intent(testCenterActivity3, (Class<?>) EmotionTestActivity.class));
                return;
            case 4:
                int i5 = TestCenterActivity.DEFAULT_CODE;
                TestCenterActivity testCenterActivity4 = this.owner;
                testCenterActivity4.startActivity(new Intent(testCenterActivity4, (Class<?>) SleepTestActivity.class));
                return;
            case 5:
                int i6 = TestCenterActivity.DEFAULT_CODE;
                TestCenterActivity testCenterActivity5 = this.owner;
                testCenterActivity5.startActivity(new Intent(testCenterActivity5, (Class<?>) HearingTestProcessActivity.class));
                return;
            case 6:
                int i7 = TestCenterActivity.DEFAULT_CODE;
                TestCenterActivity testCenterActivity6 = this.owner;
                testCenterActivity6.startActivity(new Intent(testCenterActivity6, (Class<?>) HearingSelfTestActivity.class));
                return;
            case 7:
                int i8 = TestCenterActivity.DEFAULT_CODE;
                TestCenterActivity testCenterActivity7 = this.owner;
                testCenterActivity7.startActivity(new Intent(testCenterActivity7, (Class<?>) DizzinessSelfTestActivity.class));
                return;
            default:
                // Any unmatched code, such as 8 or -1, opens the comprehensive report, so a wrong
                // code lands here rather than failing.
                int i9 = TestCenterActivity.DEFAULT_CODE;
                TestCenterActivity testCenterActivity8 = this.owner;
                testCenterActivity8.startActivity(new Intent(testCenterActivity8, (Class<?>) ComprehensiveReportActivity.class));
                return;
        }
    }
}
