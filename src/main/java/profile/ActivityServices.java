package profile;

import android.content.Context;

import account.AnswerRecord;

/** The name the hearing self-test uses for the profile loader (services.ActivityServices.loadProfile). */
public final class ActivityServices {
    private ActivityServices() {}

    public static AnswerRecord loadRecord(Context context) { return services.ActivityServices.loadProfile(context); }
}
