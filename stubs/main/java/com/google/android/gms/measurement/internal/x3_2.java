// Stand-in for the measurement SDK's app metadata evaluator: it answers the metadata of its app id.
package com.google.android.gms.measurement.internal;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Callable;

public final class x3_2 implements Callable<Map<String, String>> {
    private final String appId;

    public x3_2(d4_2 service, String appId) {
        this.appId = appId;
    }

    @Override
    public Map<String, String> call() {
        return Collections.singletonMap("app_id", appId);
    }
}
