// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.stats;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TextComponentTranslation;

public class StatList {
    public static final StatBase field_188111_y = new StatBase("stat.damageDealt", new TextComponentTranslation("stat.damageDealt"));
    private static final Map<Item, StatBase> OBJECT_USE = new HashMap<>();

    private StatList() {}

    /** The "used" statistic of an item, made on first request; null for an unregistered item. */
    public static synchronized StatBase func_188057_b(Item item) {
        ResourceLocation name = item.getRegistryName();
        if (name == null) return null;
        return OBJECT_USE.computeIfAbsent(item, i -> new StatBase("stat.useItem." + name.func_110624_b() + "." + name.func_110623_a(),
                new TextComponentTranslation("stat.useItem", name.toString())));
    }
}
