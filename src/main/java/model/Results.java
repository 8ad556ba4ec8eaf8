/*
 * Immutable value holding a list of items, plus a factory for a JSON writer configuration.
 */
package model;

import encoder.Config;
import app.json.JsonWriterBuilder;
import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue public abstract class Results
{
    public static Results of(List<Item> items)
    {
        return new AutoValue_Results(items);
    }

    public static Config builder()
    {
        // Applies the default mode module and turns on null-ignoring before creating the writer.
        return new JsonWriterBuilder()
                .applyModule(Mode.DEFAULT)
                .setIgnoreNulls(true)
                .createWriter();
    }

    public abstract List<Item> items();

}
