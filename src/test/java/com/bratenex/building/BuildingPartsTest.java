/*
 * Places each of the mod's building parts from its item onto a stone floor and checks the vanilla
 * property of the kind the block is read as. The first test reuses two positions, a and b,
 * clearing them between parts, and ends with a door and a pressure plate further along the row.
 * The second test builds its world as a subclass that records every sound instead of playing it.
 * This lets the order and number of button press and release sounds be compared exactly.
 */
package com.bratenex.building;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.bratenex.TestHost;
import com.bratenex.init.ModBlocks;

import net.minecraft.block.BlockButton;
import net.minecraft.block.BlockDoor;
import net.minecraft.block.BlockFence;
import net.minecraft.block.BlockFenceGate;
import net.minecraft.block.BlockPressurePlate;
import net.minecraft.block.BlockStairs;
import net.minecraft.block.BlockTrapDoor;
import net.minecraft.block.BlockWall;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.DimensionType;
import net.minecraft.world.WorldServer;

/** B3: the mod's stairs, walls, fences, gates, doors, trapdoors, buttons and pressure plates work as their host kinds. */
class BuildingPartsTest {
    /**
     * Replaces whatever is in the main hand with a single item of the named registry entry; the
     * stack size of one matches the single placement each part gets.
     */
    static void hold(EntityPlayerMP player, String item) {
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(TestHost.item(item)));
    }

    @Test
    void partsPlaceAndWork() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = TestHost.player(world);
        // A stone row from x -3 to 3 at y 63 is the floor; every part in the first test goes on
        // top of it at y 64.
        for (int x = -3; x <= 3; x++) world.func_175656_a(new BlockPos(x, 63, 0), Blocks.field_150348_b.func_176223_P());
        BlockPos a = new BlockPos(-3, 64, 0), b = new BlockPos(-2, 64, 0);

        hold(player, "bratenex:granite_stairs");
        TestHost.use(player, EnumHand.MAIN_HAND, a.func_177977_b(), EnumFacing.UP);
        // Placed on an UP face, the stairs come out as the bottom half.
        assertEquals(EnumFacing.NORTH, world.func_180495_p(a).func_177229_b(BlockStairs.field_176309_a));
        assertEquals(BlockStairs.EnumHalf.BOTTOM, world.func_180495_p(a).func_177229_b(BlockStairs.field_176308_b));
        // Each part is cleared before the next one goes to a, so the neighbour checks only see
        // blocks this test put there.
        world.func_175698_g(a);

        hold(player, "bratenex:brick_wall");
        TestHost.use(player, EnumHand.MAIN_HAND, a.func_177977_b(), EnumFacing.UP);
        // The stone at b is set after the wall is placed, so the east connection must come from
        // the state computed against the current neighbours, not from what was stored at
        // placement.
        world.func_175656_a(b, Blocks.field_150348_b.func_176223_P());
        assertTrue(world.func_180495_p(a).func_185899_b(world, a).func_177229_b(BlockWall.field_176257_M), "wall joins the stone east of it");
        world.func_175698_g(a);

        hold(player, "bratenex:crimson_fence");
        TestHost.use(player, EnumHand.MAIN_HAND, a.func_177977_b(), EnumFacing.UP);
        assertTrue(world.func_180495_p(a).func_185899_b(world, a).func_177229_b(BlockFence.field_176525_b), "fence joins the stone east of it");
        world.func_175698_g(a);
        // b is cleared as well, because the trapdoor is placed there next.
        world.func_175698_g(b);

        hold(player, "bratenex:crimson_fence_gate");
        TestHost.use(player, EnumHand.MAIN_HAND, a.func_177977_b(), EnumFacing.UP);
        // The second use targets the gate itself, so it toggles the gate instead of placing
        // another one.
        TestHost.use(player, EnumHand.MAIN_HAND, a, EnumFacing.SOUTH);
        assertTrue(world.func_180495_p(a).func_177229_b(BlockFenceGate.field_176466_a), "gate opens on use");

        hold(player, "bratenex:crimson_trapdoor");
        TestHost.use(player, EnumHand.MAIN_HAND, b.func_177977_b(), EnumFacing.UP);
        assertFalse(world.func_180495_p(b).func_177229_b(BlockTrapDoor.field_176283_b));
        // As with the gate, using the trapdoor block flips it from closed to open.
        TestHost.use(player, EnumHand.MAIN_HAND, b, EnumFacing.UP);
        assertTrue(world.func_180495_p(b).func_177229_b(BlockTrapDoor.field_176283_b), "trapdoor opens on use");

        BlockPos door = new BlockPos(0, 64, 0);
        // Doors get their item from ModBlocks.getDoorItem rather than from a registry name.
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ModBlocks.getDoorItem(ModBlocks.CRIMSON_DOOR)));
        TestHost.use(player, EnumHand.MAIN_HAND, door.func_177977_b(), EnumFacing.UP);
        assertSame(ModBlocks.CRIMSON_DOOR, world.func_180495_p(door.func_177984_a()).func_177230_c());
        assertEquals(BlockDoor.EnumDoorHalf.UPPER, world.func_180495_p(door.func_177984_a()).func_177229_b(BlockDoor.field_176523_O));
        // With an empty hand, using the upper half toggles the door instead of placing anything.
        player.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
        TestHost.use(player, EnumHand.MAIN_HAND, door.func_177984_a(), EnumFacing.SOUTH);
        // The open flag is read from the lower half's computed state, even though the use hit the
        // upper half.
        assertTrue(world.func_180495_p(door).func_185899_b(world, door).func_177229_b(BlockDoor.field_176519_b), "door opens on use");
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Items.field_151056_x));
        TestHost.breakBlock(player, door);
        assertSame(Blocks.field_150350_a, world.func_180495_p(door.func_177984_a()).func_177230_c(), "the upper half goes with the lower");
        TestHost.tick(world, 1);
        // Both halves are gone, yet only one door item may drop.
        assertEquals(List.of("1 bratenex:crimson_door"), SlabTest.drops(world, door));

        BlockPos plate = new BlockPos(2, 64, 0);
        hold(player, "bratenex:crimson_pressure_plate");
        TestHost.use(player, EnumHand.MAIN_HAND, plate.func_177977_b(), EnumFacing.UP);
        // The coal is spawned over the plate's centre (x 2.5, z 0.5), just above y 64. Its
        // horizontal motion is zeroed so it settles on the plate instead of drifting off it.
        EntityItem coal = new EntityItem(world, 2.5D, 64.2D, 0.5D, new ItemStack(Items.field_151044_h));
        coal.field_70159_w = coal.field_70179_y = 0.0D;
        world.func_72838_d(coal);
        TestHost.tick(world, 20);
        assertTrue(world.func_180495_p(plate).func_177229_b(BlockPressurePlate.field_176580_a), "an item on the plate presses it");
        // Two below the plate is y 62, the block under the stone floor at y 63, so this checks
        // that power passes through the floor block.
        assertTrue(world.func_175640_z(plate.func_177979_c(2)), "the plate powers through the block under it");
    }

    @Test
    void buttonsClickWithTheirMaterialSound() {
        WorldServer base = TestHost.world();
        List<SoundEvent> sounds = new ArrayList<>();
        // The anonymous world shares the base world's server and world info. Its sound method
        // appends each sound to the list, which gives the test an ordered log of every click.
        WorldServer world = new WorldServer(base.func_73046_m(), base.func_72912_H(), DimensionType.OVERWORLD) {
            @Override
            public void func_184133_a(EntityPlayer player, BlockPos pos, SoundEvent sound, SoundCategory category, float volume, float pitch) {
                sounds.add(sound);
            }
        };
        EntityPlayerMP player = TestHost.player(world);
        // wood is where the crimson button ends up when it is used on wall's SOUTH face; stone is
        // the matching spot south of the block west of wall.
        BlockPos wall = new BlockPos(0, 64, 0), wood = wall.func_177968_d(), stone = wall.func_177972_a(EnumFacing.WEST).func_177968_d();
        world.func_175656_a(wall, Blocks.field_150348_b.func_176223_P());
        world.func_175656_a(wall.func_177972_a(EnumFacing.WEST), Blocks.field_150348_b.func_176223_P());
        hold(player, "bratenex:crimson_button");
        TestHost.use(player, EnumHand.MAIN_HAND, wall, EnumFacing.SOUTH);
        hold(player, "bratenex:polished_blackstone_button");
        TestHost.use(player, EnumHand.MAIN_HAND, wall.func_177972_a(EnumFacing.WEST), EnumFacing.SOUTH);
        // Clearing the log drops the placement sounds, so only the press and release sounds remain
        // to be counted.
        sounds.clear();
        // An empty hand makes each use press the button instead of placing another item.
        player.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);

        TestHost.use(player, EnumHand.MAIN_HAND, wood, EnumFacing.SOUTH);
        assertTrue(world.func_180495_p(wood).func_177229_b(BlockButton.field_176584_b));
        // The block north of wall is on the far side from the button, so power there shows that
        // the button drives the block it is mounted on.
        assertTrue(world.func_175640_z(wall.func_177972_a(EnumFacing.NORTH)), "the pressed button powers through its wall");
        TestHost.use(player, EnumHand.MAIN_HAND, stone, EnumFacing.SOUTH);
        // Sounds appear in press order: the wooden button's click first, then the stone one.
        assertEquals(List.of(SoundEvents.field_187885_gS, SoundEvents.field_187839_fV), sounds);
        // Thirty-one world ticks are one more than the wooden button's 30-tick press, so both
        // buttons have released by the end of the loop.
        for (int i = 0; i < 31; i++) world.func_72835_b();
        assertFalse(world.func_180495_p(wood).func_177229_b(BlockButton.field_176584_b), "the wood button pops out after 30 ticks (sooner on a random tick)");
        assertFalse(world.func_180495_p(stone).func_177229_b(BlockButton.field_176584_b));
        // Each release adds one sound, so the log must end with exactly four entries, the two
        // presses and the two releases.
        assertTrue(sounds.containsAll(List.of(SoundEvents.field_187883_gR, SoundEvents.field_187837_fU)) && sounds.size() == 4, sounds.toString());
    }
}
