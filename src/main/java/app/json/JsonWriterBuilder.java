/*
 * Collects per-class encoders and produces Config objects that serialize values to JSON. Each
 * class maps either to an object encoder or to a value encoder, never both, because each register
 * method removes the class from the other map. createWriter returns a Config whose encode call
 * builds a new JsonEncoderContext over the builder's maps, fallback and null setting, writes one
 * value and closes the context. Strings, Booleans and Dates get value encoders by default.
 */
package app.json;

import encoder.Config;
import encoder.EncoderContext;
import encoder.EncodingException;
import encoder.JsonValueWriter;
import encoder.ObjectEncoder;
import encoder.ValueEncoder;
import encoderconfig.Configurable;
import encoderconfig.Extension;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Builds JSON writers from registered object and value encoders.
 * <p>
 * Registering an object encoder for a class removes its value encoder and the other way round.
 * Types without an encoder are handed to the fallback encoder, which throws by default.
 */
public final class JsonWriterBuilder implements Configurable<JsonWriterBuilder> {

    /**
     * The default fallback fails with an EncodingException naming the class that has no encoder.
     */
    private static final ObjectEncoder<Object> throwingEncoder = (o, c) -> throwNoEncoder(o, c);
    private static final ValueEncoder<String> stringEncoder = (o, w) -> encodeString(o, w);
    private static final ValueEncoder<Boolean> booleanEncoder = (o, w) -> encodeBoolean(o, w);
    private static final DateEncoder dateEncoder = new DateEncoder();

    private final Map<Class<?>, ObjectEncoder<?>> encoders = new HashMap<>();
    private final Map<Class<?>, ValueEncoder<?>> simpleEncoders = new HashMap<>();
    private ObjectEncoder<Object> fallbackEncoder = throwingEncoder;
    private boolean ignoreNulls = false;

    /**
     * Registered through registerSimpleEncoder, so a later registerEncoder for String, Boolean or
     * Date replaces these defaults.
     */
    public JsonWriterBuilder() {
        // Add encoders for default types.
        registerSimpleEncoder(String.class, stringEncoder);
        registerSimpleEncoder(Boolean.class, booleanEncoder);
        registerSimpleEncoder(Date.class, dateEncoder);
    }

    private static void throwNoEncoder(Object o, EncoderContext context) {
        throw new EncodingException("Couldn't find encoder for type " + o.getClass().getCanonicalName());
    }

    private static void encodeString(String value, JsonValueWriter w) throws IOException {
        w.writeString(value);
    }

    private static void encodeBoolean(Boolean value, JsonValueWriter w) throws IOException {
        w.writeBoolean(value);
    }

    private static final class DateEncoder implements ValueEncoder<Date> {

        private static final DateFormat DATE_FORMAT;

        static {
            // Dates are written as UTC timestamps with milliseconds and a literal trailing Z, with
            // US locale so the digits don't vary by device.
            DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        @Override
        public void encode(Date value, JsonValueWriter w) throws IOException {
            encodeDate(value, w);
        }

        public void encodeDate(Date date, JsonValueWriter w) throws IOException {
            w.writeString(DATE_FORMAT.format(date));
        }

    }

    public Config createWriter() {
        return new Config() {

            @Override
            public void encode(Object object, Writer sink) throws IOException {
                final JsonEncoderContext context = new JsonEncoderContext(sink,
                        encoders,
                        simpleEncoders,
                        fallbackEncoder,
                        ignoreNulls);

                context.writeValue(object, false);

                // The context is closed after the single value is written.
                context.close();
            }

            @Override
            public String encodeToString(Object object) {
                StringWriter sink = new StringWriter();
                try {
                    encode(object, sink);
                } catch (IOException e) { /* Ignore */ }
                return sink.toString();
            }
        };
    }

    /**
     * The module registers its encoders through this builder's methods, so its registrations
     * override earlier ones for the same classes.
     */
    public JsonWriterBuilder applyModule(Extension module) {
        module.configure(this);
        return this;
    }

    public JsonWriterBuilder setIgnoreNulls(boolean ignoreNulls) {
        this.ignoreNulls = ignoreNulls;
        return this;
    }

    @Override
    public <T> JsonWriterBuilder registerEncoder(final Class<T> type, ObjectEncoder<? super T> encoder) {
        encoders.put(type, encoder);
        // Keeps the two maps disjoint; for example, registering an object encoder for String drops
        // the default string value encoder.
        simpleEncoders.remove(type);
        return this;
    }

    public <T> JsonWriterBuilder registerSimpleEncoder(final Class<T> type, ValueEncoder<? super T> encoder) {
        simpleEncoders.put(type, encoder);
        encoders.remove(type);
        return this;
    }

}
