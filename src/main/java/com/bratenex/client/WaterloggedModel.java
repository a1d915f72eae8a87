/*
 * Wraps the baked model of each water-plant block so that it also draws a box of still water
 * around the plant. When models are registered, every registered block that is a BlockWaterPlant
 * gets a custom state mapper built from BlockLiquid.field_176367_b. When models are baked, every
 * non-inventory variant in the bratenex namespace whose block is such a plant has its baked model
 * replaced by a WaterloggedModel. At render time the translucent layer receives the water quads,
 * and every other layer receives the plant's own quads.
 */
package com.bratenex.client;

import com.bratenex.blocks.modern.BlockWaterPlant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockLiquid;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.BlockFaceUV;
import net.minecraft.client.renderer.block.model.BlockPartFace;
import net.minecraft.client.renderer.block.model.FaceBakery;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.block.model.ItemOverrideList;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.block.model.ModelRotation;
import net.minecraft.client.renderer.block.statemap.StateMap;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.MinecraftForgeClient;
import net.minecraftforge.client.event.ModelBakeEvent;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.util.vector.Vector3f;

/**
 * Renders a water plant's model together with the water around it.
 */
@SideOnly(Side.CLIENT)
@Mod.EventBusSubscriber(modid = "bratenex", value = Side.CLIENT)
public class WaterloggedModel implements IBakedModel {

    /**
     * Wrapped plant model; every non-translucent quad request and the sprite, transform and
     * override queries are passed straight to it.
     */
    private final IBakedModel plant;

    /**
     * Filled for all six faces in the constructor, each with a one-quad list, so a lookup by any
     * non-null side finds an entry.
     */
    private final Map<EnumFacing, List<BakedQuad>> water = new EnumMap<>(EnumFacing.class);

    WaterloggedModel(IBakedModel plant, TextureAtlasSprite sprite, boolean surface) {
        this.plant = plant;

        FaceBakery bakery = new FaceBakery();
        // Surface variants stop the water at 14.2 of 16 units, so its top sits below the block
        // top; other variants fill the whole block.
        float top = surface ? 14.2F : 16.0F;
        for (EnumFacing face : EnumFacing.values()) {
            // The UP face of a surface variant gets a null cull face, so its lowered top is never
            // culled by a neighbour. Faces that fail the axis test start their V range at 16 -
            // top, for example 1.8 when top is 14.2, which keeps the texture in line with the
            // shortened box.
            BlockPartFace part = new BlockPartFace(face == EnumFacing.UP && surface ? null : face, 0, "",
                new BlockFaceUV(new float[]{0, 16.0F - (face.func_176740_k().func_176720_b() ? 16.0F : top), 16, 16}, 0));
            // The box spans 0,0,0 to 16,top,16 in model units and is baked with no rotation.
            BakedQuad quad = bakery.func_178414_a(new Vector3f(0, 0, 0), new Vector3f(16.0F, top, 16.0F), part, sprite, face, ModelRotation.X0_Y0, null, false, true);
            water.put(face, Collections.singletonList(quad));
        }
    }

    @Override
    public List<BakedQuad> func_188616_a(@Nullable IBlockState state, @Nullable EnumFacing side, long rand) {
        // The render layer is read on every call, so one model serves both the plant layers and
        // the water layer.
        BlockRenderLayer layer = MinecraftForgeClient.getRenderLayer();
        if (layer == BlockRenderLayer.TRANSLUCENT) {
            // The surface top quad has a null cull face, so it is served only in the null-side
            // list, and only for states whose SURFACE property is true.
            if (side == null) {
                List<BakedQuad> top = water.get(EnumFacing.UP);
                return state != null && state.func_177229_b(BlockWaterPlant.SURFACE) ? top : Collections.emptyList();
            } else if (side == EnumFacing.UP && state != null && state.func_177229_b(BlockWaterPlant.SURFACE)) {
                // The same quad is kept out of the UP-side list, so it is not drawn twice.
                return Collections.emptyList();
            } else {
                // Every other side gets its own face quad, which can be culled against neighbours.
                return water.get(side);
            }
        } else {
            return plant.func_188616_a(state, side, rand);
        }
    }

    @Override
    public boolean func_177555_b() {
        return false;
    }

    @Override
    public boolean func_177556_c() {
        return false;
    }

    public boolean func_188618_c() {
        return false;
    }

    @Override
    public TextureAtlasSprite func_177554_e() {
        return plant.func_177554_e();
    }

    @Override
    public ItemCameraTransforms func_177552_f() {
        return plant.func_177552_f();
    }

    @Override
    public ItemOverrideList func_188617_f() {
        return plant.func_188617_f();
    }

    /**
     * Scans the whole block registry on every call rather than keeping a list.
     */
    private static List<Block> plants() {
        List<Block> list = new ArrayList<>();
        for (Block b : ForgeRegistries.BLOCKS) {
            if (b instanceof BlockWaterPlant) {
                list.add(b);
            }
        }
        return list;
    }

    @SubscribeEvent
    public static void onModelRegister(ModelRegistryEvent event) {
        for (Block b : plants()) {
            // Gives each plant block's variant locations the shape produced by this mapper instead
            // of the default one.
            ModelLoader.setCustomStateMapper(b, new StateMap.Builder().func_178442_a(new IProperty[]{(IProperty) BlockLiquid.field_176367_b}).func_178441_a());
        }
    }

    @SubscribeEvent
    public static void onModelBake(ModelBakeEvent event) {
        // The still-water sprite is looked up once per bake and shared by every wrapper created
        // below.
        TextureAtlasSprite sprite = Minecraft.func_71410_x().func_147117_R().func_110572_b("minecraft:blocks/water_still");
        // Iterates over a copy of the key set, so writing into the registry inside the loop does
        // not disturb the iteration.
        for (ModelResourceLocation location : new ArrayList<>(event.getModelRegistry().func_148742_b())) {
            // Limits the swap to this mod's namespace and skips item (inventory) variants.
            if ("bratenex".equals(location.func_110624_b()) && !"inventory".equals(location.func_177518_c())) {
                Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(location.func_110624_b(), location.func_110623_a()));
                if (block instanceof BlockWaterPlant) {
                    IBakedModel original = event.getModelRegistry().func_82594_a(location);
                    // The surface flag is a substring test on the variant string, for example
                    // "age=0,surface=true" yields true.
                    event.getModelRegistry().func_82595_a(location, new WaterloggedModel(original, sprite, location.func_177518_c().contains("surface=true")));
                }
            }
        }
    }

}
