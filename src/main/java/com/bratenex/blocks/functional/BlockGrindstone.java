/*
 * Defines a block with a horizontal facing and a mount face (floor, wall or ceiling) that opens a
 * screen through the mod's GUI handler when activated, and it keeps no tile entity. Placement
 * picks the mount face from the clicked side. Both properties are packed into metadata, with the
 * facing in bits 0-1 and the face in bits 2-3.
 */
package com.bratenex.blocks.functional;

import com.bratenex.ModCreativeTab;
import com.bratenex.BrateNex;
import com.bratenex.gui.ModGuiHandler;

import net.minecraft.block.Block;
import net.minecraft.block.BlockHorizontal;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemBlock;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.IStringSerializable;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class BlockGrindstone extends Block {

    /**
     * The serialized name is the lower-case constant name, so CEILING becomes ceiling. The
     * metadata packing relies on ordinal order, so reordering the constants changes how saved
     * states are read.
     */
    public enum Face implements IStringSerializable {
        FLOOR, WALL, CEILING;
        @Override public String func_176610_l() { return name().toLowerCase(); }
    }

    public static final PropertyDirection FACING = BlockHorizontal.field_185512_D;
    public static final PropertyEnum<Face> FACE = PropertyEnum.func_177709_a("face", Face.class);

    /**
     * Both boxes have the same bounds, so the bounds method returns the same shape for every face.
     */
    private static final AxisAlignedBB FLOOR_NS = new AxisAlignedBB(0.125D, 0.0D, 0.125D, 0.875D, 1.0D, 0.875D);
    private static final AxisAlignedBB CEILING  = new AxisAlignedBB(0.125D, 0.0D, 0.125D, 0.875D, 1.0D, 0.875D);

    public BlockGrindstone(String name) {
        super(Material.field_151576_e);
        func_149663_c("bratenex." + name);
        setRegistryName("bratenex", name);
        func_149672_a(SoundType.field_185851_d);
        func_149711_c(2.0F);
        func_149752_b(6.0F);
        func_149647_a(ModCreativeTab.DECORATION);
        // The default state is a wall mount facing north.
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(FACING, EnumFacing.NORTH).func_177226_a(FACE, Face.WALL));
    }

    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state,
                                 EntityPlayer player, EnumHand hand, EnumFacing facing,
                                 float hitX, float hitY, float hitZ) {
        // The screen is opened on one side only. True is returned on both sides so the click counts
        // as handled.
        if (!world.field_72995_K) {
            player.openGui(BrateNex.instance, ModGuiHandler.GRINDSTONE, world,
                    pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
        }
        return true;
    }

    @Override
    public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing,
                                     float hitX, float hitY, float hitZ, int meta,
                                     EntityLivingBase placer) {
        // Clicking the top of a block gives a floor mount and clicking the bottom gives a ceiling
        // mount, both turned by placer.func_174811_aO(). Any side face gives a wall mount facing
        // that side; for example, clicking an east side gives WALL facing EAST.
        if (facing == EnumFacing.UP) {
            return func_176223_P().func_177226_a(FACE, Face.FLOOR).func_177226_a(FACING, placer.func_174811_aO());
        } else if (facing == EnumFacing.DOWN) {
            return func_176223_P().func_177226_a(FACE, Face.CEILING).func_177226_a(FACING, placer.func_174811_aO());
        }
        return func_176223_P().func_177226_a(FACE, Face.WALL).func_177226_a(FACING, facing);
    }

    @Override
    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) {
        return state.func_177229_b(FACE) == Face.CEILING ? CEILING : FLOOR_NS;
    }

    @Override public boolean func_149662_c(IBlockState state) { return false; }
    @Override public boolean func_149686_d(IBlockState state) { return false; }

    @Override
    @SideOnly(Side.CLIENT)
    public BlockRenderLayer func_180664_k() { return BlockRenderLayer.CUTOUT; }

    @Override
    public BlockFaceShape func_193383_a(IBlockAccess world, IBlockState state, BlockPos pos, EnumFacing face) {
        // UNDEFINED is returned for every face, so no side offers a shaped attachment surface.
        return BlockFaceShape.UNDEFINED;
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        // The low two bits are the facing index and bits 2-3 are the face ordinal, clamped to 2.
        // For example, meta 6 is index 2 with face WALL, and a stored face value of 3 reads as
        // CEILING.
        return func_176223_P()
                .func_177226_a(FACING, EnumFacing.func_176731_b(meta & 3))
                .func_177226_a(FACE, Face.values()[Math.min(2, meta >> 2 & 3)]);
    }

    @Override
    public int func_176201_c(IBlockState state) {
        // This is the inverse of the read above: a CEILING state with facing index 1 packs to 1 |
        // 2 << 2 = 9.
        return state.func_177229_b(FACING).func_176736_b() | state.func_177229_b(FACE).ordinal() << 2;
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, FACING, FACE);
    }
    // no tile entity
    public ItemBlock createItemBlock() { ItemBlock item = new ItemBlock(this); item.setRegistryName(getRegistryName()); return item; }
}
