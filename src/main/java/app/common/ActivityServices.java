package app.common;

import android.content.Context;

import account.AnswerRecord;

/** The name the report savers use for the profile loader (services.ActivityServices.loadProfile). */
public final class ActivityServices {
    private ActivityServices() {}

    public static AnswerRecord getProfile(Context context) { return services.ActivityServices.loadProfile(context); }
}
