/*
 * Builds a client from the given context, looper, settings and callbacks; the options argument is
 * not passed on.
 */
package app.games;

import android.content.Context;
import android.os.Looper;

final class GamesClientFactory extends w1.a_2.a_3 {

    @Override
    public final w1.a_2.f_2 a(Context context, Looper looper, y1.d_2 clientSettings,
                              Object options, w1.f_2.a_2 connectionCallbacks,
                              w1.f_2.b_2 failedListener) {
        // Passes true and the value that o2.a_2.k0 derives from the settings along with the
        // caller's arguments.
        return new o2.a_2(context, looper, true, clientSettings,
                o2.a_2.k0(clientSettings), connectionCallbacks, failedListener);
    }
}
