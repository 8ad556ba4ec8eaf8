/*
 * Checks that generated factories call their providers on every get, without caching, and that
 * values reached through a provider are passed by reference.
 */
package app.di;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import storage.Storage;

public class SettingsFactoryTest {
    @Test
    public void factoriesBuildANewObjectFromTheirProvidersOnEveryGet() {
        Storage store = new Storage() { };
        Storage clock = new Storage() { };
        // A context provider that returns null is accepted, because nothing here reads the
        // context.
        SettingsFactory settings = SettingsFactory.create(() -> null, () -> store, () -> clock);
        Settings first = settings.get();
        assertNotSame(first, settings.get());
        assertSame(store, first.store);
        assertSame(clock, first.clock);

        SettingsRegistry registry = SettingsRegistryFactory.create(() -> null, settings::get).get();
        // The registry's provider is settings::get, so it receives yet another new Settings, while
        // the single clock Storage is shared by all of them.
        assertNotSame(first, registry.settings);
        assertSame(clock, registry.settings.clock);
    }
}
