// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.init;

import net.minecraft.util.ResourceLocation;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.common.BiomeDictionary;
import net.minecraftforge.common.BiomeDictionary.Type;

/** The vanilla biomes the mod names, plus one for each biome type the mod asks about; each is tagged with its types. */
public class Biomes {
    public static final Biome field_76771_b = make("ocean", "Ocean", 0.5F, 0.5F, false, 0xFFFFFF, Type.OCEAN);
    public static final Biome field_76772_c = make("plains", "Plains", 0.8F, 0.4F, false, 0xFFFFFF, Type.PLAINS);
    public static final Biome field_76769_d = make("desert", "Desert", 2.0F, 0.0F, false, 0xFFFFFF, Type.SANDY);
    public static final Biome field_76770_e = make("extreme_hills", "Extreme Hills", 0.2F, 0.3F, false, 0xFFFFFF, Type.MOUNTAIN);
    public static final Biome field_76767_f = make("forest", "Forest", 0.7F, 0.8F, false, 0xFFFFFF, Type.FOREST);
    public static final Biome field_76768_g = make("taiga", "Taiga", 0.25F, 0.8F, false, 0xFFFFFF, Type.COLD, Type.CONIFEROUS, Type.FOREST);
    public static final Biome field_76780_h = make("swampland", "Swampland", 0.8F, 0.9F, false, 0xE0FFAE, Type.SWAMP);
    public static final Biome field_76781_i = make("river", "River", 0.5F, 0.5F, false, 0xFFFFFF, Type.RIVER);
    public static final Biome field_76778_j = make("hell", "Hell", 2.0F, 0.0F, false, 0xFFFFFF, Type.NETHER);
    public static final Biome field_76776_l = make("frozen_ocean", "FrozenOcean", 0.0F, 0.5F, true, 0xFFFFFF, Type.COLD, Type.OCEAN);
    public static final Biome field_76777_m = make("frozen_river", "FrozenRiver", 0.0F, 0.5F, true, 0xFFFFFF, Type.COLD, Type.RIVER);
    public static final Biome field_76787_r = make("beaches", "Beach", 0.8F, 0.4F, false, 0xFFFFFF, Type.BEACH);
    public static final Biome field_76782_w = make("jungle", "Jungle", 0.95F, 0.9F, false, 0xFFFFFF, Type.JUNGLE);
    public static final Biome field_150577_O = make("cold_beach", "Cold Beach", 0.05F, 0.3F, true, 0xFFFFFF, Type.COLD, Type.BEACH);
    public static final Biome field_150584_S = make("taiga_cold", "Cold Taiga", -0.5F, 0.4F, true, 0xFFFFFF, Type.COLD, Type.CONIFEROUS, Type.FOREST);
    public static final Biome field_150579_T = make("taiga_cold_hills", "Cold Taiga Hills", -0.5F, 0.4F, true, 0xFFFFFF, Type.COLD, Type.CONIFEROUS, Type.FOREST);
    public static final Biome field_150588_X = make("savanna", "Savanna", 1.2F, 0.0F, false, 0xFFFFFF, Type.SAVANNA, Type.PLAINS);
    public static final Biome field_150589_Z = make("mesa", "Mesa", 2.0F, 0.0F, false, 0xFFFFFF, Type.MESA, Type.SANDY);
    public static final Biome field_150599_m = make("mutated_swampland", "Swampland M", 0.8F, 0.9F, false, 0xE0FFAE, Type.SWAMP);
    public static final Biome field_185431_ac = make("mutated_taiga_cold", "Cold Taiga M", -0.5F, 0.4F, true, 0xFFFFFF, Type.COLD, Type.CONIFEROUS, Type.FOREST);

    /**
     * Each biome gets just the types listed, fewer than Forge gives the same vanilla biomes; Forge
     * also tags the desert HOT and DRY, for instance.
     */
    private static Biome make(String id, String name, float temperature, float rainfall, boolean snow, int water, Type... types) {
        Biome b = new Biome(name, temperature, rainfall, snow, water);
        b.setRegistryName(new ResourceLocation("minecraft", id));
        BiomeDictionary.addTypes(b, types);
        return b;
    }
}
