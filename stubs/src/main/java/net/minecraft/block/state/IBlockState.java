// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.block.state;

import com.google.common.collect.ImmutableMap;
import java.util.Collection;
import java.util.List;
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

/**
 * Declares the per-state queries directly, whereas in Minecraft 1.12.2 IBlockState gets most of
 * them by extending IBlockProperties and IBlockBehaviors.
 */
public interface IBlockState {
    Collection<IProperty<?>> func_177227_a();
    <T extends Comparable<T>> T func_177229_b(IProperty<T> property);
    <T extends Comparable<T>, V extends T> IBlockState func_177226_a(IProperty<T> property, V value);
    <T extends Comparable<T>> IBlockState func_177231_a(IProperty<T> property);
    ImmutableMap<IProperty<?>, Comparable<?>> func_177228_b();
    Block func_177230_c();

    Material func_185904_a();
    boolean func_185913_b();
    int func_185891_c();
    int func_185906_d();
    int getLightValue(IBlockAccess world, BlockPos pos);
    boolean func_185895_e();
    MapColor func_185909_g(IBlockAccess world, BlockPos pos);
    IBlockState func_185907_a(Rotation rotation);
    IBlockState func_185902_a(Mirror mirror);
    boolean func_185917_h();
    EnumBlockRenderType func_185901_i();
    boolean func_185898_k();
    boolean func_185915_l();
    boolean func_185897_m();
    int func_185911_a(IBlockAccess world, BlockPos pos, EnumFacing side);
    int func_185893_b(IBlockAccess world, BlockPos pos, EnumFacing side);
    boolean func_185912_n();
    int func_185888_a(World world, BlockPos pos);
    float func_185887_b(World world, BlockPos pos);
    float func_185903_a(EntityPlayer player, World world, BlockPos pos);
    IBlockState func_185899_b(IBlockAccess world, BlockPos pos);
    AxisAlignedBB func_185918_c(World world, BlockPos pos);
    boolean func_185894_c(IBlockAccess world, BlockPos pos, EnumFacing side);
    boolean func_185914_p();
    @Nullable AxisAlignedBB func_185890_d(IBlockAccess world, BlockPos pos);
    void func_185908_a(World world, BlockPos pos, AxisAlignedBB entityBox, List<AxisAlignedBB> boxes, @Nullable Entity entity, boolean isActualState);
    AxisAlignedBB func_185900_c(IBlockAccess world, BlockPos pos);
    boolean func_185896_q();
    @Nullable net.minecraft.util.math.RayTraceResult func_185910_a(World world, BlockPos pos, net.minecraft.util.math.Vec3d start, net.minecraft.util.math.Vec3d end);
    boolean func_189884_a(Entity entity);
    BlockFaceShape func_193401_d(IBlockAccess world, BlockPos pos, EnumFacing side);
    boolean isSideSolid(IBlockAccess world, BlockPos pos, EnumFacing side);
    boolean func_189547_a(World world, BlockPos pos, int id, int param);
    void func_189546_a(World world, BlockPos pos, Block block, BlockPos fromPos);
}
