// Stand-in for the Mobile Ads SDK's banner view: a plain View that logs its loads.
package x0;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class i_2 extends View {
    private g_2 size;
    private String adUnitId;

    public i_2(Context context) {
        super(context);
    }

    public void setAdSize(g_2 size) {
        this.size = size;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Loads an ad for the request; the stand-in has nothing to fetch and is loaded at once. */
    public void b(f_2 request) {
        // An unset size throws NullPointerException and an unset id is logged as null, where
        // AdView throws IllegalStateException for either.
        Log.d("Ads", "banner loaded: " + adUnitId + " " + size.width + "x" + size.height);
    }
}
