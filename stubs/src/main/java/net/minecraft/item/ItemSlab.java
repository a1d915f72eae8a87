// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.block.BlockSlab;
import net.minecraft.block.SoundType;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ItemSlab extends ItemBlock {
    private final BlockSlab singleSlab;
    private final BlockSlab doubleSlab;

    public ItemSlab(Block block, BlockSlab singleSlab, BlockSlab doubleSlab) {
        super(block);
        this.singleSlab = singleSlab;
        this.doubleSlab = doubleSlab;
        func_77627_a(true);
    }

    @Override public int func_77647_b(int damage) { return damage; }
    /** A half slab used on the free face of the same half slab (or into the space beside it) makes the double slab. */
    @Override
    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand,
            EnumFacing facing, float hitX, float hitY, float hitZ) {
        ItemStack stack = player.func_184586_b(hand);
        // When the stack is empty or the player may not edit there, the game fails at once; this
        // stub still falls through to ItemBlock's placement below.
        if (!stack.func_190926_b() && player.func_175151_a(pos.func_177972_a(facing), facing, stack)) {
            IBlockState state = world.func_180495_p(pos);
            if (state.func_177230_c() == singleSlab) {
                BlockSlab.EnumBlockHalf half = state.func_177229_b(BlockSlab.field_176554_a);
                boolean freeFace = facing == EnumFacing.UP && half == BlockSlab.EnumBlockHalf.BOTTOM
                        || facing == EnumFacing.DOWN && half == BlockSlab.EnumBlockHalf.TOP;
                // If the double slab can't be made, the game still answers SUCCESS and stops here;
                // this stub answers FAIL.
                if (freeFace && sameVariant(state, stack)) return makeDouble(player, world, pos, stack) ? EnumActionResult.SUCCESS : EnumActionResult.FAIL;
            }
            BlockPos beside = pos.func_177972_a(facing);
            IBlockState there = world.func_180495_p(beside);
            if (there.func_177230_c() == singleSlab && sameVariant(there, stack) && makeDouble(player, world, beside, stack)) return EnumActionResult.SUCCESS;
        }
        return super.func_180614_a(player, world, pos, hand, facing, hitX, hitY, hitZ);
    }

    private boolean sameVariant(IBlockState state, ItemStack stack) {
        return state.func_177229_b(singleSlab.func_176551_l()).equals(singleSlab.func_185674_a(stack));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private boolean makeDouble(EntityPlayer player, World world, BlockPos pos, ItemStack stack) {
        IBlockState full = doubleSlab.func_176223_P().func_177226_a((IProperty) doubleSlab.func_176551_l(), (Comparable) singleSlab.func_185674_a(stack));
        AxisAlignedBB box = full.func_185890_d(world, pos);
        if (box != null && !world.func_72855_b(box.func_186670_a(pos)) || !world.func_180501_a(pos, full, 11)) return false;
        SoundType sound = doubleSlab.getSoundType(full, world, pos, player);
        world.func_184133_a(player, pos, sound.func_185841_e(), SoundCategory.BLOCKS, (sound.func_185843_a() + 1.0F) / 2.0F, sound.func_185847_b() * 0.8F);
        if (!player.field_71075_bZ.field_75098_d) stack.func_190918_g(1);
        return true;
    }

    @Override public String func_77667_c(ItemStack stack) { return singleSlab.func_150002_b(stack.func_77960_j()); }
}
