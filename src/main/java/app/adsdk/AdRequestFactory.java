/*
 * A one-method interface that returns an x0.f_2, so a lambda or constructor reference can
 * implement it.
 */
package app.adsdk;

/**
 * Makes the ad request for a load.
 */
public interface AdRequestFactory {
    x0.f_2 a();
}
