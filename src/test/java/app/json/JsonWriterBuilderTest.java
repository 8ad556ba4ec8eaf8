/*
 * Checks the JSON output of the encoding builder: the Results model with and without ignoring
 * nulls, plain maps, arrays, numbers, dates and string escaping, and refusal of a type that has no
 * encoder.
 */
package app.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

import encoder.EncodingException;
import model.Item;
import model.Results;

public class JsonWriterBuilderTest {
    @Test
    public void resultsEncodeAsJsonWithNullFieldsLeftOut() {
        // Results.builder() ignores nulls, so dogs, whose count is null, is written with no count
        // key at all.
        String json = Results.builder().encodeToString(Results.of(Arrays.asList(Item.of("cats", 3), Item.of("dogs", null))));
        assertEquals("{\"items\":[{\"name\":\"cats\",\"count\":3},{\"name\":\"dogs\"}]}", json);
    }

    @Test
    public void nullsAreWrittenUnlessIgnored() {
        // A plain builder with only the model module keeps nulls, so count comes out as null.
        JsonWriterBuilder builder = new JsonWriterBuilder().applyModule(model.Mode.DEFAULT);
        assertEquals("{\"name\":\"x\",\"count\":null}", builder.createWriter().encodeToString(Item.of("x", null)));
    }

    @Test
    public void plainValuesMapsArraysDatesAndEscapes() {
        Map<String, Object> map = new LinkedHashMap<>();
        // Date(0) is written as an ISO-8601 UTC string with milliseconds.
        map.put("when", new Date(0));
        map.put("text", "say \"hi\"\n");
        map.put("flags", new boolean[] {true, false});
        // 1 and 2.5 pass through the Number branch unchanged, with no quotes.
        map.put("sizes", Arrays.asList(1, 2.5));
        assertEquals("{\"when\":\"1970-01-01T00:00:00.000Z\",\"text\":\"say \\\"hi\\\"\\n\","
                        + "\"flags\":[true,false],\"sizes\":[1,2.5]}",
                new JsonWriterBuilder().createWriter().encodeToString(map));
    }

    @Test
    public void aTypeWithNoEncoderIsRefused() {
        EncodingException refused = assertThrows(EncodingException.class,
                () -> new JsonWriterBuilder().createWriter().encodeToString(new StringBuilder("x")));
        assertEquals("Couldn't find encoder for type java.lang.StringBuilder", refused.getMessage());
    }
}
