// Stand-in for the Mobile Ads SDK entry point (obfuscated names kept); no ad network is reached.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    /** Starts the SDK; the stand-in is ready at once and tells the listener so. */
    public static void a(Context context, d1.c_2 listener) {
        listener.a(new d1.b_2());
    }
}
