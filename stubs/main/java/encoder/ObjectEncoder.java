// Stand-in for the encoders library: writes an object as named fields.
package encoder;

import java.io.IOException;

public interface ObjectEncoder<T> {
    void encode(T value, EncoderContext context) throws IOException;
}
