/*
 * Exercises two pieces of the client setup against a client world. The first test asks the block
 * and item colour handlers for fixed colours, biome colours, and spawn egg colours and models,
 * first with the mod's texture pack active and then after the pack is removed and resources
 * reload. The second test registers a Models listener that plants one-quad models marked by tint
 * index at chosen model locations, reloads so the bake runs, then checks that the mixed slab model
 * returns the quads of its two parts in order and that each state of each water plant gets a
 * waterlogged model that splits its quads by render layer. The quad and tints helpers build and
 * read those markers.
 */
package com.bratenex.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import com.bratenex.TestHost;
import com.bratenex.blocks.modern.BlockWaterPlant;
import com.bratenex.init.ModBlocks;
import com.bratenex.init.ModModernItems;
import com.bratenex.init.ModNatureBlocks;
import com.bratenex.init.ModWoodBlocks;
import com.bratenex.tileentity.TileEntityMixedSlab;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.BlockModelShapes;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.block.model.SimpleBakedModel;
import net.minecraft.client.renderer.block.statemap.DefaultStateMapper;
import net.minecraft.client.renderer.block.statemap.IStateMapper;
import net.minecraft.client.renderer.color.BlockColors;
import net.minecraft.client.renderer.color.ItemColors;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.client.resources.ResourcePackRepository;
import net.minecraft.init.Biomes;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemMonsterPlacer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.biome.BiomeColorHelper;
import net.minecraftforge.client.ForgeHooksClient;
import net.minecraftforge.client.event.ModelBakeEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/** I3 colour handlers of ClientProxy.init and I5 the model bake (mixed slab, waterlogged plants). */
class ColoursModelsTest {
    /**
     * Shared by both tests for placing blocks and asking for colours.
     */
    static final BlockPos POS = new BlockPos(0, 64, 0);

    @Test
    void colourHandlersAnswer() {
        WorldClient world = RenderersTest.client();
        Minecraft mc = Minecraft.func_71410_x();
        BlockColors blocks = mc.func_184125_al();
        ItemColors items = mc.getItemColors();
        // The same fixed colour is expected for the leaves block and the leaves item, so the block
        // and item handlers agree.
        assertEquals(0x92C648, blocks.func_186724_a(ModWoodBlocks.MANGROVE_LEAVES.func_176223_P(), world, POS, 0));
        assertEquals(0x92C648, items.func_186728_a(new ItemStack(ModWoodBlocks.MANGROVE_LEAVES), 0));
        assertEquals(0xA06540, items.func_186728_a(new ItemStack(ModModernItems.LEATHER_HORSE_ARMOR), 0));
        // Tint index 1 of the armour returns -1, meaning no tint for that layer.
        assertEquals(-1, items.func_186728_a(new ItemStack(ModModernItems.LEATHER_HORSE_ARMOR), 1));

        // The 3x3 columns around POS all get one biome, so a colour blended from neighbouring
        // columns sees only that biome.
        for (int dx = -1; dx <= 1; dx++) for (int dz = -1; dz <= 1; dz++) world.setBiome(POS.func_177982_a(dx, 0, dz), Biomes.field_76780_h);
        assertTrue(ModernTexturesPack.isActive());
        assertEquals(0x617B64, blocks.func_186724_a(Blocks.field_150355_j.func_176223_P(), world, POS, 0), "swamp water while the pack is on");
        IBlockState petals = ModNatureBlocks.PINK_PETALS.func_176223_P();
        // The petals' tint index 1 follows the same biome colour helper, while index 0 is untinted
        // (-1).
        assertEquals(BiomeColorHelper.func_180286_a(world, POS), blocks.func_186724_a(petals, world, POS, 1));
        assertEquals(-1, blocks.func_186724_a(petals, world, POS, 0));

        ItemStack egg = new ItemStack(Items.field_151063_bx);
        // Marks the egg with the mod's warden entity id, which is what the egg colour handler and
        // the mesh definition look up.
        ItemMonsterPlacer.func_185078_a(egg, new ResourceLocation("bratenex", "warden"));
        assertEquals(-1, items.func_186728_a(egg, 0), "the pack textures the warden egg");
        // While the pack is on the egg is drawn from its own inventory model instead of the tinted
        // vanilla one.
        assertEquals(new ModelResourceLocation("bratenex:spawn_egg/warden", "inventory"), ModelLoader.getCustomMeshDefinition(Items.field_151063_bx).func_178113_a(egg));

        // The player turns the pack off: after the reload eggs take their colours again and water its vanilla tint.
        ResourcePackRepository repository = mc.func_110438_M();
        // Keeps every selected pack except the mod's, identified by its file name, so only that
        // pack is turned off.
        repository.func_148527_a(repository.func_110613_c().stream()
                .filter(e -> !ModernTexturesPack.FILE_NAME.equals(e.func_110515_d())).collect(Collectors.toList()));
        // The reload is what makes the handlers see the pack as inactive; before it the old
        // answers stand.
        mc.func_110436_a();
        assertFalse(ModernTexturesPack.isActive());
        assertEquals(0x002233, items.func_186728_a(egg, 0));
        assertEquals(0x667777, items.func_186728_a(egg, 1));
        // With the pack off the egg falls back to the shared vanilla spawn egg model.
        assertEquals(new ModelResourceLocation("minecraft:spawn_egg", "inventory"), ModelLoader.getCustomMeshDefinition(Items.field_151063_bx).func_178113_a(egg));
        assertEquals(BiomeColorHelper.func_180288_c(world, POS), blocks.func_186724_a(Blocks.field_150355_j.func_176223_P(), world, POS, 0));
    }

