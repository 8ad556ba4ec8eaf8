/*
 * AutoValue value type. The generated AutoValue_Item supplies the constructor, equals, hashCode
 * and toString, and it rejects a null name, since only count is @Nullable.
 */
package model;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

/**
 * One named entry of Results; the count may be missing.
 */
@AutoValue public abstract class Item
{
    public static Item of(String name, @Nullable Integer count)
    {
        return new AutoValue_Item(name, count);
    }

    public abstract String name();

    @Nullable
    public abstract Integer count();
}
