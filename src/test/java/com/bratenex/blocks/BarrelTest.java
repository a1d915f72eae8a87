/*
 * Drives one barrel through its whole life in a TestHost server world. A player places it from its
 * item onto stone. A full stack put into one slot moves the comparator reading, and using the
 * block opens a chest container whose OPEN flag lasts until the player closes it. Breaking the
 * block then scatters both the contents and the barrel item. Each check relies on the state the
 * previous steps left, so the steps cannot be reordered.
 */
package com.bratenex.blocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import com.bratenex.TestHost;
import com.bratenex.blocks.functional.BlockBarrel;
import com.bratenex.blocks.functional.TileEntityBarrel;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.ContainerChest;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;

/** C1: placed barrel opens a 27-slot chest container, OPEN follows the viewer, comparator, contents drop on break. */
class BarrelTest {
    @Test
    void barrelOpensClosesCountsAndDrops() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = TestHost.player(world);
        // pos is the block above ground, which is where the barrel lands when ground's UP face is
        // used.
        BlockPos ground = new BlockPos(0, 63, 0), pos = ground.func_177984_a();
        world.func_175656_a(ground, Blocks.field_150348_b.func_176223_P());
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(TestHost.item("bratenex:barrel")));
        TestHost.use(player, EnumHand.MAIN_HAND, ground, EnumFacing.UP);
        assertInstanceOf(BlockBarrel.class, world.func_180495_p(pos).func_177230_c());
        assertTrue(player.func_184614_ca().func_190926_b(), "placing used the item");
        TileEntityBarrel barrel = assertInstanceOf(TileEntityBarrel.class, world.func_175625_s(pos));
        // The comparator reading starts at 0 while the barrel is empty; one full stack of 64 in a
        // single slot out of 27 raises it to 1.
        assertEquals(0, world.func_180495_p(pos).func_185888_a(world, pos));

        barrel.func_70299_a(4, new ItemStack(Items.field_151044_h, 64));
        assertEquals(1, world.func_180495_p(pos).func_185888_a(world, pos));

        TestHost.use(player, EnumHand.MAIN_HAND, pos, EnumFacing.SOUTH);
        ContainerChest open = assertInstanceOf(ContainerChest.class, player.field_71070_bA);
        // The 27 barrel slots come first, followed by the player's 36 inventory slots.
        assertEquals(27 + 36, open.field_75151_b.size());
        assertEquals("minecraft:chest", barrel.func_174875_k()); // the client shows the chest screen
        // Container slot 4 maps onto barrel slot 4, so the stack set directly on the tile entity
        // is seen through the open container.
        assertEquals(64, open.func_75139_a(4).func_75211_c().func_190916_E());
        assertTrue(world.func_180495_p(pos).func_177229_b(BlockBarrel.OPEN));
        // Closing the container is what clears OPEN, which ties the flag to the viewer rather than
        // to the last use.
        player.func_71053_j();
        assertEquals(false, world.func_180495_p(pos).func_177229_b(BlockBarrel.OPEN));

        assertTrue(TestHost.breakBlock(player, pos));
        assertEquals(Blocks.field_150350_a, world.func_180495_p(pos).func_177230_c());
        // Items within two blocks of pos are turned into "count name" strings so they can be
        // matched as text, for example "1 bratenex:barrel".
        List<String> drops = world.func_72872_a(EntityItem.class, new AxisAlignedBB(pos).func_186662_g(2)).stream()
                .map(e -> e.func_92059_d().func_190916_E() + " " + e.func_92059_d().func_77973_b().getRegistryName()).sorted().collect(Collectors.toList());
        // The coal may come out split over several entities, so the counts of every coal string
        // are summed rather than expecting one "64" entry.
        int coal = drops.stream().filter(d -> d.endsWith("minecraft:coal")).mapToInt(d -> Integer.parseInt(d.split(" ")[0])).sum();
        assertEquals(64, coal);
        assertTrue(drops.contains("1 bratenex:barrel"), drops.toString());
    }
}
