/*
 * Places the mod's slabs through TestHost. A top half is placed from the upper part of a face, a
 * second slab on it makes the double block, and vertical slabs go against the clicked face. Two
 * different slabs then merge into a mixed slab. Its tile entity keeps both halves, round-trips
 * them through NBT, and gives up one half when broken, chosen by where the player looks. drops is
 * shared with the other tests in the package as the way to count and clear item entities.
 */
package com.bratenex.building;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import com.bratenex.TestHost;
import com.bratenex.blocks.base.BlockVerticalSlabBase;
import com.bratenex.tileentity.TileEntityMixedSlab;

import net.minecraft.block.BlockSlab;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

/** B1 half, top, double and vertical slabs; B2 mixed slabs made by SlabMergeHandler and mined a half at a time. */
class SlabTest {
    /** The item entities around pos as "count name" per item (counts summed), sorted; they are then removed. */
    static List<String> drops(World world, BlockPos pos) {
        // The search box is the block at pos grown by 1.5 in every direction.
        List<EntityItem> items = world.func_72872_a(EntityItem.class, new AxisAlignedBB(pos).func_186662_g(1.5));
        // The entities are killed before returning, so a later call near the same spot does not
        // count them again.
        items.forEach(e -> e.func_70106_y());
        // Grouping by registry name into a TreeMap sums the counts per item and orders the result
        // by name. For example, two entities of one granite slab each become "2
        // bratenex:granite_slab", and no items give an empty list.
        return items.stream().collect(Collectors.groupingBy(e -> String.valueOf(e.func_92059_d().func_77973_b().getRegistryName()),
                TreeMap::new, Collectors.summingInt(e -> e.func_92059_d().func_190916_E())))
                .entrySet().stream().map(e -> e.getValue() + " " + e.getKey()).collect(Collectors.toList());
    }

