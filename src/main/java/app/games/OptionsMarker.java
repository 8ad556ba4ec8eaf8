package app.games;

/**
 * Marks the options of a games client connection.
 */
public interface OptionsMarker {
}
