/*
 * Checks that GamesClientFactory builds its client from the settings argument alone and that
 * ConnectionOptions has value equality.
 */
package app.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class GamesClientFactoryTest {
    @Test
    public void theClientIsBuiltFromTheSettings() {
        y1.d_2 settings = new y1.d_2("player@example.org");
        // Only the third of the six arguments is given. The result is cast to o2.a_2 so its fields
        // can be read.
        o2.a_2 client = (o2.a_2) new GamesClientFactory().a(null, null, settings, null, null, null);
        assertSame(settings, client.settings);
        assertEquals("player@example.org", client.accountName);
        // The same call on UnavailableClientFactory throws instead of returning a client.
        assertThrows(NullPointerException.class, () -> new UnavailableClientFactory().a(null, null, settings, null, null, null));
    }

    @Test
    public void optionsAreEqualWithEqualHashes() {
        ConnectionOptions other = new ConnectionOptions(true, true, "a", true, "p", "v", true, 1L, 2L, null);
        // These ten values must equal the defaults field by field, and the hash codes must match,
        // so the options work as map keys.
        assertEquals(ConnectionOptions.defaultOptions, other);
        assertEquals(ConnectionOptions.defaultOptions.hashCode(), other.hashCode());
        assertNotEquals(ConnectionOptions.defaultOptions, "options");
    }
}
