/*
 * Tints two blocks, the water plants and a third block with biome colors averaged over a 3x3 area,
 * and while ModernTexturesPack is active replaces the underwater fog color and density.
 * registerColors installs three block color handlers, all of which go through getColorAt, while
 * the event handlers are instance methods and only fire for an instance registered on an event
 * bus. onWaterColor rewrites each biome's water multiplier, which getColor reads back as it is
 * while the pack is active and recomputes through modernColor otherwise. COLORS gives fixed water
 * and fog pairs, and other biomes fall back to a swamp check, then to DEFAULT_COLOR scaled by the
 * biome's own multiplier.
 */
package com.bratenex.client;

import com.bratenex.blocks.modern.BlockWaterPlant;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.color.BlockColors;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.Biomes;
import net.minecraft.init.Blocks;
import net.minecraft.init.MobEffects;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.biome.BiomeColorHelper;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.common.BiomeDictionary;
import net.minecraftforge.event.terraingen.BiomeEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Water of the modern textures pack.
 *
 * While the pack is active, the water and the water plants are tinted with modern
 * water colors depending on the biome, and the underwater fog follows these colors.
 * The cauldron water always uses the modern colors.
 */
@SideOnly(Side.CLIENT)
public final class ModernWater {

    // The water color for the biomes with no specific color.
    private static final int DEFAULT_COLOR = 0x3F76E4;
    private static final int DEFAULT_FOG_COLOR = 0x050533;

    // The biomes with a specific water color, { water color, fog color }.
    private static final Map<Biome, int[]> COLORS = new IdentityHashMap<>();
    static {
        final int[] swamp = new int[] { 0x617B64, 0x232317 };
        COLORS.put(Biomes.field_76780_h, swamp);
        COLORS.put(Biomes.field_150599_m, swamp);
        final int[] frozen = new int[] { 0x3938C9, 0x050533 };
        COLORS.put(Biomes.field_76776_l, frozen);
        COLORS.put(Biomes.field_76777_m, frozen);
        final int[] snowy = new int[] { 0x3D57D6, 0x050533 };
        COLORS.put(Biomes.field_150584_S, snowy);
        COLORS.put(Biomes.field_150579_T, snowy);
        COLORS.put(Biomes.field_185431_ac, snowy);
        COLORS.put(Biomes.field_150577_O, snowy);
    }

    /**
     * Without a world or position the first two handlers return -1 (no tint) while the pack is off
     * and DEFAULT_COLOR while it is on.
     */
    public static void registerColors(BlockColors colors) {
        colors.func_186722_a((state, world, pos, tintIndex) -> {
            if (!ModernTexturesPack.isActive()) {
                return world != null && pos != null
                        ? BiomeColorHelper.func_180288_c(world, pos) : -1;
            }
            return world != null && pos != null ? getColorAt(world, pos) : DEFAULT_COLOR;
        }, Blocks.field_150355_j, Blocks.field_150358_i);
        // The plant list is built from the registry at call time, so only BlockWaterPlant blocks
        // registered before this call get the tint.
        final List<Block> plants = new ArrayList<>();
        for (Block b : ForgeRegistries.BLOCKS) {
            if (b instanceof BlockWaterPlant) plants.add(b);
        }
        colors.func_186722_a((state, world, pos, tintIndex) -> {
            // Only tint layer 0 is colored; any other layer stays untinted.
            if (tintIndex != 0) return -1;
            if (!ModernTexturesPack.isActive()) {
                return world != null && pos != null
                        ? BiomeColorHelper.func_180288_c(world, pos) : -1;
            }
            return world != null && pos != null ? getColorAt(world, pos) : DEFAULT_COLOR;
        }, plants.toArray(new Block[0]));
        // This handler never checks the pack state, so this block always gets the modern colors.
        colors.func_186722_a((state, world, pos, tintIndex) -> {
            return world != null && pos != null ? getColorAt(world, pos) : DEFAULT_COLOR;
        }, Blocks.field_150383_bp);
    }

    /**
     * The average water tint of the 3x3 area centered on the position.
     */
    public static int getColorAt(IBlockAccess world, BlockPos pos) {
        int r = 0;
        int g = 0;
        int b = 0;
        // The box spans x and z from -1 to +1 at the same height, nine positions, which matches
        // the division by 9 below.
        for (BlockPos.MutableBlockPos p : BlockPos.func_177975_b(pos.func_177982_a(-1, 0, -1), pos.func_177982_a(1, 0, 1))) {
            final int color = getColor(world.func_180494_b(p));
            r += (color >> 16) & 0xFF;
            g += (color >> 8) & 0xFF;
            b += color & 0xFF;
        }
        // Integer division truncates each channel, e.g. eight default biomes and one swamp give
        // red (8*0x3F + 0x61) / 9 = 601 / 9 = 66.
        return (r / 9 << 16) | (g / 9 << 8) | b / 9;
    }

