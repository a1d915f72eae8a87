// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.block.state;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.block.Block;
import net.minecraft.block.material.MapColor;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.Mirror;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

/** The part of a state that asks its block. */
@SuppressWarnings("deprecation")
public abstract class BlockStateBase implements IBlockState {
    /**
     * If the current value is not among the property's allowed values, indexOf gives -1 and this
     * returns the first allowed value; Minecraft's cyclePropertyValue instead runs its iterator
     * past the end there and throws.
     */
    public <T extends Comparable<T>> IBlockState func_177231_a(IProperty<T> property) {
        List<T> values = new ArrayList<>(property.func_177700_c());
        int i = values.indexOf(func_177229_b(property));
        return func_177226_a(property, values.get((i + 1) % values.size()));
    }

    /**
     * Each of these queries passes this state to the matching method of its block; in Minecraft
     * 1.12.2 BlockStateBase holds only property cycling and toString, and these delegations sit in
     * BlockStateContainer.StateImplementation.
     */
    public Material func_185904_a() { return func_177230_c().func_149688_o(this); }
    public boolean func_185913_b() { return func_177230_c().func_149730_j(this); }
    public int func_185891_c() { return func_177230_c().func_149717_k(this); }
    public int func_185906_d() { return func_177230_c().func_149750_m(this); }
    public int getLightValue(IBlockAccess world, BlockPos pos) { return func_177230_c().getLightValue(this, world, pos); }
    public boolean func_185895_e() { return func_177230_c().func_149751_m(this); }
    public MapColor func_185909_g(IBlockAccess world, BlockPos pos) { return func_177230_c().func_180659_g(this, world, pos); }
    public IBlockState func_185907_a(Rotation rotation) { return func_177230_c().func_185499_a(this, rotation); }
    public IBlockState func_185902_a(Mirror mirror) { return func_177230_c().func_185471_a(this, mirror); }
    public boolean func_185917_h() { return func_177230_c().func_149686_d(this); }
    public EnumBlockRenderType func_185901_i() { return func_177230_c().func_149645_b(this); }
    public boolean func_185898_k() { return func_177230_c().func_149637_q(this); }
    public boolean func_185915_l() { return func_177230_c().func_149721_r(this); }
    public boolean func_185897_m() { return func_177230_c().func_149744_f(this); }
    public int func_185911_a(IBlockAccess world, BlockPos pos, EnumFacing side) { return func_177230_c().func_180656_a(this, world, pos, side); }
    public int func_185893_b(IBlockAccess world, BlockPos pos, EnumFacing side) { return func_177230_c().func_176211_b(this, world, pos, side); }
    public boolean func_185912_n() { return func_177230_c().func_149740_M(this); }
    public int func_185888_a(World world, BlockPos pos) { return func_177230_c().func_180641_l(this, world, pos); }
    public float func_185887_b(World world, BlockPos pos) { return func_177230_c().func_176195_g(this, world, pos); }
    public float func_185903_a(EntityPlayer player, World world, BlockPos pos) { return func_177230_c().func_180647_a(this, player, world, pos); }
    public IBlockState func_185899_b(IBlockAccess world, BlockPos pos) { return func_177230_c().func_176221_a(this, world, pos); }
    public AxisAlignedBB func_185918_c(World world, BlockPos pos) { return func_177230_c().func_180640_a(this, world, pos); }
    public boolean func_185894_c(IBlockAccess world, BlockPos pos, EnumFacing side) { return func_177230_c().func_176225_a(this, world, pos, side); }
    public boolean func_185914_p() { return func_177230_c().func_149662_c(this); }
    @Nullable public AxisAlignedBB func_185890_d(IBlockAccess world, BlockPos pos) { return func_177230_c().func_180646_a(this, world, pos); }
    public void func_185908_a(World world, BlockPos pos, AxisAlignedBB entityBox, List<AxisAlignedBB> boxes, @Nullable Entity entity, boolean isActualState) {
        func_177230_c().func_185477_a(this, world, pos, entityBox, boxes, entity, isActualState);
    }
    public AxisAlignedBB func_185900_c(IBlockAccess world, BlockPos pos) { return func_177230_c().func_185496_a(this, world, pos); }
    @Nullable
    public net.minecraft.util.math.RayTraceResult func_185910_a(World world, BlockPos pos, net.minecraft.util.math.Vec3d start, net.minecraft.util.math.Vec3d end) {
        return func_177230_c().func_180636_a(this, world, pos, start, end);
    }
    public boolean func_189884_a(Entity entity) { return func_177230_c().func_189872_a(this, entity); }
    public boolean func_185896_q() { return func_177230_c().func_185481_k(this); }
    public BlockFaceShape func_193401_d(IBlockAccess world, BlockPos pos, EnumFacing side) { return func_177230_c().func_193383_a(world, this, pos, side); }
    public boolean isSideSolid(IBlockAccess world, BlockPos pos, EnumFacing side) { return func_177230_c().isSideSolid(this, world, pos, side); }
    public boolean func_189547_a(World world, BlockPos pos, int id, int param) { return func_177230_c().func_189539_a(this, world, pos, id, param); }
    public void func_189546_a(World world, BlockPos pos, Block block, BlockPos fromPos) { func_177230_c().func_189540_a(this, world, pos, block, fromPos); }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public String toString() {
        StringBuilder sb = new StringBuilder(String.valueOf(func_177230_c().getRegistryName()));
        if (!func_177228_b().isEmpty()) {
            sb.append("[");
            boolean first = true;
            for (Map.Entry<IProperty<?>, Comparable<?>> e : func_177228_b().entrySet()) {
                if (!first) sb.append(",");
                first = false;
                IProperty p = e.getKey();
                sb.append(p.func_177701_a()).append("=").append(p.func_177702_a(e.getValue()));
            }
            sb.append("]");
        }
        return sb.toString();
    }
}
