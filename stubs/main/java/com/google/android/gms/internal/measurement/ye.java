// Stand-in for the measurement SDK's named internal function: a name and the callable behind it.
package com.google.android.gms.internal.measurement;

import java.util.concurrent.Callable;

public final class ye {
    public final String name;
    public final Callable<?> body;

    public ye(String name, Callable<?> body) {
        this.name = name;
        this.body = body;
    }
}
