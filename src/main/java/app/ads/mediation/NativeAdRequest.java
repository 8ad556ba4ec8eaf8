/*
 * Ad request built on AdRequestBase that also keeps an iu object; all other constructor arguments
 * pass unchanged to the base class.
 */
package app.ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.internal.ads.iu;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public class NativeAdRequest
        extends AdRequestBase {
    private final iu ad;

    /**
     * Unlike ExtrasAdRequest, the extra object comes last here, after adCapabID, so the two
     * constructors do not line up by position.
     */
    public NativeAdRequest(Context context, String keywords, Bundle customTargeting, Bundle extras, boolean isTestRequest, Location location, int keywordsLabel, int filterLabel, String query, String adCapabID, iu ad) {
        super(context, keywords, customTargeting, extras, isTestRequest, location, keywordsLabel, filterLabel, query, adCapabID);
        this.ad = ad;
    }
}
