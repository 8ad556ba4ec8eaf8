package app.ads.mediation;

/**
 * A mediation adapter.
 */
public interface MediationAdapter {
}
