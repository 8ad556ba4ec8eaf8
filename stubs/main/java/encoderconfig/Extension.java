// Stand-in for the encoders library: a set of encoders registered in one go.
package encoderconfig;

public interface Extension {
    void configure(Configurable<?> config);
}
