package app.di;

import android.content.Context;

import factory.Provider;
import inject.InstanceProvider;
import storage.Storage;

public final class SettingsFactory implements Provider<Settings> {
  private final InstanceProvider<Context> contextProvider;

  private final InstanceProvider<Storage> storeProvider;

  /**
   * Also a Storage provider; get passes values in constructor order: context, store, clock.
   */
  private final InstanceProvider<Storage> clockProvider;

  public SettingsFactory(InstanceProvider<Context> contextProvider,
      InstanceProvider<Storage> storeProvider,
      InstanceProvider<Storage> clockProvider) {
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
    this.clockProvider = clockProvider;
  }

  public static SettingsFactory create(InstanceProvider<Context> contextProvider,
      InstanceProvider<Storage> storeProvider, InstanceProvider<Storage> clockProvider) {
    return new SettingsFactory(contextProvider, storeProvider, clockProvider);
  }

  /**
   * Lets callers build Settings directly without going through providers.
   */
  public static Settings newInstance(Context context, Storage store, Storage clock) {
      return new Settings(context, store, clock);
  }

  @Override
  public Settings get() {
    // Builds a new Settings on every call and fetches from each provider each time; nothing is
    // cached.
    return newInstance(contextProvider.get(), storeProvider.get(), clockProvider.get());
  }
}
