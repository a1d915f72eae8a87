// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.potion;

import java.util.Arrays;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class PotionType extends net.minecraftforge.registries.IForgeRegistryEntry.Impl<PotionType> {
    private final String baseName;
    private final List<PotionEffect> effects;

    public PotionType(PotionEffect... effects) { this(null, effects); }

    public PotionType(@Nullable String baseName, PotionEffect... effects) {
        this.baseName = baseName;
        // A fixed-size view backed by the array; the game keeps an immutable copy.
        this.effects = Arrays.asList(effects);
    }

    public List<PotionEffect> func_185170_a() { return effects; }
}
