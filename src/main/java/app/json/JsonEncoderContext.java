/*
 * Writes through a lenient android.util.JsonWriter wrapped around the caller's writer. add writes
 * a field name and passes the value to writeValue. writeValue recurses into array, collection and
 * map elements, and map entries go back through add, so ignoreNulls also applies inside maps.
 * Registered encoders call back into this same context, object encoders through add and value
 * encoders through writeString and writeBoolean, so nesting ends up in a single stream. close has
 * to be called last, to flush.
 */
package app.json;

import android.util.JsonWriter;

import encoder.EncoderContext;
import encoder.JsonValueWriter;
import encoder.ObjectEncoder;
import encoder.ValueEncoder;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * Writes one value as JSON. Registered encoders come first; then nulls, numbers, arrays,
 * collections and maps are written directly, and anything else goes to the fallback encoder.
 */
final class JsonEncoderContext implements EncoderContext, JsonValueWriter {
    private final JsonWriter json;
    private final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
    private final Map<Class<?>, ValueEncoder<?>> valueEncoders;
    private final ObjectEncoder<Object> fallbackEncoder;
    /**
     * Applies only to named fields passed to add; a null array or collection element is always
     * written as null.
     */
    private final boolean ignoreNulls;

    JsonEncoderContext(Writer writer, Map<Class<?>, ObjectEncoder<?>> objectEncoders,
                       Map<Class<?>, ValueEncoder<?>> valueEncoders,
                       ObjectEncoder<Object> fallbackEncoder, boolean ignoreNulls) {
        this.json = new JsonWriter(writer);
        // Lenient, so a plain string or number may stand at the top level.
        this.json.setLenient(true);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNulls = ignoreNulls;
    }

    /**
     * A null field is left out entirely, name included, when ignoreNulls is set.
     */
    @Override
    public EncoderContext add(String name, Object value) throws IOException {
        if (value == null && ignoreNulls) {
            return this;
        }
        // The name has to go out before the value, because JsonWriter pairs each name with the
        // next value written.
        json.name(name);
        return writeValue(value, false);
    }

    /**
     * With inline set, an object's fields go into the object being written instead of a new one.
     */
    @SuppressWarnings("unchecked")
    JsonEncoderContext writeValue(Object value, boolean inline) throws IOException {
        if (value == null) {
            json.nullValue();
            return this;
        }
        // Looks up the exact runtime class, so a subclass of a registered type does not match and
        // falls through to the checks below.
        ObjectEncoder<Object> objectEncoder = (ObjectEncoder<Object>) objectEncoders.get(value.getClass());
        if (objectEncoder != null) {
            return writeObject(objectEncoder, value, inline);
        }
        ValueEncoder<Object> valueEncoder = (ValueEncoder<Object>) valueEncoders.get(value.getClass());
        if (valueEncoder != null) {
            // A value encoder writes exactly one bare value through this context's JsonValueWriter
            // methods, with no enclosing object.
            valueEncoder.encode(value, this);
        } else if (value instanceof Number) {
            json.value((Number) value);
        } else if (value.getClass().isArray()) {
            json.beginArray();
            for (int i = 0; i < Array.getLength(value); i++) {
                writeValue(Array.get(value, i), false);
            }
            json.endArray();
        } else if (value instanceof Collection) {
            json.beginArray();
            for (Object element : (Collection<?>) value) {
                writeValue(element, false);
            }
            json.endArray();
        } else if (value instanceof Map) {
            json.beginObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // Keys go through String.valueOf, so a null key becomes "null". Values go through
                // add, so with ignoreNulls set a null value drops the whole entry.
                add(String.valueOf(entry.getKey()), entry.getValue());
            }
            json.endObject();
        } else {
            // Anything unmatched reaches the fallback encoder, which may refuse it by throwing.
            return writeObject(fallbackEncoder, value, inline);
        }
        return this;
    }

    private JsonEncoderContext writeObject(ObjectEncoder<Object> encoder, Object value, boolean inline)
            throws IOException {
        // Inline writing skips the braces, so the encoder's fields land in the object that is
        // already open.
        if (!inline) {
            json.beginObject();
        }
        encoder.encode(value, this);
        if (!inline) {
            json.endObject();
        }
        return this;
    }

    @Override
    public JsonValueWriter writeString(String value) throws IOException {
        json.value(value);
        return this;
    }

    @Override
    public JsonValueWriter writeBoolean(boolean value) throws IOException {
        json.value(value);
        return this;
    }

    /**
     * Flushes what was written; the caller's writer stays open.
     */
    void close() throws IOException {
        // Must be called after the last value, or buffered output may not reach the writer.
        json.flush();
    }
}
