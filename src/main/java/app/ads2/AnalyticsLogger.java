/*
 * Sends game analytics events through Firebase Analytics. Each public method builds a fresh
 * analytics.EventParams, turns it into a bundle and logs it through the single FirebaseAnalytics
 * instance fetched in the constructor. Level start and end events share a "Level N" level_name, so
 * both events for one level carry the same name.
 */
package app.ads2;

import com.google.firebase.analytics.FirebaseAnalytics;

import analytics.AnalyticsProvider;

public final class AnalyticsLogger {
    private FirebaseAnalytics analytics;

    public AnalyticsLogger() {
        this.analytics = AnalyticsProvider.get(platform.FirebaseEntry.INSTANCE);
    }

    /**
     * The flag is sent as a long, 1 for success and 0 otherwise; level 3 gives level_name "Level
     * 3". Unlike logLevelStart, the numeric level itself is not sent.
     */
    public final void logLevelEnd(long level, boolean success) {
        analytics.EventParams paramsBuilder = new analytics.EventParams();
        paramsBuilder.putLong("success", success ? 1 : 0);
        paramsBuilder.putString("level_name", "Level " + level);
        this.analytics.logEvent("level_end", paramsBuilder.bundle());
    }

    public final void logLevelStart(long level) {
        analytics.EventParams paramsBuilder = new analytics.EventParams();
        paramsBuilder.putLong("level", level);
        paramsBuilder.putString("level_name", "Level " + level);
        this.analytics.logEvent("level_start", paramsBuilder.bundle());
    }

    public final void logScreenView(String screenName) {
        analytics.EventParams paramsBuilder = new analytics.EventParams();
        paramsBuilder.putString("screen_name", screenName);
        this.analytics.logEvent("screen_view", paramsBuilder.bundle());
    }

    /**
     * The caller picks the event name, and the view name goes under the capitalised key "View",
     * unlike the lower-case keys used in the other events.
     */
    public final void logCustomEvent(String eventName, String viewName, String value) {
        analytics.EventParams paramsBuilder = new analytics.EventParams();
        paramsBuilder.putString("View", viewName);
        paramsBuilder.putString("value", value);
        this.analytics.logEvent(eventName, paramsBuilder.bundle());
    }
}
