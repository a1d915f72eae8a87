// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class BlockLever extends Block {
    public static final PropertyEnum<EnumOrientation> field_176360_a = PropertyEnum.func_177709_a("facing", EnumOrientation.class);
    public static final PropertyBool field_176359_b = PropertyBool.func_177716_a("powered");

    protected BlockLever() {
        super(Material.field_151594_q);
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(field_176360_a, EnumOrientation.NORTH).func_177226_a(field_176359_b, false));
    }

    public AxisAlignedBB func_180646_a(IBlockState state, IBlockAccess world, BlockPos pos) { return field_185506_k; }
    public boolean func_149662_c(IBlockState state) { return false; }
    public boolean func_149686_d(IBlockState state) { return false; }
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        if (world.field_72995_K) return true;
        state = state.func_177231_a(field_176359_b);
        // No click sound is played in this stub, whereas Minecraft's lever plays one on each
        // toggle, before it notifies its neighbours.
        world.func_180501_a(pos, state, 3);
        world.func_175685_c(pos, this, false);
        world.func_175685_c(pos.func_177972_a(state.func_177229_b(field_176360_a).func_176852_c().func_176734_d()), this, false);
        return true;
    }
    public int func_180656_a(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing side) { return state.func_177229_b(field_176359_b) ? 15 : 0; }
    public int func_176211_b(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing side) {
        return state.func_177229_b(field_176359_b) && state.func_177229_b(field_176360_a).func_176852_c() == side ? 15 : 0;
    }
    public boolean func_149744_f(IBlockState state) { return true; }
    public IBlockState func_176203_a(int meta) {
        return func_176223_P().func_177226_a(field_176360_a, EnumOrientation.values()[meta & 7]).func_177226_a(field_176359_b, (meta & 8) > 0);
    }
    public int func_176201_c(IBlockState state) {
        return state.func_177229_b(field_176360_a).ordinal() | (state.func_177229_b(field_176359_b) ? 8 : 0);
    }
    protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this, field_176360_a, field_176359_b); }
    public BlockFaceShape func_193383_a(IBlockAccess world, IBlockState state, BlockPos pos, EnumFacing face) { return BlockFaceShape.UNDEFINED; }

    public static enum EnumOrientation implements net.minecraft.util.IStringSerializable {
        DOWN_X("down_x", EnumFacing.DOWN), EAST("east", EnumFacing.EAST), WEST("west", EnumFacing.WEST), SOUTH("south", EnumFacing.SOUTH),
        NORTH("north", EnumFacing.NORTH), UP_Z("up_z", EnumFacing.UP), UP_X("up_x", EnumFacing.UP), DOWN_Z("down_z", EnumFacing.DOWN);
        private final String name;
        private final EnumFacing facing;
        EnumOrientation(String name, EnumFacing facing) { this.name = name; this.facing = facing; }
        public EnumFacing func_176852_c() { return facing; }
        public String toString() { return name; }
        public String func_176610_l() { return name; }
    }
}
