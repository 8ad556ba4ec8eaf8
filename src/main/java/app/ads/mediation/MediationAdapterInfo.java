/*
 * Deprecated extension of MediationAdapter that adds accessors for extras, test mode, ad config,
 * request validity and a tracker.
 */
package app.ads.mediation;

import java.util.Map;

import app.adconfig.AdConfig;
import app.adtracking.AdTracker;

@Deprecated
public interface MediationAdapterInfo extends MediationAdapter {
    Map getExtras();

    boolean isTestMode();

    AdConfig getAdConfig();

    boolean isRequestValid();

    @Deprecated
    AdTracker getTracker();
}
