/*
 * Ad request built on AdRequestBase that also keeps an AdExtras object; every other constructor
 * argument goes straight to the base class.
 */
package app.ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import app.adsdk.AdExtras;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public class ExtrasAdRequest
        extends AdRequestBase {
    /**
     * Holds the AdExtras argument, not the Bundle parameter named extras, which goes to the base
     * class.
     */
    private final AdExtras extras;

    public ExtrasAdRequest(Context context, String keywords, Bundle customTargeting, Bundle extras, boolean isTestRequest, Location location, int keywordsLabel, int filterLabel, String query, AdExtras adCapabParam, String adCapabID) {
        super(context, keywords, customTargeting, extras, isTestRequest, location, keywordsLabel, filterLabel, query, adCapabID);
        this.extras = adCapabParam;
    }
}
