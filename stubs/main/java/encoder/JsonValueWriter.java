// Stand-in for the encoders library: where a ValueEncoder writes one plain value.
package encoder;

import java.io.IOException;

public interface JsonValueWriter {
    JsonValueWriter writeString(String value) throws IOException;

    JsonValueWriter writeBoolean(boolean value) throws IOException;
}
