package com.bratenex.client;

import com.bratenex.BrateNex;
import com.bratenex.init.ModNatureBlocks;

import java.io.IOException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureUtil;
import net.minecraft.client.resources.IReloadableResourceManager;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.ColorizerGrass;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.biome.BiomeColorHelper;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Registers biome tints for the nature plants.
 * <p>
 * {@code BUSH} uses the biome grass color; {@code PINK_PETALS} and {@code WILDFLOWERS} get the grass color only
 * on tint index 1, everything else stays untinted. {@code LEAF_LITTER} is tinted from the dry foliage colormap
 * ({@code textures/colormap/dry_foliage.png}), sampled by the biome at the block position; it falls back to a
 * fixed tan off-world or when the colormap is missing.
 */
@SideOnly(Side.CLIENT)
public final class ModernPlantColors {

    /**
     * This path is resolved against the mod's own "bratenex" namespace.
     */
    private static final ResourceLocation DRY_FOLIAGE =
            new ResourceLocation("bratenex", "textures/colormap/dry_foliage.png");
    /** fallback dry-foliage tan, used off-world or when the colormap could not be read */
    private static final int DRY_FOLIAGE_DEFAULT = 6044722;

    /**
     * It starts empty, so dryFoliage() returns the fallback until loadDryFoliage succeeds. An
     * empty array also marks a failed read.
     */
    private static int[] dryFoliage = new int[0];

    private ModernPlantColors() {
    }

    public static void register() {
        Minecraft mc = Minecraft.func_71410_x();

        // living plants follow the grass biome color
        mc.func_184125_al().func_186722_a(
                (state, world, pos, tint) -> grass(world, pos), ModNatureBlocks.BUSH);
        // -1 is returned for every tint index other than 1.
        mc.func_184125_al().func_186722_a(
                (state, world, pos, tint) -> tint == 1 ? grass(world, pos) : -1,
                ModNatureBlocks.PINK_PETALS, ModNatureBlocks.WILDFLOWERS);

        // leaf litter uses the dry-foliage colormap, sampled from the block position
        mc.func_184125_al().func_186722_a(
                (state, world, pos, tint) -> dryFoliage(world, pos), ModNatureBlocks.LEAF_LITTER);

        // items have no world, so they get the default grass color
        mc.getItemColors().func_186731_a(
                (stack, tint) -> ColorizerGrass.func_77480_a(0.5D, 1.0D), ModNatureBlocks.BUSH);

        // The map is loaded once now. When the manager is reloadable, loadDryFoliage is also
        // registered with it so the map is read again on later reloads.
        loadDryFoliage(mc.func_110442_L());
        if (mc.func_110442_L() instanceof IReloadableResourceManager)
            ((IReloadableResourceManager) mc.func_110442_L()).func_110542_a(ModernPlantColors::loadDryFoliage);
    }

    private static void loadDryFoliage(IResourceManager manager) {
        try {
            dryFoliage = TextureUtil.func_110986_a(manager, DRY_FOLIAGE);
        } catch (IOException e) {
            BrateNex.LOGGER.error("Could not read the dry foliage colormap", e);
            // The old map is dropped on failure, so the fallback tan is used rather than a stale
            // colormap.
            dryFoliage = new int[0];
        }
    }

    /** the biome grass tint at the given position, or the default grass color off-world */
    private static int grass(IBlockAccess world, BlockPos pos) {
        if (world == null || pos == null) return ColorizerGrass.func_77480_a(0.5D, 1.0D);
        return BiomeColorHelper.func_180286_a(world, pos);
    }

    /** the biome dry-foliage tint at the given position, or the fallback tan off-world / without the colormap */
    private static int dryFoliage(IBlockAccess world, BlockPos pos) {
        // Anything shorter than 256×256 = 65536 entries falls back, which keeps the index below in
        // range.
        if (world == null || pos == null || dryFoliage.length < 256 * 256) return DRY_FOLIAGE_DEFAULT;
        Biome biome = world.func_180494_b(pos);
        // Both values are clamped to [0, 1], and downfall is scaled by temperature, so y is never
        // below x. For example, temperature 0.8 and downfall 0.4 give 0.32, x = 51, y = 173.
        double temperature = MathHelper.func_76131_a(biome.func_180626_a(pos), 0.0F, 1.0F);
        double downfall = MathHelper.func_76131_a(biome.func_76727_i(), 0.0F, 1.0F) * temperature;
        int x = (int) ((1.0D - temperature) * 255.0D);
        int y = (int) ((1.0D - downfall) * 255.0D);
        // (y << 8) | x equals y·256 + x, at most 65535. The example above reads entry 44339. Alpha
        // is masked off.
        return dryFoliage[(y << 8) | x] & 0xFFFFFF;
    }
}
