// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.item;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ItemBlock extends Item {
    protected final Block field_150939_a;

    public ItemBlock(Block block) {
        this.field_150939_a = block;
        synchronized (Item.class) { BLOCK_TO_ITEM.putIfAbsent(block, this); }
    }

    public Block func_179223_d() { return field_150939_a; }

    /** An item block shows in its block's tab, listing the block's sub-blocks. */
    @Nullable @Override public net.minecraft.creativetab.CreativeTabs func_77640_w() { return field_150939_a.func_149708_J(); }

    @Override
    public void func_150895_a(net.minecraft.creativetab.CreativeTabs tab, net.minecraft.util.NonNullList<ItemStack> items) {
        if (func_194125_a(tab)) field_150939_a.func_149666_a(tab, items);
    }

    /** Reads the stack's "BlockEntityTag" (at pos) into the tile entity there; false if there is none. */
    public static boolean func_179224_a(World world, @Nullable EntityPlayer player, BlockPos pos, ItemStack stack) {
        NBTTagCompound tag = stack.func_179543_a("BlockEntityTag");
        if (tag == null || world.func_73046_m() == null && world.field_72995_K) return false;
        TileEntity te = world.func_175625_s(pos);
        if (te == null) return false;
        // Unlike the game, which also needs an operator for tile entities that only operators may
        // set and merges the tag into the tile entity's current data, this stub lets any non-null
        // player through and loads the tag as it stands.
        if (!world.field_72995_K && te.func_183000_F() && player == null) return false;
        NBTTagCompound merged = tag.func_74737_b();
        merged.func_74768_a("x", pos.func_177958_n());
        merged.func_74768_a("y", pos.func_177956_o());
        merged.func_74768_a("z", pos.func_177952_p());
        te.func_145839_a(merged);
        te.func_70296_d();
        return true;
    }

    /** Places the block (on the clicked block if it can be replaced, else next to it) and uses one item. */
    @Override
    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand,
            EnumFacing facing, float hitX, float hitY, float hitZ) {
        IBlockState clicked = world.func_180495_p(pos);
        if (!clicked.func_177230_c().func_176200_f(world, pos)) pos = pos.func_177972_a(facing);
        ItemStack stack = player.func_184586_b(hand);
        if (stack.func_190926_b() || !player.func_175151_a(pos, facing, stack)
                || !world.func_190527_a(field_150939_a, pos, false, facing, player)) {
            return EnumActionResult.FAIL;
        }
        int meta = func_77647_b(stack.func_77960_j());
        IBlockState state = field_150939_a.getStateForPlacement(world, pos, facing, hitX, hitY, hitZ, meta, player, hand);
        // No placing sound is played here, unlike the game.
        if (placeBlockAt(stack, player, world, pos, facing, hitX, hitY, hitZ, state)) {
            if (!player.field_71075_bZ.field_75098_d) stack.func_190918_g(1);
        }
        return EnumActionResult.SUCCESS;
    }

    public boolean placeBlockAt(ItemStack stack, EntityPlayer player, World world, BlockPos pos, EnumFacing side,
            float hitX, float hitY, float hitZ, IBlockState newState) {
        if (!world.func_180501_a(pos, newState, 11)) return false;
        IBlockState placed = world.func_180495_p(pos);
        if (placed.func_177230_c() == field_150939_a) {
            func_179224_a(world, player, pos, stack);
            field_150939_a.func_180633_a(world, pos, placed, player, stack);
        }
        return true;
    }

    public boolean func_179222_a(World world, BlockPos pos, EnumFacing side, EntityPlayer player, ItemStack stack) {
        // The game also treats a replaceable snow layer as if it were clicked from above; this
        // stub has no snow case.
        if (!world.func_180495_p(pos).func_177230_c().func_176200_f(world, pos)) pos = pos.func_177972_a(side);
        return world.func_190527_a(field_150939_a, pos, false, side, null);
    }

    @Override
    public String func_77667_c(ItemStack stack) { return field_150939_a.func_149739_a(); }

    @Override
    public String func_77658_a() { return field_150939_a.func_149739_a(); }
}
