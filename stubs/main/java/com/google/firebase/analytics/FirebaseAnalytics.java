// Stand-in for Firebase Analytics: each event is written to android.util.Log with its parameters.
package com.google.firebase.analytics;

import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    public void logEvent(String name, Bundle params) {
        StringBuilder line = new StringBuilder(name);
        // A null params throws here, where the real logEvent accepts null.
        for (String key : params.keySet()) {
            line.append(' ').append(key).append('=').append(params.get(key));
        }
        Log.i("FirebaseAnalytics", line.toString());
    }
}
