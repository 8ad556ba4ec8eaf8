/*
 * Immutable carrier for the values of one mediated ad request. Every field is public and final and
 * is copied once by the constructor from the parameter of the same name, with no checks, so nulls
 * pass straight through. The tests build subclasses and read these same values back from the
 * fields.
 */
package app.ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

/**
 * The values of a mediated ad request.
 */
public class AdRequestBase {
    public final Context context;
    public final String keywords;
    public final Bundle customTargeting;
    public final Bundle extras;
    public final boolean isTestRequest;
    public final Location location;
    public final int keywordsLabel;
    public final int filterLabel;
    public final String query;
    public final String adCapabID;

    public AdRequestBase(Context context, String keywords, Bundle customTargeting, Bundle extras, boolean isTestRequest, Location location, int keywordsLabel, int filterLabel, String query, String adCapabID) {
        this.context = context;
        this.keywords = keywords;
        this.customTargeting = customTargeting;
        this.extras = extras;
        this.isTestRequest = isTestRequest;
        this.location = location;
        this.keywordsLabel = keywordsLabel;
        this.filterLabel = filterLabel;
        this.query = query;
        this.adCapabID = adCapabID;
    }
}
