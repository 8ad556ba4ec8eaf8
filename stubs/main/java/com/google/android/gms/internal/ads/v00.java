// Stand-in for the Mobile Ads SDK's internal interstitial loader: an empty ad unit id is refused
// with IllegalStateException, any other load is logged.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

public final class v00 {
    private final String adUnitId;

    public v00(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void g(x0.f_2 request, app.ads.Mode callback) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            throw new IllegalStateException("The ad unit ID must not be empty.");
        }
        Log.d("Ads", "interstitial load: " + adUnitId);
    }
}
