/*
 * Adds listener registration and disconnection to the type it extends.
 */
package app.games;

public interface ClientCallbacks extends w1.a_2.f_2 {
    void registerListener(o2.f_2 listener);

    void disconnect();
}
