/*
 * Drives a test world through TestHost to check copper. Random ticks age unwaxed copper one stage
 * at a time while waxed copper stays put. Honeycomb waxes and an axe scrapes, and a copper door
 * waxes as one piece. The bulb toggles on each rising redstone edge, lightning powers the rod for
 * a fixed span, and waxing a copper chest keeps its contents. Each test builds its own world and
 * player, places blocks by registry name through b, reads them back through at, and asserts on
 * block identity, state properties and item counts after simulated use or ticks.
 */
package com.bratenex.modern;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.bratenex.TestHost;
import com.bratenex.blocks.modern.BlockCopperChest;
import com.bratenex.blocks.modern.Copper;

import net.minecraft.block.Block;
import net.minecraft.block.BlockDoor;
import net.minecraft.block.BlockLever;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;

/** E1: copper oxidises, waxes and scrapes; doors, bulb, lightning rod, copper chest. */
class CopperTest {
    /** A plain host lever (the stand-in registers none). */
    private static final BlockLever LEVER = new BlockLever() {};

    /**
     * Looks blocks up under the bratenex namespace, so every name passed in is the bare path, such
     * as exposed_copper.
     */
    private static Block b(String name) { return TestHost.block("bratenex:" + name); }

    /**
     * Returns only the block of the state at pos, so assertions compare block identity and ignore
     * state properties.
     */
    private static Block at(WorldServer world, BlockPos pos) { return world.func_180495_p(pos).func_177230_c(); }

    @Test
    void randomTicksAgeLoneCopperButNotWaxed() {
        WorldServer world = TestHost.world();
        // Raising randomTickSpeed to 4096 makes random ticks frequent enough that several aging
        // steps fit inside the 3000-tick cap of the loop below.
        world.func_82736_K().func_82764_b("randomTickSpeed", "4096");
        // The three blocks sit 40 apart on x and z, so none of them is next to another.
        BlockPos copper = new BlockPos(40, 70, 40), waxed = new BlockPos(80, 70, 80), slab = new BlockPos(120, 70, 120);
        world.func_175656_a(copper, b("exposed_copper").func_176223_P());
        world.func_175656_a(waxed, b("waxed_copper_block").func_176223_P());
        world.func_175656_a(slab, b("cut_copper_vertical_slab").func_176223_P());
        // The loop ends once the copper has reached oxidized and the slab has left plain cut
        // copper, or after 3000 ticks; the asserts after it decide the outcome either way.
        for (int i = 0; i < 3000 && (at(world, copper) != b("oxidized_copper") || at(world, slab) == b("cut_copper_vertical_slab")); i++) {
            Block before = at(world, copper);
            TestHost.tick(world, 1);
            Block after = at(world, copper);
            // Aging moves one stage per tick at most: from exposed, a tick may leave the block
            // alone or turn it weathered, but never skip ahead.
            if (before == b("exposed_copper")) assertTrue(after == before || after == b("weathered_copper"), after.toString());
        }
        assertEquals(b("oxidized_copper"), at(world, copper));
        String slabName = at(world, slab).getRegistryName().toString();
        // The slab may have aged one, two or three stages by the time the copper is done, so any
        // aged name passes.
        assertTrue(slabName.matches("bratenex:(exposed|weathered|oxidized)_cut_copper_vertical_slab"), slabName);
        // Waxed copper must come through the same run unchanged.
        assertEquals(b("waxed_copper_block"), at(world, waxed));
    }