    static void hold(EntityPlayerMP player, String item) {
        // Holding four items lets the tests read how many were used from the count left
        // afterwards.
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(TestHost.item(item), 4));
    }

    @Test
    void slabsPlaceTopDoubleAndVertical() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = TestHost.player(world);
        BlockPos wall = new BlockPos(0, 64, 0), beside = wall.func_177968_d();
        world.func_175656_a(wall, Blocks.field_150348_b.func_176223_P());

        hold(player, "bratenex:granite_slab");
        // The hit point has y 0.75, which is in the upper half of the south face, so a top slab is
        // placed south of wall.
        TestHost.use(player, EnumHand.MAIN_HAND, wall, EnumFacing.SOUTH, 0.5F, 0.75F, 1.0F);
        IBlockState top = world.func_180495_p(beside);
        assertSame(TestHost.block("bratenex:granite_slab"), top.func_177230_c());
        assertEquals(BlockSlab.EnumBlockHalf.TOP, top.func_177229_b(BlockSlab.field_176554_a));
        // A top half stores as meta 8, and meta 8 reads back as the same state.
        assertEquals(8, top.func_177230_c().func_176201_c(top));
        assertEquals(top, top.func_177230_c().func_176203_a(8));

        // Using the top slab's DOWN face adds the missing lower half, turning it into the double
        // block and taking the stack from 3 to 2.
        TestHost.use(player, EnumHand.MAIN_HAND, beside, EnumFacing.DOWN);
        assertSame(TestHost.block("bratenex:granite_slab_double"), world.func_180495_p(beside).func_177230_c());
        assertEquals(2, player.func_184614_ca().func_190916_E());
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Items.field_151046_w));
        assertTrue(TestHost.breakBlock(player, beside));
        // Breaking a double slab yields two single slabs of the same kind.
        assertEquals(List.of("2 bratenex:granite_slab"), drops(world, beside));

        hold(player, "bratenex:granite_vertical_slab");
        TestHost.use(player, EnumHand.MAIN_HAND, wall, EnumFacing.SOUTH);
        IBlockState vertical = world.func_180495_p(beside);
        assertEquals(EnumFacing.NORTH, vertical.func_177229_b(BlockVerticalSlabBase.FACING));
        // A maximum z of 0.5 means the slab spans z 0 to 0.5 of the block.
        assertEquals(0.5D, vertical.func_185900_c(world, beside).field_72334_f); // fills the north half, against the wall
        world.func_175698_g(beside);
        TestHost.use(player, EnumHand.MAIN_HAND, wall, EnumFacing.UP); // on top: the half the player looks toward
        assertEquals(EnumFacing.NORTH, world.func_180495_p(wall.func_177984_a()).func_177229_b(BlockVerticalSlabBase.FACING));
    }

    @Test
    void differentSlabsMergeAndBreakHalfByHalf() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = TestHost.player(world);
        BlockPos ground = new BlockPos(0, 64, 0), pos = ground.func_177984_a();
        world.func_175656_a(ground, Blocks.field_150348_b.func_176223_P());
        hold(player, "bratenex:granite_slab");
        TestHost.use(player, EnumHand.MAIN_HAND, ground, EnumFacing.UP);
        hold(player, "bratenex:diorite_slab");
        // A different slab used on the bottom granite slab makes a mixed slab instead of a double
        // one; the stack goes from 4 to 3.
        TestHost.use(player, EnumHand.MAIN_HAND, pos, EnumFacing.UP);

        assertSame(TestHost.block("bratenex:mixed_slab"), world.func_180495_p(pos).func_177230_c());
        assertEquals(3, player.func_184614_ca().func_190916_E());
        TileEntityMixedSlab tile = assertInstanceOf(TileEntityMixedSlab.class, world.func_175625_s(pos));
        // Part A is the granite slab that was already there, and part B is the diorite added as
        // the top half.
        assertSame(TestHost.block("bratenex:granite_slab"), tile.getPartA().func_177230_c());
        assertEquals(BlockSlab.EnumBlockHalf.TOP, tile.getPartB().func_177229_b(BlockSlab.field_176554_a));
        NBTTagCompound tag = tile.func_189515_b(new NBTTagCompound());
        assertEquals("bratenex:diorite_slab", tag.func_74779_i("PartB"));
        // Part B is stored by registry name plus meta, and 8 is the top-half meta.
        assertEquals(8, tag.func_74762_e("PartBMeta"));
        // A fresh tile entity reading the written tag must end up with equal parts, which proves
        // the NBT round trip.
        TileEntityMixedSlab copy = new TileEntityMixedSlab();
        copy.func_145839_a(tag);
        assertEquals(tile.getPartA(), copy.getPartA());
        assertEquals(tile.getPartB(), copy.getPartB());

        // The player's eyes (y 65.62) look level at the upper half: only the diorite top slab goes.
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Items.field_151046_w));
        TestHost.breakBlock(player, pos);
        assertEquals(List.of("1 bratenex:diorite_slab"), drops(world, pos));
        // Once the top half is mined, the block becomes part A's plain state.
        assertEquals(tile.getPartA(), world.func_180495_p(pos));

        // Two different vertical slabs facing each other become one mixed slab.
        BlockPos side = new BlockPos(1, 64, 0);
        world.func_175656_a(side, Blocks.field_150348_b.func_176223_P());
        hold(player, "bratenex:granite_vertical_slab");
        TestHost.use(player, EnumHand.MAIN_HAND, side, EnumFacing.UP);
        IBlockState first = world.func_180495_p(side.func_177984_a());
        hold(player, "bratenex:diorite_vertical_slab");
        // Using the face opposite the first slab's FACING aims at its open half, so the second
        // slab fills the rest of the block.
        TestHost.use(player, EnumHand.MAIN_HAND, side.func_177984_a(), first.func_177229_b(BlockVerticalSlabBase.FACING).func_176734_d());
        TileEntityMixedSlab vertical = assertInstanceOf(TileEntityMixedSlab.class, world.func_175625_s(side.func_177984_a()));
        assertNotNull(vertical.getPartB());
        // The first vertical slab faces NORTH when placed on an UP face, as in the test above, so
        // part B faces the opposite way.
        assertEquals(EnumFacing.SOUTH, vertical.getPartB().func_177229_b(BlockVerticalSlabBase.FACING));
        assertSame(TestHost.block("bratenex:diorite_vertical_slab"), vertical.getPartB().func_177230_c());
    }
}
