// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.world.biome;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.ColorizerGrass;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.terraingen.BiomeEvent;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Biome extends IForgeRegistryEntry.Impl<Biome> {
    private final String biomeName;
    private final float temperature, rainfall;
    private final boolean enableSnow;
    private final int waterColor;
    private final Map<EnumCreatureType, List<SpawnListEntry>> spawns = new EnumMap<>(EnumCreatureType.class);

    public Biome(String name, float temperature, float rainfall, boolean enableSnow, int waterColor) {
        this.biomeName = name;
        this.temperature = temperature;
        this.rainfall = rainfall;
        this.enableSnow = enableSnow;
        this.waterColor = waterColor;
    }

    public String func_185359_l() { return biomeName; }

    public final float func_185353_n() { return temperature; }

    /** Temperature at a height: it falls above sea level. */
    public final float func_180626_a(BlockPos pos) {
        // Minecraft adds a noise offset to the height above 64 before scaling, and this stub
        // leaves that term out, so at y 94 the result here is exactly the temperature minus 0.05.
        return pos.func_177956_o() > 64 ? temperature - (pos.func_177956_o() - 64) * 0.05F / 30.0F : temperature;
    }

    public final float func_76727_i() { return rainfall; }

    public boolean func_150559_j() { return enableSnow; }

    public int func_180627_b(BlockPos pos) {
        // Forge then posts BiomeEvent.GetGrassColor for this colour, but this stub returns the
        // colorizer value without that event.
        return ColorizerGrass.func_77480_a(Math.max(0, Math.min(1, func_180626_a(pos))), Math.max(0, Math.min(1, rainfall)));
    }

    public int getWaterColorMultiplier() {
        BiomeEvent.GetWaterColor event = new BiomeEvent.GetWaterColor(this, waterColor);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getNewColor();
    }

    /** The creatures of a kind that spawn naturally here (a live list: add to it to add spawns). */
    public List<SpawnListEntry> func_76747_a(EnumCreatureType type) {
        return spawns.computeIfAbsent(type, t -> new ArrayList<>());
    }

    public static class SpawnListEntry {
        public int field_76292_a;
        public Class<? extends EntityLiving> field_76300_b;
        public int field_76301_c;
        public int field_76299_d;

        public SpawnListEntry(Class<? extends EntityLiving> entityClass, int weight, int min, int max) {
            this.field_76300_b = entityClass;
            this.field_76292_a = weight;
            this.field_76301_c = min;
            this.field_76299_d = max;
        }
    }
}
