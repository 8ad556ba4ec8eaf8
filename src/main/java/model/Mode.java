/*
 * Registers encoders that write Results as an "items" array and Item as name and count. Lookup is
 * by exact runtime class, so registering the generated classes is what makes Results.of and
 * Item.of values match.
 */
package model;

import encoderconfig.Configurable;
import encoderconfig.Extension;

/**
 * Encoders of this package's types, registered under the classes that AutoValue generates.
 */
public final class Mode implements Extension
{
    public static final Extension DEFAULT = new Mode();

    @Override
    public void configure(Configurable<?> config)
    {
        config.registerEncoder(AutoValue_Results.class, (results, context) -> context.add("items", results.items()));
        config.registerEncoder(AutoValue_Item.class, (item, context) -> {
            context.add("name", item.name());
            // Added even when null: with ignoreNulls the field is dropped, and otherwise it is
            // written as null, as the tests show.
            context.add("count", item.count());
        });
    }
}
