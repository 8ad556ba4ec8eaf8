// Stand-in for the Firebase Analytics accessor: one FirebaseAnalytics for the app.
package analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import platform.FirebaseEntry;

public final class AnalyticsProvider {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    public static FirebaseAnalytics get(FirebaseEntry firebase) {
        return INSTANCE;
    }
}
