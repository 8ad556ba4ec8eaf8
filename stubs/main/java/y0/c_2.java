// Stand-in for the Mobile Ads SDK's interstitial ad: it loads at once and logs each show.
package y0;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class c_2 {
    private final String adUnitId;

    private c_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void f(Context context, String adUnitId, a_2 request, d_2 callback) {
        // The load callback runs before f returns, where InterstitialAd.load answers
        // asynchronously.
        callback.b(new c_2(adUnitId));
    }

    public void e(Activity activity) {
        Log.d("Ads", "interstitial shown: " + adUnitId);
    }
}