    /** Puts a one-quad model (marked by its tint index) at a state's model location before the mod's bake handlers run. */
    public static class Models {
        /**
         * Each entry is {state, tint marker}; a state marked twice gets two entries, and the later
         * one wins in the registry.
         */
        final List<Object[]> marked = new ArrayList<>();

        void mark(IBlockState state, int tint) { marked.add(new Object[] {state, tint}); }

        /**
         * Highest priority makes these models sit in the registry before the mod's lower-priority
         * bake handlers read and wrap them.
         */
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public void onBake(ModelBakeEvent event) {
            for (Object[] m : marked) {
                IBlockState state = (IBlockState) m[0];
                IStateMapper mapper = ModelLoader.getCustomStateMapper(state.func_177230_c());
                // The location is resolved the same way the game does: the block's custom state
                // mapper if one is set, otherwise the default mapper.
                ModelResourceLocation location = (mapper != null ? mapper : new DefaultStateMapper()).func_178130_a(state.func_177230_c()).get(state);
                // The model has one general quad and no face quads, so asking for null side
                // returns just the marker and any face returns nothing.
                event.getModelRegistry().func_82595_a(location, new SimpleBakedModel(List.of(quad((Integer) m[1])), new EnumMap<>(EnumFacing.class), null));
            }
        }
    }

    /**
     * The vertex data is left zeroed; these tests read only the tint index, which carries the
     * marker.
     */
    static BakedQuad quad(int tint) {
        return new BakedQuad(new int[28], tint, EnumFacing.UP, null, true, DefaultVertexFormats.field_176600_a);
    }

    /**
     * Reads each quad's tint index in order, so a model's output can be compared to the expected
     * marker sequence such as [101, 102].
     */
    static List<Integer> tints(List<BakedQuad> quads) {
        return quads.stream().map(BakedQuad::func_178211_c).collect(Collectors.toList());
    }

    @Test
    void bakeSwapsInTheMixedSlabAndWaterloggedModels() {
        WorldClient world = RenderersTest.client();
        Minecraft mc = Minecraft.func_71410_x();
        IBlockState a = ModBlocks.PRISMARINE_SLAB.func_176223_P(), b = ModBlocks.PRISMARINE_BRICK_SLAB.func_176223_P();
        IBlockState seagrass = ModNatureBlocks.SEAGRASS.func_176223_P();
        Models models = new Models();
        // The markers 101, 102 and 103 let the assertions tell which source model each quad came
        // from.
        models.mark(a, 101);
        models.mark(b, 102);
        models.mark(seagrass, 103);
        MinecraftForge.EVENT_BUS.register(models);
        // Reloading resources runs the model bake with the listener registered.
        mc.func_110436_a();
        BlockModelShapes shapes = mc.func_175602_ab().func_175023_a();

        Block mixed = TestHost.block("bratenex:mixed_slab");
        world.func_175656_a(POS, mixed.func_176223_P());
        TileEntityMixedSlab tile = (TileEntityMixedSlab) world.func_175625_s(POS);
        // The tile's part order decides quad order: parts (a, b) give markers [101, 102], and (b,
        // a) give [102, 101].
        tile.setParts(a, b);
        IBlockState state = world.func_180495_p(POS);
        IBakedModel model = assertInstanceOf(MixedSlabModel.class, shapes.func_178125_b(state));
        // The parts are read from the extended state, so the model is queried with that state
        // rather than the plain one.
        assertEquals(List.of(101, 102), tints(model.func_188616_a(mixed.getExtendedState(state, world, POS), null, 0)));
        tile.setParts(b, a);
        assertEquals(List.of(102, 101), tints(model.func_188616_a(mixed.getExtendedState(state, world, POS), null, 0)));

        int plants = 0;
        for (Block block : net.minecraftforge.fml.common.registry.ForgeRegistries.BLOCKS) {
            if (!(block instanceof BlockWaterPlant)) continue;
            plants++;
            // Each valid state of each water plant is checked, not only the default one.
            for (IBlockState s : block.func_176194_O().func_177619_a()) {
                assertInstanceOf(WaterloggedModel.class, shapes.func_178125_b(s), s.toString());
            }
        }
        assertTrue(plants >= 2, "water plants: " + plants);
        IBakedModel wrapped = shapes.func_178125_b(seagrass);
        try {
            // The waterlogged model answers by the current render layer, so the layer is set
            // before each query.
            ForgeHooksClient.setRenderLayer(BlockRenderLayer.CUTOUT);
            assertEquals(List.of(103), tints(wrapped.func_188616_a(seagrass, null, 0)), "the plant alone outside the translucent layer");
            // Outside the translucent layer no face quads are returned, so the water is not drawn
            // there.
            assertTrue(wrapped.func_188616_a(seagrass, EnumFacing.NORTH, 0).isEmpty());
            ForgeHooksClient.setRenderLayer(BlockRenderLayer.TRANSLUCENT);
            List<BakedQuad> water = wrapped.func_188616_a(seagrass, EnumFacing.NORTH, 0);
            assertEquals(1, water.size(), "a water face in the translucent layer");
            // The single face quad in the translucent layer is the water, not the plant's marker.
            assertNotEquals(List.of(103), tints(water));
        } finally {
            // Resetting the layer and unregistering the listener in finally keeps a failure here
            // from affecting later tests that bake or render.
            ForgeHooksClient.setRenderLayer(null);
            MinecraftForge.EVENT_BUS.unregister(models);
        }
    }
}
