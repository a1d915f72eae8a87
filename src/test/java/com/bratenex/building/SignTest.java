/*
 * Uses sign items to place a standing, a wall and a hanging sign around one stone block. After
 * each placement it checks the block, its orientation, the mod's tile entity and the editor screen
 * that is open on the client. The editor can only open because a client world is set on the
 * Minecraft instance for the placement part, and that world is cleared again in the finally block.
 * Afterwards, one sign is broken and another loses its support, and both must drop their item.
 */
package com.bratenex.building;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.bratenex.TestHost;
import com.bratenex.blocks.sign.BlockHangingSign;
import com.bratenex.blocks.sign.TileEntityModSign;

import net.minecraft.block.BlockStandingSign;
import net.minecraft.block.BlockWallSign;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiEditSign;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.GameType;
import net.minecraft.world.WorldServer;
import net.minecraft.world.WorldSettings;
import net.minecraft.world.WorldType;

/** B9: sign items place standing, wall and hanging signs with the mod's tile entity and open the editor. */
class SignTest {
    @Test
    void signsPlaceByFaceOpenTheEditorAndDrop() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = TestHost.player(world);
        Minecraft mc = Minecraft.func_71410_x();
        // The client world has to be in place before any sign is placed, because the editor checks
        // read the client's current screen.
        mc.func_71403_a(new WorldClient(new WorldSettings(TestHost.SEED, GameType.SURVIVAL, true, false, WorldType.field_77137_b), "client"));
        try {
            BlockPos block = new BlockPos(0, 65, 0);
            world.func_175656_a(block, Blocks.field_150348_b.func_176223_P());
            player.field_70177_z = 90.0F; // looking west
            // Two sign items are held: one becomes the standing sign and one the wall sign.
            player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(TestHost.item("bratenex:cherry_sign"), 2));

            TestHost.use(player, EnumHand.MAIN_HAND, block, EnumFacing.UP);
            BlockPos top = block.func_177984_a();
            IBlockState standing = world.func_180495_p(top);
            assertSame(TestHost.block("bratenex:cherry_sign"), standing.func_177230_c());
            // A yaw of 90 comes out as rotation 12 out of the sign's 16 steps.
            assertEquals(12, standing.func_177229_b(BlockStandingSign.field_176413_a));
            assertInstanceOf(TileEntityModSign.class, world.func_175625_s(top));
            assertInstanceOf(GuiEditSign.class, mc.field_71462_r, "the client opens the sign editor");
            // The screen is closed between placements, so the next editor check can only pass if
            // that placement opened a new editor.
            mc.func_147108_a(null);

            TestHost.use(player, EnumHand.MAIN_HAND, block, EnumFacing.SOUTH);
            BlockPos side = block.func_177968_d();
            assertSame(TestHost.block("bratenex:cherry_wall_sign"), world.func_180495_p(side).func_177230_c());
            assertEquals(EnumFacing.SOUTH, world.func_180495_p(side).func_177229_b(BlockWallSign.field_176412_a));
            assertInstanceOf(TileEntityModSign.class, world.func_175625_s(side));
            assertInstanceOf(GuiEditSign.class, mc.field_71462_r);
            mc.func_147108_a(null);

            player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(TestHost.item("bratenex:cherry_hanging_sign")));
            // Using the block's DOWN face places the hanging sign underneath it.
            TestHost.use(player, EnumHand.MAIN_HAND, block, EnumFacing.DOWN);
            BlockPos under = block.func_177977_b();
            IBlockState hanging = world.func_180495_p(under);
            assertSame(TestHost.block("bratenex:cherry_hanging_sign"), hanging.func_177230_c());
            assertEquals(EnumFacing.EAST, hanging.func_177229_b(BlockHangingSign.FACING), "turned toward the player");
            assertInstanceOf(TileEntityModSign.class, world.func_175625_s(under));
            assertInstanceOf(GuiEditSign.class, mc.field_71462_r);
        } finally {
            // Clearing the client world in finally keeps it from reaching later tests even if an
            // assertion above fails.
            mc.func_71403_a(null);
        }

        BlockPos block = new BlockPos(0, 65, 0);
        // The standing sign on top of block is broken by the player and must drop one sign item.
        TestHost.breakBlock(player, block.func_177984_a());
        assertEquals(List.of("1 bratenex:cherry_sign"), SlabTest.drops(world, block.func_177984_a()));
        // The wall sign is removed first and then block itself, which leaves the hanging sign
        // under block with nothing to hang from.
        world.func_175698_g(block.func_177968_d());
        world.func_175698_g(block);
        assertSame(Blocks.field_150350_a, world.func_180495_p(block.func_177977_b()).func_177230_c(), "the hanging sign lost its support");
        assertEquals(List.of("1 bratenex:cherry_hanging_sign"), SlabTest.drops(world, block.func_177977_b()));
    }
}
