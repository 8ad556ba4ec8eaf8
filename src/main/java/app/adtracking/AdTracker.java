package app.adtracking;

/**
 * Tracker of ad events.
 */
public interface AdTracker {
}
