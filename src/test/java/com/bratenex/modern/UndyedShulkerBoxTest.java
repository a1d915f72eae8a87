/*
 * Checks the mod's undyed shulker box in a TestHost world through three tests: breaking a filled
 * box and placing its drop again, firing a box from a powered dispenser, and washing a red box in
 * a water cauldron. Each test asks TestHost for its own world and player. The only shared pieces
 * are the three host blocks below and filledItem, which writes a 7-coal slot and the name Loot
 * into a stack's tag so that the dispenser and cauldron tests can check both survive.
 */
package com.bratenex.modern;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.bratenex.TestHost;

import net.minecraft.block.Block;
import net.minecraft.block.BlockCauldron;
import net.minecraft.block.BlockDispenser;
import net.minecraft.block.BlockLever;
import net.minecraft.block.BlockShulkerBox;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.ItemShulkerBox;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntityShulkerBox;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;

/** E7: the undyed shulker box keeps its 27 stacks when broken, is placed by a dispenser, and a cauldron undyes a box. */
class UndyedShulkerBoxTest {
    /** Host blocks the stand-in does not register: a dispenser, a lever and a red shulker box. */
    private static final BlockDispenser DISPENSER = new BlockDispenser() {};
    /**
     * The empty {} bodies make anonymous subclasses, so these lines need only a constructor that
     * subclasses can reach, not a public one.
     */
    private static final BlockLever LEVER = new BlockLever() {};
    private static final BlockShulkerBox RED_BOX = new BlockShulkerBox(EnumDyeColor.RED);

    /**
     * Looked up by registry name on every call instead of held in a field, so each assert compares
     * against whatever block TestHost has registered under that name.
     */
    private static Block box() { return TestHost.block("bratenex:shulker_box"); }

    /** A box item holding a coal stack in slot 0 and named "Loot". */
    private static ItemStack filledItem(ItemStack stack) {
        // A loose tile entity, never placed in a world, used only to turn slot 0's seven coal into
        // item NBT; 7 is the count the other tests assert.
        TileEntityShulkerBox holder = new TileEntityShulkerBox();
        holder.func_70299_a(0, new ItemStack(Items.field_151044_h, 7));
        NBTTagCompound tag = new NBTTagCompound();
        // The contents go under BlockEntityTag in the stack's own tag; the cauldron test reads
        // them back from there as the Items list of compounds (NBT type 10).
        tag.func_74782_a("BlockEntityTag", holder.func_190580_f(new NBTTagCompound()));
        stack.func_77982_d(tag);
        return stack.func_151001_c("Loot");
    }

    @Test
    void holds27StacksAndKeepsThemWhenBroken() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = TestHost.player(world);
        BlockPos pos = new BlockPos(0, 64, 1);
        world.func_175656_a(pos, box().func_176223_P());
        IInventory inv = (IInventory) world.func_175625_s(pos);
        assertEquals(27, inv.func_70302_i_());
        // Slot i gets i+1 coal, from 1 in slot 0 to 27 in slot 26, so every slot has a different
        // count and the final loop catches any lost or swapped slot.
        for (int i = 0; i < 27; i++) inv.func_70299_a(i, new ItemStack(Items.field_151044_h, i + 1));
        TestHost.breakBlock(player, pos);
        // Exactly one item entity within 2 blocks is expected: the 27 stacks must leave inside the
        // box item, not spill out beside it.
        List<EntityItem> drops = world.func_72872_a(EntityItem.class, new AxisAlignedBB(pos).func_186662_g(2));
        assertEquals(1, drops.size());
        ItemStack dropped = drops.get(0).func_92059_d();
        assertEquals(box(), Block.func_149634_a(dropped.func_77973_b()));

        // Stone under pos gives a floor; using its top face puts the dropped box back at pos,
        // where the loop reads the restored counts.
        world.func_175656_a(pos.func_177977_b(), Blocks.field_150348_b.func_176223_P());
        player.func_184611_a(EnumHand.MAIN_HAND, dropped);
        TestHost.use(player, EnumHand.MAIN_HAND, pos.func_177977_b(), EnumFacing.UP);
        IInventory placed = (IInventory) world.func_175625_s(pos);
        for (int i = 0; i < 27; i++) assertEquals(i + 1, placed.func_70301_a(i).func_190916_E());
    }

    @Test
    void dispenserPlacesBoxWithContentsAndName() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = TestHost.player(world);
        // The dispenser faces NORTH, so front is where a dispensed box should land; the lever
        // stands beside it on stone one block lower.
        BlockPos dispenser = new BlockPos(0, 64, 1), lever = dispenser.func_177974_f(), front = dispenser.func_177972_a(EnumFacing.NORTH);
        world.func_175656_a(lever.func_177977_b(), Blocks.field_150348_b.func_176223_P());
        world.func_175656_a(dispenser, DISPENSER.func_176223_P().func_177226_a(BlockDispenser.field_176441_a, EnumFacing.NORTH));
        ((IInventory) world.func_175625_s(dispenser)).func_70299_a(4, filledItem(new ItemStack(box(), 1)));
        world.func_175656_a(lever, LEVER.func_176223_P().func_177226_a(BlockLever.field_176360_a, BlockLever.EnumOrientation.UP_X));
        TestHost.use(player, EnumHand.MAIN_HAND, lever, EnumFacing.UP);
        // Four ticks after the lever is used give the dispense that the power sets off time to
        // happen before the asserts.
        TestHost.tick(world, 4);
        assertEquals(box(), world.func_180495_p(front).func_177230_c());
        TileEntityShulkerBox placed = (TileEntityShulkerBox) world.func_175625_s(front);
        assertEquals(7, placed.func_70301_a(0).func_190916_E());
        assertEquals("Loot", placed.func_70005_c_());
        assertTrue(((IInventory) world.func_175625_s(dispenser)).func_70301_a(4).func_190926_b());
    }

    @Test
    void cauldronUndyesABox() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = TestHost.player(world);
        BlockPos cauldron = new BlockPos(0, 64, 1);
        // Level 3 is a full cauldron; one wash is expected to bring it down to 2.
        world.func_175656_a(cauldron, Blocks.field_150383_bp.func_176223_P().func_177226_a(BlockCauldron.field_176591_a, 3));
        player.func_184611_a(EnumHand.MAIN_HAND, filledItem(new ItemStack(new ItemShulkerBox(RED_BOX))));
        TestHost.use(player, EnumHand.MAIN_HAND, cauldron, EnumFacing.UP);
        ItemStack clean = player.func_184614_ca();
        assertEquals(box(), Block.func_149634_a(clean.func_77973_b()));
        assertEquals(7, new ItemStack(clean.func_179543_a("BlockEntityTag").func_150295_c("Items", 10).func_150305_b(0)).func_190916_E());
        assertEquals(2, world.func_180495_p(cauldron).func_177229_b(BlockCauldron.field_176591_a));
    }
}
