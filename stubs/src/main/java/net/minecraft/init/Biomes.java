// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.init;

import net.minecraft.util.ResourceLocation;
import net.minecraft.world.biome.Biome;

/** The vanilla biomes the mod names, plus the common ones a world is made of. */
public class Biomes {
    public static final Biome field_76771_b = make("ocean", "Ocean", 0.5F, 0.5F, false);
    public static final Biome field_76772_c = make("plains", "Plains", 0.8F, 0.4F, false);
    public static final Biome field_76769_d = make("desert", "Desert", 2.0F, 0.0F, false);
    public static final Biome field_76767_f = make("forest", "Forest", 0.7F, 0.8F, false);
    public static final Biome field_76768_g = make("taiga", "Taiga", 0.25F, 0.8F, false);
    public static final Biome field_76780_h = make("swampland", "Swampland", 0.8F, 0.9F, false, 0xE0FFAE);
    public static final Biome field_76781_i = make("river", "River", 0.5F, 0.5F, false);
    public static final Biome field_76778_j = make("hell", "Hell", 2.0F, 0.0F, false);
    public static final Biome field_76776_l = make("frozen_ocean", "FrozenOcean", 0.0F, 0.5F, true);
    public static final Biome field_76777_m = make("frozen_river", "FrozenRiver", 0.0F, 0.5F, true);
    public static final Biome field_76782_w = make("jungle", "Jungle", 0.95F, 0.9F, false);
    public static final Biome field_150577_O = make("cold_beach", "Cold Beach", 0.05F, 0.3F, true);
    public static final Biome field_150584_S = make("taiga_cold", "Cold Taiga", -0.5F, 0.4F, true);
    public static final Biome field_150579_T = make("taiga_cold_hills", "Cold Taiga Hills", -0.5F, 0.4F, true);
    public static final Biome field_150599_m = make("mutated_swampland", "Swampland M", 0.8F, 0.9F, false, 0xE0FFAE);
    public static final Biome field_185431_ac = make("mutated_taiga_cold", "Cold Taiga M", -0.5F, 0.4F, true);

    private static Biome make(String id, String name, float temperature, float rainfall, boolean snow) {
        return make(id, name, temperature, rainfall, snow, 0xFFFFFF);
    }

    private static Biome make(String id, String name, float temperature, float rainfall, boolean snow, int water) {
        Biome b = new Biome(name, temperature, rainfall, snow, water);
        b.setRegistryName(new ResourceLocation("minecraft", id));
        return b;
    }
}
