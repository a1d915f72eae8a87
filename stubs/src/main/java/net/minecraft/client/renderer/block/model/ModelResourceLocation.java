// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.client.renderer.block.model;

import java.util.Locale;

import net.minecraft.util.ResourceLocation;

/** A model location: a resource location and a variant ("inventory", "facing=north", ...). */
public class ModelResourceLocation extends ResourceLocation {
    private final String field_177519_c;

    /** "namespace:path#variant"; without '#' the variant is "normal". */
    public ModelResourceLocation(String location) {
        this(location.contains("#") ? location.substring(0, location.indexOf('#')) : location,
                location.contains("#") ? location.substring(location.indexOf('#') + 1) : "normal");
    }

    public ModelResourceLocation(ResourceLocation location, String variant) {
        this(location.toString(), variant);
    }

    public ModelResourceLocation(String location, String variant) {
        super(location);
        // A null variant throws here and an empty one stays empty; Minecraft uses "normal" for
        // both.
        this.field_177519_c = variant.toLowerCase(Locale.ROOT);
    }

    public String func_177518_c() {
        return field_177519_c;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof ModelResourceLocation && super.equals(other)
                && field_177519_c.equals(((ModelResourceLocation) other).field_177519_c);
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + field_177519_c.hashCode();
    }

    @Override
    public String toString() {
        return super.toString() + '#' + field_177519_c;
    }
}
