package session;

import android.content.Context;

/**
 * The test center's session: the test user is known once a profile with a name is saved
 * (services.ActivityServices.saveProfile); until then userId is blank and the center asks for it.
 */
public final class ActivityServices {
    private ActivityServices() {}

    public static final class Session {
        public final String userId;

        public Session(String userId) {
            this.userId = userId;
        }
    }

    public static Session getSession(Context context) { return new Session(services.ActivityServices.loadProfile(context).getName()); }
}
