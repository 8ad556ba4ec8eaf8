/*
 * Dagger-style factory that builds a SettingsRegistry from a Context and a Settings, resolving
 * both providers each time get() is called.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SettingsRegistryFactory implements Factory<SettingsRegistry> {
  private final Provider<Context> contextProvider;

  private final Provider<Settings> settingsProvider;

  public SettingsRegistryFactory(Provider<Context> contextProvider,
      Provider<Settings> settingsProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  public static SettingsRegistryFactory create(Provider<Context> contextProvider,
      Provider<Settings> settingsProvider) {
    return new SettingsRegistryFactory(contextProvider, settingsProvider);
  }

  /**
   * The settings argument is typed Object and cast to Settings here, so passing anything else
   * fails with a ClassCastException at this point.
   */
  public static SettingsRegistry newInstance(Context context, Object settings) {
    return new SettingsRegistry(context, (Settings) settings);
  }

  @Override
  public SettingsRegistry get() {
    // Each call resolves a new Settings from its provider, so a fresh registry is paired with
    // whatever that provider returns.
    return newInstance(contextProvider.get(), settingsProvider.get());
  }
}
