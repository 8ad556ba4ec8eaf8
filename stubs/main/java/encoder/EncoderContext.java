// Stand-in for the encoders library: where an ObjectEncoder writes an object's named fields.
package encoder;

import java.io.IOException;

public interface EncoderContext {
    EncoderContext add(String name, Object value) throws IOException;
}
