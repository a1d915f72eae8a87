// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.init;

import net.minecraft.potion.Potion;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/** The vanilla effects the mod names, registered under minecraft: names. */
public class MobEffects {
    /**
     * Haste and weakness carry none of vanilla's attribute modifiers here, and no status effect
     * gets an icon index, unlike vanilla.
     */
    public static final Potion field_76422_e = reg("haste", false, 14270531);
    public static final Potion field_76419_f = reg("mining_fatigue", true, 4866583);
    public static final Potion field_76427_o = reg("water_breathing", false, 3035801);
    public static final Potion field_76440_q = reg("blindness", true, 2039587);
    public static final Potion field_76437_t = reg("weakness", true, 4738376);
    public static final Potion field_76436_u = reg("poison", true, 5149489);

    private static Potion reg(String name, boolean bad, int color) {
        Potion p = new Potion(bad, color) { };
        // Translation keys follow the registry name here (effect.haste), where vanilla uses keys
        // such as effect.digSpeed.
        p.func_76390_b("effect." + name);
        if (!bad) p.func_188413_j();
        p.setRegistryName(new ResourceLocation("minecraft", name));
        ForgeRegistries.POTIONS.register(p);
        return p;
    }
}
