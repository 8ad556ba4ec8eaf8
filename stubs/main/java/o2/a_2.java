// Stand-in for the games client: it holds what it was built from and connects to no server.
package o2;

import android.content.Context;
import android.os.Looper;

public final class a_2 implements w1.a_2.f_2 {
    /** Version of the games API that the client speaks. */
    public static final int M = 1;

    public final y1.d_2 settings;
    public final String accountName;

    public a_2(Context context, Looper looper, boolean showConnectingPopup, y1.d_2 settings,
               String accountName, w1.f_2.a_2 connectionCallbacks, w1.f_2.b_2 failedListener) {
        this.settings = settings;
        this.accountName = accountName;
    }

    /** The account that the client signs in with, taken from the settings. */
    public static String k0(y1.d_2 settings) {
        return settings.accountName;
    }
}
