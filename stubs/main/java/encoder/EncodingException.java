// Stand-in for the encoders library: raised when a value cannot be encoded.
package encoder;

public final class EncodingException extends RuntimeException {
    public EncodingException(String message) {
        super(message);
    }
}
