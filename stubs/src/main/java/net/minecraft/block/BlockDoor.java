// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.block;

import java.util.Random;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

/**
 * A two-block door whose lower half stores facing and open state and whose upper half stores hinge
 * and powered state. Unlike the game's door, it does not set the destroy push reaction for
 * pistons, and it has no rotation or mirror handling.
 */
public class BlockDoor extends Block {
    public static final PropertyDirection field_176520_a = BlockHorizontal.field_185512_D;
    public static final PropertyBool field_176519_b = PropertyBool.func_177716_a("open");
    public static final PropertyEnum<EnumHingePosition> field_176521_M = PropertyEnum.func_177709_a("hinge", EnumHingePosition.class);
    public static final PropertyBool field_176522_N = PropertyBool.func_177716_a("powered");
    public static final PropertyEnum<EnumDoorHalf> field_176523_O = PropertyEnum.func_177709_a("half", EnumDoorHalf.class);

    protected BlockDoor(Material material) {
        super(material);
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(field_176520_a, EnumFacing.NORTH).func_177226_a(field_176519_b, false)
                .func_177226_a(field_176521_M, EnumHingePosition.LEFT).func_177226_a(field_176522_N, false).func_177226_a(field_176523_O, EnumDoorHalf.LOWER));
    }

    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) {
        state = state.func_185899_b(source, pos);
        EnumFacing facing = state.func_177229_b(field_176520_a);
        boolean closed = !state.func_177229_b(field_176519_b);
        boolean right = state.func_177229_b(field_176521_M) == EnumHingePosition.RIGHT;
        EnumFacing side = closed ? facing : right ? facing.func_176735_f() : facing.func_176746_e();
        switch (side) {
            case SOUTH: return new AxisAlignedBB(0.0D, 0.0D, 0.0D, 1.0D, 1.0D, 0.1875D);
            case NORTH: return new AxisAlignedBB(0.0D, 0.0D, 0.8125D, 1.0D, 1.0D, 1.0D);
            case WEST: return new AxisAlignedBB(0.8125D, 0.0D, 0.0D, 1.0D, 1.0D, 1.0D);
            default: return new AxisAlignedBB(0.0D, 0.0D, 0.0D, 0.1875D, 1.0D, 1.0D);
        }
    }
    public boolean func_149662_c(IBlockState state) { return false; }
    public boolean func_149686_d(IBlockState state) { return false; }
    public boolean func_176205_b(IBlockAccess world, BlockPos pos) { return world.func_180495_p(pos).func_185899_b(world, pos).func_177229_b(field_176519_b); }
    public BlockRenderLayer func_180664_k() { return BlockRenderLayer.CUTOUT; }
    public BlockFaceShape func_193383_a(IBlockAccess world, IBlockState state, BlockPos pos, EnumFacing face) { return BlockFaceShape.UNDEFINED; }

    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        if (field_149764_J == Material.field_151573_f) return false;
        BlockPos lower = state.func_177229_b(field_176523_O) == EnumDoorHalf.LOWER ? pos : pos.func_177977_b();
        IBlockState lowerState = pos.equals(lower) ? state : world.func_180495_p(lower);
        if (lowerState.func_177230_c() != this) return false;
        lowerState = lowerState.func_177231_a(field_176519_b);
        world.func_180501_a(lower, lowerState, 10);
        world.func_175704_b(lower, pos);
        world.func_180498_a(player, lowerState.func_177229_b(field_176519_b) ? 1006 : 1012, pos, 0);
        return true;
    }
    public void func_189540_a(IBlockState state, World world, BlockPos pos, Block block, BlockPos fromPos) {
        if (state.func_177229_b(field_176523_O) == EnumDoorHalf.UPPER) {
            BlockPos below = pos.func_177977_b();
            if (world.func_180495_p(below).func_177230_c() != this) world.func_175698_g(pos);
            else if (block != this) world.func_180495_p(below).func_189546_a(world, below, block, fromPos);
            return;
        }
        BlockPos above = pos.func_177984_a();
        boolean broken = false;
        if (world.func_180495_p(above).func_177230_c() != this) { world.func_175698_g(pos); broken = true; }
        if (!world.func_180495_p(pos.func_177977_b()).isSideSolid(world, pos.func_177977_b(), EnumFacing.UP)) {
            world.func_175698_g(pos);
            broken = true;
            if (world.func_180495_p(above).func_177230_c() == this) world.func_175698_g(above);
        }
        if (broken) {
            if (!world.field_72995_K) func_176226_b(world, pos, state, 0);
            return;
        }
        boolean powered = world.func_175640_z(pos) || world.func_175640_z(above);
        if (block != this && (powered || block.func_176223_P().func_185897_m()) && powered != world.func_180495_p(above).func_177229_b(field_176522_N)) {
            world.func_180501_a(above, world.func_180495_p(above).func_177226_a(field_176522_N, powered), 2);
            // When redstone toggles the door, this version plays no sound. The game's door plays
            // its open or close event here, just as it does on right-click.
            if (powered != state.func_177229_b(field_176519_b)) {
                world.func_180501_a(pos, state.func_177226_a(field_176519_b, powered), 2);
                world.func_175704_b(pos, pos);
            }
        }
    }
    public boolean func_176196_c(World world, BlockPos pos) {
        if (pos.func_177956_o() >= 255) return false;
        IBlockState down = world.func_180495_p(pos.func_177977_b());
        return down.isSideSolid(world, pos.func_177977_b(), EnumFacing.UP) && super.func_176196_c(world, pos) && super.func_176196_c(world, pos.func_177984_a());
    }
    public Item func_180660_a(IBlockState state, Random rand, int fortune) {
        return state.func_177229_b(field_176523_O) == EnumDoorHalf.UPPER ? Items.field_190931_a : super.func_180660_a(state, rand, fortune);
    }
    public void func_176208_a(World world, BlockPos pos, IBlockState state, EntityPlayer player) {
        BlockPos below = pos.func_177977_b();
        // Only the creative case of breaking the upper half is handled. When the lower half is
        // harvested, the game's door also clears the upper half here, and in creative mode it
        // clears the lower half as well; this version does neither.
        if (player.field_71075_bZ.field_75098_d && state.func_177229_b(field_176523_O) == EnumDoorHalf.UPPER && world.func_180495_p(below).func_177230_c() == this) {
            world.func_175698_g(below);
        }
    }
    public IBlockState func_176221_a(IBlockState state, IBlockAccess world, BlockPos pos) {
        if (state.func_177229_b(field_176523_O) == EnumDoorHalf.LOWER) {
            IBlockState upper = world.func_180495_p(pos.func_177984_a());
            if (upper.func_177230_c() == this) {
                state = state.func_177226_a(field_176521_M, upper.func_177229_b(field_176521_M)).func_177226_a(field_176522_N, upper.func_177229_b(field_176522_N));
            }
        } else {
            IBlockState lower = world.func_180495_p(pos.func_177977_b());
            if (lower.func_177230_c() == this) {
                state = state.func_177226_a(field_176520_a, lower.func_177229_b(field_176520_a)).func_177226_a(field_176519_b, lower.func_177229_b(field_176519_b));
            }
        }
        return state;
    }
    public IBlockState func_176203_a(int meta) {
        if ((meta & 8) > 0) {
            return func_176223_P().func_177226_a(field_176523_O, EnumDoorHalf.UPPER)
                    .func_177226_a(field_176521_M, (meta & 1) > 0 ? EnumHingePosition.RIGHT : EnumHingePosition.LEFT)
                    .func_177226_a(field_176522_N, (meta & 2) > 0);
        }
        return func_176223_P().func_177226_a(field_176523_O, EnumDoorHalf.LOWER)
                .func_177226_a(field_176520_a, EnumFacing.func_176731_b(meta & 3).func_176735_f())
                .func_177226_a(field_176519_b, (meta & 4) > 0);
    }
    public int func_176201_c(IBlockState state) {
        if (state.func_177229_b(field_176523_O) == EnumDoorHalf.UPPER) {
            int meta = 8;
            if (state.func_177229_b(field_176521_M) == EnumHingePosition.RIGHT) meta |= 1;
            if (state.func_177229_b(field_176522_N)) meta |= 2;
            return meta;
        }
        int meta = state.func_177229_b(field_176520_a).func_176746_e().func_176736_b();
        if (state.func_177229_b(field_176519_b)) meta |= 4;
        return meta;
    }
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, field_176523_O, field_176520_a, field_176519_b, field_176521_M, field_176522_N);
    }

    public static enum EnumDoorHalf implements net.minecraft.util.IStringSerializable {
        UPPER, LOWER;
        public String toString() { return func_176610_l(); }
        public String func_176610_l() { return this == UPPER ? "upper" : "lower"; }
    }

    public static enum EnumHingePosition implements net.minecraft.util.IStringSerializable {
        LEFT, RIGHT;
        public String toString() { return func_176610_l(); }
        public String func_176610_l() { return this == LEFT ? "left" : "right"; }
    }
}
