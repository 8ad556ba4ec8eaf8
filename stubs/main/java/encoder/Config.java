// Stand-in for the encoders library: an object-to-JSON writer.
package encoder;

import java.io.IOException;
import java.io.Writer;

public interface Config {
    void encode(Object object, Writer writer) throws IOException;

    String encodeToString(Object object);
}