    @Test
    void honeycombWaxesAxeScrapes() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = TestHost.player(world);
        BlockPos pos = new BlockPos(0, 64, 1);
        world.func_175656_a(pos, b("weathered_copper").func_176223_P());
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(TestHost.item("bratenex:honeycomb"), 5));
        // One use with a stack of five waxes the weathered block and consumes exactly one
        // honeycomb, leaving 4.
        TestHost.use(player, EnumHand.MAIN_HAND, pos, EnumFacing.SOUTH);
        assertEquals(b("waxed_weathered_copper"), at(world, pos));
        assertEquals(4, player.func_184614_ca().func_190916_E());

        ItemStack axe = new ItemStack(Items.field_151056_x);
        player.func_184611_a(EnumHand.MAIN_HAND, axe);
        // The first axe use strips the wax rather than an oxidation stage, giving plain weathered
        // copper; the second then steps it back to exposed.
        TestHost.use(player, EnumHand.MAIN_HAND, pos, EnumFacing.SOUTH);
        assertEquals(b("weathered_copper"), at(world, pos));
        TestHost.use(player, EnumHand.MAIN_HAND, pos, EnumFacing.SOUTH);
        assertEquals(b("exposed_copper"), at(world, pos));
        // Two successful scrapes cost the axe two points of damage.
        assertEquals(2, axe.func_77952_i());
        world.func_175656_a(pos, b("copper_block").func_176223_P());
        // A fresh copper_block has neither wax nor oxidation, so the axe use changes nothing and
        // the damage stays at 2.
        TestHost.use(player, EnumHand.MAIN_HAND, pos, EnumFacing.SOUTH);
        assertEquals(b("copper_block"), at(world, pos));
        assertEquals(2, axe.func_77952_i());
    }

    @Test
    void doorWaxesBothHalvesAndOpensByHand() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = TestHost.player(world);
        BlockPos ground = new BlockPos(0, 63, 1), lower = ground.func_177984_a(), upper = lower.func_177984_a();
        world.func_175656_a(ground, Blocks.field_150348_b.func_176223_P());
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(TestHost.item("bratenex:copper_door")));
        // Using the door item on top of the ground fills both the lower and the upper position.
        TestHost.use(player, EnumHand.MAIN_HAND, ground, EnumFacing.UP);
        assertEquals(b("copper_door"), at(world, lower));
        assertEquals(b("copper_door"), at(world, upper));

        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(TestHost.item("bratenex:honeycomb")));
        // Wax is applied through the upper half, yet both halves must change, and the upper must
        // keep its UPPER half property.
        TestHost.use(player, EnumHand.MAIN_HAND, upper, EnumFacing.SOUTH);
        assertEquals(b("waxed_copper_door"), at(world, lower));
        assertEquals(b("waxed_copper_door"), at(world, upper));
        assertEquals(BlockDoor.EnumDoorHalf.UPPER, world.func_180495_p(upper).func_177229_b(BlockDoor.field_176523_O));

        // With an empty hand the use opens the door instead of waxing or scraping it; the open
        // flag is read from the lower position.
        player.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
        TestHost.use(player, EnumHand.MAIN_HAND, upper, EnumFacing.SOUTH);
        assertTrue(world.func_180495_p(lower).func_177229_b(BlockDoor.field_176519_b));
        // Using the lower half closes it again, so either half toggles the same door.
        TestHost.use(player, EnumHand.MAIN_HAND, lower, EnumFacing.SOUTH);
        assertFalse(world.func_180495_p(lower).func_177229_b(BlockDoor.field_176519_b));
    }

    @Test
    void bulbTogglesOnRisingEdges() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = TestHost.player(world);
        // The lever sits east of the bulb, on a solid block set directly beneath it.
        BlockPos bulb = new BlockPos(0, 64, 1), lever = bulb.func_177974_f();
        world.func_175656_a(lever.func_177977_b(), Blocks.field_150348_b.func_176223_P());
        world.func_175656_a(bulb, b("copper_bulb").func_176223_P());
        world.func_175656_a(lever, LEVER.func_176223_P().func_177226_a(BlockLever.field_176360_a, BlockLever.EnumOrientation.UP_X));
        // The lever alternates on, off, on, but the bulb changes only when power rises: on lights
        // it, off leaves it lit, and on again turns it dark.
        boolean[] expected = {true, true, false};
        for (boolean lit : expected) {
            TestHost.use(player, EnumHand.MAIN_HAND, lever, EnumFacing.UP);
            IBlockState state = world.func_180495_p(bulb);
            assertEquals(lit, state.func_177229_b(Copper.Bulb.LIT));
            // Both light readings must agree: 15 when lit, 0 when dark.
            assertEquals(lit ? 15 : 0, state.func_185888_a(world, bulb));
            assertEquals(lit ? 15 : 0, state.getLightValue(world, bulb));
        }
    }

    @Test
    void lightningPowersRodForEightTicks() {
        WorldServer world = TestHost.world();
        BlockPos rod = new BlockPos(5, 70, 5);
        world.func_175656_a(rod.func_177977_b(), Blocks.field_150348_b.func_176223_P());
        world.func_175656_a(rod, b("lightning_rod").func_176223_P());
        // The bolt is spawned at the centre of the rod's top face, one block above the rod's base.
        world.func_72942_c(new EntityLightningBolt(world, rod.func_177958_n() + 0.5, rod.func_177956_o() + 1, rod.func_177952_p() + 0.5, false));
        TestHost.tick(world, 1);
        IBlockState state = world.func_180495_p(rod);
        assertTrue(state.func_177229_b(Copper.LightningRod.POWERED));
        // The powered rod gives a signal of 15 on its UP side.
        assertEquals(15, state.func_185911_a(world, rod, EnumFacing.UP));
        // After 1 + 7 = 8 ticks the rod is still powered; the ninth tick switches it off, so the
        // powered span is eight ticks.
        TestHost.tick(world, 7);
        assertTrue(world.func_180495_p(rod).func_177229_b(Copper.LightningRod.POWERED));
        TestHost.tick(world, 1);
        assertFalse(world.func_180495_p(rod).func_177229_b(Copper.LightningRod.POWERED));
        assertEquals(0, world.func_180495_p(rod).func_185911_a(world, rod, EnumFacing.UP));
    }

    @Test
    void waxingCopperChestKeepsItems() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = TestHost.player(world);
        BlockPos pos = new BlockPos(0, 64, 1);
        world.func_175656_a(pos, b("copper_chest").func_176223_P());
        // The tile entity is cast to BlockCopperChest.Tile so a slot can be filled directly.
        BlockCopperChest.Tile chest = (BlockCopperChest.Tile) world.func_175625_s(pos);
        chest.func_70299_a(3, new ItemStack(Items.field_151044_h, 12));
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(TestHost.item("bratenex:honeycomb")));
        TestHost.use(player, EnumHand.MAIN_HAND, pos, EnumFacing.SOUTH);
        assertEquals(b("waxed_copper_chest"), at(world, pos));
        // The tile is fetched again after waxing because the block has changed; slot 3 must still
        // hold all 12 items.
        BlockCopperChest.Tile waxed = (BlockCopperChest.Tile) world.func_175625_s(pos);
        assertEquals(12, waxed.func_70301_a(3).func_190916_E());
        TestHost.breakBlock(player, pos); // broken for real, the chest spills its items
        // Sums the dropped items of that kind within two blocks of the chest; all 12 must come
        // out.
        int coal = world.func_72872_a(EntityItem.class, new AxisAlignedBB(pos).func_186662_g(2)).stream()
                .filter(e -> e.func_92059_d().func_77973_b() == Items.field_151044_h).mapToInt(e -> e.func_92059_d().func_190916_E()).sum();
        assertEquals(12, coal);
    }
}
