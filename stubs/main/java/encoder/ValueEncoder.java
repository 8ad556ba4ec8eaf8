// Stand-in for the encoders library: writes an object as one plain value.
package encoder;

import java.io.IOException;

public interface ValueEncoder<T> {
    void encode(T value, JsonValueWriter writer) throws IOException;
}
