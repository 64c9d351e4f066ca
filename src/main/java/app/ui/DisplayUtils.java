package app.ui;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.mivotix.solrorel.R;

import kotlin.jvm.functions.Function0;

/** 测试页的返回处理：先询问是否退出，确认后执行给定的离开动作。 */
public final class DisplayUtils {
    private DisplayUtils() {}

    public static void handleBack(Activity activity, Function0 leaveAction) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.quiz_exit_title)
                .setMessage(R.string.quiz_exit_message)
                .setPositiveButton(R.string.quiz_exit_confirm, (dialog, which) -> leaveAction.invoke())
                .setNegativeButton(R.string.quiz_exit_continue, null)
                .show();
    }
}
