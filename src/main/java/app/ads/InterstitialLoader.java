/*
 * Bundles the inputs of one interstitial ad load into a Runnable so it can be queued on any
 * thread. run asks the factory for a new request, passes it and the callback to a new v00 built
 * for the ad unit, and hands an IllegalStateException to k80 with a tag instead of throwing it.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.k80;
import com.google.android.gms.internal.ads.v00;

import app.adsdk.AdRequestFactory;

public final class InterstitialLoader implements Runnable {

    public final Context context;
    public final String adUnitId;
    public final AdRequestFactory requestFactory;
    public final Mode callback;

    public InterstitialLoader(Context context, String adUnitId, AdRequestFactory requestFactory, Mode callback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.requestFactory = requestFactory;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            new v00(context, adUnitId).g(requestFactory.a(), callback);
        } catch (IllegalStateException e) {
            k80.c(context)
                    .a(e, "InterstitialAd.load");
        }
    }
}
