package app.adconfig;

/**
 * Configuration of an ad.
 */
public interface AdConfig {
}
