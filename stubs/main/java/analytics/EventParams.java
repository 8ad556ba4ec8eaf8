// Stand-in for the Firebase Analytics parameter builder.
package analytics;

import android.os.Bundle;

public final class EventParams {
    private final Bundle bundle = new Bundle();

    public void putLong(String key, long value) {
        bundle.putLong(key, value);
    }

    public void putString(String key, String value) {
        bundle.putString(key, value);
    }

    public Bundle bundle() {
        return bundle;
    }
}
