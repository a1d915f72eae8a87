// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraftforge.fml.common;

import java.lang.reflect.Field;

/** Finds a host field by its SRG name (in the stand-in that is the field's own name) and makes it accessible. */
public class ObfuscationReflectionHelper {
    public static Field findField(Class<?> clazz, String srgName) {
        try {
            Field f = clazz.getDeclaredField(srgName);
            f.setAccessible(true);
            return f;
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException("No field " + srgName + " in " + clazz.getName(), e);
        }
    }
}
