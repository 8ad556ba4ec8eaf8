/*
 * Dagger-style factory that builds a Settings from a Context and two Storage values. It stores one
 * Provider per dependency and resolves all three on every get() call, so each call yields a
 * freshly constructed Settings.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;
import storage.Storage;

public final class SettingsFactory implements Factory<Settings> {
  private final Provider<Context> contextProvider;

  private final Provider<Storage> storeProvider;

  private final Provider<Storage> clockProvider;

  public SettingsFactory(Provider<Context> contextProvider,
      Provider<Storage> storeProvider,
      Provider<Storage> clockProvider) {
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
    this.clockProvider = clockProvider;
  }

  public static SettingsFactory create(Provider<Context> contextProvider,
      Provider<Storage> storeProvider, Provider<Storage> clockProvider) {
    return new SettingsFactory(contextProvider, storeProvider, clockProvider);
  }

  /**
   * Lets callers that already hold the three dependencies build a Settings directly, without
   * wrapping them in providers.
   */
  public static Settings newInstance(Context context, Storage store, Storage clock) {
      return new Settings(context, store, clock);
  }

  @Override
  public Settings get() {
    // Providers are resolved in constructor-argument order: context, store, then clock.
    return newInstance(contextProvider.get(), storeProvider.get(), clockProvider.get());
  }
}
