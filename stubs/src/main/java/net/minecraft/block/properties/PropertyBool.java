// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.block.properties;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableSet;
import java.util.Collection;

public class PropertyBool extends PropertyHelper<Boolean> {
    private final ImmutableSet<Boolean> allowed = ImmutableSet.of(true, false);

    protected PropertyBool(String name) { super(name, Boolean.class); }
    public static PropertyBool func_177716_a(String name) { return new PropertyBool(name); }
    public Collection<Boolean> func_177700_c() { return allowed; }
    public Optional<Boolean> func_185929_b(String value) {
        return "true".equals(value) || "false".equals(value) ? Optional.of(Boolean.valueOf(value)) : Optional.absent();
    }
    public String func_177702_a(Boolean value) { return value.toString(); }
}
