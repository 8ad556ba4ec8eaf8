/*
 * Holds a fixed set of connection settings and gives value equality and hashing over all nine
 * fields. defaultOptions is a shared instance that callers can use instead of building one.
 */
package app.games;

import y1.n_2;

public final class ConnectionOptions implements w1.a_2.d_2 {

    /**
     * All flags false, all references null, and a null marker.
     */
    public static final ConnectionOptions defaultOptions =
            new ConnectionOptions(false, false, null, false, null, null, false, null, null, null);

    /**
     * The nine fields are final and are read only by equals and hashCode.
     */
    private final boolean showAccount;
    private final boolean forceReconnect;
    private final String accountName;
    private final boolean saveGame;
    private final boolean requireGoogle;
    private final String gamePackage;
    private final String viewId;
    private final Long pollIntervalMillis;
    private final Long timeoutMillis;

    /**
     * Package-private, so only code in app.games can create instances.
     */
    ConnectionOptions(boolean showAccount, boolean forceReconnect, String accountName,
                      boolean saveGame, String gamePackage, String viewId, boolean requireGoogle,
                      Long pollIntervalMillis, Long timeoutMillis, OptionsMarker marker) {
        // Every instance holds the default values; the arguments are not used.
        this.showAccount = false;
        this.forceReconnect = false;
        this.accountName = null;
        this.saveGame = false;
        this.requireGoogle = false;
        this.gamePackage = null;
        this.viewId = null;
        this.pollIntervalMillis = null;
        this.timeoutMillis = null;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference returns true at once; null or any other class falls through to false.
        if (other == this) {
            return true;
        }
        if (other instanceof ConnectionOptions) {
            ConnectionOptions options = (ConnectionOptions) other;
            // Primitive fields are compared with ==, and reference fields through n_2.a.
            return showAccount == options.showAccount
                    && forceReconnect == options.forceReconnect
                    && n_2.a(accountName, options.accountName)
                    && saveGame == options.saveGame
                    && requireGoogle == options.requireGoogle
                    && n_2.a(gamePackage, options.gamePackage)
                    && n_2.a(viewId, options.viewId)
                    && n_2.a(pollIntervalMillis, options.pollIntervalMillis)
                    && n_2.a(timeoutMillis, options.timeoutMillis);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same nine fields that equals compares, in the same order.
        return n_2.b(new Object[] {
                showAccount, forceReconnect, accountName, saveGame, requireGoogle,
                gamePackage, viewId, pollIntervalMillis, timeoutMillis
        });
    }
}
