package records;

import android.content.Context;

import account.AnswerRecord;

/** The name the hearing test uses for the profile loader (services.ActivityServices.loadProfile). */
public final class ActivityServices {
    private ActivityServices() {}

    public static AnswerRecord loadAnswerRecord(Context context) { return services.ActivityServices.loadProfile(context); }
}
