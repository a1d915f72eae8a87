/*
 * Checks that starting the mod through TestHost reaches each registry, gives blocks their fire
 * values and binds item and block models. A static event handler is put on the Forge event bus
 * before the host starts, so the host's any-plank sign recipe is registered during startup. The
 * registration test then shows that recipe removed and the mod's oak sign in its place. All tests
 * share the single start done by the @BeforeAll method and only read what startup left behind.
 */
package com.bratenex.init;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.bratenex.TestHost;
import com.bratenex.blocks.functional.TileEntityBarrel;
import com.bratenex.effect.ModernEnchantments;

import net.minecraft.block.Block;
import net.minecraft.block.BlockStairs;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.entity.EntityList;
import net.minecraft.init.Items;
import net.minecraft.item.ItemMonsterPlacer;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.common.registry.GameRegistry;

/** A2 registration, A5 flammability, A6 model binding: all from the mod's client start. */
class RegistrationTest {
    /** The host's own any-plank sign recipe, there before the mod's recipe handler runs. */
    @SubscribeEvent
    public static void vanillaRecipes(RegistryEvent.Register<IRecipe> e) {
        // The recipe uses the ore names plankWood and stickWood with a null group, so it accepts
        // any wood, which is what the mod's oak-only sign has to replace.
        GameRegistry.addShapedRecipe(new ResourceLocation("minecraft:sign"), null, new ItemStack(Items.field_151155_ap, 3),
                "###", "###", " S ", '#', "plankWood", 'S', "stickWood");
    }

    @BeforeAll
    static void start() {
        // Registering the class rather than an instance subscribes its static handler; this has to
        // happen before TestHost.start, or the recipe event would fire with no handler listening.
        MinecraftForge.EVENT_BUS.register(RegistrationTest.class);
        TestHost.start();
    }

    @Test
    void everyKindReachesItsRegistry() {
        assertNotNull(TestHost.block("bratenex:barrel"));
        assertNotNull(TestHost.block("bratenex:copper_block"));
        // Block.func_149634_a on the copper block item must give back the very same block, so the
        // block and its item are registered as a pair.
        assertEquals(TestHost.block("bratenex:copper_block"), Block.func_149634_a(TestHost.item("bratenex:copper_block")));
        // Writing a new barrel tile entity to NBT stores its registered id, which ties the tile
        // entity class to bratenex:barrel.
        assertEquals("bratenex:barrel", new TileEntityBarrel().func_189515_b(new NBTTagCompound()).func_74779_i("id"));
        assertNotNull(TestHost.get(ForgeRegistries.ENTITIES, "bratenex:warden"));
        assertTrue(EntityList.field_75627_a.containsKey(new ResourceLocation("bratenex:warden")), "warden egg");
        assertNotNull(TestHost.get(ForgeRegistries.SOUND_EVENTS, "bratenex:block.barrel.open"));
        assertNotNull(TestHost.get(ForgeRegistries.POTIONS, "bratenex:slow_falling"));
        assertEquals(ModernEnchantments.SOUL_SPEED, TestHost.get(ForgeRegistries.ENCHANTMENTS, "bratenex:soul_speed"));
        // The any-plank vanilla sign is gone, the mod's oak-only sign takes its place.
        assertNull(TestHost.get(ForgeRegistries.RECIPES, "minecraft:sign"));
        // The recipe named oak_sign still yields the host's Items.field_151155_ap, so the
        // replacement keeps the same output item.
        assertEquals(Items.field_151155_ap, TestHost.get(ForgeRegistries.RECIPES, "bratenex:oak_sign").func_77571_b().func_77973_b());
    }

    @Test
    void woolStairsAndWoodPiecesGetTheirFireValues() {
        WorldServer world = TestHost.world();
        Block stair = TestHost.block("bratenex:white_wool_stairs");
        // Every fire value is asked at BlockPos.field_177992_a from the UP face in the test world.
        assertEquals(30, stair.getFireSpreadSpeed(world, BlockPos.field_177992_a, EnumFacing.UP));
        assertEquals(60, stair.getFlammability(world, BlockPos.field_177992_a, EnumFacing.UP));
        // Pale oak planks and the pale oak fence gate get 20 and the log gets 5, while the crimson
        // fence gate gets 0, so not every wood piece burns.
        assertEquals(20, TestHost.block("bratenex:pale_oak_planks").getFlammability(world, BlockPos.field_177992_a, EnumFacing.UP));
        assertEquals(5, TestHost.block("bratenex:pale_oak_log").getFlammability(world, BlockPos.field_177992_a, EnumFacing.UP));
        assertEquals(20, TestHost.block("bratenex:pale_oak_fence_gate").getFlammability(world, BlockPos.field_177992_a, EnumFacing.UP));
        assertEquals(0, TestHost.block("bratenex:crimson_fence_gate").getFlammability(world, BlockPos.field_177992_a, EnumFacing.UP));
    }

    @Test
    void modelsAreBoundOnModelRegistry() {
        assertEquals(new ModelResourceLocation("bratenex:barrel", "inventory"), ModelLoader.getCustomModel(TestHost.item("bratenex:barrel"), 0));

        Block stair = TestHost.block("bratenex:white_wool_stairs");
        // Wool stairs use the shared_stairs blockstate for both item and block, with a variant
        // that names the shape and the type wool_white.
        assertEquals(new ModelResourceLocation("bratenex:shared_stairs", "stair=east_bottom_straight,type=wool_white"),
                ModelLoader.getCustomModel(TestHost.item("bratenex:white_wool_stairs"), 0));
        // The block side goes through the custom state mapper, where a WEST-facing TOP state maps
        // to west_top_straight; the item above takes the east_bottom_straight variant.
        assertEquals(new ModelResourceLocation("bratenex:shared_stairs", "stair=west_top_straight,type=wool_white"),
                ModelLoader.getCustomStateMapper(stair).func_178130_a(stair).get(stair.func_176223_P()
                        .func_177226_a(BlockStairs.field_176309_a, EnumFacing.WEST).func_177226_a(BlockStairs.field_176308_b, BlockStairs.EnumHalf.TOP)));

        ItemStack egg = new ItemStack(Items.field_151063_bx);
        // The egg is tagged with the warden id so that the mesh definition for
        // Items.field_151063_bx can choose a model per mob.
        ItemMonsterPlacer.func_185078_a(egg, new ResourceLocation("bratenex:warden"));
        // The modern textures pack is installed on the first start, so the egg takes its own model.
        assertEquals(new ModelResourceLocation("bratenex:spawn_egg/warden", "inventory"),
                ModelLoader.getCustomMeshDefinition(Items.field_151063_bx).func_178113_a(egg));
    }
}
