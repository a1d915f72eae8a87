// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraftforge.event.terraingen;

import net.minecraft.world.biome.Biome;
import net.minecraftforge.fml.common.eventhandler.Event;

public class BiomeEvent extends Event {
    private final Biome biome;

    public BiomeEvent(Biome biome) { this.biome = biome; }

    public Biome getBiome() { return biome; }

    /**
     * Only the water subclass extends this here; Forge also has GetGrassColor and GetFoliageColor.
     */
    public static class BiomeColor extends BiomeEvent {
        private final int originalColor;
        private int newColor;

        public BiomeColor(Biome biome, int original) {
            super(biome);
            this.originalColor = original;
            this.newColor = original;
        }

        public int getOriginalColor() { return originalColor; }

        public int getNewColor() { return newColor; }

        public void setNewColor(int newColor) { this.newColor = newColor; }
    }

    /** Asked for the water colour multiplier of a biome. */
    public static class GetWaterColor extends BiomeColor {
        public GetWaterColor(Biome biome, int original) { super(biome, original); }
    }
}
