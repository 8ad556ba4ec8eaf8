/*
 * Fixed holder of a context and two Storage references, store and clock, each set once by the
 * constructor and exposed as a public final field.
 */
package app.di;

import android.content.Context;

import storage.Storage;

/**
 * Settings backed by a store and a clock.
 */
public final class Settings {
    public final Context context;
    public final Storage store;
    public final Storage clock;

    public Settings(Context context, Storage store, Storage clock) {
        this.context = context;
        this.store = store;
        this.clock = clock;
    }
}
