// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.init;

import net.minecraft.potion.PotionType;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/** The vanilla potion types the mod names, registered under minecraft: names. */
public class PotionTypes {
    public static final PotionType field_185233_e = reg("awkward");

    private static PotionType reg(String name) {
        PotionType t = new PotionType();
        t.setRegistryName(new ResourceLocation("minecraft", name));
        ForgeRegistries.POTION_TYPES.register(t);
        return t;
    }
}
