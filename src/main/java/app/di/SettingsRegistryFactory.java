package app.di;

import android.content.Context;

import factory.Provider;
import inject.InstanceProvider;

public final class SettingsRegistryFactory implements Provider<SettingsRegistry> {
  private final InstanceProvider<Context> contextProvider;

  private final InstanceProvider<Settings> settingsProvider;

  public SettingsRegistryFactory(InstanceProvider<Context> contextProvider,
      InstanceProvider<Settings> settingsProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  public static SettingsRegistryFactory create(InstanceProvider<Context> contextProvider,
      InstanceProvider<Settings> settingsProvider) {
    return new SettingsRegistryFactory(contextProvider, settingsProvider);
  }

  /**
   * settings is typed Object and cast here; any value that is not a Settings throws
   * ClassCastException.
   */
  public static SettingsRegistry newInstance(Context context, Object settings) {
    return new SettingsRegistry(context, (Settings) settings);
  }

  @Override
  public SettingsRegistry get() {
    // Builds a new registry on every call, fetching Settings from its provider each time.
    return newInstance(contextProvider.get(), settingsProvider.get());
  }
}
