package app.games;

import android.content.Context;
import android.os.Looper;

/**
 * Its method a never returns a client. Throwing null raises a NullPointerException for every
 * caller.
 */
final class UnavailableClientFactory extends w1.a_2.a_3 {

    @Override
    public final w1.a_2.f_2 a(Context context, Looper looper, y1.d_2 clientSettings,
                              Object options, w1.f_2.a_2 connectionCallbacks,
                              w1.f_2.b_2 failedListener) {
        // Building this client is not supported and always fails.
        int ignored = o2.a_2.M;
        throw null;
    }
}
