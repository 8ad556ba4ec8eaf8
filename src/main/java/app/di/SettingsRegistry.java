/*
 * Pairs a context with one Settings instance; both are public final fields set only by the
 * constructor.
 */
package app.di;

import android.content.Context;

/**
 * Holds the Settings of a context.
 */
public final class SettingsRegistry {
    public final Context context;
    public final Settings settings;

    public SettingsRegistry(Context context, Settings settings) {
        this.context = context;
        this.settings = settings;
    }
}
