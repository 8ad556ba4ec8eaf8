package app.ads;

/**
 * Callback of an interstitial load.
 */
public interface Mode {
}
