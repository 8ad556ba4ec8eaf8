package app.ads3;

/**
 * Options of an ad.
 */
public interface AdOptions {
}
