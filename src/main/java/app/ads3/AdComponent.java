package app.ads3;

/**
 * What an AdBuilder builds.
 */
public interface AdComponent {
}
