package app.adsdk;

/**
 * Extra values of an ad request.
 */
public interface AdExtras {
}