    /**
     * The modern water color of the biome. While the pack is active, the water color
     * multiplier of the biome already is the modern color.
     */
    private static int getColor(Biome biome) {
        final int multiplier = biome.getWaterColorMultiplier();
        // Reading the multiplier while the pack is active avoids scaling DEFAULT_COLOR a second
        // time, since onWaterColor has already replaced it.
        return ModernTexturesPack.isActive() ? multiplier : modernColor(biome, multiplier);
    }

    /**
     * The order is fixed pairs first, then any biome tagged SWAMP, then a white multiplier keeping
     * DEFAULT_COLOR unchanged.
     */
    private static int modernColor(Biome biome, int original) {
        final int[] colors = COLORS.get(biome);
        if (colors != null) return colors[0];
        if (BiomeDictionary.hasType(biome, BiomeDictionary.Type.SWAMP)) return 0x617B64;
        return original == 0xFFFFFF ? DEFAULT_COLOR
                : multiply(DEFAULT_COLOR, original);
    }

    private static int getFogColor(Biome biome) {
        final int[] colors = COLORS.get(biome);
        if (colors != null) return colors[1];
        return BiomeDictionary.hasType(biome, BiomeDictionary.Type.SWAMP) ? 0x232317 : DEFAULT_FOG_COLOR;
    }

    /**
     * Each channel is multiplied and divided by 255, so 0xFF leaves the other color as is;
     * 0x3F76E4 times 0x808080 gives 0x1F3B72.
     */
    private static int multiply(int a, int b) {
        final int r = ((a >> 16) & 0xFF) * ((b >> 16) & 0xFF) / 0xFF;
        final int g = ((a >> 8) & 0xFF) * ((b >> 8) & 0xFF) / 0xFF;
        final int blue = (a & 0xFF) * (b & 0xFF) / 0xFF;
        return (r << 16) | (g << 8) | blue;
    }

    @SubscribeEvent
    public void onWaterColor(BiomeEvent.GetWaterColor event) {
        if (ModernTexturesPack.isActive()) {
            event.setNewColor(modernColor(event.getBiome(), event.getOriginalColor()));
        }
    }

    @SubscribeEvent
    public void onFogColors(EntityViewRenderEvent.FogColors event) {
        if (!ModernTexturesPack.isActive() || event.getState().func_185904_a() != Material.field_151586_h) return;

        final Entity entity = event.getEntity();
        final Biome biome = entity.field_70170_p.func_180494_b(new BlockPos(entity));
        final int fog = getFogColor(biome);
        final int water = getColor(biome);
        // The light factor of the entity is floored at 0.25, so the fog keeps at least a quarter
        // of the mixed color.
        final float light = Math.max(0.25F, entity.func_70013_c());
        event.setRed(mix(fog >> 16, water >> 16) * light);
        event.setGreen(mix(fog >> 8, water >> 8) * light);
        event.setBlue(mix(fog, water) * light);
    }

    /**
     * The caller shifts without masking, so the mask here picks the channel; fog blue 0x33 and
     * water blue 0xE4 give 139.5 / 255, about 0.547.
     */
    private static float mix(int a, int b) {
        return ((a & 0xFF) + (b & 0xFF)) / 2.0F / 0xFF;
    }

    // The underwater fog density while the pack is active.
    private static final float FOG_DENSITY = 0.03F;

    @SubscribeEvent
    public void onFogDensity(EntityViewRenderEvent.FogDensity event) {
        if (!ModernTexturesPack.isActive() || event.getState().func_185904_a() != Material.field_151586_h) return;

        final Entity entity = event.getEntity();
        // A living entity with this effect is left to the default fog handling.
        if (entity instanceof EntityLivingBase && ((EntityLivingBase) entity).func_70644_a(MobEffects.field_76440_q)) return;

        float density = FOG_DENSITY;
        if (entity instanceof EntityLivingBase) {
            // Each enchantment level found lowers the density by 0.006, so level 3 gives 0.03 -
            // 0.018 = 0.012.
            density -= EnchantmentHelper.func_185292_c((EntityLivingBase) entity) * 0.006F;
        }
        GlStateManager.func_187430_a(GlStateManager.FogMode.EXP);
        event.setDensity(density);
        // Forge applies the event density only when the event is canceled, so without this line
        // the value above is ignored.
        event.setCanceled(true);
    }
}
