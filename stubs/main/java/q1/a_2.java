// Stand-in for the Mobile Ads SDK's rewarded interstitial ad: showing it grants the reward, then
// reports the dismissal.
package q1;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class a_2 {
    private final String adUnitId;
    private x0.l_2 contentCallback = new x0.l_2();

    private a_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void b(Context context, String adUnitId, x0.f_2 request, b_2 callback) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            callback.a(new x0.m_2("No ad unit id"));
        } else {
            callback.b(new a_2(adUnitId));
        }
    }

    public void c(x0.l_2 callback) {
        this.contentCallback = callback;
    }

    public void d(Activity activity, p1.c_2 listener) {
        Log.d("Ads", "rewarded interstitial shown: " + adUnitId);
        // All three callbacks fire within this call, while the real ad waits for the user to earn
        // the reward and close it.
        contentCallback.e();
        listener.a(new p1.b_2("reward"));
        contentCallback.b();
    }
}
