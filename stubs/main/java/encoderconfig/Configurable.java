// Stand-in for the encoders library: something that encoders can be registered with.
package encoderconfig;

import encoder.ObjectEncoder;

public interface Configurable<B> {
    <T> B registerEncoder(Class<T> type, ObjectEncoder<? super T> encoder);
}
