// Stand-in for the Mobile Ads SDK's internal error reporter: reports go to the log.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

public final class k80 {
    private static final k80 INSTANCE = new k80();

    public static k80 c(Context context) {
        return INSTANCE;
    }

    public void a(Throwable error, String tag) {
        Log.e(tag, "reported", error);
    }
}
